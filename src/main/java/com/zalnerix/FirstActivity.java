/*
 * Routes app start to the unlock screen that matches the stored lock type, or to SplashActivity
 * when none is set. It finishes itself in every branch, so back never lands here.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.d.PrefKeys;
import com.selraRa.Custom_Dialog;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

public class FirstActivity extends Activity {
  private SharedPreferences appPrefs, keyPrefs;
    private String savedLockType;
    private String savedKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        keyPrefs = getSharedPreferences(PrefKeys.savedKey, Context.MODE_PRIVATE);
        appPrefs = getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);
        // A missing lock type reads as "null"; the comparisons below are exact and case-sensitive,
        // so any value other than the three known names falls through to the splash screen.
        savedLockType = appPrefs.getString(PrefKeys.checkingKey, "null");
        DiaryUtils.loadAds(this);

        Log.e("CHECK LOCK", savedLockType + "");
        if (savedLockType.equals("NumberLock")) { // for NumberLock
            Intent pinIntent = new Intent(FirstActivity.this, PinLockActivity_latest.class);
            pinIntent.putExtra("DATA", "GOING_FIRST");
            startActivity(pinIntent);
            finish();

        }else if(savedLockType.equals("PatternLock")){
            // The pattern and custom branches both forward the string saved under prefsName in the
            // savedKey file, or "null" when none exists, as the getDataPref extra.
            savedKey = keyPrefs.getString(PrefKeys.prefsName,"null");
            Intent intent=new Intent(FirstActivity.this,Lock_View.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(PrefKeys.getDataPref,savedKey);
            startActivity(intent);
            finish();


        }else if(savedLockType.equals("CustomLock")){
            savedKey = keyPrefs.getString(PrefKeys.prefsName,"null");
            Intent intent=new Intent(FirstActivity.this,Custom_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(PrefKeys.getDataPref,savedKey);
            startActivity(intent);
            finish();


        }else {

            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }




    }


}
