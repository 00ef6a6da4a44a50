/*
 * Robolectric tests for how the app starts and how its number, pattern and custom-password locks
 * are set up, checked and bypassed through the saved security question. Each test builds real
 * activities, drives their views through the small static helpers at the top, and then reads back
 * the next started activity, the latest toast or dialog, or the shared preferences the screens
 * wrote. Robolectric gives each test fresh preferences, so each test seeds the lock type, password
 * or question it needs before it builds the first screen. ServicesTest and SettingsTest import
 * these helpers statically, so any change to them affects all three test classes.
 */
package com.zalnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.d.PrefKeys;
import com.andrognito.pinlockview.PinLockView;
import com.secretdiaryappfree.R;
import com.selraRa.Custom_Dialog;
import com.selraRa.PatternLockDialog;
import com.welrizaUtils.MaterialLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 8: the app's start, the three locks, the forgotten-lock question and its set-up. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Opens the application's private preferences file of that name, the same store the screens
     * under test read and write, so a test can seed it or inspect it.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Takes the next activity the given one started off Robolectric's queue and returns its class
     * name, or null when nothing was started; because the intent is removed, a second call after a
     * single launch returns null.
     */
    static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Clicks the view with that id in the activity's own layout, which runs its click listener at
     * once.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Root can be a dialog's decor view, so fields inside dialogs are reached too; a view of
     * another type under that id makes the cast throw.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks a dialog's button; the dialog hands the click on through the main looper. */
    static void tap(View button) {
        button.performClick();
        // Running the queued main-looper tasks lets the posted click reach its listener before the
        // test checks toasts, preferences or started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Returns null if no toast was shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int id) {
        // Assertions compare against the same string resource the app shows, so they hold in any
        // locale.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Draws the pattern through the cells numbered 1-9 as a finger would. */
    static void draw(MaterialLockView view, String cells) {
        // The grid is a square of three by three cells as wide as the view's shorter side, centred
        // along the longer one. For a 300 by 600 view each cell is 100 wide and the grid starts
        // 150 down, so cell 5 is touched at x 150, y 300.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i < cells.length(); i++) {
            // Cell characters 1 to 9 become indices 0 to 8, read row by row, so index % 3 is the
            // column and index / 3 the row; cell 5 is index 4, column 1, row 1.
            int cell = cells.charAt(i) - '1';
            float x = (view.getWidth() - 3 * size) / 2 + (cell % 3 + 0.5f) * size;
            float y = (view.getHeight() - 3 * size) / 2 + (cell / 3 + 0.5f) * size;
            // The first cell starts the gesture with a down event and each later cell continues it
            // with a move, so the lock view sees one unbroken stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // Lifting on the last cell completes the pattern; a one-cell string still gets both a
            // down and an up at the same point.
            if (i == cells.length() - 1) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    static void saveLock(String type) {
        // Commit writes the lock type before the next activity is built and reads it.
        prefs(PrefKeys.checkingPrefKey).edit().putString(PrefKeys.checkingKey, type).commit();
    }

    static void saveQuestion() {
        // Seeds a question and its answer so the forgotten-lock dialogs have something to ask;
        // answer() checks that this exact question is shown.
        prefs(PrefKeys.setQuestionPrefKey).edit().putString(PrefKeys.setQuestionStringKey, "Where were you born?")
                .putString(PrefKeys.setQuestionAnswerKey, "Paris").commit();
    }

    private String startRoute() {
        // The launcher activity is built fresh on every call, so it routes on whatever lock type
        // is stored at that moment.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        return next(first);
    }

    @Test
    public void appStartRoutesBySavedLockType() {
        // With no lock type stored the app opens the lock choice screen.
        assertEquals(SplashActivity.class.getName(), startRoute());
        saveLock("NumberLock");
        assertEquals(PinLockActivity_latest.class.getName(), startRoute());
        saveLock("CustomLock");
        // A custom lock routes to the unlock dialog even though no custom password is stored in
        // this test.
        assertEquals(Custom_Dialog.class.getName(), startRoute());
        saveLock("PatternLock");
        // The pattern route also needs the saved pattern, which the start screen passes on as an
        // intent extra for Lock_View to check against.
        prefs(PrefKeys.savedKey).edit().putString(PrefKeys.prefsName, "1235").commit();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Lock_View.class.getName(), intent.getComponent().getClassName());
        assertEquals("1235", intent.getStringExtra(PrefKeys.getDataPref));
    }

    @Test
    public void splashOpensTheChosenLock() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.NumberLock);
        assertEquals(PinLockActivity_latest.class.getName(), next(splash));
        // While no custom password is stored, the custom choice leads to its set-up screen; once
        // one is saved, the same button leads to the unlock dialog.
        click(splash, R.id.custom_lock);
        assertEquals(Custom_Lock_Activity.class.getName(), next(splash));
        prefs(PrefKeys.customKey).edit().putString(PrefKeys.customKeyString, "secret").commit();
        click(splash, R.id.custom_lock);
        assertEquals(Custom_Dialog.class.getName(), next(splash));
        click(splash, R.id.PatternLock);
        assertEquals(Lock_View.class.getName(), next(splash));
    }

    @Test
    public void numberLockSetUpChecksAndSavesThePin() {
        // With no lock type stored, the number lock screen opens its set-up dialog on creation.
        Robolectric.buildActivity(PinLockActivity_latest.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // Three matching digits are refused with the R.string.req message.
        type(root, R.id.enterpassword, "123");
        type(root, R.id.reenterpassword, "123");
        root.findViewById(R.id.done).performClick();
        assertEquals(text(R.string.req), toast());
        type(root, R.id.enterpassword, "12345678");
        type(root, R.id.reenterpassword, "654321");
        root.findViewById(R.id.done).performClick();
        assertEquals(text(R.string.notmatched), toast());
        // Matching eight-digit entries close the dialog, and the assertions below show that only
        // their first six digits are kept as the PIN.
        type(root, R.id.reenterpassword, "12345678");
        root.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("123456", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.passwordLatestKey, null));
        assertEquals("NumberLock", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.checkingKey, null));
    }

    @Test
    public void mainActivitySavesASixDigitNumberPassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        type(root, R.id.choose_pasword_mainactivity, "1234");
        type(root, R.id.confirm_password_mainactivity, "1234");
        click(main, R.id.btn_submit_mainactivity);
        assertEquals(text(R.string.req), toast());
        type(root, R.id.choose_pasword_mainactivity, "12345678");
        type(root, R.id.confirm_password_mainactivity, "12345678");
        click(main, R.id.btn_submit_mainactivity);
        assertEquals(PinLockActivity_latest.class.getName(), next(main));
        assertEquals("123456", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.passwordLatestKey, null));
        assertEquals("NumberLock", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.checkingKey, null));
    }

    /**
     * For each digit, clicks every child of the keypad whose label is that digit; each child is
     * cast to Button, so another child type would throw.
     */
    private static void press(PinLockView pad, String digits) {
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                Button key = (Button) pad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
    }

    @Test
    public void numberLockOpensTheCalendarOnlyForTheSavedPin() {
        prefs(PrefKeys.checkingPrefKey).edit().putString(PrefKeys.passwordLatestKey, "246810").commit();
        PinLockActivity_latest pin = Robolectric.buildActivity(PinLockActivity_latest.class).setup().get();
        PinLockView pad = pin.findViewById(R.id.pin_lock_view);
        // Six wrong digits show the literal pinnotmatch toast and start nothing.
        press(pad, "111111");
        assertEquals("pinnotmatch", toast());
        assertNull(next(pin));
        press(pad, "246810");
        assertEquals(Calnd_Activity_latest.class.getName(), next(pin));
        // The lock screen finishes once it has opened the calendar.
        assertTrue(pin.isFinishing());
    }

    @Test
    public void patternLockSetsThenChecksThePattern() {
        // Without the pattern extra Lock_View is in set-up mode and asks for the pattern twice;
        // two different drawings start nothing.
        Lock_View setUp = Robolectric.buildActivity(Lock_View.class).setup().get();
        MaterialLockView view = setUp.findViewById(R.id.pattern);
        draw(view, "1235");
        draw(view, "1478");
        assertNull(next(setUp));
        // A fresh set-up screen given the same pattern twice saves it, records PatternLock as the
        // lock type and opens the calendar.
        Lock_View again = Robolectric.buildActivity(Lock_View.class).setup().get();
        view = again.findViewById(R.id.pattern);
        draw(view, "1235");
        draw(view, "1235");
        assertEquals(Calnd_Activity_latest.class.getName(), next(again));
        assertEquals("1235", prefs(PrefKeys.savedKey).getString(PrefKeys.prefsName, null));
        assertEquals("PatternLock", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.checkingKey, null));

        // Passing the saved pattern as the extra puts Lock_View in unlock mode, as the start
        // screen does.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), Lock_View.class).putExtra(PrefKeys.getDataPref, "1235");
        Lock_View unlock = Robolectric.buildActivity(Lock_View.class, saved).setup().get();
        view = unlock.findViewById(R.id.pattern);
        // A wrong pattern only changes the prompt text to R.string.wrongpattern and keeps the lock
        // shown.
        draw(view, "9863");
        assertEquals(text(R.string.wrongpattern), ((TextView) unlock.findViewById(R.id.text_slection)).getText().toString());
        assertNull(next(unlock));
        draw(view, "1235");
        assertEquals(Calnd_Activity_latest.class.getName(), next(unlock));
    }

    @Test
    public void customLockIsSetThenUnlocksWithItsPassword() {
        Custom_Lock_Activity set = Robolectric.buildActivity(Custom_Lock_Activity.class).setup().get();
        View root = set.getWindow().getDecorView();
        type(root, R.id.custom_chose_pasword, "my secret");
        type(root, R.id.confirm_custom_chose_pasword, "my secret");
        click(set, R.id.btn_submit_custom);
        assertEquals(Calnd_Activity_latest.class.getName(), next(set));
        assertEquals("CustomLock", prefs(PrefKeys.checkingPrefKey).getString(PrefKeys.checkingKey, null));

        // Built after the set-up, the unlock screen checks against the password just stored.
        Custom_Dialog unlock = Robolectric.buildActivity(Custom_Dialog.class).setup().get();
        click(unlock, R.id.btn_unlock);
        assertEquals(text(R.string.fillall), toast());
        // A password that differs only by one trailing character is still refused.
        type(unlock.getWindow().getDecorView(), R.id.custom_password, "my secrets");
        click(unlock, R.id.btn_unlock);
        assertEquals(text(R.string.wrongpassword), toast());
        assertNull(next(unlock));
        type(unlock.getWindow().getDecorView(), R.id.custom_password, "my secret");
        click(unlock, R.id.btn_unlock);
        assertEquals(Calnd_Activity_latest.class.getName(), next(unlock));
        assertTrue(unlock.isFinishing());
    }

    /** Answers the shown security question and returns the screen that it opened, if any. */
    private static String answer(Activity from, String answer) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must be the seeded question, which ties it to saveQuestion.
        assertEquals("Where were you born?", shadowOf(dialog).getMessage().toString());
        // The answer field is the dialog's custom view, so it is cast straight from the shadow.
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText(answer);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return next(from);
    }

    @Test
    public void forgottenLockAsksTheSavedQuestion() {
        PinLockActivity_latest pin = Robolectric.buildActivity(PinLockActivity_latest.class).setup().get();
        // With no saved question the link only shows the R.string.nobackup toast.
        click(pin, R.id.forget_pass_pin);
        assertEquals(text(R.string.nobackup), toast());

        saveQuestion();
        click(pin, R.id.forget_pass_pin);
        // A wrong answer shows R.string.wronganswer and starts nothing.
        assertNull(answer(pin, "London"));
        assertEquals(text(R.string.wronganswer), toast());
        click(pin, R.id.forget_pass_pin);
        // The stored answer is matched without regard to case: lower case here and upper case
        // below both open the calendar.
        assertEquals(Calnd_Activity_latest.class.getName(), answer(pin, "paris"));

        // The pattern set-up screen offers the same link, leading through the same question.
        Lock_View lock = Robolectric.buildActivity(Lock_View.class).setup().get();
        click(lock, R.id.forgetpassword);
        assertEquals(Calnd_Activity_latest.class.getName(), answer(lock, "Paris"));

        // The pattern dialog carries its own forgot-password link with the same id.
        PatternLockDialog dialog = new PatternLockDialog(lock, "1235", 2);
        dialog.show();
        dialog.findViewById(R.id.forgetpassword).performClick();
        assertEquals(Calnd_Activity_latest.class.getName(), answer(lock, "PARIS"));
    }

    @Test
    public void firstCalendarVisitSavesTheSecurityQuestion() {
        // The first calendar visit asks for a security answer; confirming with the field left
        // empty stores nothing.
        Robolectric.buildActivity(Calnd_Activity_latest.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(android.R.id.button1));
        assertFalse(prefs(PrefKeys.setQuestionPrefKey).contains(PrefKeys.setQuestionAnswerKey));

        // Because nothing was stored, the next visit asks again, and an answer is saved with the
        // default question text from R.string.bornon.
        Robolectric.buildActivity(Calnd_Activity_latest.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edt_answer, "Rex");
        tap(dialog.findViewById(android.R.id.button1));
        assertEquals("Rex", prefs(PrefKeys.setQuestionPrefKey).getString(PrefKeys.setQuestionAnswerKey, null));
        assertEquals(text(R.string.bornon), prefs(PrefKeys.setQuestionPrefKey).getString(PrefKeys.setQuestionStringKey, null));
    }
}
