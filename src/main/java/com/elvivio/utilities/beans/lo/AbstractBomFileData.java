package com.elvivio.utilities.beans.lo;

import com.elvivio.utilities.beans.lo.record.EmbeddedRecord;
import com.elvivio.utilities.beans.lo.record.ListFieldRecord;
import com.elvivio.utilities.beans.lo.record.ListRecord;
import com.elvivio.utilities.beans.lo.record.PictureClipFrameRecord;
import com.elvivio.utilities.beans.lo.record.PictureFrameRecord;
import com.elvivio.utilities.beans.lo.record.PictureRecord;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract class which holds Bom related data not needed in BookInf, but should
 * be included in Bom.
 */
abstract public class AbstractBomFileData implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Never set by the parsing code shown here; callers set it, and it stays null until they do.
	 */
	protected File sourceFile;

	/**
	 * Getters hand back the live list rather than a copy, so callers append to it directly;
	 * setters replace it outright.
	 */
	protected List<ListFieldRecord> listFields = new ArrayList<ListFieldRecord>();

	protected List<PictureRecord> pictures = new ArrayList<PictureRecord>();

	/**
	 * Only one list record is held per file; a second set replaces the first.
	 */
	protected ListRecord list;

	protected List<PictureFrameRecord> pictureFrames = new ArrayList<PictureFrameRecord>();

	protected List<PictureClipFrameRecord> pictureClipFrames = new ArrayList<PictureClipFrameRecord>();

	protected List<EmbeddedRecord> embeddeds = new ArrayList<EmbeddedRecord>();

	/**
	 * A LinkedHashSet drops duplicate references and keeps first-insertion order, so repeated
	 * links are stored once.
	 */
	protected Set<String> linkReferences = new LinkedHashSet<String>();

	/**
	 * @return the sourceFile
	 */
	public File getSourceFile() {
		return sourceFile;
	}

	/**
	 * @param sourceFile the sourceFile to set
	 */
	public void setSourceFile(File sourceFile) {
		this.sourceFile = sourceFile;
	}

	/**
	 * @return the listFields
	 */
	public List<ListFieldRecord> getListFields() {
		return listFields;
	}

	/**
	 * @param listFields the listFields to set
	 */
	public void setListFields(List<ListFieldRecord> listFields) {
		this.listFields = listFields;
	}

	/**
	 * @return the pictures
	 */
	public List<PictureRecord> getPictures() {
		return pictures;
	}

	/**
	 * @param pictures the pictures to set
	 */
	public void setPictures(List<PictureRecord> pictures) {
		this.pictures = pictures;
	}

	/**
	 * @return the list
	 */
	public ListRecord getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(ListRecord list) {
		this.list = list;
	}

	/**
	 * @return the pictureFrames
	 */
	public List<PictureFrameRecord> getPictureFrames() {
		return pictureFrames;
	}

	/**
	 * @param pictureFrames the pictureFrames to set
	 */
	public void setPictureFrames(List<PictureFrameRecord> pictureFrames) {
		this.pictureFrames = pictureFrames;
	}

	/**
	 * @return the pictureClipFrames
	 */
	public List<PictureClipFrameRecord> getPictureClipFrames() {
		return pictureClipFrames;
	}

	/**
	 * @param pictureClipFrames the pictureClipFrames to set
	 */
	public void setPictureClipFrames(List<PictureClipFrameRecord> pictureClipFrames) {
		this.pictureClipFrames = pictureClipFrames;
	}

	/**
	 * @return the embeddeds
	 */
	public List<EmbeddedRecord> getEmbeddeds() {
		return embeddeds;
	}

	/**
	 * @param embeddeds the embeddeds to set
	 */
	public void setEmbeddeds(List<EmbeddedRecord> embeddeds) {
		this.embeddeds = embeddeds;
	}

	/**
	 * @return the linkReferences
	 */
	public Set<String> getLinkReferences() {
		return linkReferences;
	}

	/**
	 * @param linkReferences the linkReferences to set
	 */
	public void setLinkReferences(Set<String> linkReferences) {
		this.linkReferences = linkReferences;
	}
}
