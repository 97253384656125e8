package com.elvotec.zona.commponent.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;

/**
 * The title bar of the screens: a back button on the left, the title in the middle and an optional
 * text, image or view on the right. The title may come from the layout ({@code app:title}).
 */
public class AppTitleBar extends RelativeLayout {
    private final TextView mTitleTv;
    private final TextView mRightTv;
    private final ImageView mRightIv;
    private final FrameLayout mRightLayout;
    private OnBackStackListener mBackListener;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this bar, so the layout's views become its children.
        LayoutInflater.from(context).inflate(R.layout.commponent_app_title_bar, this, true);
        mTitleTv = findViewById(R.id.commponent_title_tv);
        mRightTv = findViewById(R.id.commponent_title_right_tv);
        mRightIv = findViewById(R.id.commponent_title_right_iv);
        mRightLayout = findViewById(R.id.commponent_title_right_layout);
        // A background given in the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_title_bg_color));
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
        // getString returns null when the attribute is absent, which leaves the title empty.
        mTitleTv.setText(a.getString(R.styleable.AppTitleBar_title));
        // A TypedArray must be recycled after use.
        a.recycle();
        findViewById(R.id.commponent_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true consumes the back click; otherwise the hosting
                // activity gets onBackPressed.
                if (mBackListener != null && mBackListener.onBackStack()) {
                    return;
                }
                // getContext may be a wrapper around the activity, so the chain is unwrapped.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setBackListener(OnBackStackListener listener) {
        mBackListener = listener;
    }

    /**
     * Shows a text on the right; clicks go to listener.
     */
    public void setRightBar(String text, OnClickListener listener) {
        // Shows the text and hides the image and any custom view.
        setRightBar(text);
        mRightTv.setOnClickListener(listener);
    }

    /**
     * Changes the right text, keeping its click listener.
     */
    public void setRightBar(String text) {
        showRight(mRightTv);
        mRightTv.setText(text);
    }

    /**
     * The right text view (a TextView).
     */
    public View getRightBar() {
        return mRightTv;
    }

    public void setRightImageBar(int drawableRes, OnClickListener listener) {
        showRight(mRightIv);
        mRightIv.setImageResource(drawableRes);
        mRightIv.setOnClickListener(listener);
    }

    /**
     * Puts a view of the caller's on the right, in place of the text and the image.
     */
    public void setRightViewBar(View view, OnClickListener listener) {
        // Only one custom view is held; the previous one is removed.
        mRightLayout.removeAllViews();
        mRightLayout.addView(view);
        showRight(mRightLayout);
        view.setOnClickListener(listener);
    }

    /**
     * Exactly one of the three right items is visible afterwards.
     */
    private void showRight(View shown) {
        mRightTv.setVisibility(shown == mRightTv ? VISIBLE : GONE);
        mRightIv.setVisibility(shown == mRightIv ? VISIBLE : GONE);
        mRightLayout.setVisibility(shown == mRightLayout ? VISIBLE : GONE);
    }

    /**
     * Returns null when no activity is in the wrapper chain, e.g. for an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
