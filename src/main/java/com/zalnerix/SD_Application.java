package com.zalnerix;

import android.app.Application;

import com.onesignal.c0;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

/**
 * Application subclass, so onCreate runs once per process before any activity, which is why both
 * setups happen here.
 */
public class SD_Application extends Application {
    @Override
    public void onCreate() {
        // Must run first; Android requires the framework's own Application setup before this body
        // continues.
        super.onCreate();

        // OneSignal Initialization
        c0.k oSNotification = c0.l(this);
        oSNotification.a(c0.r.Notification);
        oSNotification.a(true);
        oSNotification.a();

        // Register the emoji provider
        EmojiManager.install(new IosEmojiProvider());
    }
}
