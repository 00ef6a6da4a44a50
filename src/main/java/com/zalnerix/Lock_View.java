/*
 * Draws and checks an unlock pattern in one of two modes, chosen by the getDataPref extra. With no
 * stored pattern (extra null, "null" or empty), the first drawing is held and a second must match
 * it before it is saved and "PatternLock" becomes the lock type; otherwise each drawing is
 * compared with the extra. Success in either mode opens the calendar and finishes this screen; a
 * wrong verify clears the grid, shakes the title and vibrates. The forgot link hands off to
 * DiaryUtils.verifyLockQuestion only when a backup answer exists.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.d.PrefKeys;
import com.welrizaUtils.MaterialLockView;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

import java.util.List;

public class Lock_View extends Activity{
    private MaterialLockView patternView;
    private TextView titleText;
    private String firstPattern = null, savedPattern;
    private SharedPreferences.Editor keyEditor;
    private SharedPreferences keyPrefs, settingsPrefs, appPrefs;
    private SharedPreferences.Editor prefsEditor;
    private TextView forgotPasswordLink;

    /**
     * System.exit ends the whole process, so back from the lock screen closes the app instead of
     * returning to a previous screen.
     */
    @Override
    public void onBackPressed() {
        System.exit(0);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_layout);


        savedPattern = getIntent().getStringExtra(PrefKeys.getDataPref);
        titleText = (TextView) findViewById(R.id.text_slection);
        forgotPasswordLink=(TextView)findViewById(R.id.forgetpassword);

        // Same three-way test as in the listener; "null" is the default FirstActivity passes when
        // nothing is saved.
        if ((savedPattern == null) || (savedPattern.equals("null")) || (savedPattern.equalsIgnoreCase(""))) {
            titleText.setText(R.string.createnewpattern);


        } else {

            titleText.setText(R.string.conformpattern);

        }


        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View current) {
                // Read on each tap, so an answer saved after this screen opened is still seen. The
                // default "No" marks a missing answer, and a stored answer of "no" in any case is
                // treated as missing too.
                SharedPreferences backupPrefs = getSharedPreferences(PrefKeys.setQuestionPrefKey, Context.MODE_PRIVATE);
                String backupAnswer = backupPrefs.getString(PrefKeys.setQuestionAnswerKey, "No");
                if (backupAnswer.equalsIgnoreCase("No")) {
                    Toast.makeText(getApplicationContext(), R.string.nobackup, Toast.LENGTH_SHORT).show();

                } else {


                    boolean checkVerify = DiaryUtils.verifyLockQuestion(Lock_View.this);
                    Log.e("Return is==", checkVerify + "");

                }
            }
        });

        // keyPrefs is the savedKey file FirstActivity reads the pattern from; appPrefs holds the
        // lock type under checkingKey.
        keyPrefs = getSharedPreferences(PrefKeys.savedKey, Context.MODE_PRIVATE);
        settingsPrefs = getSharedPreferences(PrefKeys.savedResetKey, Context.MODE_PRIVATE);
        appPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);
        keyEditor = keyPrefs.edit();


        patternView = (MaterialLockView) findViewById(R.id.pattern);
        patternView.setOnPatternListener(new MaterialLockView.PatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);

                if ((savedPattern == null) || (savedPattern.equals("null")) || (savedPattern.equalsIgnoreCase(""))) {
                    // A null firstPattern means this is the first drawing in create mode. On a
                    // mismatch firstPattern is kept, so drawing A then B shows the wrong-pattern
                    // text, and a later A still saves A.
                    if (firstPattern == null) {
                        firstPattern = SimplePattern;
                        patternView.clearPattern();
                        titleText.setText(R.string.conformpattern);

                    } else {
                        if (firstPattern.equals(SimplePattern)) {
                            keyEditor.putString(PrefKeys.prefsName, firstPattern);
                            keyEditor.commit();

                            prefsEditor = appPrefs.edit();

                            prefsEditor.putString(PrefKeys.checkingKey, "PatternLock").commit();
                            Intent intent = new Intent(Lock_View.this, Calnd_Activity_latest.class);
                            // NO_HISTORY keeps the calendar activity off the back stack once the
                            // user leaves it; with CLEAR_TOP, activities above an existing
                            // calendar instance in the task are closed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("DATA", "GOING_THIRD");
                            startActivity(intent);

                            finish();


                        } else {

                            DiaryUtils.logError("Lock_View_oncreate()", "Passwrd dsnt match");
                            patternView.clearPattern();
                            titleText.setText(R.string.wrongpattern);

                        }
                    }


                } else {


                    // Plain string equality against the saved pattern; a match also rewrites the
                    // lock type as "PatternLock".
                    if (savedPattern.equals(SimplePattern)) {
                        titleText.setText(R.string.conforemed);



                        Intent intent = new Intent(Lock_View.this, Calnd_Activity_latest.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("DATA","GOING_THIRD");
                        prefsEditor = appPrefs.edit();

                        prefsEditor.putString(PrefKeys.checkingKey,"PatternLock").commit();
                        startActivity(intent);

                        finish();

                    } else {

                        patternView.clearPattern();
                        titleText.setText(R.string.wrongpattern);
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        titleText.startAnimation(shake);
                        final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); //vibrate
                        // Vibrates for 500 ms as feedback on the wrong pattern.
                        vibe.vibrate(500);

                    }

                }

            }


        });
    }
}
