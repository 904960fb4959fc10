/*
 * Shows three album thumbnails in a row inflated from item_popular_album. After the first layout
 * pass, a one-shot listener sets the row and each thumbnail to a height of a third of this view's
 * width. bindAlbum stores the album and uses Glide to load its popular URLs into the thumbnails by
 * index. A tap on any thumbnail logs an event and opens that album's detail screen.
 */
package com.minovex.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.ViewUtils;

import java.util.ArrayList;

import learntodraw.manga.Cartoons.drawing.R;

public class AlbumThumbVIew extends LinearLayout {
    private Album album;
    /**
     * Holds img1, img2 and img3 in that order, which is the order bindAlbum fills them.
     */
    private ArrayList<ImageView> thumbViews;
    private ViewGroup rootView;

    public AlbumThumbVIew(Context context) {
        super(context);
        initViews();
    }

    public AlbumThumbVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AlbumThumbVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        thumbViews = new ArrayList<>();
        // Inflating against this parent without attaching lets the layout's own layout parameters
        // be generated for this LinearLayout before addView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_popular_album, this, false);
        addView(view);
        ImageView img1 = ViewUtils.findView(this, R.id.img1);
        ImageView img2 = ViewUtils.findView(this, R.id.img2);
        ImageView img3 = ViewUtils.findView(this, R.id.img3);
        img1.setOnClickListener(new ThumbClickListener());
        img2.setOnClickListener(new ThumbClickListener());
        img3.setOnClickListener(new ThumbClickListener());
        thumbViews.clear();
        thumbViews.add(img1);
        thumbViews.add(img2);
        thumbViews.add(img3);
        rootView = ViewUtils.findView(this, R.id.root_view);
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A width of 900 px, for example, gives the row and each thumbnail a
                        // height of 300 px.
                        int width = getWidth();
                        // LayoutParams here is LinearLayout.LayoutParams, so these casts need each
                        // view's parent to be a LinearLayout.
                        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
                        params.height = width / 3;
                        rootView.setLayoutParams(params);
                        for (int i = 0; i < thumbViews.size(); i++) {
                            ImageView thumbView = thumbViews.get(i);
                            LayoutParams thumbParams = (LayoutParams) thumbView.getLayoutParams();
                            thumbParams.height = width / 3;
                            thumbView.setLayoutParams(thumbParams);
                        }
                        // Removing the listener keeps the heights from being recomputed on later
                        // layouts, such as after a width change.
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }


    public void bindAlbum(Album album) {
        this.album = album;
        ArrayList<String> urls = this.album.getPopularUrls();
        // URL i goes to thumbnail i, so the list may hold at most three entries; with fewer, the
        // leftover thumbnails keep their previous image.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            ImageView thumbView = thumbViews.get(i);
            Glide.with(getContext())
                    .load(url)
                    .centerCrop()
                    .crossFade()
                    .error(R.drawable.bg_image_load_fail)
                    .into(thumbView);
        }
    }

    private class ThumbClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Uses the album stored by bindAlbum, so the view must be bound before a tap.
            Analytics.logEventWithParam("home_popular_click", "name", album.getName());
            AlbumDetailActivity.start(getContext(), album.getName());
        }
    }
}
