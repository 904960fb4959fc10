/*
 * Binds one album to one today page: create captures the pager adapter and the album, and each
 * click calls the adapter's onItemClick with that album and the clicked view.
 */
package com.minovex.draw.activity.fragment;

import android.view.View;

import com.minovex.draw.model.bean.Album;

/**
 * Forwards a click on a today page to TodayPagerAdapter.onItemClick with its album.
 */
final class HomeAlbumClickListener implements View.OnClickListener {
  private final HomeFragment.TodayPagerAdapter adapter;
  /**
   * Fixed at creation, so a page keeps reporting the album it was built with.
   */
  private final Album album;

  private HomeAlbumClickListener(HomeFragment.TodayPagerAdapter adapter, Album album) {
    this.adapter = adapter;
    this.album = album;
  }

  public static View.OnClickListener create(HomeFragment.TodayPagerAdapter adapter, Album album) {
    return new HomeAlbumClickListener(adapter, album);
  }

  @Override public void onClick(View view) {
    adapter.onItemClick(album, view);
  }
}
