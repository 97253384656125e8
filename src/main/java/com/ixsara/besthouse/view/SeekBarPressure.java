/*
 * Draws a grey track with an orange span and two circular thumbs between the low and high values.
 * A touch down picks one thumb, and each move maps the pointer x back to a percentage through the
 * same left() and trackWidth() geometry used for drawing. The dragging field holds the chosen
 * thumb from down until up or cancel. While a drag lasts, the listener gets onProgressBefore, then
 * onProgressChanged after each clamped move, then onProgressAfter.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs, low and high, each a percentage from 0 to 100 with low never
 * above high. A touch takes the nearer thumb and drags it; when both sit on one spot, a touch left
 * of it (or on it in the right half) takes the low one. The listener hears the start, every change
 * and the end of a drag.
 */
public class SeekBarPressure extends View {

    private static final int NONE = 0, LOW = 1, HIGH = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Twelve density-independent pixels in screen pixels. It sets the thumb size, the track inset
     * at both ends and the measured height.
     */
    private final float thumbRadius;
    private double progressLow = 0;
    private double progressHigh = 100;
    /**
     * Which thumb the current gesture moves. It is NONE outside a gesture, so stray moves change
     * nothing.
     */
    private int dragging = NONE;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onProgressAfter();
    }

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    /** Moves the low thumb without telling the listener; kept within 0 and the high thumb. */
    public void setProgressLow(double progressLow) {
        // Clamps to the high value first, then to 0. With high at 70, a request of 120 gives 70
        // and a request of -5 gives 0.
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        invalidate();
    }

    /** Moves the high thumb without telling the listener; kept within the low thumb and 100. */
    public void setProgressHigh(double progressHigh) {
        // Clamps to the low value first, then to 100. With low at 40, a request of 30 gives 40 and
        // a request of 150 gives 100.
        this.progressHigh = Math.min(100, Math.max(progressHigh, progressLow));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is two thumb radii plus the vertical padding, adjusted to the parent's spec.
        // Width takes the default size.
        int height = resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Both ends are inset by one thumb radius so the thumbs fit at 0 and 100. The floor of 1
        // keeps the divisor in progressAt positive when the view is narrower than that, for
        // example before layout.
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - left());
    }

    private float xOf(double progress) {
        // Example with no padding, a 36 px radius and a 1080 px width: left is 36 and the track is
        // 1008, so 50 maps to 36 + 504 = 540.
        return (float) (left() + trackWidth() * progress / 100);
    }

    private double progressAt(float x) {
        // The inverse of xOf, clamped to 0..100. In the example above, x = 0 gives (0 - 36) / 1008
        // * 100, which is negative, so the result is 0.
        return Math.max(0, Math.min(100, (x - left()) / trackWidth() * 100));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float lowX = xOf(progressLow), highX = xOf(progressHigh), x = event.getX();
                float toLow = Math.abs(x - lowX), toHigh = Math.abs(x - highX);
                // A tie between two separate thumbs means the touch is at their midpoint; x < lowX
                // and x == lowX are then both false, so the high thumb is taken. When the thumbs
                // coincide, left of them takes low and right takes high. Exactly on them takes low
                // only at 50 or above, so both at 80 gives low and both at 20 gives high, leaving
                // room to drag either way.
                boolean takeLow = toLow == toHigh ? x < lowX || (x == lowX && progressLow >= 50) : toLow < toHigh;
                dragging = takeLow ? LOW : HIGH;
                // Keeps a scrolling parent from taking over the gesture once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onProgressBefore();
                }
                // The chosen thumb jumps straight to the touch point, and the listener hears one
                // change.
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no thumb was picked, move returns without notifying.
                move(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onProgressAfter fires only after a drag begun by ACTION_DOWN. The final move
                // applies the up or cancel position before dragging is cleared.
                if (dragging != NONE) {
                    move(event.getX());
                    dragging = NONE;
                    if (listener != null) {
                        listener.onProgressAfter();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        if (dragging == LOW) {
            setProgressLow(progressAt(x));
        } else if (dragging == HIGH) {
            setProgressHigh(progressAt(x));
        } else {
            // Returns early so no change is reported while no thumb is held.
            return;
        }
        // Reports the values after clamping, so low never exceeds high in what the listener sees.
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float lowX = xOf(progressLow), highX = xOf(progressHigh);
        // The stroke is a third of the radius. The grey full track is drawn first, then the orange
        // selected span, then both thumbs over it.
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + trackWidth(), y, paint);
        paint.setColor(Color.rgb(255, 140, 0));
        canvas.drawLine(lowX, y, highX, y, paint);
        canvas.drawCircle(lowX, y, thumbRadius, paint);
        canvas.drawCircle(highX, y, thumbRadius, paint);
    }
}
