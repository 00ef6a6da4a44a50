/*
 * Opens or creates diary.db at version 1 and defines the Persion_diary table that DiaryDatabase
 * reads by column index.
 */
package com.c.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// generic database manipulation functions are implemented using SQLiteOpenHelper
public class DiaryDbHelper extends SQLiteOpenHelper {
	
	static private String databaseName = "diary.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when an existing database has a lower version than this
	 * value.
	 */
	static private int databaseVersion = 1;

	public DiaryDbHelper(Context context) {
		super(context, databaseName, null, databaseVersion);	

	}    

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column autoincrements; date carries no uniqueness constraint of its own.
		db.execSQL("create table Persion_diary ( id integer primary key autoincrement, title text, description text, date text, image_path text );");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("Drop table IF EXIST  Persion_diary");


	}

}
