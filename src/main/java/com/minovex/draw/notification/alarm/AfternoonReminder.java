/*
 * Single shared instance that schedules a daily broadcast with the afternoon-notification action
 * at 16:00 local time. The broadcast is sent through a wake-up alarm that repeats every 24 hours.
 */
package com.minovex.draw.notification.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.common.log.LogUtil;

import java.util.Calendar;

public class AfternoonReminder extends ReminderBase {
    private static AfternoonReminder instance = new AfternoonReminder();

    private AfternoonReminder() {
    }

    public static AfternoonReminder getInstance() {
        return instance;
    }

    public void scheduleAlarm(Context context, String from) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("android.media.action.DISPLAY_AFTERNOON_NOTIFICATION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Request code 1 with the same action yields the same PendingIntent on every call, so
        // rescheduling replaces the earlier alarm instead of adding another. EveningReminder uses
        // code 2 with its own action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If 16:00 today has already passed, the first alarm moves to tomorrow. At 17:30 it first
        // fires at 16:00 tomorrow; at 15:00 it fires today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), DateUtils.DAY_IN_MILLIS, pendingIntent);
        LogUtil.log("ReminderManager", "set afternoon Alarm------------------------" + calendar.getTime().toString());
    }
}
