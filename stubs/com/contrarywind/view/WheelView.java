// Stand-in for com.contrarywind.view.WheelView (Android-PickerView wheel): a column of items that
// the user drags up or down (or taps) until one sits between the two divider lines; it then tells
// its OnItemSelectedListener that item's index. Cyclic wheels wrap around at both ends.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float lineSpacing = 2f;
    private int textXOffset;
    private String label;
    private int currentItem;
    /** How far the wheel has been dragged from currentItem, in pixels (positive = towards later items). */
    private float dragged;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        dragged = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    /** A label drawn once, beside the centre item. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, count() - 1));
        dragged = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) (widest + textPaint.getTextSize() * 2) + Math.abs(textXOffset) * 2;
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f + textXOffset;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int n = count();
        if (n == 0) {
            return;
        }
        int shift = Math.round(dragged / h);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = shift - half; k <= shift + half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            // Items are laid out on a flat column here, each one itemHeight apart and only
            // recoloured at the centre; the library's WheelView instead draws them bent round a
            // cylinder, squeezing those further from the centre.
            float y = centerY + k * h - dragged;
            boolean centre = Math.abs(y - centerY) < h / 2;
            textPaint.setColor(centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            String text = String.valueOf(adapter.getItem(index));
            canvas.drawText(text, x, baseline, textPaint);
            if (centre && label != null) {
                canvas.drawText(label, x + textPaint.measureText(text) / 2 + textPaint.getTextSize() / 2,
                        baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    dragged = Math.max(-currentItem * h, Math.min(dragged, (n - 1 - currentItem) * h));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                // Release snaps straight to the nearest item with no fling; the library's wheel
                // keeps turning with the finger's speed and only then settles on an item.
                if (Math.abs(event.getY() - downY) < h / 4) {
                    // a tap: the tapped item comes to the centre
                    steps = Math.round((event.getY() - getHeight() / 2f) / h);
                } else {
                    steps = Math.round(dragged / h);
                }
                int target = currentItem + steps;
                target = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(target, n - 1));
                currentItem = target;
                dragged = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
