/*
 * Shows a month calendar with a red marker on each day that has a stored diary date, and opens the
 * note editor for any tapped day. setupCalendar binds the views, reads all dates from
 * DiaryDatabase, parses each "dd-M-yyyy" string and adds one calendar event per date. onResume
 * clears and rebuilds those markers so entries saved elsewhere appear when the user returns. The
 * month label follows the calendar through the previous/next buttons and the scroll callback. When
 * no security answer is stored yet, a dialog collects a question and answer into the prefs file
 * the lock screens read for their forgot-password check.
 */
package com.zalnerix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.c.a.DiaryDatabase;
import com.d.DateItem;
import com.d.PrefKeys;
import com.zalvovio.LoadGiftApp;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.secretdiaryappfree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Calnd_Activity_latest extends AppCompatActivity


{

    private CompactCalendarView calendarView;

    /**
     * Month header format: abbreviated month name, " - ", then the four-digit year, in the device
     * locale.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    private SharedPreferences prefs, addKeyPrefs;
    private android.support.v7.app.ActionBar actionBar;
    private TextView dateLabel;

    private Button previousMonthButton, nextMonthButton;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Same "dd-M-yyyy" pattern the marker loops use to parse stored dates, so the string handed to
     * AddNoteActivity matches them; the fifth of March gives "05-3-" plus the year, with the month
     * left unpadded.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd-M-yyyy", Locale.getDefault());


    private AdView adView;
    private AdRequest adRequest;

    private DiaryDatabase noteDb;
    /**
     * dateEntries, event and eventMillis are scratch state that each pass of the marker loops in
     * setupCalendar and onResume overwrites.
     */
    private List<DateItem> dateEntries;
    private com.github.sundeepk.compactcalendarview.domain.Event event;
    private long eventMillis;
    private List<com.github.sundeepk.compactcalendarview.domain.Event> dayEvents;

    private SimpleDateFormat dbDateFormat;

    private Date selectedDate;


    /**
     * Binds views, styles the calendar, marks every stored date and decides whether to ask for a
     * security question; it must run before anything in onCreate touches calendarView, dateLabel
     * or the buttons.
     */
    private void setupCalendar() {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6600cc")));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The string "null" is the default for a missing answer and is the sentinel tested below;
        // prefs stays in a field because the dialog's OK handler writes to it later.
        prefs = getSharedPreferences(PrefKeys.setQuestionPrefKey, Context.MODE_PRIVATE);
        String savedAnswer = prefs.getString(PrefKeys.setQuestionAnswerKey, "null");

        previousMonthButton = (Button) findViewById(R.id.showPreviousMonthBut);
        nextMonthButton = (Button) findViewById(R.id.showNextMonthBut);
        calendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        dateLabel = (TextView) findViewById(R.id.date);
        adView = (AdView) findViewById(R.id.adView);
        calendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.colorPrimary));
        calendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.greyish));
        // Forces a redraw so the two highlight colours apply straight away.
        calendarView.invalidate();

        actionBar = getSupportActionBar();
        // getting all dates from DB and adding
        //event for all dates present in db

        noteDb = new DiaryDatabase(this);


        dateEntries = noteDb.getAllDates();
        // One event per row, so a date that appears twice in the database adds two events for that
        // day. A string that fails to parse is logged and skipped, and the loop carries on.
        for (int i = 0; i < dateEntries.size(); i++) {
            String dtStart = dateEntries.get(i).getDate();
            dbDateFormat = new SimpleDateFormat("dd-M-yyyy");
            try {

                selectedDate = dbDateFormat.parse(dtStart);
                Log.e("datesInDb--", selectedDate + "");
                dayEvents = calendarView.getEvents(selectedDate);
                // parse yields midnight local time of that day, so the event's timestamp falls
                // inside the day the string names.
                eventMillis = selectedDate.getTime();
                event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, eventMillis);

                calendarView.addEvent(event);


            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        // Seeds the header with the month the calendar opens on; later changes come from the
        // buttons and onMonthScroll.
        dateLabel.setText(monthFormat.format(calendarView.getFirstDayOfCurrentMonth()));

        addKeyPrefs = getSharedPreferences("add_key", Context.MODE_PRIVATE);
        // Ignoring case, a stored answer spelled "null" is treated the same as no answer, so the
        // question dialog is shown again.
        if (savedAnswer.equalsIgnoreCase("null")) {

            showSecurityQuestionDialog();
        } else {
            Log.e("You set answer", "--");
        }
    }


    /**
     * Builds a banner request with one registered test device and loads it; adView is bound in
     * setupCalendar, so this must be called after it.
     */
    private void loadAds() {
        adRequest = new AdRequest.Builder()
                .addTestDevice("79E8F7E3FE59B4BF85FE3920580A1D02")
                .build();
        adView.loadAd(adRequest);
    }


    /**
     * Offers six fixed security questions in a spinner plus an answer field. OK with a non-empty
     * answer saves the question's displayed text, not its position, together with the answer; with
     * an empty answer nothing is written, so the dialog returns the next time setupCalendar runs.
     */
    private void showSecurityQuestionDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_security, null);

        final Spinner indexSpinner = (Spinner) v.findViewById(R.id.spinner);
        final EditText answer = (EditText) v.findViewById(R.id.edt_answer);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.bornon));
        list.add(getString(R.string.bestfrind));
        list.add(getString(R.string.firstcrush));
        list.add(getString(R.string.nickname));
        list.add(getString(R.string.colagename));
        list.add(getString(R.string.favouritecolor));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        indexSpinner.setAdapter(dataAdapter);

        new android.support.v7.app.AlertDialog.Builder(this).setView(v).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String answerText = answer.getText().toString();
                        if (answer.getText().toString().length() == 0) {


                        } else {
                            String question = indexSpinner.getSelectedItem().toString();


                            Log.e("question", question);
                            // prefs is the setQuestionPrefKey file opened in setupCalendar; commit
                            // writes synchronously before the dialog is dismissed.
                            prefsEditor = prefs.edit();
                            prefsEditor.putString(PrefKeys.setQuestionStringKey, question);
                            prefsEditor.putString(PrefKeys.setQuestionAnswerKey, answerText);
                            prefsEditor.commit();

                            dialog.dismiss();


                        }
                    }
                }).show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calnd_latest);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(Color.parseColor("#6600cc"));

        }




        // Runs first because the listener, loadAds and the button handlers below all use views it
        // binds.
        setupCalendar();

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // A local String that hides the selectedDate field, formatted with dayFormat so
                // the editor receives the same pattern the loops parse stored dates with.
                String selectedDate = dayFormat.format(dateClicked);
                Log.e("Day was clicked: ", selectedDate + " with events " + calendarView.getEvents(dateClicked));
                Intent i = new Intent(Calnd_Activity_latest.this, AddNoteActivity.class);
                i.putExtra(PrefKeys.dateKey, selectedDate);
                startActivity(i);

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Log.e("Month was scrolled to: ", firstDayOfNewMonth + "");
                dateLabel.setText(monthFormat.format(firstDayOfNewMonth));


            }
        });
       loadAds();
        // Each button scrolls one month, then reads the calendar's new first day to refresh the
        // header.
        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollLeft();
                dateLabel.setText(monthFormat.format(calendarView.getFirstDayOfCurrentMonth()));

            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollRight();
                dateLabel.setText(monthFormat.format(calendarView.getFirstDayOfCurrentMonth()));
            }
        });

    }



    /**
     * Returning true makes the giftcalendar menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.giftcalendar, menu);
        return true;
    }

    /**
     * Each known menu id starts its screen and reports the item handled; other ids go to the
     * superclass. Any exception thrown while starting LoadGiftApp is ignored, and the item still
     * counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean flag;

        switch (item.getItemId()) {
            case R.id.giftbox_id:
                try {
                    startActivity(new Intent(Calnd_Activity_latest.this, LoadGiftApp.class));
                } catch (Exception e) {
                }
                flag = true;
                break;
            case R.id.settings_id:
                startActivity(new Intent(this, com.lanvoLia.SettingPreferenceActivity.class));
                flag = true;
                break;
            case R.id.allpages_id:
                startActivity(new Intent(this, ShowAllNotesInListView.class));
                flag = true;
                break;
            case R.id.search_id:
                startActivity(new Intent(this, com.valtelix.adapter.SearchAllNotesInListView.class));
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }


    /**
     * Rebuilds all markers on each return to this screen. removeAllEvents must come first: on
     * first launch onCreate has already added one event per stored date, and without clearing,
     * this pass would add a second event for each date, with more on every resume.
     */
    @Override
     protected void onResume() {
        calendarView.removeAllEvents();
        dateEntries = noteDb.getAllDates();
        for (int i = 0; i < dateEntries.size(); i++) {
            String dtStart = dateEntries.get(i).getDate();
            dbDateFormat = new SimpleDateFormat("dd-M-yyyy");
            try {

                selectedDate = dbDateFormat.parse(dtStart);
                Log.e("datesInDb--", selectedDate + "");
                dayEvents = calendarView.getEvents(selectedDate);
                eventMillis = selectedDate.getTime();
                event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, eventMillis);


                calendarView.addEvent(event);


            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        // super.onResume runs only after the markers are rebuilt.
        super.onResume();
    }
}
