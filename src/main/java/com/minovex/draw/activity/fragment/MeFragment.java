/*
 * Shows the user's own albums, or two featured albums when the user has none. Each refresh asks
 * AlbumManager for finished and unfinished albums, switches between the feature layout and the
 * scroll view, and builds new adapters: unfinished albums go in a vertical list with progress and
 * a continue button, finished ones go as covers in a two-column grid. A refresh runs when the view
 * is created and again on each UpdateMeEvent while the fragment is added, since the fragment stays
 * subscribed from onCreate to onDestroy. Taps open the album list or album detail screens.
 */
package com.minovex.draw.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.c.a.a_2;
import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.activity.AlbumListActivity;
import com.minovex.draw.base.BaseFragment;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateMeEvent;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.widget.FeatureAlbumView;
import com.minovex.draw.widget.SpacingItemDecoration;

import java.util.List;
import java.util.Locale;

import learntodraw.manga.Cartoons.drawing.R;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {

    /**
     * Gives the fragment an empty argument bundle, and nothing in this class reads it.
     */
    public static MeFragment newInstance() {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.feature_view_top)
    FeatureAlbumView mFeatureTop;

    @BindView(R.id.feature_view_bottom)
    FeatureAlbumView mFeatureBottom;

    @BindView(R.id.unfinished_view)
    RecyclerView mUnfinishedView;

    @BindView(R.id.finished_view)
    RecyclerView mFinishedView;

    @BindView(R.id.header_unfinished)
    TextView mUnFinishedHeader;

    @BindView(R.id.header_finished)
    TextView mFinishedHeader;
    @BindView(R.id.feature_layout)
    ViewGroup mFeatureView;
    @BindView(R.id.scroll_view)
    ViewGroup mScrollView;

    /**
     * Kept in a field and reused across refreshes so that removeItemDecoration can find the same
     * instance again.
     */
    private SpacingItemDecoration itemDecoration;

    // Registers this fragment for update events.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before refreshAlbums, which hands it to the finished grid.
        itemDecoration = new SpacingItemDecoration(20);
        refreshAlbums();
    }

    // Unregisters this fragment from update events.
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void updateEvent(UpdateMeEvent event){
        // The event can arrive whenever the fragment is registered, but the refresh only runs when
        // isAdded() returns true.
        if(isAdded()) refreshAlbums();
    }

    /**
     * size() is called on both lists, so AlbumManager must return non-null lists here. For
     * example, 0 finished and 3 unfinished albums hide the feature layout, show the scroll view,
     * hide the finished header and show the unfinished header.
     */
    private void refreshAlbums() {
        List<Album> finished = AlbumManager.getAllFinishedAlbums();
        List<Album> unFinished = AlbumManager.getUnFinishedAlbums();
        if(finished.size()>0||unFinished.size()>0){
            mFeatureView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }else{
            mFeatureView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            showFeatureAlbums();
        }
        mFinishedHeader.setVisibility(finished.size()>0?View.VISIBLE:View.GONE);
        mUnFinishedHeader.setVisibility(unFinished.size()>0?View.VISIBLE:View.GONE);
        // New adapters are built on every refresh instead of updating the old ones, so each call
        // fully replaces what both lists show.
        MeFragment.UnFinishedAlbumAdapter unFinishedAdapter = new MeFragment.UnFinishedAlbumAdapter(unFinished);
        mUnfinishedView.setLayoutManager(new LinearLayoutManager(getContext()));
        mUnfinishedView.setAdapter(unFinishedAdapter);
        // With nested scrolling turned off, the list does not scroll on its own inside the
        // scrolling container, so the page scrolls as one.
        mUnfinishedView.setNestedScrollingEnabled(false);

        FinishedAlbumAdapter finishedAdapter = new FinishedAlbumAdapter(finished);
        // Two columns: five finished albums, for example, fill three rows, and the last row holds
        // one cover.
        mFinishedView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Remove first so the decoration is not added twice on a refresh.
        mFinishedView.removeItemDecoration(itemDecoration);
        mFinishedView.addItemDecoration(itemDecoration);
        mFinishedView.setAdapter(finishedAdapter);
        mFinishedView.setNestedScrollingEnabled(false);
    }

    /**
     * Needs at least two feature albums. If the list is null or shorter, it passes a message
     * holding the list to a_2.a and returns, leaving both feature views unchanged. Any albums
     * after the second are not shown.
     */
    private void showFeatureAlbums(){
        List<Album> albums = AlbumManager.getFeatureAlbums(getActivity());
        if(albums == null || albums.size() < 2){
            a_2.a("Feature Album data error !"+albums);
            return;
        }
        mFeatureTop.setAlbum(albums.get(0));
        mFeatureBottom.setAlbum(albums.get(1));
    }

    /**
     * Row holder for an unfinished album, whose four fields ButterKnife.bind fills through
     * MeFragment$UnFinishedHolder_ViewBinding.
     */
    class UnFinishedHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.continue_btn)
        Button continueBtn;
        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.progress_tv)
        TextView progressTv;
        @BindView(R.id.progress)
        ProgressBar progress;

        UnFinishedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each row shows an album's percentage and progress bar, the image at its last index, and two
     * tap targets.
     */
    class UnFinishedAlbumAdapter extends RecyclerView.Adapter<MeFragment.UnFinishedHolder> {

        private List<Album> albums;


        UnFinishedAlbumAdapter(List<Album> albums) {
            this.albums = albums;
        }

        @Override
        public MeFragment.UnFinishedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MeFragment.this.getActivity()).inflate(R.layout.item_unfinished_album, parent, false);
            return new MeFragment.UnFinishedHolder(view);
        }

        @Override
        public void onBindViewHolder(MeFragment.UnFinishedHolder holder, int position) {
            Album album = albums.get(position);
            // The %% escapes a literal percent sign, so a progress of 45 shows as 45%, with digits
            // in the default locale.
            holder.progressTv.setText(String.format(Locale.getDefault(), "%d%%", album.getProgress()));
            holder.progress.setProgress(album.getProgress());
            // Listeners are set again on every bind because holders are recycled, and each lambda
            // captures the album for this position.
            holder.continueBtn.setOnClickListener(v -> onContinueClick(album, v));
            holder.image.setOnClickListener(v->onAlbumClick(album, v));
            // The thumbnail is the album's image at getLastIndex(), center-cropped into the row.
            Glide.with(MeFragment.this.getActivity()).load(album.getUrlByIndex(album.getLastIndex())).centerCrop().into(holder.image);
        }

        /**
         * Logs an album_continue event with the album name, then opens the album list screen for
         * that name.
         */
        void onContinueClick(Album album, View v) {
            Analytics.logEventWithParam("album_continue", "name", album.getName());
            AlbumListActivity.start(MeFragment.this.getActivity(), album.getName());
        }
        void onAlbumClick(Album album, View v) {
            AlbumDetailActivity.start(MeFragment.this.getActivity(), album.getName());
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return albums == null ? 0 : albums.size();
        }
    }

    /**
     * Grid adapter for finished albums: each cell loads the album cover and opens the detail
     * screen when tapped.
     */
    class FinishedAlbumAdapter extends RecyclerView.Adapter<MeFragment.FinishedHolder> {

        private List<Album> albums;
        FinishedAlbumAdapter(List<Album> albums) {
            this.albums = albums;
        }

        @Override
        public MeFragment.FinishedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MeFragment.this.getActivity()).inflate(R.layout.item_finished, parent, false);
            return new MeFragment.FinishedHolder(view);
        }

        @Override
        public void onBindViewHolder(MeFragment.FinishedHolder holder, int position) {

            Album album = albums.get(position);
            Glide.with(MeFragment.this.getActivity()).load(album.getCoverUrl()).centerCrop().into(holder.image);
            holder.image.setOnClickListener(v->onAlbumClick(album, v));
        }

        void onAlbumClick(Album album, View v) {
            AlbumDetailActivity.start(MeFragment.this.getActivity(), album.getName());
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }
    }

    /**
     * Holder for a finished cell, whose image field MeFragment$FinishedHolder_ViewBinding fills
     * during ButterKnife.bind.
     */
    class FinishedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView image;

        FinishedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
