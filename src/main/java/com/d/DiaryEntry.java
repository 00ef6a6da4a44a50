/*
 * Plain holder for a page's date, title and description, filled by DiaryDatabase.getAllEntries;
 * every field is null until set.
 */
package com.d;

public class DiaryEntry {

	private String date = null ;
	private String description = null ;
	private String title = null ;
	

	public String getDate() {
		return date;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
