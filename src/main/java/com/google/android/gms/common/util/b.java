package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class b
{
  public static boolean a()
  {
    return false;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
  public static boolean a(Context context, String packageName)
  {
    boolean stopped = false;
    // Because a() always returns false, the package name never blocks the check, so only the
    // SDK_INT check decides whether the flag is read.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && (!"com.google.android.gms".equals(packageName) || !a()))
    {
      try
      {
        if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0)
          stopped = true;
      }
      catch (PackageManager.NameNotFoundException exception)
      {
        // package not installed
      }
    }
    // A package that is not installed reports false, the same as one that is not stopped.
    return stopped;
  }
}
