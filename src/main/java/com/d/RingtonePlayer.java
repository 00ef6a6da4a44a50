/*
 * Vibrates briefly, then plays the raw ringtone resource in a loop through one MediaPlayer held by
 * the instance. getInstance lazily builds a shared instance bound to the context of the first
 * call. play and stop then act on the same player.
 */
package com.d;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.secretdiaryappfree.R;

public class RingtonePlayer {

	private static RingtonePlayer instance;
	private Context context;
	private MediaPlayer mediaPlayer; 

	/**
	 * The constructor is public, so separate instances with their own players can exist beside the
	 * shared one.
	 */
	public RingtonePlayer(Context context) {
		this.context= context;
	}

	public static RingtonePlayer getInstance(Context context) {
		if ( instance == null ) {
			instance = new RingtonePlayer(context);
		}
		return instance;
	}

	public void play(){

		((Vibrator)(context.getSystemService(Context.VIBRATOR_SERVICE))).vibrate(200); 

		// The previous player is released before a new one replaces it.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setVolume(100, 100);
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.ringtone);
			mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	


	/**
	 * Stops the player without releasing it; the next play releases it before creating a new one.
	 */
	public void stop(){
		if(mediaPlayer !=null){		  	   
			mediaPlayer.stop();
			mediaPlayer.setLooping(false);
		}
	}

}
