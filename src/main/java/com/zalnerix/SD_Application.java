/*
 * Configures app-wide services in the Application's onCreate: OneSignal push, shown as a system
 * notification even while the app is in focus and unsubscribed when notifications are disabled,
 * plus the iOS emoji set.
 */
package com.zalnerix;

import android.app.Application;

import com.onesignal.OneSignal;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

public class SD_Application extends Application {
    @Override
    public void onCreate() {
        // Base Application setup runs first, before either library is configured.
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Register the emoji provider
        EmojiManager.install(new IosEmojiProvider());
    }
}
