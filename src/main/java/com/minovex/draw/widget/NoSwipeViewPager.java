/*
 * A ViewPager whose touch handling can be switched off. Paging is on after construction, and while
 * setPagingEnabled(false) holds, both touch methods return false without calling ViewPager's
 * versions.
 */
package com.minovex.draw.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager{

    private boolean pagingEnabled;

    public NoSwipeViewPager(Context context) {
        super(context);
        this.pagingEnabled = true;
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }else {
            return false;
        }

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here also keeps the pager from taking touches away from its children, so
        // they still receive them.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }else {
            return false;
        }
    }
    public void setPagingEnabled(boolean pagingEnabled){
        this.pagingEnabled = pagingEnabled;
    }
}
