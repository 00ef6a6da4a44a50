/*
 * Unlocks with a six-digit PIN entered on PinLockView and compared with the passwordLatestKey
 * value in the checkingPrefKey prefs; a match opens the calendar and finishes this screen. When no
 * PIN is stored, onCreate first shows a dialog that cannot be cancelled. It stays until
 * validateNewPin accepts two matching entries, then stores the PIN and "NumberLock" as the lock
 * type. The forgot link calls DiaryUtils.verifyMainQuestion only if a backup answer exists.
 */
package com.zalnerix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.d.PrefKeys;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

public class PinLockActivity_latest extends AppCompatActivity {
    private PinLockView pinLockView;

    private IndicatorDots indicatorDots;
    private TextView forgotPinLink;

    private SharedPreferences appPrefs, backupPrefs;
    private SharedPreferences.Editor prefsEditor;
    private String backupAnswer;

    /**
     * onComplete fires when the entered length reaches the value set in setupPinView. The stored
     * PIN is read on every completion, so one saved by the set-PIN dialog takes effect at once. A
     * missing value reads as "no", which no numeric PIN equals, so nothing unlocks.
     */
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            Log.d("PinLockView", "Pin complete");

            String passcodeChecker = appPrefs.getString(PrefKeys.passwordLatestKey, "no");
            if (passcodeChecker.equals(pin)) {

                Intent intent = new Intent(PinLockActivity_latest.this, Calnd_Activity_latest.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();


            } else {

                Toast.makeText(getApplicationContext(), "pinnotmatch", Toast.LENGTH_LONG).show();

            }
        }


        @Override
        public void onEmpty() {
            Log.d("PinLockView", "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d("PinLockView", "Pin changed, new length " + pinLength);
        }
    };


    /**
     * setCancelable(false) stops back presses and outside taps from closing it; only the done
     * button with valid input dismisses it.
     */
    private void showSetPinDialog() {
        final Dialog dialog = new Dialog(PinLockActivity_latest.this);
        dialog.setContentView(R.layout.dialog_latest);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.setoas);
        final EditText enterPasswordEdit = (EditText) dialog.findViewById(R.id.enterpassword);

        final EditText reenterPasswordEdit = (EditText) dialog.findViewById(R.id.reenterpassword);


        Button doneButton = (Button) dialog.findViewById(R.id.done);
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (validateNewPin(enterPasswordEdit, reenterPasswordEdit)) {
                    prefsEditor = appPrefs.edit();


                    // The re-entered value is stored; validateNewPin has already made it equal to
                    // the first entry.
                    prefsEditor.putString(PrefKeys.passwordLatestKey, reenterPasswordEdit.getText().toString());
                    prefsEditor.putString(PrefKeys.checkingKey, "NumberLock");
                    prefsEditor.commit();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Indicator dots mirror the digits entered, and setPinLength(6) makes onComplete fire at the
     * sixth digit.
     */
    private void setupPinView() {
        pinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        indicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        pinLockView.setPinLength(6);
        pinLockView.setTextColor(getResources().getColor(R.color.white));


    }

    /**
     * Checks in order with one toast per call: either field empty, either shorter than 6, then a
     * mismatch, which also clears the re-entry field. "123456" against "123457" fails on the
     * mismatch and leaves only the first field filled.
     */
    public boolean validateNewPin(EditText enterPasswordEdit, EditText reenterPasswordEdit) {


        boolean validator = false;
        int first = enterPasswordEdit.getText().toString().length();
        int sec = reenterPasswordEdit.getText().toString().length();
        Log.e("first", first + "");
        Log.e("sec", sec + "");
        if (enterPasswordEdit.getText().toString().length() == 0 || reenterPasswordEdit.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillallf, Toast.LENGTH_LONG).show();
        } else if (first < 6 || sec < 6) {
            Toast.makeText(this, R.string.req, Toast.LENGTH_LONG).show();
        } else if (!enterPasswordEdit.getText().toString().equals(reenterPasswordEdit.getText().toString())) {
            Toast.makeText(this, R.string.notmatched, Toast.LENGTH_LONG).show();
            reenterPasswordEdit.setText("");
        } else {
            validator = true;
        }
        return validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature comes before setContentView, as Android requires; the support
        // action bar is hidden too, so the PIN screen fills the display.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_pin_lock_latest);

        appPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);


        // Here the default for a missing value is "null", which decides whether the set-PIN dialog
        // is needed.
        String passcodeChecker = appPrefs.getString(PrefKeys.passwordLatestKey, "null");
        Log.e("SHOW FORGET DIALOG", "ok");

        if (passcodeChecker.equals("null")) {
            showSetPinDialog();
            Log.e("Show Dialgo", "ok");
        } else {
            Log.e("PASSWORD ALREady saved", "ok");

        }
        // Runs whether or not the dialog is up, so the keypad sits behind it and is ready once it
        // closes.
        setupPinView();

        forgotPinLink = (TextView) findViewById(R.id.forget_pass_pin);

        forgotPinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reread on each tap; an answer of "no" in any case counts as no backup.
                backupPrefs = getSharedPreferences(PrefKeys.setQuestionPrefKey, Context.MODE_PRIVATE);
                backupAnswer = backupPrefs.getString(PrefKeys.setQuestionAnswerKey, "No");
                if (backupAnswer.equalsIgnoreCase("No")) {

                    Toast.makeText(getApplicationContext(), R.string.nobackup, Toast.LENGTH_SHORT).show();


                } else {


                    boolean checkVerify = DiaryUtils.verifyMainQuestion(PinLockActivity_latest.this);
                    Log.e("Return is==", checkVerify + "");

                }
            }
        });

    }







}
