/*
 * Draws a gray full ring with a blue arc over it that starts at the top and sweeps clockwise by
 * the progress, clamped to 0..100. It writes the unclamped progress with its unit centred inside.
 * setProgress and setTextUnit only store the value and invalidate; all measuring happens in onDraw
 * against the smaller side of the view.
 */
package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvotec.zona.commponent.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A ring that fills with the progress (out of 100) and shows the value in its unit in the
 * middle: an amount in 元 given the unit 万 is shown in 万, e.g. 23000 as "2.3万".
 */
public class CompletedView extends View {
    private static final int MAX = 100;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mUnit = "";

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(6 * density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.text_color_size_14));
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setTextUnit(String unit) {
        mUnit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the square whose side is
        // size.
        float inset = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mOval.set(inset, inset, size - inset, size - inset);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
        // -90 starts at twelve o'clock; progress 25 sweeps 90 degrees, and 150 is clamped to a
        // full 360.
        canvas.drawArc(mOval, -90, 360f * Math.max(0, Math.min(mProgress, MAX)) / MAX, false, mRingPaint);
        // Moves the baseline so the middle of the text sits on the centre; ascent is negative, so
        // this lowers the baseline.
        float y = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // With unit 万 the value is divided by 10000 and rounded half-up to two places, then
        // trailing zeros are dropped, e.g. 125000 becomes 12.50 and then 12.5; any other unit
        // shows the plain number.
        String value = "万".equals(mUnit) ? BigDecimal.valueOf(mProgress).movePointLeft(4)
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() : "" + mProgress;
        canvas.drawText(value + mUnit, size / 2, y, mTextPaint);
    }
}
