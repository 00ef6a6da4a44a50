/*
 * Serializable record for one promoted app: name, short description, image URL and app URL.
 * GiftLoader fills it only from JSON elements whose status is true. All string fields start as
 * null.
 */
package com.zalvovio;

import java.io.Serializable;

public class GiftItem implements Serializable {

	private String appUrl = null;
	/**
	 * Starts as false, and GiftLoader sets none of the fields for elements whose status is false.
	 */
	private Boolean status = false ;
	private String shortDesc = null ;
	private String imageUrl = null ;
	private String appName = null ;
	
	
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getShortDesc() {
		return shortDesc;
	}
	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	
	
}
