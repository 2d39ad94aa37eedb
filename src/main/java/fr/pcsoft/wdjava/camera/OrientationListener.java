/*
 * Stores each device orientation angle reported by Android, without synchronization, into the
 * owning controller's orientation field while startCamera has the listener enabled.
 */
package fr.pcsoft.wdjava.camera;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    final CameraController controller;

    OrientationListener(CameraController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        this.controller.orientation = orientation;
    }
}
