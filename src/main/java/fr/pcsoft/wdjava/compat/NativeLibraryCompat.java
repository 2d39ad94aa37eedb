/*
 * Returns the app's native library directory from its ApplicationInfo, instead of throwing as the
 * base class does.
 */
package fr.pcsoft.wdjava.compat;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class NativeLibraryCompat extends ExternalCacheCompat {
    public NativeLibraryCompat() {
    }

    @Override
    public final String getNativeLibraryDir() {
        ApplicationInfo info = WDAppManager.getContext().getApplicationInfo();
        String path = "";
        // An empty string is returned if no ApplicationInfo is available.
        if (info != null) {
            path = info.nativeLibraryDir;
        }

        return path;
    }
}
