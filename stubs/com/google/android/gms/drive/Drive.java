// Stand-in for Google Drive, which no registry here serves: "Drive" is the folder Drive under the
// app's files. Files are written, read and trashed by their DriveId; the file picker is Drive's own
// screen on a phone, which answers with extra "response_drive_id", and nothing here plays it.
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class Drive {
    public static final String API = "drive";
    public static final String SCOPE_FILE = "drive.file";
    public static final DriveApi DriveApi = new DriveApi();

    private static File file(GoogleApiClient client, DriveId id) {
        File folder = new File(client.context.getFilesDir(), "Drive");
        folder.mkdirs();
        return new File(folder, id.resourceId);
    }

    public static DriveId newFile(GoogleApiClient client) {
        return new DriveId(UUID.randomUUID().toString());
    }

    public static OutputStream write(GoogleApiClient client, DriveId id) throws FileNotFoundException {
        return new FileOutputStream(file(client, id));
    }

    public static InputStream read(GoogleApiClient client, DriveId id) throws FileNotFoundException {
        return new FileInputStream(file(client, id));
    }

    public static void trash(GoogleApiClient client, DriveId id) {
        // Deletes the file outright; Drive's trash keeps it for restoring.
        file(client, id).delete();
    }

    public static class DriveApi {
        public OpenFileActivityBuilder newOpenFileActivityBuilder() {
            return new OpenFileActivityBuilder();
        }
    }

    public static class OpenFileActivityBuilder {
        private String[] mimeTypes;

        public OpenFileActivityBuilder setMimeType(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        /** The picker screen, as an IntentSender for startIntentSenderForResult. */
        public IntentSender build(GoogleApiClient client) {
            Intent pick = new Intent("com.google.android.gms.drive.action.PICK_FILE").putExtra("mime_types", mimeTypes);
            return PendingIntent.getActivity(client.context, 0, pick, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender();
        }
    }
}
