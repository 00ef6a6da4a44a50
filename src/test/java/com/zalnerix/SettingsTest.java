/*
 * Robolectric tests for the settings screen: changing the password of each lock type, resetting
 * the lock type, text colour, size and font as applied to a diary page, the page background from a
 * built-in theme or a gallery image, and the share, contact and rate intents. A preference click
 * is simulated by calling that preference's click listener from the fragment in content_frame and
 * then idling the main looper, so any dialog it posts is showing. The dialog's views are then
 * reached through shownDialog's decor view. A small content provider registered under the media
 * authority supplies image rows so the gallery picker has albums to show. openSettings, choose and
 * shownDialog are also used by ServicesTest.
 */
package com.zalnerix;

import static com.zalnerix.LockTest.draw;
import static com.zalnerix.LockTest.next;
import static com.zalnerix.LockTest.prefs;
import static com.zalnerix.LockTest.saveLock;
import static com.zalnerix.LockTest.tap;
import static com.zalnerix.LockTest.text;
import static com.zalnerix.LockTest.toast;
import static com.zalnerix.LockTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.d.PrefKeys;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.lanvoLia.SettingPreferenceActivity;
import com.secretdiaryappfree.R;
import com.welrizaUtils.MaterialLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 to 15 and 19: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Starts the app as the launcher does, then opens the settings from the calendar's menu. */
    static SettingPreferenceActivity openSettings() {
        // Building the start screen first runs the app's launch path before settings, as in a real
        // session.
        Robolectric.buildActivity(FirstActivity.class).setup();
        return Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
    }

    static void choose(SettingPreferenceActivity settings, String key) {
        // The preferences live in a framework PreferenceFragment placed in content_frame; another
        // fragment type there makes the cast throw.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        Preference preference = fragment.findPreference(key);
        // The listener is called directly instead of clicking a list row, so the preference need
        // not be on screen; one without a listener throws NullPointerException here.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // Idling the main looper lets a dialog or activity posted by the listener appear before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View shownDialog() {
        // The decor view holds the dialog's custom layout, so ids inside it can be found; with no
        // dialog shown this throws NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void calendarMenuOpensSettings() {
        Calnd_Activity_latest calendar = Robolectric.buildActivity(Calnd_Activity_latest.class).setup().get();
        shadowOf(calendar).clickMenuItem(R.id.settings_id);
        assertEquals(SettingPreferenceActivity.class.getName(), next(calendar));
    }

    @Test
    public void numberPasswordChangeChecksTheOldOne() {
        saveLock("NumberLock");
        // The stored PIN that the old-password field must match.
        prefs(PrefKeys.checkingPrefKey).edit().putString(PrefKeys.passwordLatestKey, "111111").commit();
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "Change_password");
        View dialog = shownDialog();
        // A wrong old PIN is refused with R.string.oldnotmatch and the stored PIN is left as it
        // was.
        type(dialog, R.id.old_password_new, "222222");
        type(dialog, R.id.new_password_new, "333333");
        type(dialog, R.id.confirm_password_new, "333333");
        dialog.findViewById(R.id.done).performClick();
        assertEquals(text(R.string.oldnotmatch), toast());
        assertEquals("111111", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.passwordLatestKey, null));

        choose(settings, "Change_password");
        dialog = shownDialog();
        type(dialog, R.id.old_password_new, "111111");
        // With the right old PIN, a four-digit new one is refused with R.string.req; the dialog
        // stays open, so the next entries are typed into the same fields.
        type(dialog, R.id.new_password_new, "1234");
        type(dialog, R.id.confirm_password_new, "1234");
        dialog.findViewById(R.id.done).performClick();
        assertEquals(text(R.string.req), toast());
        type(dialog, R.id.new_password_new, "333333");
        type(dialog, R.id.confirm_password_new, "333333");
        dialog.findViewById(R.id.done).performClick();
        assertEquals("333333", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.passwordLatestKey, null));
    }

    @Test
    public void customPasswordChangeChecksTheConfirmation() {
        saveLock("CustomLock");
        prefs(PrefKeys.customKey).edit().putString(PrefKeys.customKeyString, "old one").commit();
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "Change_password");
        View dialog = shownDialog();
        // The custom-password dialog uses its own field ids, ending in 1.
        type(dialog, R.id.old_password_new1, "old one");
        type(dialog, R.id.new_password_new1, "new one");
        type(dialog, R.id.confirm_password_new1, "new two");
        // android.R.id.button1 is the framework alert dialog's positive button; tap lets the
        // posted click run.
        tap(dialog.findViewById(android.R.id.button1));
        // A confirmation that differs from the new password shows R.string.pswdnw.
        assertEquals(text(R.string.pswdnw), toast());
        type(dialog, R.id.confirm_password_new1, "new one");
        tap(dialog.findViewById(android.R.id.button1));
        assertEquals("new one", prefs(PrefKeys.customKey).getString(PrefKeys.customKeyString, null));
    }

    @Test
    public void patternChangeAsksTheOldPatternThenSetsANewOne() {
        saveLock("PatternLock");
        prefs(PrefKeys.savedKey).edit().putString(PrefKeys.prefsName, "1235").commit();
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "Change_password");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The old-pattern dialog holds its own lock view, with id pattern1.
        MaterialLockView oldPattern = dialog.findViewById(R.id.pattern1);
        // A wrong old pattern keeps the dialog open.
        draw(oldPattern, "1478");
        assertTrue(dialog.isShowing());
        // The right old pattern closes the dialog and starts Lock_View, whose intent is replayed
        // to draw the new pattern.
        draw(oldPattern, "1235");
        assertFalse(dialog.isShowing());
        Intent newPattern = shadowOf(settings).getNextStartedActivity();
        assertEquals(Lock_View.class.getName(), newPattern.getComponent().getClassName());

        Lock_View lock = Robolectric.buildActivity(Lock_View.class, newPattern).setup().get();
        // Drawing the new pattern twice saves it in place of the old one.
        draw(lock.findViewById(R.id.pattern), "3578");
        draw(lock.findViewById(R.id.pattern), "3578");
        assertEquals("3578", prefs(PrefKeys.savedKey).getString(PrefKeys.prefsName, null));
    }

    @Test
    public void lockTypeResetLeadsBackToTheLockChoice() {
        saveLock("CustomLock");
        prefs(PrefKeys.customKey).edit().putString(PrefKeys.customKeyString, "secret").commit();
        prefs(PrefKeys.checkingPrefKey).edit().putString(PrefKeys.passwordLatestKey, "246810").commit();
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "Change_pasword_type");
        tap(shownDialog().findViewById(android.R.id.button1));
        // Confirming the reset removes the lock type and the custom password; the stored number
        // PIN is not checked here.
        assertFalse(prefs(PrefKeys.checkingPrefKey).contains(PrefKeys.checkingKey));
        assertFalse(prefs(PrefKeys.customKey).contains(PrefKeys.customKeyString));
        // The app restarts from the start screen, which with no lock type goes to the lock choice.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, restart).setup().get();
        assertEquals(SplashActivity.class.getName(), next(first));

        // The number lock set-up appears again and its new PIN replaces the one seeded above.
        Robolectric.buildActivity(PinLockActivity_latest.class).setup();
        type(shownDialog(), R.id.enterpassword, "135790");
        type(shownDialog(), R.id.reenterpassword, "135790");
        shownDialog().findViewById(R.id.done).performClick();
        assertEquals("135790", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.passwordLatestKey, null));
        // The set-up records NumberLock, so a new start routes to the PIN screen.
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(PinLockActivity_latest.class.getName(), next(first));
    }

    @Test
    public void textColourSizeAndFontReachTheNextPage() {
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "choose_text_color");
        View square = ShadowAlertDialog.getLatestAlertDialog().findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A touch at the square's top-right corner, x at its full width and y at 0, picks the
        // colour the assertion below expects to be pure red.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(Color.RED, prefs(PrefKeys.textColorKey).getInt(PrefKeys.textColorPref, 0));

        choose(settings, "choose_text_size");
        // The size dialog's SeekBar is found by type rather than by id.
        SeekBar seekBar = find(shownDialog(), SeekBar.class);
        // A progress of 12 is stored as 20, while 34 is stored unchanged, so small values are
        // raised.
        seekBar.setProgress(12);
        assertEquals(20, prefs(PrefKeys.textSizeKey).getInt(PrefKeys.sizeSeekbarKey, 0));
        seekBar.setProgress(34);
        assertEquals(34, prefs(PrefKeys.textSizeKey).getInt(PrefKeys.sizeSeekbarKey, 0));

        choose(settings, "choose_text_font");
        ListView fonts = find(shownDialog(), ListView.class);
        // Picks the fourth row of the font list, whose stored name is checked.
        fonts.performItemClick(null, 3, 3);
        assertEquals("Droid_", prefs(PrefKeys.textFontKey).getString(PrefKeys.fontTextKey, null));

        AddNoteActivity page = DiaryTest.openPage("01-4-2026");
        EditText field = page.findViewById(R.id.note_text);
        assertEquals(Color.RED, field.getCurrentTextColor());
        // The stored size is used in sp, so 34 becomes 34 times scaledDensity pixels on the page.
        assertEquals(34 * page.getResources().getDisplayMetrics().scaledDensity, field.getTextSize(), 0.01);
        assertNotEquals(Typeface.DEFAULT, field.getTypeface());
    }

    /** The first view of the given type in the tree under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first, checking a view before its children, and returns null when nothing
        // in the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        // A leaf that is not a ViewGroup skips the loop, since the first condition fails.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pageBackgroundComesFromATapOnATheme() {
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "change_diary_page");
        shownDialog().findViewById(R.id.from_applicaiton).performClick();
        Intent themes = shadowOf(settings).getNextStartedActivity();
        ViewPager_Activity pager = Robolectric.buildActivity(ViewPager_Activity.class, themes).setup().get();
        ViewPager view = pager.findViewById(R.id.pager);
        // instantiateItem builds the fifth theme page directly, without swiping; clicking its
        // image stores that theme's key.
        View page = (View) view.getAdapter().instantiateItem(view, 4);
        page.findViewById(R.id.imageView).performClick();
        assertEquals("e", prefs(PrefKeys.prefsName).getString(PrefKeys.colorKey, null));
    }

    /** The device's media store, which Robolectric leaves empty: two albums of images. */
    public static class MediaStoreOfTheDevice extends ContentProvider {
        /**
         * Each row is an album name and an image path, three images in two albums.
         */
        private static final String[][] images = { { "Camera", "/sdcard/DCIM/beach.jpg" }, { "Camera", "/sdcard/DCIM/hill.jpg" },
                { "Screenshots", "/sdcard/Pictures/shot.png" } };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Rows are added in projection's column order, so a projection with other than two
            // columns makes addRow throw IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] image : images) {
                // With no selection arguments every image is returned; otherwise the first
                // argument must equal the album name.
                if (selectionArgs == null || selectionArgs[0].equals(image[0])) cursor.addRow(image);
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods do nothing.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void pageBackgroundComesFromAnImagePickedInTheGallery() {
        // Registering under the media authority makes the picker's media queries reach this
        // provider.
        Robolectric.buildContentProvider(MediaStoreOfTheDevice.class).create("media");
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "change_diary_page");
        shownDialog().findViewById(R.id.from_gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The gallery is asked for a single image.
        assertEquals(1, request.intent.getIntExtra("limit", 0));

        AlbumSelectActivity picker = Robolectric.buildActivity(AlbumSelectActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        // Two albums are shown, built from the two distinct album names.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Opening the first album shows its two images in the same grid.
        assertEquals(2, grid.getAdapter().getCount());
        // With a limit of one, picking the second image finishes the picker with RESULT_OK.
        grid.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result is handed back to settings, which stores a fixed value under
        // colorKey and the picked path under imagePathPref.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("janedoe", prefs(PrefKeys.prefsName).getString(PrefKeys.colorKey, null));
        assertEquals("/sdcard/DCIM/hill.jpg", prefs(PrefKeys.prefsName).getString(PrefKeys.imagePathPref, null));
    }

    @Test
    public void shareContactAndRateSendTheirIntents() {
        SettingPreferenceActivity settings = openSettings();
        choose(settings, "share_app");
        // Sharing starts a chooser wrapping the inner intent, an ACTION_SEND whose text carries
        // the app's package id.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.secretdiaryappfree"));
        choose(settings, "contact_us");
        // The contact chooser wraps a mail intent whose data holds the recipient address.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
        choose(settings, "rate_us");
        // Rating opens the app's store page directly, without a chooser.
        assertEquals("market://details?id=com.secretdiaryappfree", shadowOf(settings).getNextStartedActivity().getData().toString());
    }
}
