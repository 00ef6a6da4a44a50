// Stand-in for the PIN pad library, which no registry here serves: what the pad tells its screen.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
