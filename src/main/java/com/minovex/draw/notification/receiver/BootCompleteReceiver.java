/*
 * When the broadcast arrives, schedules the afternoon and evening reminder alarms again through
 * their singletons, passing null as the second argument to each, then logs the reset.
 */
package com.minovex.draw.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.log.LogHelper;
import com.minovex.draw.notification.alarm.AfternoonReminder;
import com.minovex.draw.notification.alarm.EveningReminder;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AfternoonReminder.getInstance().scheduleAlarm(context, null);
        EveningReminder.getInstance().scheduleAlarm(context, null);
        LogHelper.logMessage("reset Alarm BootCompleteReceiver");
    }
}
