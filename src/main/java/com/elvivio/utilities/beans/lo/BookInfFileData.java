package com.elvivio.utilities.beans.lo;

import com.elvivio.utilities.beans.lo.record.BookDescriptionRecord;
import com.elvivio.utilities.beans.lo.record.BookRecord;
import com.elvivio.utilities.beans.lo.record.PublisherRecord;
import com.elvivio.utilities.beans.lo.record.StringRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Consolidating class to make Lo book data available in a single object.
 */
public class BookInfFileData  implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private BookRecord bookRecord;

	private List<BookDescriptionRecord> bookDescriptionRecords = new ArrayList<BookDescriptionRecord>();

	private PublisherRecord publisherRecord;

	private List<StringRecord> stringRecords = new ArrayList<StringRecord>();

	/**
	 * @return the bookRecord
	 */
	public BookRecord getBookRecord() {
		return bookRecord;
	}

	/**
	 * @param bookRecord the bookRecord to set
	 */
	public void setBookRecord(BookRecord bookRecord) {
		this.bookRecord = bookRecord;
	}

	/**
	 * @return the bookDescriptionRecords
	 */
	public List<BookDescriptionRecord> getBookDescriptionRecords() {
		return bookDescriptionRecords;
	}

	/**
	 * @param bookDescriptionRecords the bookDescriptionRecords to set
	 */
	public void setBookDescriptionRecords(List<BookDescriptionRecord> bookDescriptionRecords) {
		this.bookDescriptionRecords = bookDescriptionRecords;
	}

	/**
	 * @return the publisherRecord
	 */
	public PublisherRecord getPublisherRecord() {
		return publisherRecord;
	}

	/**
	 * @param publisherRecord the publisherRecord to set
	 */
	public void setPublisherRecord(PublisherRecord publisherRecord) {
		this.publisherRecord = publisherRecord;
	}

	/**
	 * @return the stringRecords
	 */
	public List<StringRecord> getStringRecords() {
		return stringRecords;
	}

	/**
	 * @param stringRecords the stringRecords to set
	 */
	public void setStringRecords(List<StringRecord> stringRecords) {
		this.stringRecords = stringRecords;
	}

	/**
	 * Writes the publisher, book, book description and string records as csv
	 * lines.
	 * 
	 * @param destinationFile the file to write to
	 */
	public void writeToFile(File destinationFile) throws FileNotFoundException {
		// The PrintWriter is closed also when a record is null or its csv conversion throws.
		try (PrintWriter pw = new PrintWriter(destinationFile)) {

			// Fixed output order: publisher, book, descriptions, then strings. Both single records
			// must be non-null or this throws a NullPointerException.
			pw.println(publisherRecord.toCsv());

			pw.println(bookRecord.toCsv());

			// Descriptions and strings are written in list order; an empty list writes no lines.
			for (BookDescriptionRecord descriptionRecord : bookDescriptionRecords) {
				pw.println(descriptionRecord.toCsv());
			}

			for (StringRecord stringRecord : stringRecords) {
				pw.println(stringRecord.toCsv());
			}
		}
	}
}
