package com.zalnerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.d.PrefKeys;
import com.selraRa.Custom_Dialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Class<?> routeOf(String lockType) {
        Context app = RuntimeEnvironment.getApplication();
        if (lockType != null) {
            app.getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE).edit().putString(PrefKeys.checkingKey, lockType).commit();
        }
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        return next.getComponent().getClassName().equals(SplashActivity.class.getName()) ? SplashActivity.class
                : next.getComponent().getClassName().equals(PinLockActivity_latest.class.getName()) ? PinLockActivity_latest.class
                : next.getComponent().getClassName().equals(Lock_View.class.getName()) ? Lock_View.class : Custom_Dialog.class;
    }

    @Test
    public void firstStartShowsLockChoice() {
        assertEquals(SplashActivity.class, routeOf(null));
    }
}
