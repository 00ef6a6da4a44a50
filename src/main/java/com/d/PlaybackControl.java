/*
 * Declares play and stop for any class that starts and halts playback.
 */
package com.d;

public interface PlaybackControl {
	public void play();
	public void stop();
}
