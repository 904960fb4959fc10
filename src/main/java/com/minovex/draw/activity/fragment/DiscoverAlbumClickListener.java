/*
 * Binds one album to one clickable cell: create captures the adapter and the album, and each click
 * calls the adapter's onItemClick with that album and the clicked view.
 */
package com.minovex.draw.activity.fragment;

import android.view.View;

import com.minovex.draw.model.bean.Album;

/**
 * Forwards a click on a grid cell to DiscoverAdapter.onItemClick with its album.
 */
final class DiscoverAlbumClickListener implements View.OnClickListener {
  private final DiscoverFragment.DiscoverAdapter adapter;
  private final Album album;

  private DiscoverAlbumClickListener(DiscoverFragment.DiscoverAdapter adapter, Album album) {
    this.adapter = adapter;
    this.album = album;
  }

  /**
   * Make one listener per album, since the pair is fixed for the listener's life.
   */
  public static View.OnClickListener create(DiscoverFragment.DiscoverAdapter adapter, Album album) {
    return new DiscoverAlbumClickListener(adapter, album);
  }

  @Override public void onClick(View view) {
    adapter.onItemClick(album, view);
  }
}
