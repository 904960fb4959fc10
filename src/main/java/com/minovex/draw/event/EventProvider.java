/*
 * Wraps the default EventBus so callers post events and fetch the same bus in one place.
 */
package com.minovex.draw.event;

import org.greenrobot.eventbus.EventBus;

public final class EventProvider {
    public static final String TAG = "EventProvider";
    private static EventBus sEventBus = EventBus.getDefault();

    private EventProvider() {

    }

    public static EventBus getInstance() {
        return sEventBus;
    }

    public static void post(Object obj) {
        sEventBus.post(obj);
    }
}
