/*
 * Request for one archiving run, read from or written to XML by JAXB. TxtToPlzArchiver.doArchiving
 * reads its fields: the input directory for text files and the image directory must be readable,
 * the output and temp paths become File objects, and the convert path is passed on only when it
 * points to an executable. Every text file found becomes one task, and each task gets the same
 * hotpointing flag, callout items request, text file configuration, tenant key, supplier key and
 * locale.
 */
package com.elvivio.imaging.plz;

import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.plz.txt.TxtInputFileConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PlzArchiverRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;

    /**
     * If this directory cannot be read, doArchiving throws FileNotFoundException before any file
     * is queued, and so does a path that does not exist.
     */
    @XmlAttribute
	private String imagesDirAbsolutePath;
    @XmlAttribute
    private String outputDirAbsolutePath;
    /**
     * When the caller asks for cleanup, this whole directory and its contents are deleted after
     * every task has finished.
     */
    @XmlAttribute
    private String tempDirAbsolutePath;

    /**
     * Blank or null means no convert. A path that is not executable is logged as a warning, and
     * the tasks then get null instead of this path.
     */
    @XmlAttribute
    private String convertExePath;
    @XmlAttribute
    private String moveToOnSuccess;
    @XmlAttribute
    private String moveToOnFailure;

    /**
     * Stays false when the attribute is missing from the XML. Being a Boolean, the setter can also
     * set it to null, and doArchiving passes it to each task unchanged.
     */
    @XmlAttribute
    private Boolean performAutoHotpointing = false;
    /**
     * Each entry is written as a repeated element of the same name. The field starts as an empty
     * list, but the setter can replace it with null.
     */
    @XmlElement
    private List<String> partsListXmlFileAbsolutePath = new ArrayList<>();
    @XmlElement
    private GetCalloutItemsRequest calloutItemsRequest;
    /**
     * Every file in this directory whose extension is not an image type, and whose name does not
     * start with '.', becomes one archiving task.
     */
    @XmlAttribute
    private String txtInputFilesDirAbsolutePath;
    @XmlAttribute
    private String tenantKey;
    @XmlAttribute
    private String locale;
    @XmlAttribute
    private String supplierKey;

    /**
     * Its segment list is sorted by segment number after unmarshalling, in the afterUnmarshal hook
     * of TxtInputFileConfiguration.
     */
    @XmlElement
    private TxtInputFileConfiguration txtInputFileConfiguration;

	public String getImagesDirAbsolutePath() {
		return imagesDirAbsolutePath;
	}
	public void setImagesDirAbsolutePath(String imagesDirAbsolutePath) {
		this.imagesDirAbsolutePath = imagesDirAbsolutePath;
	}
	public Boolean getPerformAutoHotpointing() {
		return performAutoHotpointing;
	}
	public void setPerformAutoHotpointing(Boolean performAutoHotpointing) {
		this.performAutoHotpointing = performAutoHotpointing;
	}
	/**
	 * Returns the live list and not a copy, so adding to it changes this request.
	 */
	public List<String> getPartsListXmlFileAbsolutePath() {
		return partsListXmlFileAbsolutePath;
	}
	public void setPartsListXmlFileAbsolutePath(
			List<String> partsListXmlFileAbsolutePath) {
		this.partsListXmlFileAbsolutePath = partsListXmlFileAbsolutePath;
	}
	public String getOutputDirAbsolutePath() {
		return outputDirAbsolutePath;
	}
	public void setOutputDirAbsolutePath(String outputDirAbsolutePath) {
		this.outputDirAbsolutePath = outputDirAbsolutePath;
	}
	public String getTempDirAbsolutePath() {
		return tempDirAbsolutePath;
	}
	public void setTempDirAbsolutePath(String tempDirAbsolutePath) {
		this.tempDirAbsolutePath = tempDirAbsolutePath;
	}
	public GetCalloutItemsRequest getCalloutItemsRequest() {
		return calloutItemsRequest;
	}
	public void setCalloutItemsRequest(GetCalloutItemsRequest calloutItemsRequest) {
		this.calloutItemsRequest = calloutItemsRequest;
	}
	public String getTxtInputFilesDirAbsolutePath() {
		return txtInputFilesDirAbsolutePath;
	}
	public void setTxtInputFilesDirAbsolutePath(String txtInputFilesDirAbsolutePath) {
		this.txtInputFilesDirAbsolutePath = txtInputFilesDirAbsolutePath;
	}
	public TxtInputFileConfiguration getTxtInputFileConfiguration() {
		return txtInputFileConfiguration;
	}
	public void setTxtInputFileConfiguration(TxtInputFileConfiguration txtInputFileConfiguration) {
		this.txtInputFileConfiguration = txtInputFileConfiguration;
	}
    public String getTenantKey() {
        return tenantKey;
    }
    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
    public String getLocale() {
        return locale;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public String getSupplierKey() {
        return supplierKey;
    }
    public void setSupplierKey(String supplierKey) {
        this.supplierKey = supplierKey;
    }
    public String getConvertExePath() {
        return convertExePath;
    }
    public void setConvertExePath(String convertExePath) {
        this.convertExePath = convertExePath;
    }
    public String getMoveToOnSuccess() {
        return moveToOnSuccess;
    }
    public void setMoveToOnSuccess(String moveToOnSuccess) {
        this.moveToOnSuccess = moveToOnSuccess;
    }
    public String getMoveToOnFailure() {
        return moveToOnFailure;
    }
    public void setMoveToOnFailure(String moveToOnFailure) {
        this.moveToOnFailure = moveToOnFailure;
    }
}
