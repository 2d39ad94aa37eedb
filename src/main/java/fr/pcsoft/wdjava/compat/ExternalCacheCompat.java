/*
 * Returns the external cache directory, and sets WebSettings plugin state directly instead of
 * through the base class's reflection.
 */
package fr.pcsoft.wdjava.compat;

import android.content.Context;
import android.webkit.WebSettings;

import java.io.File;

public class ExternalCacheCompat extends ForegroundServiceCompat {
    public ExternalCacheCompat() {
    }

    @Override
    public final File getCacheDir(Context context) {
        // May be null when external storage is unavailable.
        return context.getExternalCacheDir();
    }

    @Override
    public final void applyPluginState(WebSettings settings, boolean enabled) {
        settings.setPluginState(enabled ? WebSettings.PluginState.ON : WebSettings.PluginState.OFF);
    }
}
