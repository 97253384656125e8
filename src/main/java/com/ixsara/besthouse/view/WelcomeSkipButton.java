package com.ixsara.besthouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with a countdown of {@link #SECONDS} seconds (the splash's skip button): after
 * startTimerTask the listener hears the seconds left, from SECONDS down to 1, one a second, then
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

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                if (onchangeTimerTask != null) {
                    onchangeTimerTask.changeTime(time);
                }
                postDelayed(this, 1000);
            } else if (onchangeTimerTask != null) {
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

    /** Starts (or restarts) the countdown. */
    public void startTimerTask() {
        removeCallbacks(tick);
        time = SECONDS;
        if (onchangeTimerTask != null) {
            onchangeTimerTask.changeTime(time);
        }
        postDelayed(tick, 1000);
    }

    public void stop() {
        removeCallbacks(tick);
    }
}
