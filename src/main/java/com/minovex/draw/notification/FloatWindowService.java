/*
 * Shows a reminder both as a foreground notification and as a small overlay window pinned to the
 * top of the screen. A start intent with action "notification" clears any old overlay, logs an
 * event, posts the foreground notification and adds the overlay; NotificationReceiver supplies the
 * title and text for both. The close and content listeners call back into onCloseClick and
 * onContentClick, and each of those ends with stopSelf. onDestroy then removes the overlay.
 * floatView and the showing flag are the shared state that keeps the overlay from being added
 * twice.
 */
package com.minovex.draw.notification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.log.LogUtil;
import com.minovex.draw.activity.SplashActivity;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.NotificationTracker;
import com.minovex.draw.util.ViewUtils;
import com.minovex.draw.notification.receiver.NotificationReceiver;

import learntodraw.manga.Cartoons.drawing.R;

public class FloatWindowService extends Service {

    private WindowManager windowManager;
    private View floatView;
    private boolean showing = false;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // Any non-empty action clears the existing overlay before the switch, even an action that
        // no case handles.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            removeFloatView();
            String action = intent.getAction();
            switch (action) {
                case "notification":
                    Analytics.logEvent("show_notification");
                    showNotification();
                    showWindow(1001);
                    break;
            }
        }
        return result;
    }

    private void showWindow(int windowId) {
        if (showing) LogUtil.log("Float window is showing");
        else {
            // 100 dp in pixels, for example 200 px on a screen with density 2.
            int heightInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            params.format = PixelFormat.RGBA_8888;
            // The overlay is not focusable, so key input keeps going to whatever is behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.TOP | Gravity.START;
            params.height = heightInPixel;
            params.y = -heightInPixel;
            params.windowAnimations = android.R.style.Animation_Toast;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Only id 1001 inflates a view; any other id adds nothing and leaves showing false.
            switch (windowId) {
                case 1001:
                    // Inflated without a parent because addView makes the window manager its
                    // container.
                    floatView = LayoutInflater.from(this).inflate(R.layout.view_float_window, null);
                    ViewGroup rlContent = ViewUtils.findView(floatView, R.id.rl_content);
                    ImageView imgClose = ViewUtils.findView(floatView, R.id.img_close);
                    TextView tvTitle = ViewUtils.findView(floatView, R.id.tv_title);
                    TextView tvContent = ViewUtils.findView(floatView, R.id.tv_content);
                    tvTitle.setText(NotificationReceiver.getNotificationTitle(this));
                    tvContent.setText(NotificationReceiver.getNotificationContent(this));
                    imgClose.setOnClickListener(CloseClickListener.create(this));
                    rlContent.setOnClickListener(ContentClickListener.create(this));
                    windowManager.addView(floatView, params);
                    showing = true;
                    break;
            }
        }
    }

    /**
     * Removes the foreground notification, has NotificationReceiver.showNotification post one
     * instead, takes down the overlay and stops the service.
     */
    void onCloseClick(View view) {
        stopForeground(true);
        NotificationReceiver.showNotification(this);
        removeFloatView();
        stopSelf();
    }

    void onContentClick(View view) {
        Analytics.logEvent("float_window_click");
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction("notification");
        // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // calling activity task to join.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // stopSelf leads to onDestroy, which removes the overlay.
        stopSelf();
    }

    private void showNotification() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction("notification");
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The stack puts SplashActivity's declared parent activities beneath it, so Back from the
        // opened screen goes through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each post.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setContentTitle(NotificationReceiver.getNotificationTitle(this))
                .setSound(soundUri)
                .setContentText(NotificationReceiver.getNotificationContent(this))
                .setTicker(NotificationReceiver.getNotificationTitle(this))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true);
        // 1001 is the foreground notification id; stopForeground(true) in onCloseClick removes it
        // again.
        startForeground(1001, builder.build());
        NotificationTracker.track(this, 1);
    }

    private void removeFloatView() {
        LogUtil.log("removeView");
        // removeView is only called while the view is attached, so repeated calls are harmless,
        // such as onCloseClick followed by onDestroy. showing is reset either way.
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
        }
        showing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the overlay from outliving the service, whichever path stopped it.
        removeFloatView();
        LogUtil.log("onDestroy");
    }

    /**
     * Stopping the service runs onDestroy, which takes the overlay down.
     */
    public static void stopFloatWindow(Context context) {
        Intent serviceIntent = new Intent(context, FloatWindowService.class);
        context.stopService(serviceIntent);
    }
}
