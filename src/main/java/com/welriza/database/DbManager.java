/*
 * Reads and writes the diary table Persion_diary, which holds one page per date string. Each
 * public method opens a writable database into the shared db field, runs its query and closes it
 * in a finally block. checkAlreadyExist relies on its caller having opened db first. Rows are read
 * by column index, assuming the order id, title, description, date, image_path. Exceptions are
 * logged or ignored, so failures show up as empty lists or maps rather than thrown errors.
 */
package com.welriza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.c.a.DiaryDbHelper;
import com.d.DateItem;
import com.d.DiaryEntry;
import com.secretdiaryappfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DbManager {
	private SQLiteDatabase db;
	private DiaryDbHelper helper;
	private Context context;

	public DbManager(Context context) {
		this.context = context;
		helper = new DiaryDbHelper(context);
	}

	/**
	 * A failure here is swallowed and db keeps its previous value; the caller's own try block
	 * catches any error from using it.
	 */
	private void openDatabase() {
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {

		}
	}

	private void closeDataBase() {
		try {
			db.close();
		} catch (Exception e) {

		}
	}

	// inserts a new page for the date or updates the existing one
	public void saveDataNote(Context context,String title, String description, String date,String image_path) {
		Log.e("isnide","dabaese query");
		openDatabase();
		try {
			// The date acts as the key: for a new date all four columns are inserted; for an
			// existing date, title, description and image_path are overwritten and the date is
			// left as it was. Saving twice for one date leaves one row holding the second values.
			if (!checkAlreadyExist(date)) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("title", title);
				contentValues.put("description", description);
				contentValues.put("date", date);
				contentValues.put("image_path", image_path);
				db.insert("Persion_diary", null,
						contentValues);
			} else {
				ContentValues contentValues = new ContentValues();
				contentValues.put("title", title);
				contentValues.put("description", description);
				contentValues.put("image_path", image_path);

				db.update("Persion_diary", contentValues, "date=?",
						new String[] { String.valueOf(date) });
			}
			// Reached only if the insert or update did not throw.
			Toast.makeText(context, R.string.pagesaved, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e("this is error in saving", "" + e.getMessage());

		} finally {
			closeDataBase();
		}
	}

	// delete particular date data
	public void deleteNote(String date) {

		openDatabase();
		try {
			
			// The image path is read before the row is deleted so the file on disk can be removed
			// too; a failure there is caught by the inner block and the row is still deleted.
			Cursor cursor = db.rawQuery("select image_path from Persion_diary where date =?",
					new String[] { String.valueOf(date) });
			cursor.moveToFirst();
			try {
				if (cursor.getCount() != 0) {
					String image_path = cursor.getString(0);
					if (image_path != null && image_path.length() != 0) {
						File file = new File(image_path);
						if (file.exists()) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				Log.e("andle error for image", e.getMessage());
			}
			cursor.close();
			// Removes every row with this date.
			db.delete("Persion_diary", "date=?", new String[] { String.valueOf(date) });
			Toast.makeText(context, R.string.deleted, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Log.e("error in deleting", "" + e.getMessage());
		} finally {
			closeDataBase();
		}

	}

	/**
	 * Must run while db is open; any error returns false, which makes saveDataNote insert.
	 */
	private Boolean checkAlreadyExist(String date) {
		Boolean flag = false;
		try {
			Cursor cursor = db.rawQuery("select * from Persion_diary where date=?",
					new String[] { String.valueOf(date) });
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
			cursor.close();

		} catch (Exception e) {

		}

		return flag;
	}

	// get all dates from db
	public List<String> getAllDataList() {
		openDatabase();
		List<String> al = new ArrayList<String>();
		try {

			// No ORDER BY, so dates come back in whatever order SQLite returns them.
			Cursor cursor = db.rawQuery("select date from Persion_diary", null);
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				al.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {

		} finally {
			closeDataBase();
		}
		return al;
	}

	/**
	 * Returns the row's five columns as strings in table order; a null image_path becomes the text
	 * "null". With no matching row, getInt throws, the catch prints it and an empty list is
	 * returned.
	 */
	public List<String> getDataListByDate(String date) {
		Log.e("date pass", "" + date);
		openDatabase();
		List<String> al = new ArrayList<String>();
		Cursor cursor = null;
		try {

			cursor = db.rawQuery("select * from Persion_diary where date=?",
					new String[] { String.valueOf(date) });
			cursor.moveToFirst();
			
			al.add(cursor.getInt(0)+"");// id
			al.add(cursor.getString(1));// title
			al.add(cursor.getString(2));// description
			al.add(cursor.getString(3));// date
			al.add(cursor.getString(4)+ "");// image_path
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
			closeDataBase();
		}
		return al;	
	}

	// Get data by date
	public HashMap<String, String> getDataByDate(String date) {
		// Stays empty when no row matches the date; image_path may be stored as a null value.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		openDatabase();
		try {

			Cursor cursor = db.rawQuery("select * from Persion_diary where date=?",
					new String[] { String.valueOf(date) });
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				hashMap.put("title", cursor.getString(1));// title
				hashMap.put("description", cursor.getString(2));// description
				hashMap.put("date", cursor.getString(3));// date
				hashMap.put("image_path", cursor.getString(4));// image_path
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("this is excepption", e.getMessage());
		} finally {
			closeDataBase();
		}

		return hashMap;
	}

	// get all dates, title and description from db
	public List<DiaryEntry> getAllDataToShow() {
		openDatabase();
		List<DiaryEntry> al = new ArrayList<DiaryEntry>();
		try {

			Cursor cursor = db.rawQuery("select * from Persion_diary", null);
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				// Only title, description and date are copied; id and image_path are not set on
				// the entry.
				DiaryEntry modelData = new DiaryEntry();
				modelData.setTitle(cursor.getString(1));
				modelData.setDescription(cursor.getString(2));
				modelData.setDate(cursor.getString(3));
				cursor.moveToNext();
				al.add(modelData);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("exception getting data", e.getMessage());
		} finally {
			closeDataBase();
		}
		return al;
	}

	// get all dates from db
	public List<DateItem> getAllDates() {
		openDatabase();
		List<DateItem> al = new ArrayList<DateItem>();
		try {

			Cursor cursor = db.rawQuery("select date from Persion_diary", null);
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				// Same query as getAllDataList, but each date is wrapped in a DateItem.
				DateItem model = new DateItem();
				model.setDate(cursor.getString(0));
				cursor.moveToNext();
				al.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDataBase();
		}
		return al;
	}
}
