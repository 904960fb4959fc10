/*
 * Shows all albums from AlbumManager as a two-column grid of covers and opens an album's detail
 * screen when its cover is tapped. ButterKnife binds the grid in onCreateView, and onViewCreated
 * builds a new adapter, layout manager and spacing on that view. The fragment listens on the event
 * bus from creation to destruction, and an UpdateDiscoverEvent reloads the list into the adapter.
 */
package com.minovex.draw.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.base.BaseFragment;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateDiscoverEvent;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

import org.greenrobot.eventbus.Subscribe;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.img_views)
    RecyclerView mRecycleView;

    private DiscoverAdapter adapter;

    /**
     * No arguments are read back, so the bundle stays empty.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy(), so events can arrive before onViewCreated has
        // created the adapter.
        EventProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new DiscoverAdapter();
        List<Album> albums = AlbumManager.getAllAlbums();
        adapter.setAlbums(albums);
        // Two spans, so albums fill rows of two in list order; the fifth album starts the third
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new SpacingItemDecoration(20));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void receiveUpdateEvent(UpdateDiscoverEvent event) {
        // isAdded() limits the reload to times when the fragment is attached to its activity.
        if (isAdded()) {
            refreshAlbums();
        }
    }

    /**
     * Fetches the current list again and swaps it in whole; setAlbums then redraws every row.
     */
    private void refreshAlbums() {
        adapter.setAlbums(AlbumManager.getAllAlbums());
    }

    /**
     * Declared with the raw Adapter type, so onBindViewHolder casts; the cast holds because
     * createHolder makes only DiscoverHolder.
     */
    class DiscoverAdapter extends RecyclerView.Adapter {

        private List<Album> albums = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((DiscoverHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Keeps the caller's list reference itself and redraws all rows; a null list leaves the
         * grid empty through getItemCount.
         */
        public void setAlbums(List<Album> albums) {
            this.albums = albums;
            notifyDataSetChanged();
        }

        public DiscoverHolder createHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false: the RecyclerView adds the item itself, while parent still
            // supplies the layout params.
            View itemView = LayoutInflater.from(DiscoverFragment.this.getContext())
                                          .inflate(R.layout.item_discover, parent, false);
            return new DiscoverHolder(itemView);
        }

        /**
         * While Glide loads the cover, the small placeholder shows, and a failed load shows the
         * error image; the finish mark appears only for albums AlbumManager reports finished, and
         * the name text is always hidden.
         */
        public void bindHolder(DiscoverHolder holder, int position) {
            final Album album = albums.get(position);
            Glide
                    .with(DiscoverFragment.this.getContext())
                    .load(album.getCoverUrl())
                    .placeholder(R.drawable.ic_place_holder_small)
                    .centerCrop()
                    .error(R.drawable.bg_image_load_fail)
                    .into(holder.img);
            holder.imgFinish.setVisibility(
                    AlbumManager.isFinished(album.getName()) ? View.VISIBLE : View.GONE);
            // A fresh listener on each bind makes a recycled holder open the album it now shows,
            // not its earlier one.
            holder.img.setOnClickListener(DiscoverAlbumClickListener.create(this, album));
            holder.tvName.setVisibility(View.GONE);
        }

        /**
         * Logs the tap with the album name, then opens the detail screen keyed by that same name.
         */
        void onItemClick(Album album, View view) {
            Analytics.logEventWithParam("discover_item_click", "name", album.getName());
            AlbumDetailActivity.start(DiscoverFragment.this.getActivity(), album.getName());
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }
    }

    /**
     * Fields are package-private so the generated binding class can assign them from the item
     * layout.
     */
    class DiscoverHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.img_finish)
        ImageView imgFinish;

        @BindView(R.id.tv_name)
        TextView tvName;

        DiscoverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
