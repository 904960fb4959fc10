package com.minovex.draw.util;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    /**
     * To get the {@link View} object based on the id passed as a parameter
     * <p>
     * 给到一个view找到形参id指定的视图
     *
     * @param parent The view's parent
     * @param id     The view's id you want to get
     * @param <T>    The subclass of {@link View}
     * @return the view you find. if T need be 'TextView', it is written like that:
     * {@code ViewUtils.findView(view, R.id.textView);}.
     */
    public static <T extends View> T findView(View parent, int id) {
        // This is an unchecked cast, so a wrong T compiles and fails with ClassCastException where
        // the result is assigned.
        return (T) parent.findViewById(id);
    }

    /**
     * Searches the activity's window and casts the same unchecked way.
     */
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
