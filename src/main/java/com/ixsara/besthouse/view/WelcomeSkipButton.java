package com.ixsara.besthouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with a countdown (the splash's skip button, the SMS code buttons): after
 * startTimerTask the listener hears the seconds left, from the start down to 1, one a second, then
 * onFinish. stop() ends the countdown without onFinish.
 */
public class WelcomeSkipButton extends Button {
    public static final int SECONDS = 3;

    public interface OnchangeTimerTask {
        void changeTime(int time);

        void onFinish();
    }

    private OnchangeTimerTask onchangeTimerTask;
    private int time;

    /**
     * With 3 seconds, start reports 3, then 2 after a second, 1 after two, and onFinish after
     * three.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                if (onchangeTimerTask != null) {
                    onchangeTimerTask.changeTime(time);
                }
                // Reschedules itself only while time is above zero; the chain ends at onFinish.
                postDelayed(this, 1000);
            } else if (onchangeTimerTask != null) {
                // Without a listener the count still ends at zero, silently.
                onchangeTimerTask.onFinish();
            }
        }
    };

    public WelcomeSkipButton(Context context) {
        super(context);
    }

    public WelcomeSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnchangeTimerTask(OnchangeTimerTask onchangeTimerTask) {
        this.onchangeTimerTask = onchangeTimerTask;
    }

    /** Starts (or restarts) a countdown of {@link #SECONDS} seconds. */
    public void startTimerTask() {
        startTimerTask(SECONDS);
    }

    /** Starts (or restarts) a countdown of the given seconds. */
    public void startTimerTask(int seconds) {
        // Drops a pending tick first, or a restart would run two chains and count down twice as
        // fast.
        removeCallbacks(tick);
        time = seconds;
        if (onchangeTimerTask != null) {
            onchangeTimerTask.changeTime(time);
        }
        // The first decrement comes a full second after the starting value is reported.
        postDelayed(tick, 1000);
    }

    public void stop() {
        // Leaves time where it stopped and never calls onFinish.
        removeCallbacks(tick);
    }
}
