/*
 * A ViewPager whose swipe paging is controlled by a flag that starts false. While the flag is off,
 * both touch handlers return false, so swipes never change the page. Code can still change pages
 * through setCurrentItem, which always animates.
 */
package com.example.mylibrary.control.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//用来设置该VIewPager能不能滑动，默认是不能滑动的
public class SlideOrNoViewPager extends ViewPager {

	public SlideOrNoViewPager(Context context) {
		super(context);
	}

	public SlideOrNoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Defaults to false, so a fresh pager cannot be swiped until setCanScroll(true) is called.
	 */
	private boolean isCanScroll = false;

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (isCanScroll) {
			return super.onTouchEvent(arg0);
		} else {
			// The touch is not consumed, so the ViewPager's own paging logic never runs for it.
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		if (isCanScroll) {
			return super.onInterceptTouchEvent(arg0);
		} else {
			// Not intercepting leaves the touch stream with the child pages, so their own clicks
			// and scrolling still work.
			return false;
		}

	}

	@Override
	public void setCurrentItem(int item) {
		// This ignores isCanScroll and always smooth-scrolls.
		super.setCurrentItem(item, true);
	}

	/**
	 * 设置其是否能滑动换页
	 * 
	 * @param isCanScroll
	 *            false 不能换页， true 可以滑动换页
	 */
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

}
