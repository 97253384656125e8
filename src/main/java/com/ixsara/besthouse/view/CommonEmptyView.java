/*
 * A layout that shows one of three status panels (no data, error, loading) or none, and passes
 * taps on its refresh text to a caller-supplied Click. The panels come from an inflated layout,
 * and each setter shows exactly one panel or, in setGone, hides all three.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zona.besthouse.R;

public class CommonEmptyView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout titleBg;
    private RelativeLayout.LayoutParams layoutParams;
    private View commonEmpty;
    private int Rid;
    public RadioGroup commonTitleRg;
    public RadioButton titleRb01;
    public RadioButton titleRb02;
    public RadioButton titleRb03;
    public RadioButton titleRb04;
    public RadioButton titleRb05;
    private TextView textView;
    private RelativeLayout updatefailRl;
    private RelativeLayout showloadingRl;
    private RelativeLayout errorRl;
    private TextView refreshTv;
    /**
     * Set through setClick; the refresh listener calls it with no null check, so it must be set
     * before the refresh text can be tapped.
     */
    private Click mClick;

    public CommonEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public void setClick(Click click) {
        this.mClick = click;
    }

    /**
     * An abstract class with one method, so callers subclass it to handle the refresh tap.
     */
    public static abstract class Click {
        public abstract void click(View v);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views straight into this
        // RelativeLayout, so the lookups below search those attached children.
        commonEmpty = LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this);
        updatefailRl = (RelativeLayout) commonEmpty.findViewById(R.id.updatefail_rl);
        showloadingRl = (RelativeLayout) commonEmpty.findViewById(R.id.showloading_rl);
        errorRl = (RelativeLayout) commonEmpty.findViewById(R.id.error_rl);
        refreshTv = (TextView) commonEmpty.findViewById(R.id.refresh_tv);
        refreshTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.click(v);
            }
        });
    }

    public void setNoData() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(VISIBLE);
        errorRl.setVisibility(GONE);
    }

    public void setError() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(VISIBLE);
    }

    public void setShowLoading() {
        showloadingRl.setVisibility(VISIBLE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(GONE);
    }
    /**
     * Hides all three panels while the view itself stays visible.
     */
    public void setGone() {
        showloadingRl.setVisibility(GONE);
        updatefailRl.setVisibility(GONE);
        errorRl.setVisibility(GONE);
    }
}
