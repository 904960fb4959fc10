/*
 * Displays one featured album as a cover image with a draw button, inflated from
 * item_feature_album and bound by ButterKnife. setAlbum loads the cover and attaches both click
 * listeners. The button marks the album started in AlbumManager, opens its list screen and posts
 * UpdateMeEvent. A tap elsewhere on the view opens the album's detail screen. Height is measured
 * with the width's constraints to keep the view square.
 */
package com.minovex.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.activity.AlbumListActivity;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateMeEvent;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;

import learntodraw.manga.Cartoons.drawing.R;

public class FeatureAlbumView extends FrameLayout {

    @BindView(R.id.feature_image)
    ImageView mFeatureImg;
    @BindView(R.id.btn_draw)
    Button mDrawBtn;

    private Album album;

    public FeatureAlbumView(Context context) {
        super(context);
        initViews();
    }

    public FeatureAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeatureAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_feature_album, this, false));
        // Binding must follow addView, because the bound views are looked up among this view's
        // children.
        ButterKnife.bind(this);
    }

    public void setAlbum(Album album) {
        // A null album leaves the previous album, image and listeners unchanged; until a non-null
        // album arrives, no click listeners are set.
        if (album == null) {
            return;
        }
        this.album = album;
        Glide.with(getContext())
                .load(album.getCoverUrl())
                .centerCrop()
                .into(mFeatureImg);
        mDrawBtn.setOnClickListener(DrawClickListener.create(this));
        this.setOnClickListener(FeatureClickListener.create(this));
    }

    void onStartClick(View view) {
        Analytics.logEventWithParam("me_feature_item_start_click", "name", album.getName());
        Analytics.logEventWithParam("album_start", "name", album.getName());
        AlbumManager.makeStart(album);
        AlbumListActivity.start(getContext(), album.getName());
        EventProvider.post(new UpdateMeEvent());
    }

    void onItemClick(View view) {
        Analytics.logEventWithParam("me_feature_item_click", "name", album.getName());
        AlbumDetailActivity.start(getContext(), album.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an exact width of 400 px, the view measures 400 by 400.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
