/*
 * Stops a foreground service with a direct stopForeground(true) call, which also removes its
 * notification.
 */
package fr.pcsoft.wdjava.compat;

import android.app.Service;

public class ForegroundServiceCompat extends CompatHelper {
    public ForegroundServiceCompat() {
    }

    @Override
    public final void stopForegroundService(Service service) {
        service.stopForeground(true);
    }
}
