/*
 * Sets a custom text password: both fields must pass validateInput, then the password is saved,
 * the lock type is recorded as "CustomLock" and the calendar screen opens in place of this one.
 */
package com.zalnerix;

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
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

public class Custom_Lock_Activity extends Activity {
    private EditText passwordField, confirmField;
    private Button submitButton;
    private SharedPreferences lockPrefs, keyPrefs;
    private SharedPreferences.Editor lockEditor, keyEditor;


    /**
     * Checks in order and shows one toast for the first failure: an empty field, fields that
     * differ, then a length over 20. The comparison is case-sensitive, so "Abc" and "abc" are
     * rejected; 20 characters pass and 21 do not.
     */
    protected boolean validateInput() {
        boolean validator = false;

        if (passwordField.getText().toString().length() == 0 || confirmField.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
        } else if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG).show();
        }
        else if (passwordField.getText().toString().length() > 20) {
            Toast.makeText(this, R.string.fourdigit, Toast.LENGTH_LONG).show();
        }else {
            validator = true;
        }
        return validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom__lock_);

        passwordField = (EditText) findViewById(R.id.custom_chose_pasword);
        confirmField = (EditText) findViewById(R.id.confirm_custom_chose_pasword);
        submitButton = (Button) findViewById(R.id.btn_submit_custom);

        // Two files: lockPrefs holds the password under customKeyString, while keyPrefs is the
        // checkingPrefKey file whose checkingKey FirstActivity reads at startup to pick the unlock
        // screen.
        lockPrefs = getSharedPreferences(PrefKeys.customKey, Context.MODE_PRIVATE);
        keyPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    lockEditor = lockPrefs.edit();


                    lockEditor.putString(PrefKeys.customKeyString, passwordField.getText().toString());
                    lockEditor.commit();

                    keyEditor = keyPrefs.edit();
                    keyEditor.putString(PrefKeys.checkingKey, "CustomLock").commit();
                    DiaryUtils.logError("CustomLock add)", "CustomLock");
                    Intent intent = new Intent(Custom_Lock_Activity.this, Calnd_Activity_latest.class);
                    intent.putExtra("DATA", "GOING_FIFTH");

                    startActivity(intent);

                    // Finishing removes the setup screen, so back from the calendar does not
                    // return here.
                    finish();



                }
            }
        });
    }
}
