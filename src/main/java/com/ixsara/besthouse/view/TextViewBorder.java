package com.ixsara.besthouse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView framed by a one-pixel border in its text colour, for the feature tags of a building.
 */
public class TextViewBorder extends TextView {

    private final Paint paint = new Paint();

    public TextViewBorder(Context context) {
        super(context);
    }

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text goes first so the border is drawn over it.
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // Read on every draw, so the border follows state-driven text colour changes.
        paint.setColor(getCurrentTextColor());
        // Default stroke width 0 is a hairline. The last pixel column and row are width-1 and
        // height-1, so the right and bottom edges stay inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
