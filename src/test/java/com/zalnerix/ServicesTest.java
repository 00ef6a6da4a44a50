/*
 * Robolectric tests for the reminder screen, the database backup and restore on external storage
 * and through Drive, and the list of other apps loaded from a web address. Each feature is reached
 * as a user would reach it, through preference clicks on the settings screen, and checked by its
 * effects on alarms, notifications, files, the diary database and preferences. Pages are seeded
 * with DiaryTest.savePage and counted through DiaryDatabase. The more-apps test runs a local JDK
 * HttpServer on the host and port named by the gift_url string resource, so the app's loader
 * fetches real JSON over a socket.
 */
package com.zalnerix;

import static com.zalnerix.DiaryTest.savePage;
import static com.zalnerix.LockTest.click;
import static com.zalnerix.LockTest.prefs;
import static com.zalnerix.LockTest.tap;
import static com.zalnerix.LockTest.text;
import static com.zalnerix.LockTest.toast;
import static com.zalnerix.LockTest.type;
import static com.zalnerix.SettingsTest.choose;
import static com.zalnerix.SettingsTest.openSettings;
import static com.zalnerix.SettingsTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.DiaryDatabase;
import com.d.PrefKeys;
import com.google.android.gms.drive.DriveId;
import com.google.gson.Gson;
import com.lanvoLia.SettingPreferenceActivity;
import com.secretdairyReciver.AlarmReceiver;
import com.secretdiaryappfree.R;
import com.sun.net.httpserver.HttpServer;
import com.zalvovio.GiftLoader;
import com.zalvovio.LoadGiftApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

