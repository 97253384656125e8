/*
 * Draws a circular progress ring: a full background ring, centred text, and two arcs in the
 * progress colour. The arcs grow from the bottom in opposite directions and meet at the top when
 * progress reaches 100. Colours and text size come from styled attributes in the constructor.
 * Sizes, stroke width and paints are recomputed in onLayout, so drawing depends on layout having
 * run first. runAnimate moves progress from 0 to a target through a ValueAnimator and setProgress,
 * and a click on the view replays the last animation.
 */
package com.ixsara.besthouse.view;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.example.zona.besthouse.R;

public class MyRoundProcess extends View {

    private static final String TAG = "MyRoundProcess";


    /**
     * Current value on a 0 to maxProgress scale. Each arc sweeps progress / maxProgress * 180
     * degrees.
     */
    private float progress = 0;
    private final float maxProgress = 100;
    private float mStrokeWidth = 40;
    /**
     * Target of the last runAnimate call. It stays -1 until then, so a click before any animation
     * does nothing.
     */
    private float mLastProgress = -1;
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mTextPaint;
    private String text = "";
    private int mWidth;
    private int mHeight;

    /*anim*/
    private ValueAnimator mAnimator;
    int roundColor;
    int roundProgressColor;
    int textColor;
    float textSize;


    public MyRoundProcess(Context context) {
        this(context, null);
    }

    public MyRoundProcess(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyRoundProcess(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttrs(context, attributeSet, defStyle);
        initClickListener();
    }

    /**
     * Reads the four attributes by their index in the MyRoundProcess styleable array. The text
     * size default of 22 is returned as is, in pixels.
     */
    private void initAttrs(Context context, AttributeSet attributeSet, int defStyle) {
        TypedArray typedArray = null;
        try {

            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyRoundProcess);
            roundColor = typedArray.getColor(0, getResources().getColor(R.color.gray1));
            roundProgressColor = typedArray.getColor(1, getResources().getColor(R.color.pressed_blue_color));
            textColor = typedArray.getColor(2, getResources().getColor(R.color.dark));
            textSize = typedArray.getDimension(3, 22);
        } finally {
            typedArray.recycle();
        }

    }


    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                restartAnimate();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The measured size is settled by layout time. The paints are rebuilt on every layout pass
        // from the current width.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        initValue();

        setupPaint();

        setupTextPaint();
    }

    private void initValue() {
        // Stroke width scales with the view: a view 300 px wide gets 20 px strokes.
        mStrokeWidth = mWidth / 15f;
    }

    private void setupPaint() {
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);

        mPaint1.setColor(roundColor);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(mStrokeWidth);


        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);

        mPaint2.setColor(roundColor);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setStrokeWidth(mStrokeWidth);
    }

    private void setupTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw switches the paints to the progress colour further down, so the background
        // colour and width are set again first.
        mPaint1.setStrokeWidth(mStrokeWidth);
        mPaint1.setColor(roundColor);
        mPaint2.setStrokeWidth(mStrokeWidth);
        mPaint2.setColor(roundColor);
        final float cx = mWidth / 2f;
        final float cy = mHeight / 2f;
        // The radius is pulled in by half a stroke so the ring stays inside the view; for width
        // 300 and stroke 20 it is 150 - 10 = 140. Only the width is used, so the circle is sized
        // by the width even when the view is not square.
        final float radius = mWidth / 2f - mStrokeWidth / 2;


        /*background ring and centered text*/
        canvas.drawCircle(cx, cy, radius, mPaint1);
        // Both paints draw the same background ring in roundColor.
        canvas.drawCircle(cx, cy, radius, mPaint2);

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // The text is centred with int division on its bounds: its left edge sits half its width
        // left of the centre, and its baseline sits half its height below the centre.
        canvas.drawText(text, mWidth / 2 - bounds.width() / 2, mHeight / 2 + bounds.height() / 2, mTextPaint);


        /*progress arcs, growing both ways from the bottom*/
        mPaint1.setDither(true);
        mPaint1.setStrokeJoin(Paint.Join.BEVEL);
        mPaint1.setStrokeCap(Paint.Cap.ROUND);
        mPaint1.setStrokeWidth(mStrokeWidth);
        mPaint1.setColor(roundProgressColor);

        mPaint2.setDither(true);
        mPaint2.setStrokeJoin(Paint.Join.BEVEL);
        mPaint2.setStrokeCap(Paint.Cap.ROUND);
        mPaint2.setStrokeWidth(mStrokeWidth);
        mPaint2.setColor(roundProgressColor);

        // The oval is the view inset by half a stroke, which matches the background ring when the
        // view is square.
        RectF oval = new RectF(0 + mStrokeWidth / 2,
                0 + mStrokeWidth / 2,
                mWidth - mStrokeWidth / 2,
                mHeight - mStrokeWidth / 2);
        // Angle 90 is the bottom of the circle, because angles run clockwise from the 3 o'clock
        // position. At progress 50 the negative sweep of -90 and the positive sweep of +90
        // together cover the lower half. At 100 each arc sweeps 180 degrees and they close the
        // ring at the top.
        canvas.drawArc(oval, 90, -progress / maxProgress * 360 / 2, false, mPaint2);
        canvas.drawArc(oval, 90, progress / maxProgress * 360 / 2, false, mPaint1);
    }


    private void restartAnimate() {
        // Replays only when an earlier target above 0 exists: it stops any running animation,
        // resets the ring to 0 and animates back to mLastProgress.
        if (mLastProgress > 0) {
            cancelAnimate();
            setProgress(0);
            runAnimate(mLastProgress);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    public void runAnimate(float targetProgress) {
        // Any running animation is stopped first, so two animators never feed setProgress at the
        // same time.
        cancelAnimate();
        mLastProgress = targetProgress;
        // Animates a Float from 0 to targetProgress. The update listener passes each value to
        // setProgress, so every frame triggers a redraw.
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 0, targetProgress);
        mAnimator = valueAnimator;
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setProgress(progress);
            }
        });
        // The duration grows by 33 ms per unit of target: a target of 100 runs for 3300 ms, and a
        // target of 0 ends at once.
        valueAnimator.setDuration((long) (targetProgress * 33));
        valueAnimator.start();
    }


    /**
     * Cancels only an animation that is running. The progress value stays where it stopped.
     */
    public void cancelAnimate() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }


}
