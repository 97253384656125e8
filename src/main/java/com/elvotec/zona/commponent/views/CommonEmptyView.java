/*
 * Switches one overlay between three looks: a spinner with a loading text, or a no-data or error
 * text without the spinner; setGone hides it. Each state method goes through show, which makes the
 * view visible and records whether a tap is passed on. The click listener set in the constructor
 * reads that flag at tap time, so setClick may be called before or after the state is set.
 */
package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;

/**
 * Stands in for a list or page that has nothing to show: loading, no data, or an error. In the
 * no-data and error states a tap is handed to the Click set by the screen (e.g. to load again).
 */
public class CommonEmptyView extends FrameLayout {
    public interface Click {
        void click(View view);
    }

    private final ProgressBar mProgress;
    private final TextView mTextView;
    private Click mClick;
    private boolean mClickable;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this layout, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.commponent_empty_view, this, true);
        mProgress = findViewById(R.id.commponent_empty_progress);
        mTextView = findViewById(R.id.commponent_empty_tv);
        // A background given in the layout attributes is kept; otherwise white covers whatever
        // lies beneath.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading, or before any state is set, are dropped because mClickable
                // is false.
                if (mClickable && mClick != null) {
                    mClick.click(v);
                }
            }
        });
    }

    public void setClick(Click click) {
        mClick = click;
    }

    public void setShowLoading() {
        show(true, R.string.commponent_empty_loading, false);
    }

    public void setNoData() {
        show(false, R.string.commponent_empty_no_data, true);
    }

    public void setError() {
        show(false, R.string.commponent_empty_error, true);
    }

    public void setGone() {
        setVisibility(GONE);
    }

    private void show(boolean loading, int text, boolean clickable) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        mTextView.setText(text);
        mClickable = clickable;
    }
}
