/*
 * Static helpers shared by the lock and calendar screens. loadAds also stores the application
 * context that hasInternet later relies on, and the question check shows a dialog whose correct
 * answer opens the calendar.
 */
package com.welrizaUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.d.PrefKeys;
import com.google.android.gms.ads.MobileAds;
import com.secretdiaryappfree.R;
import com.zalnerix.Calnd_Activity_latest;
import com.zalnerix.ReminderScheduling;

/**
 * Helpers shared by the lock, calendar and settings screens.
 */
public class DiaryUtils {

	/**
	 * The application context, kept by loadAds at the app's start so that hasInternet can reach the
	 * connectivity service without a context of its own.
	 */
	private static Context appContext;

	public static void loadAds(Context context) {
		// Keeping the application context rather than the caller means the static field does not
		// hold on to an Activity after it closes.
		appContext = context.getApplicationContext();
		MobileAds.initialize(appContext);
	}

	public static void logError(String tag, String message) {
		Log.e(tag, message);
	}

	/**
	 * Call loadAds first: appContext is set only there, and before that this line would
	 * dereference null.
	 */
	public static boolean hasInternet() {
		ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// When there is no active network the call returns null, which is read as offline.
		return network != null && network.isConnected();
	}

	public static void showReminderDialog(Activity activity) {
		activity.startActivity(new Intent(activity, ReminderScheduling.class));
	}

	public static boolean verifyMainQuestion(Activity activity) {
		return verifyLockQuestion(activity);
	}

	/**
	 * Asks the saved security question; the saved answer, case ignored, opens the calendar.
	 */
	public static boolean verifyLockQuestion(final Context context) {
		SharedPreferences questionPrefs = context.getSharedPreferences(PrefKeys.setQuestionPrefKey, Context.MODE_PRIVATE);
		final String answer = questionPrefs.getString(PrefKeys.setQuestionAnswerKey, "");
		final EditText answerField = new EditText(context);
		answerField.setHint(R.string.answer);
		new AlertDialog.Builder(context)
				.setMessage(questionPrefs.getString(PrefKeys.setQuestionStringKey, ""))
				.setView(answerField)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Answers match ignoring case, so "Paris" and "paris" both pass.
						if (answerField.getText().toString().equalsIgnoreCase(answer)) {
							context.startActivity(new Intent(context, Calnd_Activity_latest.class));
						} else {
							Toast.makeText(context, R.string.wronganswer, Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
		// Returns true as soon as the dialog is shown; the answer is checked later in the click
		// handler and never reaches the caller.
		return true;
	}
}
