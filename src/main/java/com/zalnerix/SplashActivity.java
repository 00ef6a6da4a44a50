/*
 * Entry screen offering three lock types, each button starting a different activity. The pattern
 * button reads a stored value, passes it to Lock_View and closes this screen. The number button
 * opens PinLockActivity_latest with the GOING_FIRST marker. The custom button chooses between
 * Custom_Dialog and Custom_Lock_Activity, depending on whether a custom key has been saved.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.d.PrefKeys;
import com.selraRa.Custom_Dialog;
import com.secretdiaryappfree.R;

public class SplashActivity extends Activity {

    private Button numberLockButton,patternLockButton, customLockButton;
    /**
     * Each handle opens a separate preference file named by a PrefKeys constant.
     */
    private SharedPreferences settingsPrefs,filePrefs;
    private String savedKey;
    private SharedPreferences keyPrefs;

    private void initViews() {
        settingsPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, MODE_PRIVATE);
        filePrefs = getSharedPreferences(PrefKeys.savedKey, MODE_PRIVATE);
        keyPrefs = getSharedPreferences(PrefKeys.customKey, MODE_PRIVATE);
        customLockButton = (Button) findViewById(R.id.custom_lock);
        numberLockButton = (Button) findViewById(R.id.NumberLock);
        patternLockButton = (Button) findViewById(R.id.PatternLock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        patternLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is stored, the literal text null is passed on, not a null
                // reference.
                savedKey = filePrefs.getString(PrefKeys.prefsName, "null");
                Intent i = new Intent(SplashActivity.this, Lock_View.class);
                // CLEAR_TOP plus finish removes this screen, so Back from the pattern lock does
                // not return here. The number and custom buttons leave it on the stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra(PrefKeys.getDataPref, savedKey);
                startActivity(i);
                finish();
            }
        });

        numberLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, PinLockActivity_latest.class);
                intent.putExtra("DATA", "GOING_FIRST");
                startActivity(intent);
            }
        });
        customLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1111 is the default. With no saved custom key, or one equal to 1111, the user
                // goes to Custom_Lock_Activity; any other stored value opens Custom_Dialog with
                // GOING_FIRST.
                String data= keyPrefs.getString(PrefKeys.customKeyString,"1111");
                if (!data.equals("1111")){

                    Intent i = new Intent(SplashActivity.this, Custom_Dialog.class);
                    i.putExtra("DATA", "GOING_FIRST");
                    startActivity(i);
                } else {
                    startActivity(new Intent(SplashActivity.this, Custom_Lock_Activity.class));
                }

            }
        });

    }
}
