/*
 * Holds one diary date string, filled by DiaryDatabase.getAllDates.
 */
package com.d;

public class DateItem {

	private String date = null ;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