/** Jobs 12, 16, 17 and 18: reminders, backups on the SD card and on Drive, more apps. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void reminderKeepsTheMessageAndNotifiesAtThePickedTime() throws Exception {
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "remindeMe");
        // The intent that the reminder preference started is replayed, so the screen gets the same
        // extras it would get in the app.
        Intent open = shadowOf(settings).getNextStartedActivity();
        ReminderScheduling reminder = Robolectric.buildActivity(ReminderScheduling.class, open).setup().get();
        // Setting the alarm before a message is written only shows R.string.msgfirst.
        click(reminder, R.id.alrm_set_now);
        assertEquals(text(R.string.msgfirst), toast());
        type(reminder.getWindow().getDecorView(), R.id.editText, "Write about today");
        // The message is stored while it is typed, with no separate save step.
        assertEquals("Write about today", prefs(PrefKeys.messageDeliveryPref).getString(PrefKeys.messageKey, null));
        // Every captured log line is checked so the message text never reaches the log.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg.contains("Write about today"));
        click(reminder, R.id.alrm_set_now);
        // With a message but no picked time, the R.string.alarmatime prompt is shown instead.
        assertEquals(text(R.string.alarmatime), toast());

        click(reminder, R.id.alarm_btn);
        // Confirming the date picker opens the time picker; both confirms go through tap so the
        // posted listeners run.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 15);
        tap(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 30);
        tap(time.getButton(TimePickerDialog.BUTTON_POSITIVE));
        click(reminder, R.id.alrm_set_now);

        // The expected trigger time is the picked date and time in the default time zone with
        // seconds and milliseconds cleared.
        Calendar picked = Calendar.getInstance();
        picked.set(2027, 0, 15, 21, 30, 0);
        picked.set(Calendar.MILLISECOND, 0);
        AlarmManager alarms = (AlarmManager) reminder.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(picked.getTimeInMillis(), alarm.getTriggerAtMs());

        // The alarm's pending intent targets AlarmReceiver; sending it and idling the looper runs
        // the receiver, which posts the notification checked below.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) reminder.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Write about today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the start screen, which routes to the saved lock.
        assertEquals(FirstActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static int pages() {
        // A fresh database helper reads every entry, so the count reflects what is on disk.
        return new DiaryDatabase(RuntimeEnvironment.getApplication()).getAllEntries().size();
    }

    private static void backUpToSdCard(SettingPreferenceActivity settings) {
        // Opens the create-backup dialog and picks the SD card option.
        choose(settings, "create_backup");
        shownDialog().findViewById(R.id.from_sdcard).performClick();
    }

    @Test
    public void sdCardBackupBringsBackThePages() {
        savePage("One", "First page", "01-5-2026");
        savePage("Two", "Second page", "02-5-2026");
        SettingPreferenceActivity settings = openSettings();
        backUpToSdCard(settings);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DiaryDatabackup/diary.db").exists());
        // The backup is followed by one deletion and one new page, so the restore below shows
        // which state wins.
        new DiaryDatabase(settings).deleteEntry("01-5-2026");
        savePage("Three", "Written after the backup", "03-5-2026");

        choose(settings, "restore_backup");
        shownDialog().findViewById(R.id.restore_from_sdcard).performClick();
        assertEquals(text(R.string.restored), toast());
        // The restore replaces the whole database: the deleted page comes back and the page
        // written after the backup is gone, which leaves two.
        assertEquals(2, pages());
        assertEquals("First page", new DiaryDatabase(settings).getEntryByDate("01-5-2026").get(2));
    }

    @Test
    public void backupsRefuseWithNothingToRestoreOrNoInternet() {
        SettingPreferenceActivity settings = openSettings();
        // Restoring before any backup exists only shows R.string.nobackupfile.
        choose(settings, "restore_backup");
        shownDialog().findViewById(R.id.restore_from_sdcard).performClick();
        assertEquals(text(R.string.nobackupfile), toast());

        choose(settings, "create_backup");
        // A Drive backup with a network but no SD-card copy yet shows R.string.inportfirest.
        shownDialog().findViewById(R.id.from_drive).performClick();
        assertEquals(text(R.string.inportfirest), toast());
        // With no active network the same button shows R.string.nointe instead.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shownDialog().findViewById(R.id.from_drive).performClick();
        assertEquals(text(R.string.nointe), toast());
    }

    @Test
    public void driveBackupIsRestoredFromThePickedDriveId() {
        savePage("One", "First page", "01-6-2026");
        SettingPreferenceActivity settings = openSettings();
        // The SD-card copy must exist before a Drive backup can be made.
        backUpToSdCard(settings);
        for (int backup = 0; backup < 2; backup++) {
            choose(settings, "create_backup");
            shownDialog().findViewById(R.id.from_drive).performClick();
            assertEquals(text(R.string.backupss), toast());
        }
        // Two Drive backups in a row leave a single file in the app's Drive folder, so the second
        // replaces the first.
        assertEquals(1, new File(settings.getFilesDir(), "Drive").list().length);
        // The Drive file's id is stored as Gson JSON under drive_id in the ID preferences;
        // decoding it lets the test play the user's pick.
        String json = settings.getSharedPreferences("ID", Context.MODE_PRIVATE).getString("drive_id", null);
        DriveId picked = new Gson().fromJson(json, DriveId.class);

        new DiaryDatabase(settings).deleteEntry("01-6-2026");
        // Removing both the page and the SD-card copy leaves the Drive file as the only source the
        // restore can use.
        new File(Environment.getExternalStorageDirectory(), "DiaryDatabackup/diary.db").delete();
        assertEquals(0, pages());
        choose(settings, "restore_backup");
        shownDialog().findViewById(R.id.restore_from_drive).performClick();
        // The id comes back through the activity result, as if the file picker had returned it.
        settings.onActivityResult(1100, Activity.RESULT_OK, new Intent().putExtra("response_drive_id", picked));
        assertEquals(1, pages());
    }

    private static LoadGiftApp loadGifts() throws InterruptedException {
        LoadGiftApp gifts = Robolectric.buildActivity(LoadGiftApp.class).setup().get();
        ListView list = gifts.findViewById(R.id.gift_list);
        // Polls up to 100 times, 50 ms apart, for about five seconds at most, until the list gets
        // an adapter or a failure toast appears; idling the main looper each round delivers the
        // loader's result posted there.
        for (int wait = 0; wait < 100 && list.getAdapter() == null && toast() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gifts;
    }

    private static HttpServer serveGifts(URL url) throws IOException {
        // Binding to the host and port from the resource URL makes the app's own address reach
        // this server; a backlog of 0 lets the system pick its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        // Two apps are served, one with status false, and only the status-true one is expected in
        // the list; the accented name checks that the body is read as UTF-8.
        byte[] list = ("[{\"status\":true,\"app_name\":\"Not\u00e9s\",\"app_url\":\"market://details?id=app.notes\",\"short_desc\":\"Plain notes\",\"image_url\":\"\"},"
                + "{\"status\":false,\"app_name\":\"Hidden\",\"app_url\":\"market://details?id=app.hidden\",\"short_desc\":\"Off\",\"image_url\":\"\"}]")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext(url.getPath(), exchange -> {
            // The length is a byte count, one more than the character count for each accented
            // letter, since it takes two bytes in UTF-8.
            exchange.sendResponseHeaders(200, list.length);
            // Closing the body ends the exchange.
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(list);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void moreAppsListsTheServedAppsOrSaysTheLoadFailed() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.gift_url));
        HttpServer server = serveGifts(url);
        LoadGiftApp gifts;
        GiftLoader loader;
        try {
            gifts = loadGifts();
            // Loader 0 is kept so it can be run again directly on the test thread after the server
            // stops and restarts.
            loader = (GiftLoader) gifts.getSupportLoaderManager().<Object>getLoader(0);
            assertEquals(1, ((List<?>) loader.loadInBackground()).size());
        } finally {
            // The server is stopped in finally so a failed assertion does not leave the port
            // bound.
            server.stop(0);
        }
        ListView rows = gifts.findViewById(R.id.gift_list);
        assertNotNull(rows.getAdapter());
        assertEquals(1, rows.getAdapter().getCount());
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.app_name);
        assertEquals("Not\u00e9s", name.getText().toString());
        // Clicking the only row starts an activity whose data is that app's store address.
        rows.performItemClick(null, 0, 0);
        assertEquals("market://details?id=app.notes", shadowOf(gifts).getNextStartedActivity().getData().toString());

        // With the server down, a fresh screen shows R.string.giftfail and the loader returns null
        // rather than a list.
        loadGifts();
        assertEquals(text(R.string.giftfail), toast());
        assertNull(loader.loadInBackground());
        // Serving again on the same port shows the same loader recovers without a new activity.
        server = serveGifts(url);
        try {
            assertEquals(1, ((List<?>) loader.loadInBackground()).size());
        } finally {
            server.stop(0);
        }
    }
}
