/*
 * Shows the app's about screen. onCreate inflates the layout and then fills it through initViews:
 * the toolbar title, a medium typeface on the app name, the version name placed into a formatted
 * string, and the version code. initViews also wires the suggestion button to a feedback email.
 * rateUs5Star opens this app's own market listing, built from the package name.
 */
package com.minovex.draw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.util.AppUtils;
import com.minovex.draw.util.FontManager;
import com.minovex.draw.util.PackageUtils;
import com.minovex.draw.util.ViewUtils;

import learntodraw.manga.Cartoons.drawing.R;

public class AboutActivity extends BaseToolbarActivity
{
  public static void start(Context context)
  {
    context.startActivity(new Intent(context, AboutActivity.class));
  }

  public void initViews()
  {
    setupToolbar(true);
    setToolbarTitleRes(R.string.about);
    TextView versionTv = ViewUtils.findView(this, R.id.tVersion);
    TextView buildTv = ViewUtils.findView(this, R.id.tBuild);
    ((TextView)ViewUtils.findView(this, R.id.app_name)).setTypeface(FontManager.getMediumTypeface());
    ViewUtils.findView(this, R.id.btnSuggest).setOnClickListener(this::onSuggestClick);
    versionTv.setText(getString(R.string.version_name, PackageUtils.getVersionName()));
    // The version code is an int, so it goes through String.valueOf; setText(int) would instead
    // treat the number as a string resource id and fail or show the wrong text.
    buildTv.setText(String.valueOf(PackageUtils.getVersionCode()));
  }

  void onSuggestClick(View view)
  {
    AppUtils.sendFeedbackEmail(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    // initViews must run after setContentView, because each findView looks up an id inside the
    // layout inflated there.
    initViews();
  }

  public void rateUs5Star(View view)
  {
    AppUtils.openUrl(this, "market://details?id=" + getPackageName(), true);
  }
}
