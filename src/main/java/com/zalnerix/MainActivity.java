/*
 * Sets up the numeric lock. The two entries must pass validateInput; then the password goes into
 * the checkingPrefKey file under passwordLatestKey, the lock type becomes "NumberLock", and
 * PinLockActivity_latest opens while this screen finishes.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.d.PrefKeys;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

public class MainActivity extends Activity {
    private EditText passwordInput;
    private EditText confirmInput;
    private Button submitButton;
    SharedPreferences.Editor passwordEditor,lockTypeEditor;

    private SharedPreferences appPrefs;


    /**
     * Tests in order and shows one toast for the first failure: an empty field, fields that
     * differ, then fewer than 6 characters. Two entries of "12345" fail on length; two of "123456"
     * pass.
     */
    protected boolean validateInput() {
        boolean validator = false;

        if (passwordInput.getText().toString().length() == 0 || confirmInput.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
        } else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
            Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG).show();
        } else if (passwordInput.getText().toString().length() < 6) {
            Toast.makeText(this, R.string.req, Toast.LENGTH_LONG).show();
        } else {
            validator = true;
        }
        return validator;
    }

    public void bindViews() {
        passwordInput = (EditText) findViewById(R.id.choose_pasword_mainactivity);
        confirmInput = (EditText) findViewById(R.id.confirm_password_mainactivity);
        submitButton = (Button) findViewById(R.id.btn_submit_mainactivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_main);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(Color.parseColor("#6600cc"));

        }
        bindViews();


        appPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {

                // Password and lock type are written through separate editors and commits to the
                // same file: FirstActivity reads checkingKey from it and PinLockActivity_latest
                // reads passwordLatestKey from it.
                passwordEditor = appPrefs.edit();

                    passwordEditor.putString(PrefKeys.passwordLatestKey	,passwordInput.getText().toString());
                    passwordEditor.commit();

                    lockTypeEditor=appPrefs.edit();

                    lockTypeEditor.putString(PrefKeys.checkingKey, "NumberLock").commit();
                    DiaryUtils.logError("CHECKING MainActivity", "NumberLock");
                    Intent intent = new Intent(MainActivity.this, PinLockActivity_latest.class);
                    intent.putExtra("DATA", "GOING_FIRST");
                    startActivity(intent);

                    // Finishing keeps back from the PIN screen from reopening setup.
                    finish();


                }
            }
        });


    }
}
