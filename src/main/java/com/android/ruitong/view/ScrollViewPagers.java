/*
 * A ViewPager whose swipe paging depends on one flag: when the flag is off, both touch hooks
 * return false before the pager sees the event, so touches neither turn pages nor get taken from
 * child views.
 */
package com.android.ruitong.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制是否允许滑动的ViewPager
 */
public class ScrollViewPagers extends ViewPager{
	/**
	 * Defaults to false, so a new pager ignores swipes until setScrollable(true) is called.
	 */
	private boolean isScrollable;
	public ScrollViewPagers(Context context, AttributeSet attrs) {
		super(context, attrs);  
	}

	public ScrollViewPagers(Context context) {
		super(context);
	}

	@Override
    public boolean onTouchEvent(MotionEvent ev) {
         if (!isScrollable) {
              return false;
         }
         else {
              return super.onTouchEvent(ev);
         }
    }
   
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
         if (!isScrollable) {
              return false;
         }
         else {
              return super.onInterceptTouchEvent(ev);
         }
    }
   
    public boolean isScrollable() {
         return isScrollable;
    }
   
    public void setScrollable(boolean isScrollable) {
         this.isScrollable = isScrollable;
    }
}
