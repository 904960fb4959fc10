/*
 * Connects a finished-album row holder to its layout: the constructor finds the img view and
 * stores it as the holder's image field, and unbind clears that field.
 */
package com.minovex.draw.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import learntodraw.manga.Cartoons.drawing.R;

public class MeFragment$FinishedHolder_ViewBinding<T extends MeFragment.FinishedHolder> implements Unbinder {
    protected T target;

    public MeFragment$FinishedHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
