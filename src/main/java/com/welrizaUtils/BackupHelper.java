package com.welrizaUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.google.gson.Gson;
import com.secretdiaryappfree.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backs the diary database up to the SD card folder DiaryDatabackup, and that folder to Drive as a
 * zip; restores them the other way.
 */
public class BackupHelper {
	/** MIME type of the backup on Drive. */
	public static String backupType = "application/zip";
	/** Preferences that keep the DriveId of the last Drive backup, as JSON under "drive_id". */
	public static SharedPreferences driveIdPrefs;

	private static final String databaseName = "diary.db";

	/**
	 * A folder at the root of shared external storage, outside the app's own files.
	 */
	private static File backupFolder() {
		return new File(Environment.getExternalStorageDirectory(), "DiaryDatabackup");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in chunks of 8 KB.
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
	}

	private static void copyFile(File from, File to) throws IOException {
		// Both streams close even when copying fails; an existing target file is overwritten.
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			copy(in, out);
		}
	}

	public static void backupToSdCard(Activity activity) {
		try {
			// If the folder cannot be made, the copy below fails with an IOException, which is
			// only logged.
			backupFolder().mkdirs();
			copyFile(activity.getDatabasePath(databaseName), new File(backupFolder(), databaseName));
			Toast.makeText(activity, R.string.backupss, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			// Failures are only logged and the user sees no toast. The "" + turns a null message
			// into text, since Log.e needs a message.
			Log.e("backupToSdCard", "" + e.getMessage());
		}
	}

	public static void restoreFromSdCard(Activity activity) {
		File backup = new File(backupFolder(), databaseName);
		if (!backup.exists()) {
			Toast.makeText(activity, R.string.nobackupfile, Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// Overwrites the database file in place.
			copyFile(backup, activity.getDatabasePath(databaseName));
			Toast.makeText(activity, R.string.restored, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Log.e("restoreFromSdCard", "" + e.getMessage());
		}
	}

	public static void deleteDriveBackup(DriveId driveId, GoogleApiClient client) {
		// A null id means no Drive backup is kept, so nothing is trashed.
		if (driveId != null) {
			Drive.trash(client, driveId);
		}
	}

	/**
	 * Zips the SD card backup folder up to Drive and keeps the new file's DriveId.
	 */
	public static void uploadDriveBackup(Activity activity, GoogleApiClient client) {
		DriveId driveId = Drive.newFile(client);
		try (ZipOutputStream zip = new ZipOutputStream(Drive.write(client, driveId))) {
			// Each file becomes one top-level zip entry named as it is on disk.
			for (File file : backupFolder().listFiles()) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				try (InputStream in = new FileInputStream(file)) {
					copy(in, zip);
				}
				zip.closeEntry();
			}
		} catch (IOException e) {
			Log.e("uploadDriveBackup", "" + e.getMessage());
			return;
		}
		// Stored only after the whole zip is written, so a failed upload keeps the earlier id.
		// commit writes synchronously.
		driveIdPrefs.edit().putString("drive_id", new Gson().toJson(driveId)).commit();
	}

	/**
	 * Fetches the zip whose DriveId is kept in prefs into the named SD card folder, then restores the
	 * database from it.
	 */
	public static void backupToDrive(Activity activity, GoogleApiClient client, String folderName, SharedPreferences prefs, String type) {
		// Reads the id saved by uploadDriveBackup under "drive_id" in the prefs passed in.
		DriveId driveId = new Gson().fromJson(prefs.getString("drive_id", ""), DriveId.class);
		File folder = new File(Environment.getExternalStorageDirectory(), folderName);
		folder.mkdirs();
		try (ZipInputStream zip = new ZipInputStream(Drive.read(client, driveId))) {
			// Entries are written flat into the folder under their own names, replacing files of
			// the same name.
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				try (OutputStream out = new FileOutputStream(new File(folder, entry.getName()))) {
					copy(zip, out);
				}
			}
		} catch (IOException e) {
			Log.e("backupToDrive", "" + e.getMessage());
			return;
		}
		// restoreFromSdCard reads DiaryDatabackup/diary.db, so the fetched database is used only
		// when folderName is DiaryDatabackup.
		restoreFromSdCard(activity);
	}
}
