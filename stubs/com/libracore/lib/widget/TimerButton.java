// Stands in for com.libracore.lib.widget.TimerButton (not served): a button that, once started, counts down 60 seconds
// disabled, showing the seconds left, then shows its text again.
package com.libracore.lib.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class TimerButton extends Button {
    private CharSequence idleText;
    private CountDownTimer timer;

    public TimerButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startCountdown() {
        if (timer != null) return;
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { setText((millisUntilFinished + 999) / 1000 + "s"); }

            @Override
            public void onFinish() { stop(); }
        }.start();
    }

    private void stop() {
        if (timer != null) timer.cancel();
        timer = null;
        setText(idleText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) stop();
        super.onDetachedFromWindow();
    }
}
