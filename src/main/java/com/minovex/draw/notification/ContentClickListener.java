/*
 * Forwards clicks on the overlay's content area to FloatWindowService.onContentClick. Instances
 * come only from create, which returns them as a plain View.OnClickListener.
 */
package com.minovex.draw.notification;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {

    private final FloatWindowService service;

    private ContentClickListener(FloatWindowService service) {
        this.service = service;
    }

    public static View.OnClickListener create(FloatWindowService service) {
        return new ContentClickListener(service);
    }

    @Override
    public void onClick(View view) {
        service.onContentClick(view);
    }
}
