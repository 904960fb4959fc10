/*
 * Connects an unfinished-album row holder to its layout. The constructor finds the continue
 * button, image, percentage text and progress bar by id and assigns each to the holder, and unbind
 * releases all four. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.minovex.draw.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import learntodraw.manga.Cartoons.drawing.R;

public class MeFragment$UnFinishedHolder_ViewBinding<T extends MeFragment.UnFinishedHolder> implements Unbinder {
    protected T target;

    public MeFragment$UnFinishedHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type throws while binding,
        // and the quoted text names the field in that message.
        target.continueBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'continueBtn'", Button.class);
        target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
        target.progressTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.progress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueBtn = null;
        target.image = null;
        target.progressTv = null;
        target.progress = null;
    }
}
