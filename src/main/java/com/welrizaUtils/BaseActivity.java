/*
 * Calls a PlaybackControl's play() right away if the permission is already held. Otherwise it
 * keeps the callback, asks the system, and calls play() or stop() when the result arrives.
 */
package com.welrizaUtils;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.d.PlaybackControl;

/**
 * Asks for a runtime permission and answers the caller: play() once it is granted, stop() when
 * it is refused.
 */
public class BaseActivity extends AppCompatActivity {
	private static final int PERMISSION_REQUEST = 300;
	private PlaybackControl permissionCallback;

	public void requestPermission(String permission, PlaybackControl callback) {
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			callback.play();
		} else {
			// Only one callback is held, so a second request made before the first answer replaces
			// it.
			permissionCallback = callback;
			ActivityCompat.requestPermissions(this, new String[] { permission }, PERMISSION_REQUEST);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != PERMISSION_REQUEST || permissionCallback == null) return;
		// An empty result array, as when the request is interrupted, counts as refused.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			permissionCallback.play();
		} else {
			permissionCallback.stop();
		}
	}
}
