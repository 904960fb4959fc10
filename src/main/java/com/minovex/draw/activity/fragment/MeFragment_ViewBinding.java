/*
 * Connects MeFragment's annotated fields to the views of its inflated fragment_me layout.
 * ButterKnife.bind in onCreateView finds this class by name. The constructor looks up eight views
 * by id and stores each one in its matching field, and unbind sets the same eight fields back to
 * null so the fragment no longer holds the views.
 */
package com.minovex.draw.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.minovex.draw.widget.FeatureAlbumView;

import learntodraw.manga.Cartoons.drawing.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    protected T target;

    public MeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws while binding,
        // and the message carries the quoted field name.
        target.mFeatureView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feature_layout, "field 'mFeatureView'", ViewGroup.class);
        target.mFeatureTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feature_view_top, "field 'mFeatureTop'", FeatureAlbumView.class);
        target.mFeatureBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feature_view_bottom, "field 'mFeatureBottom'", FeatureAlbumView.class);
        target.mUnfinishedView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.unfinished_view, "field 'mUnfinishedView'", RecyclerView.class);
        target.mFinishedView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.finished_view, "field 'mFinishedView'", RecyclerView.class);
        target.mUnFinishedHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header_unfinished, "field 'mUnFinishedHeader'", TextView.class);
        target.mFinishedHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header_finished, "field 'mFinishedHeader'", TextView.class);
        target.mScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared before the fields, a second call finds null and throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeatureView = null;
        target.mFeatureTop = null;
        target.mFeatureBottom = null;
        target.mUnfinishedView = null;
        target.mFinishedView = null;
        target.mUnFinishedHeader = null;
        target.mFinishedHeader = null;
        target.mScrollView = null;
    }
}
