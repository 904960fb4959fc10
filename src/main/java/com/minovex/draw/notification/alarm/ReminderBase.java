/*
 * Empty abstract type that AfternoonReminder and EveningReminder extend, giving both a common
 * supertype.
 */
package com.minovex.draw.notification.alarm;

public abstract class ReminderBase {
}
