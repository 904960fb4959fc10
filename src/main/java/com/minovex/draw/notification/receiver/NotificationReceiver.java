/*
 * Decides on each broadcast whether to remind the user: while the app counts any tracked activity
 * nothing is shown, and otherwise FloatWindowService is started with the action notification. The
 * static showNotification builds and posts the reminder itself. It takes its title and text from
 * two getters that each choose a string by whether AlbumManager returns any unfinished albums.
 * Tapping the posted reminder opens SplashActivity with the same action, inside its parent
 * activity stack.
 */
package com.minovex.draw.notification.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.common.log.LogHelper;
import com.minovex.draw.activity.SplashActivity;
import com.minovex.draw.base.App;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.notification.FloatWindowService;
import com.minovex.draw.util.NotificationTracker;

import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (App.getTrackedActivityCount() > 0) { //app is opened, do not show notification
            LogHelper.logTagged("ReminderManager", "App is opened now !");
        } else { //app is closed, show notification
            LogHelper.logTagged("ReminderManager", "Show Notification");
            // The service receives only the action string; no album data travels with this intent.
            Intent serviceIntent = new Intent(context, FloatWindowService.class);
            serviceIntent.setAction("notification");
            context.startService(serviceIntent);
        }
    }

    public static void showNotification(Context context) {
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setAction("notification");

        // Adding SplashActivity's declared parents places them beneath it, so Back from the opened
        // screen goes through those parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // The title getter runs twice, for the title and for the ticker, so AlbumManager is
        // queried three times per notification; auto-cancel removes the notification once it is
        // tapped.
        builder
                .setContentTitle(getNotificationTitle(context))
                .setContentText(getNotificationContent(context))
                .setTicker(getNotificationTitle(context))
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Cancel and notify share id 1001, so each call replaces the previous reminder instead of
        // adding another.
        notifyManager.cancel(1001);
        notifyManager.notify(1001, builder.build());
        NotificationTracker.track(context, 1);
    }

    public static String getNotificationTitle(Context context) {
        List<Album> albums = AlbumManager.getUnFinishedAlbums();
        // A null list and an empty list are treated alike; a single unfinished album is enough to
        // pick the started wording.
        if (albums == null || albums.size() == 0) { //not started
            return context.getString(R.string.notification_title_not_start);
        } else {//started
            return context.getString(R.string.notification_title_start);
        }
    }

    public static String getNotificationContent(Context context) {
        List<Album> albums = AlbumManager.getUnFinishedAlbums();
        if (albums == null || albums.size() == 0) { //not started
            return context.getString(R.string.notification_content_not_start);
        } else {//started
            return context.getString(R.string.notification_content_start);
        }
    }
}
