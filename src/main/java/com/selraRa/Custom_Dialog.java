/*
 * Checks the typed password against the one stored under PrefKeys.customKeyString in the
 * PrefKeys.customKey preferences. A match opens the calendar and closes this screen; otherwise a
 * toast says why nothing happened.
 */
package com.selraRa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.d.PrefKeys;
import com.secretdiaryappfree.R;
import com.zalnerix.Calnd_Activity_latest;

/**
 * Unlock screen of the custom lock: the saved custom password opens the calendar.
 */
public class Custom_Dialog extends Activity {
    private EditText passwordField;
    private Button unlockButton;
    private SharedPreferences lockPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);

        passwordField = (EditText) findViewById(R.id.custom_password);
        unlockButton = (Button) findViewById(R.id.btn_unlock);
        // The preferences file is opened once here, but the password is looked up on each tap, so
        // a change saved meanwhile is seen.
        lockPrefs = getSharedPreferences(PrefKeys.customKey, Context.MODE_PRIVATE);

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwordField.getText().toString();
                // Empty input only shows the fill-in message and is never compared.
                if (password.length() == 0) {
                    Toast.makeText(Custom_Dialog.this, R.string.fillall, Toast.LENGTH_LONG).show();
                } else if (password.equals(lockPrefs.getString(PrefKeys.customKeyString, "1111"))) {
                    startActivity(new Intent(Custom_Dialog.this, Calnd_Activity_latest.class));
                    // Finishing removes the lock from the back stack, so Back from the calendar
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(Custom_Dialog.this, R.string.wrongpassword, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
