/*
 * Serializable holder for an offline expiration period, stored as a number plus a unit name, with
 * no checks on either value.
 */
package com.elvivio.utilities;

import java.io.Serializable;

public class OfflineExpirationPeriodBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The defaults are 0 and "Never", so a bean that was never set carries those values.
	 */
	private Integer offlineExpirationValue = 0;
	
	private String offlineExpirationUnit = "Never";

	public Integer getOfflineExpirationValue() {
		return offlineExpirationValue;
	}

	public void setOfflineExpirationValue(Integer offlineExpirationValue) {
		this.offlineExpirationValue = offlineExpirationValue;
	}

	public String getOfflineExpirationUnit() {
		return offlineExpirationUnit;
	}

	public void setOfflineExpirationUnit(String offlineExpirationUnit) {
		this.offlineExpirationUnit = offlineExpirationUnit;
	}
	
}
