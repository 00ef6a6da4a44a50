/*
 * Lets the user type a reminder message and pick a date and time, then schedules a one-shot
 * wake-up alarm that broadcasts to AlarmReceiver. The message is saved to preferences on every
 * edit. The date picker's callback opens the time picker, and the two callbacks together fill the
 * alarm fields and the date label. The set-now button checks that both message and label are
 * non-empty, then passes the stored fields to setAlarmAndToast, which builds the target Calendar
 * and hands it to scheduleAlarm.
 */
package com.zalnerix;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.d.PrefKeys;
import com.secretdairyReciver.AlarmReceiver;
import com.secretdiaryappfree.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ReminderScheduling extends AppCompatActivity {
    /**
     * Static, and assigned the application context in onCreate, so it can be reached without an
     * activity instance.
     */
    static Context appContext;

    private EditText noteEditText;
    private Button alarmButton, setNowButton;
    private TextView dateTextView;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private SimpleDateFormat dateFormat;
    private Calendar currentCalendar, selectedCalendar;

                 private TimePickerDialog timePickerDialog;
                   /**
                    * These fields are written by the date and time picker callbacks and read when
                    * the set-now button schedules the alarm. They hold zero until a pick is made.
                    */
                   private int alarmYear;
                   private int alarmMonth;
                   private int alarmDay;
                   private int hourOfDay;
                   private int minuteOfHour;

    private void initViews() {
        // The preferences named by messageDeliveryPref hold the typed message. The editor is
        // opened once here and reused by the text watcher.
        prefs = getSharedPreferences(PrefKeys.messageDeliveryPref, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        noteEditText = (EditText) findViewById(R.id.editText);
        alarmButton = (Button) findViewById(R.id.alarm_btn);
        setNowButton = (Button) findViewById(R.id.alrm_set_now);
        dateTextView = (TextView) findViewById(R.id.date);
    }

    public void setAlarmAndToast(int mYear, int mMonth, int mDay, int mHour, int mMinute, int requestCode) {
        // Starts from the current time, and every date and time field is overwritten below. The
        // month is zero-based, as the date picker supplies it.
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.set(Calendar.YEAR, mYear);
        targetCalendar.set(Calendar.MONTH, mMonth);
        targetCalendar.set(Calendar.DATE, mDay);
        targetCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        targetCalendar.set(Calendar.MINUTE, mMinute);
        // Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
        // minute.
        targetCalendar.set(Calendar.SECOND, 0);
        targetCalendar.set(Calendar.MILLISECOND, 0);
        scheduleAlarm(targetCalendar, requestCode);
        // Calendar months are zero-based, the toast shows the calendar month
        Toast.makeText(getApplicationContext(), "Alarm Set-" + mDay + "/" + (mMonth + 1) + "/" + mYear + "-" + mHour + ":" + mMinute, Toast.LENGTH_SHORT).show();
    }

    public void scheduleAlarm(Calendar targetCal, int aId) {
        Log.e("Old is set :== ", "" + targetCal.getTimeInMillis());
        Intent intent = new Intent(ReminderScheduling.this, AlarmReceiver.class);
        // Before the alarm is registered, records the target time and the time of scheduling, both
        // in epoch milliseconds, in the preferences file named YES.
        SharedPreferences sharedPrefs = getSharedPreferences("YES", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong(PrefKeys.targetDataPref, targetCal.getTimeInMillis());
        editor.putLong(PrefKeys.systemDataPref, System.currentTimeMillis());
        editor.commit();
        // The request code identifies the PendingIntent. Scheduling again with the same code, as
        // set-now always does with 100, gives a matching PendingIntent, so AlarmManager.set
        // replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, aId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. A target already in the past fires
        // right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_scheduling);
        appContext = getApplicationContext();
        initViews();
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCalendar = Calendar.getInstance();
                // The current hour and minute become the time picker's starting values.
                int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = currentCalendar.get(Calendar.MINUTE);
                selectedCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        selectedCalendar.set(Calendar.YEAR, year);
                        alarmYear = year;
                        alarmMonth = month;
                        alarmDay = day;
                        selectedCalendar.set(Calendar.MONTH, month);
                        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
                        dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        // The time picker is created only after a date is chosen, so cancelling
                        // the date dialog leaves the time fields unchanged.
                        timePickerDialog = new TimePickerDialog(ReminderScheduling.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                hourOfDay = selectedHour;
                                minuteOfHour = selectedMinute;
                                // The label is written only after a time is chosen, which the
                                // set-now check relies on. Minutes are not padded, so hour 9 and
                                // minute 5 show as 9:5.
                                dateTextView.setText(dateFormat.format(selectedCalendar.getTime()) + "-" + hourOfDay + ":" + minuteOfHour);
                            }
                        }, hour, minute, false);
                        timePickerDialog.setTitle(getString(R.string.stime));
                        timePickerDialog.show();

                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReminderScheduling.this, onDateSetListener,
                        selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }
        });
        setNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty message is reported before an empty date
                // label. Only when both are filled is the alarm set, with request code 100.
                if (noteEditText.getText().toString().equals(""))
                    Toast.makeText(getApplicationContext(),getString(R.string.msgfirst), Toast.LENGTH_SHORT).show();
                else if (dateTextView.getText().toString().equals(""))
                    Toast.makeText(getApplicationContext(), R.string.alarmatime, Toast.LENGTH_SHORT).show();
                else
                    setAlarmAndToast(alarmYear, alarmMonth, alarmDay, hourOfDay, minuteOfHour, 100);
            }
        });
        noteEditText.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, within <code>s</code>, the
             * count characters beginning at <code>start</code> are about to be
             * replaced by new text with length <code>after</code>.
             * It is an error to attempt to make changes to <code>s</code> from
             * this callback.
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, within <code>s</code>,
             * the count characters beginning at <code>start</code>
             * have just replaced old text that had length <code>before</code>.
             * It is an error to attempt to make changes to <code>s</code> from
             * this callback.
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TextWatcherTest", "afterTextChanged:\t" + s.length());
                String msg = s.toString();
                Log.e("MSG1",msg.length()+"");
                // Saves the whole message on every keystroke with a synchronous commit, so the
                // stored text matches the field's current content.
                prefsEditor.putString(PrefKeys.messageKey, msg).commit();
            }
        });
    }
}
