// Stand-in for com.github.ihsg.patternlocker.PatternIndicatorView (PatternLocker library): a small
// 3x3 grid that repeats a drawn pattern: the given cells and the lines between them, in the
// error colour when the pattern was wrong.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitList = new ArrayList<>();
    private boolean error;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void updateState(List<Integer> hitList, boolean isError) {
        this.hitList.clear();
        this.hitList.addAll(hitList);
        error = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = Math.min(getWidth(), getHeight()) / 3f;
        // The colours are the locker's fixed constants; the library's indicator takes its own
        // normal, hit and error colours from its XML attributes.
        int color = error ? PatternLockerView.ERROR : PatternLockerView.HIT;
        paint.setColor(color);
        for (int k = 1; k < hitList.size(); k++) {
            int a = hitList.get(k - 1);
            int b = hitList.get(k);
            canvas.drawLine((a % 3 + 0.5f) * step, (a / 3 + 0.5f) * step, (b % 3 + 0.5f) * step,
                    (b / 3 + 0.5f) * step, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? color : PatternLockerView.NORMAL);
            canvas.drawCircle((i % 3 + 0.5f) * step, (i / 3 + 0.5f) * step, step / 4, paint);
        }
    }
}
