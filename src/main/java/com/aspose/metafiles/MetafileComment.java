package com.aspose.metafiles;

/** A comment record of a metafile, known by its index in the metafile's records. */
public class MetafileComment {
	/**
	 * Holds only the metafile and the record's index, not the comment's data.
	 */
	MetafileComment(Metafile metafile, int recordIndex) {
		this.metafile = metafile;
		this.recordIndex = recordIndex;
	}

	public Metafile getMetafile() { return metafile; }
	public int getRecordIndex() { return recordIndex; }

	private final Metafile metafile;
	private final int recordIndex;
}
