/*
 * Forwards clicks on the overlay's close icon to FloatWindowService.onCloseClick. Instances come
 * only from create, which returns them as a plain View.OnClickListener.
 */
package com.minovex.draw.notification;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final FloatWindowService service;

    private CloseClickListener(FloatWindowService service) {
        this.service = service;
    }

    public static View.OnClickListener create(FloatWindowService service) {
        return new CloseClickListener(service);
    }

    @Override
    public void onClick(View view) {
        service.onCloseClick(view);
    }
}
