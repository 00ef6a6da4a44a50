/*
 * Stores diary pages in a single SQLite table through DiaryDbHelper, and treats the date string as
 * the key of each page. Each public method calls open(), runs its query and calls close() in a
 * finally block, so the shared database field is usable only during that call. saveEntry checks
 * entryExists first, then updates a row for a known date or inserts a new one. Errors are caught
 * and logged, so callers get an empty list or nothing at all, never an exception.
 */
package com.c.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.d.DateItem;
import com.d.DiaryEntry;
import com.secretdiaryappfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Diary database manipulation access methods
public class DiaryDatabase {

	/**
	 * Creates the schema the first time the database is opened; its column order fixes the indexes
	 * read below.
	 */
	private DiaryDbHelper dbHelper;
	/**
	 * Reassigned by open() at the start of every public call and closed by close(); it is null
	 * before the first open.
	 */
	private SQLiteDatabase database;
	private Context context;

	public DiaryDatabase(Context context) {
		this.context = context;
		dbHelper = new DiaryDbHelper(this.context);
	}


	// to check if entry exists
	private Boolean entryExists(String date) {
		Boolean isExist = false;
		try {
			String sqlq = "select * from Persion_diary where date=?";

			Cursor cr = database.rawQuery(sqlq, new String[] { String.valueOf(date) });
			cr.moveToFirst();
			isExist = cr.getCount() > 0;
			cr.close();

		} catch (Exception e) {
		}

		return isExist;

	}


	/**
	 * Failures are swallowed and database keeps its old value, so the caller's next query throws
	 * and that caller's own handler catches it.
	 */
	private void open(){

		try{
			database = dbHelper.getWritableDatabase();
		}catch(Exception e){

		}
	}


	private void close(){
		try{
			database.close();
		}catch(Exception e){

		}
	}


	// getting all entries from diary
	public List<DiaryEntry> getAllEntries(){
		open();

		// Stays empty if the query fails, because the exception is caught below.
		List<DiaryEntry> entries = new ArrayList<DiaryEntry>();			

		try{
			Cursor c = database.rawQuery("select * from Persion_diary", null);
			c.moveToFirst();
			// Columns are read by position in the onCreate order (0 id, 1 title, 2 description, 3
			// date, 4 image_path). Only indexes 1 to 3 are copied into each entry.
			for(int i=0; i<c.getCount(); i++){
				DiaryEntry entry = new DiaryEntry();
				entry.setTitle(c.getString(1));
				entry.setDescription(c.getString(2));
				entry.setDate(c.getString(3));
				c.moveToNext();
				entries.add(entry);
			}		
			c.close();
		}catch(Exception e){
			Log.e("exception getting data", e.getMessage());
		}finally{
			close();
		}	

		return entries;		
	}


	/**
	 * The toast uses the context passed in here, not the field. On update, title, description and
	 * image_path are overwritten on every row that has the date.
	 */
	public void saveEntry(Context context , String title, String description, String date, String path){
		Log.e("isnide" , "dabaese query") ;

		open() ;

		try{
			// Example: saving twice for the same date inserts on the first call and updates that
			// row on the second. Writes made through this method leave one row per date.
			if(!entryExists(date) ){

				ContentValues values = new ContentValues();
				values.put("title", title);
				values.put("description", description);
				values.put("date", date);
				values.put("image_path", path);

				database.insert("Persion_diary", null, values);
			}else{
				//update
				ContentValues values = new ContentValues();
				values.put("title", title);
				values.put("description", description);
				values.put("image_path", path);

				database.update("Persion_diary",values, "date=?", new String[] { String.valueOf(date) });
			}

			// Shown after either branch, but only when neither write threw.
			Toast.makeText(context, R.string.pagesaved, Toast.LENGTH_SHORT).show();

		}catch(Exception e){

			Log.e("this is error in saving", "" + e.getMessage()); 
		}finally{
			close();
		}

	}


	// deleting an entry from database
	public void deleteEntry(String entry){
		open();

		try{
			//checking for image 
			Cursor cr = database.rawQuery("select image_path from Persion_diary where date =?", new String[] { String.valueOf(entry) });
			cr.moveToFirst();
			// The inner try keeps a file error from stopping the row deletion that follows.
			try {

				// With no matching row the file step is skipped; the delete then removes nothing,
				// yet the toast still shows.
				if ( cr.getCount() != 0 ) {

					String imagePath = cr.getString(0);

					// A null or empty path means the page has no attached image.
					if ( imagePath != null && imagePath.length() != 0 ) {

						// removing image
						File imageFile = new File (imagePath) ;

						if ( imageFile.exists() ) {

							imageFile.delete() ;

						}
					}
				}

			}  catch (Exception e) {
				Log.e("andle error for image" ,e.getMessage() ); 
			}
			cr.close();



			database.delete("Persion_diary", "date=?", new String[] { String.valueOf(entry) });

			Toast.makeText(context, R.string.deleted, Toast.LENGTH_LONG).show();

		}catch(Exception e){
			Log.e("error in deleting", "" + e.getMessage());
		}finally{
			close();
		}	
	}


	/**
	 * Builds one DateItem per row. The query has no ORDER BY, so SQLite does not guarantee the
	 * order.
	 */
	public List<DateItem> getAllDates(){
		open();

		List<DateItem> dates = new ArrayList<DateItem>();			

		try{
			String sql = "select date from Persion_diary";
			Cursor c = database.rawQuery(sql, null);
			c.moveToFirst();
			for(int i=0; i<c.getCount(); i++){
				DateItem item = new DateItem();
				item.setDate(c.getString(0));
				c.moveToNext();
				dates.add(item);
			}		
			c.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			close();
		}	

		return dates;		
	}

	/**
	 * Returns a positional list [id, title, description, date, image_path], read from the first
	 * row that matches only.
	 */
	public List<String> getEntryByDate(String date){
		open();


		Log.e("date pass" ,""+date) ;
		List<String> entry = new ArrayList<String>();			
		Cursor c = null;

		try{
			String sql = "select * from Persion_diary where date=?";
			c = database.rawQuery(sql, new String[] { String.valueOf(date) });
			// With no match, moveToFirst fails and getInt throws before anything is added, so the
			// caller gets an empty list.
			c.moveToFirst();
			entry.add(""+c.getInt(0));
			entry.add(c.getString(1));
			entry.add(c.getString(2));
			entry.add(c.getString(3));
			// Concatenation turns a null image_path into the text "null" rather than a null
			// element.
			entry.add(""+c.getString(4));

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closes the cursor even when a read above threw.
			if (c != null) c.close();
			close();
		}

		return entry;		
	}


}
