// Stand-in for the PIN pad library, which no registry here serves: one dot for each digit of
// the PIN, filled for each digit typed.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IndicatorDots extends TextView {
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(int typed, int pinLength) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pinLength; i++) dots.append(i < typed ? '\u25CF' : '\u25CB');
        setText(dots);
    }
}
