// Stand-in for the PIN pad library, which no registry here serves: a keypad of the digits 0-9 and
// a delete key that builds the PIN, tells the listener of each change, calls onComplete once
// setPinLength digits are in, and then clears for another try.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The library's PinLockView is a RecyclerView, but this stub is a GridLayout of plain Buttons, so
 * RecyclerView methods that callers of the real view could use are absent here.
 */
public class PinLockView extends GridLayout implements View.OnClickListener {
    private static final String DELETE = "\u232B";
    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private IndicatorDots dots;
    private PinLockListener listener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE}) {
            Button button = new Button(context);
            button.setText(key);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(this);
            addView(button);
        }
    }

    @Override
    public void onClick(View key) {
        String label = ((Button) key).getText().toString();
        if (label.equals(DELETE)) {
            if (pin.length() == 0) return;
            pin.setLength(pin.length() - 1);
        } else {
            pin.append(label);
        }
        changed();
        if (pin.length() == pinLength) {
            String complete = pin.toString();
            pin.setLength(0);
            changed();
            if (listener != null) listener.onComplete(complete);
        }
    }

    private void changed() {
        if (dots != null) dots.show(pin.length(), pinLength);
        if (listener == null) return;
        if (pin.length() == 0) listener.onEmpty();
        else listener.onPinChange(pin.length(), pin.toString());
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.show(pin.length(), pinLength);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (dots != null) dots.show(pin.length(), pinLength);
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) ((Button) getChildAt(i)).setTextColor(color);
    }
}
