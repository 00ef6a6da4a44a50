/*
 * Robolectric tests of the diary screens, using typing, clicking and preference helpers from
 * LockTest. Pages are written straight to DiaryDatabase or saved through AddNoteActivity. They are
 * then read back through the calendar, the page screen and the two list screens, and the page
 * screen's styling is checked against stored preferences.
 */
package com.zalnerix;

import static com.zalnerix.LockTest.click;
import static com.zalnerix.LockTest.next;
import static com.zalnerix.LockTest.prefs;
import static com.zalnerix.LockTest.saveQuestion;
import static com.zalnerix.LockTest.text;
import static com.zalnerix.LockTest.toast;
import static com.zalnerix.LockTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.DiaryDatabase;
import com.d.PrefKeys;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.secretdiaryappfree.R;
import com.valtelix.adapter.SearchAllNotesInListView;
import com.zalvovio.LoadGiftApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Jobs 9 to 11: the calendar, a diary page and the lists of pages. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Writes a page straight to the database with no image, bypassing the page screen.
     */
    static void savePage(String title, String text, String date) {
        new DiaryDatabase(RuntimeEnvironment.getApplication()).saveEntry(RuntimeEnvironment.getApplication(), title, text, date, null);
    }

    static AddNoteActivity openPage(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoteActivity.class).putExtra(PrefKeys.dateKey, date);
        // setup runs create, start and resume, so onCreate has read the date and applied the
        // settings before the test looks.
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
    }

    @Test
    public void calendarMarksPagesAndOpensTheTappedDay() {
        saveQuestion();
        Calendar today = Calendar.getInstance();
        // Uses the same pattern as the app's dates: 5 March 2026 formats as "05-3-2026", with the
        // day padded and the month not.
        String date = new SimpleDateFormat("dd-M-yyyy", Locale.getDefault()).format(today.getTime());
        savePage("Today", "A good day", date);
        ActivityController<Calnd_Activity_latest> controller = Robolectric.buildActivity(Calnd_Activity_latest.class).setup();
        Calnd_Activity_latest calendar = controller.get();
        CompactCalendarView view = calendar.findViewById(R.id.compactcalendar_view);
        assertEquals(1, view.getEvents(today.getTime()).size());
        // A day with a page carries one red event.
        assertEquals(Color.RED, view.getEvents(today.getTime()).get(0).getColor());
        new DiaryDatabase(calendar).deleteEntry(date);
        // Pausing and resuming makes the calendar rebuild its events, so the mark for the deleted
        // page goes.
        controller.pause().resume();
        assertTrue(view.getEvents(today.getTime()).isEmpty());

        SimpleDateFormat month = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
        TextView label = calendar.findViewById(R.id.date);
        assertEquals(month.format(today.getTime()), label.getText().toString());
        click(calendar, R.id.showNextMonthBut);
        // Each click moves the expected month along with it.
        today.add(Calendar.MONTH, 1);
        assertEquals(month.format(today.getTime()), label.getText().toString());
        click(calendar, R.id.showPreviousMonthBut);
        click(calendar, R.id.showPreviousMonthBut);
        // Two clicks back from next month land on the month before today.
        today.add(Calendar.MONTH, -2);
        assertEquals(month.format(today.getTime()), label.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A tap at the view's centre lands on some day of the shown month; which day it is is not
        // asserted.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent day = shadowOf(calendar).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), day.getComponent().getClassName());
        // Calendar.MONTH counts from 0, hence the +1: for the month before March 2026 this gives
        // "-2-2026".
        String expectedMonth = "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);
        // Two digits for the day, then the expected month and year; the actual date is the failure
        // message.
        assertTrue(day.getStringExtra(PrefKeys.dateKey), day.getStringExtra(PrefKeys.dateKey).matches("\\d\\d" + expectedMonth));

        shadowOf(calendar).clickMenuItem(R.id.giftbox_id);
        assertEquals(LoadGiftApp.class.getName(), next(calendar));
    }

    @Test
    public void pageIsSavedReopenedUpdatedAndDeleted() {
        AddNoteActivity page = openPage("05-3-2026");
        assertEquals("05-3-2026", ((TextView) page.findViewById(R.id.note_date)).getText().toString());
        type(page.getWindow().getDecorView(), R.id.note_title, "Trip");
        type(page.getWindow().getDecorView(), R.id.note_text, "We went to the sea.");
        click(page, R.id.save_note);
        assertEquals(text(R.string.pagesaved), toast());

        // Reopening builds a new activity, so the fields can only come from the database.
        page = openPage("05-3-2026");
        EditText textField = page.findViewById(R.id.note_text);
        assertEquals("Trip", ((EditText) page.findViewById(R.id.note_title)).getText().toString());
        assertEquals("We went to the sea.", textField.getText().toString());
        textField.setText("We went to the mountains.");
        click(page, R.id.save_note);
        List<String> saved = new DiaryDatabase(page).getEntryByDate("05-3-2026");
        assertEquals("We went to the mountains.", saved.get(2));
        // Still one entry: saving the same date again replaced the page.
        assertEquals(1, new DiaryDatabase(page).getAllEntries().size());

        click(page, R.id.delete_note);
        assertTrue(page.isFinishing());
        assertTrue(new DiaryDatabase(page).getAllEntries().isEmpty());
    }

    @Test
    public void pageShowsTheChosenFontColourSizeAndBackground() throws Exception {
        AddNoteActivity plain = openPage("01-1-2026");
        EditText field = plain.findViewById(R.id.note_text);
        assertEquals(Color.BLACK, field.getCurrentTextColor());
        assertNull(plain.findViewById(R.id.note_page).getBackground());

        prefs(PrefKeys.textFontKey).edit().putString(PrefKeys.fontTextKey, "Paranoid").commit();
        prefs(PrefKeys.textColorKey).edit().putInt(PrefKeys.textColorPref, Color.BLUE).commit();
        prefs(PrefKeys.textSizeKey).edit().putInt(PrefKeys.sizeSeekbarKey, 30).commit();
        prefs(PrefKeys.prefsName).edit().putString(PrefKeys.colorKey, "c").commit();
        AddNoteActivity styled = openPage("01-1-2026");
        field = styled.findViewById(R.id.note_text);
        assertEquals(Color.BLUE, field.getCurrentTextColor());
        // Size 30 is stored in sp, so the field's pixel size is 30 sp converted for the test
        // display.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, styled.getResources().getDisplayMetrics()), field.getTextSize(), 0.01);
        // The Paranoid font file has replaced the default typeface.
        assertNotEquals(Typeface.DEFAULT, field.getTypeface());
        // Theme code "c" is the third entry, theme7.
        assertEquals(R.drawable.theme7, shadowOf(styled.findViewById(R.id.note_page).getBackground()).getCreatedFromResId());

        File image = new File(styled.getFilesDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4x4 PNG is enough for Drawable.createFromPath to decode a bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "janedoe" switches the page to the picture stored at imagePathPref.
        prefs(PrefKeys.prefsName).edit().putString(PrefKeys.colorKey, "janedoe").putString(PrefKeys.imagePathPref, image.getPath()).commit();
        AddNoteActivity fromGallery = openPage("01-1-2026");
        assertTrue(fromGallery.findViewById(R.id.note_page).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void pageListsFilterByDateAndOpenThePage() {
        savePage("One", "First page", "01-2-2026");
        savePage("Two", "Second page", "02-2-2026");
        // Both list screens must behave the same, so one test body runs against each.
        for (Class<? extends Activity> screen : List.of(ShowAllNotesInListView.class, SearchAllNotesInListView.class)) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            ListView rows = list.findViewById(R.id.list_view);
            assertEquals(2, rows.getAdapter().getCount());
            // "02-" matches only the page dated 02-2-2026, leaving one row.
            type(list.getWindow().getDecorView(), R.id.edit_text, "02-");
            assertEquals(1, rows.getAdapter().getCount());
            // Building row 0 directly shows that the filtered adapter now holds the second page.
            TextView text = rows.getAdapter().getView(0, null, rows).findViewById(R.id.description_edited);
            assertEquals("Second page", text.getText().toString());
            // A row click must open that row's page by its date.
            rows.performItemClick(null, 0, 0);
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(AddNoteActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("02-2-2026", open.getStringExtra(PrefKeys.dateKey));
        }
    }
}
