package com.example.mylibrary.control.Image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) while isOpen is true. initModel picks how a
 * new picture first fits the view: 0 fit centre, 1 centre inside, 2 centre (no scaling),
 * 3 centre crop (fill and trim).
 */
public class PinchImageView extends ImageView {

    private static final ScaleType[] MODELS = {
            ScaleType.FIT_CENTER, ScaleType.CENTER_INSIDE, ScaleType.CENTER, ScaleType.CENTER_CROP};

    public int initModel;
    public boolean isOpen = true;

    private final ScaleGestureDetector detector;
    private float zoom = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each gesture step multiplies the zoom, which is held between 1 and 4.
                zoom = Math.max(1f, Math.min(4f, zoom * d.getScaleFactor()));
                // Scales the whole view about its pivot (the centre unless changed), not the
                // picture inside it.
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // An initModel outside 0..3 keeps the current scale type.
        if (initModel >= 0 && initModel < MODELS.length) {
            setScaleType(MODELS[initModel]);
        }
        // A new picture starts unzoomed.
        zoom = 1f;
        setScaleX(1f);
        setScaleY(1f);
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOpen) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Every touch is taken while open, so the view's own click handling does not run.
        return true;
    }
}
