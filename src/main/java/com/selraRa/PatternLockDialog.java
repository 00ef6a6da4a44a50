/*
 * Full-screen dialog that records a pattern lock in two passes: the first drawn pattern is held
 * and the second must match it. On a match the pattern is committed to preferences, the dialog is
 * dismissed and, depending on passValue, Lock_View is started. A pattern passed to the constructor
 * skips the first pass, so the first drawing is compared straight against it. The forgot-password
 * link shows a toast when no security answer is stored, and otherwise calls
 * DiaryUtils.verifyLockQuestion.
 */
package com.selraRa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.d.PrefKeys;
import com.welrizaUtils.MaterialLockView;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;
import com.zalnerix.Lock_View;

import java.util.List;

public class PatternLockDialog extends Dialog {

	private MaterialLockView materialLockView;
	/**
	 * Null means no pattern has been drawn yet; once set, it stays fixed for this dialog.
	 */
	private String pattern_value = null;
	private TextView textView;
	private SharedPreferences preferences;
	private TextView forgetpassword;
	private int passvalue;

	public PatternLockDialog(final Context context, String value,
			final int passValue) {
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		pattern_value = value;
		preferences = context.getSharedPreferences(PrefKeys.savedKey,
				Context.MODE_PRIVATE);
		setContentView(R.layout.layout_pattern_dialog);
		textView = (TextView) findViewById(com.zalvovio.R.id.text);
		forgetpassword = (TextView) findViewById(R.id.forgetpassword);
		// A touch outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
		forgetpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences questionPrefs = context
						.getSharedPreferences(PrefKeys.setQuestionPrefKey,
								Context.MODE_PRIVATE);
				String answer_value = questionPrefs.getString(
						PrefKeys.setQuestionAnswerKey, "No");

				// "No" is also the default when the key is missing, so an absent answer and a
				// stored "No" in any case both show the toast.
				if (answer_value.equalsIgnoreCase("No")) {

					Toast.makeText(context,
							R.string.securepasscode,
							Toast.LENGTH_SHORT).show();

				} else {

					boolean value = DiaryUtils
							.verifyLockQuestion(context);
					Log.e("Return is==", "" + value);
				}

			}
		});

		passvalue = passValue;
		materialLockView = (MaterialLockView) findViewById(R.id.pattern1);

		materialLockView.setOnPatternListener(new MaterialLockView.PatternListener() {
			@Override
			public void onPatternDetected(List<MaterialLockView.Cell> pattern,
					String SimplePattern) {
				super.onPatternDetected(pattern, SimplePattern);
				// First pass: remember the pattern, prompt for confirmation and clear the grid for
				// the second drawing.
				if (pattern_value == null) {
					pattern_value = SimplePattern;
					textView.setText(R.string.conformpatter);
					materialLockView.clearPattern();

				} else if (pattern_value.equals(SimplePattern)) {
					// The same pattern is written under both keys; commit writes synchronously, so
					// it is saved before Lock_View starts.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString(PrefKeys.prefsName,
							SimplePattern);
					editor.putString(PrefKeys.passwordTextKey,
							SimplePattern);

					editor.commit();

					// 0 and 2 both open Lock_View with DATA=GOING_THIRD, and 2 also shows a toast;
					// any other value just saves and dismisses.
					if (passvalue == 0) {
						Intent intent = new Intent(context, Lock_View.class);
						intent.putExtra("DATA", "GOING_THIRD");
						context.startActivity(intent);
					}
					if (passvalue == 2) {
						Intent intent = new Intent(context, Lock_View.class);
						intent.putExtra("DATA", "GOING_THIRD");
						context.startActivity(intent);
						Toast.makeText(context,
								R.string.chnge,
								Toast.LENGTH_LONG).show();
					}

					dismiss();

				} else {
					// pattern_value is kept, so the next attempt is still checked against the
					// first pattern.
					DiaryUtils
							.logError("PatternLockDialog_onCreate",
									"Pattern Note matched,Try again");
					materialLockView.clearPattern();

				}

			}
		});

	}
}
