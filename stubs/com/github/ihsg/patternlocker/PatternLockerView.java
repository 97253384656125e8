// Stand-in for com.github.ihsg.patternlocker.PatternLockerView (PatternLocker library): a 3x3 grid
// of cells (indexes 0..8, row by row). A finger drawn across it collects the cells it touches
// (and a cell it jumps over in a straight line), joined by a line; lifting the finger reports the
// list, and a moment later the pattern clears. updateStatus(true) shows it in the error colour.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    /**
     * These colours are fixed, and the constructors ignore attrs; the library's view takes its
     * normal, hit and error colours from XML attributes.
     */
    static final int NORMAL = 0xFFCCCCCC;
    static final int HIT = 0xFF24AD9D;
    static final int ERROR = 0xFFF0524F;
    /**
     * Here the pattern always clears itself after this fixed delay; in the library, automatic
     * clearing and its delay are set through XML attributes.
     */
    private static final long CLEAR_DELAY = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitList = new ArrayList<>();
    private OnPatternChangeListener listener;
    private boolean error;
    private float fingerX = -1;
    private float fingerY;

    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            hitList.clear();
            error = false;
            invalidate();
            if (listener != null) {
                listener.onClear(PatternLockerView.this);
            }
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the pattern now drawn as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        error = isError;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(side, side);
    }

    private float cellX(int index) {
        return getWidth() * (index % 3 * 2 + 1) / 6f;
    }

    private float cellY(int index) {
        return getHeight() * (index / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(clear);
                hitList.clear();
                error = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                fingerX = -1;
                invalidate();
                if (listener != null) {
                    listener.onComplete(this, new ArrayList<>(hitList));
                }
                postDelayed(clear, CLEAR_DELAY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                fingerX = -1;
                post(clear);
                return true;
            default:
                return true;
        }
    }

    private void hit(float x, float y) {
        fingerX = x;
        fingerY = y;
        for (int i = 0; i < 9; i++) {
            if (!hitList.contains(i) && Math.hypot(x - cellX(i), y - cellY(i)) <= radius()) {
                if (!hitList.isEmpty()) {
                    // a straight jump over one cell (in a row, column or diagonal) takes that cell too
                    int last = hitList.get(hitList.size() - 1);
                    int rows = last / 3 + i / 3;
                    int cols = last % 3 + i % 3;
                    int between = rows / 2 * 3 + cols / 2;
                    if (rows % 2 == 0 && cols % 2 == 0 && !hitList.contains(between)) {
                        hitList.add(between);
                    }
                }
                hitList.add(i);
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitList));
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = error ? ERROR : HIT;
        paint.setColor(lineColor);
        for (int k = 1; k < hitList.size(); k++) {
            canvas.drawLine(cellX(hitList.get(k - 1)), cellY(hitList.get(k - 1)),
                    cellX(hitList.get(k)), cellY(hitList.get(k)), paint);
        }
        if (fingerX >= 0 && !hitList.isEmpty()) {
            int last = hitList.get(hitList.size() - 1);
            canvas.drawLine(cellX(last), cellY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? lineColor : NORMAL);
            canvas.drawCircle(cellX(i), cellY(i), radius(), paint);
        }
    }
}
