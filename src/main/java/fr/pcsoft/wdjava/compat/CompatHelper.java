/*
 * Provides one process-wide object that hides API differences between Android versions.
 * getInstance picks, once, the subclass that matches the device's SDK level. The shown subclasses
 * extend one another, so a class inherits the overrides of the classes it derives from. This base
 * class holds the fallbacks used when no override applies: no-ops, false or null results,
 * reflective calls to platform members named by keys, and UnsupportedVersionException for features
 * that need a newer SDK. Reflective failures are logged through ErrorLog and swallowed rather than
 * thrown.
 */
package fr.pcsoft.wdjava.compat;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.AbsSeekBar;
import android.widget.SeekBar;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.UnsupportedVersionException;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceUtils;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CompatHelper {
    /**
     * Member names, a system service name and log tags used by the reflective fallbacks, filled
     * once by the static initializer.
     */
    private static final String[] keys = new String[7];
    /**
     * Cached result of getInstance; null until the first call, then reused.
     */
    private static CompatHelper instance = null;

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[0] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[1] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[2] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[3] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[4] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[5] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }

        keys[6] = decode(chars);
    }

    protected CompatHelper() {
    }

    // picks the implementation matching the running SDK level
    public static final CompatHelper getInstance() {
        // Branches are tried top to bottom, and the first level the device reaches decides the
        // class; below every listed level, the plain base class with its fallbacks is used.
        if (instance == null) {
            int v = DeviceUtils.getSdkVersion();
            if (v >= WDSdkVersion.ACTIVITY_QUERY.apiLevel) {
                CompatHelper.instance = new ActivityQueryCompat();
            } else if (v >= WDSdkVersion.ACTIVITY.apiLevel) {
                CompatHelper.instance = new ActivityCompat();
            } else if (v >= WDSdkVersion.ACTION_BAR.apiLevel) {
                CompatHelper.instance = new ActionBarCompat();
            } else if (v >= WDSdkVersion.THUMB.apiLevel) {
                CompatHelper.instance = new ThumbCompat();
            } else if (v >= WDSdkVersion.DISPLAY.apiLevel) {
                CompatHelper.instance = new DisplayCompat();
            } else if (v >= WDSdkVersion.WINDOW.apiLevel) {
                CompatHelper.instance = new WindowCompat();
            } else if (v >= WDSdkVersion.NATIVE_LIBRARY.apiLevel) {
                CompatHelper.instance = new NativeLibraryCompat();
            } else if (v >= WDSdkVersion.EXTERNAL_CACHE.apiLevel) {
                CompatHelper.instance = new ExternalCacheCompat();
            } else if (v >= WDSdkVersion.FOREGROUND_SERVICE.apiLevel) {
                CompatHelper.instance = new ForegroundServiceCompat();
            } else {
                CompatHelper.instance = new CompatHelper();
            }
        }

        return CompatHelper.instance;
    }

    // strings are stored obfuscated and decoded when the class is loaded
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 74 : 35 : 121 : 54 : 62));
        }

        return new String(chars).intern();
    }

    public void setViewBackground(View view, Drawable drawable) {
    }

    /**
     * Reports the current activity's default display metrics; realSize is ignored here, and with
     * no current activity the point stays at 0,0.
     */
    public Point getScreenSize(boolean realSize) {
        Point point = new Point();
        Activity activity = CurrentActivity.get();
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
        }

        return point;
    }

    public Drawable getSeekBarThumb(SeekBar control) {
        Drawable thumb = null;

        try {
            // Reads the AbsSeekBar field named keys[5] by reflection; any failure is logged under
            // keys[6] and null is returned.
            Field thumbField = AbsSeekBar.class.getDeclaredField(CompatHelper.keys[5]);
            thumbField.setAccessible(true);
            thumb = (Drawable) thumbField.get(control);
        } catch (Exception error) {
            ErrorLog.log(CompatHelper.keys[6], error);
        }

        return thumb;
    }

    /**
     * Without an override, both scroll checks answer false whatever the view or direction.
     */
    public boolean canScrollVertically(View view, int direction) {
        return false;
    }

    public boolean canScrollHorizontally(View view, int direction) {
        return false;
    }

    /**
     * Returns null here, so callers must handle a missing cache directory.
     */
    public File getCacheDir(Context context) {
        return null;
    }

    public void applyPluginState(WebSettings settings, boolean enabled) {
        try {
            // Looks up a public method named keys[0] that takes a boolean and invokes it on
            // settings; failures are logged under keys[1] and otherwise ignored.
            WebSettings.class.getMethod(CompatHelper.keys[0], Boolean.TYPE).invoke(settings, enabled);
        } catch (Exception e) {
            ErrorLog.log(CompatHelper.keys[1], e);
        }
    }

    public void onViewReady(View control) {
    }

    public void onViewDetached(View control) {
    }

    public boolean queryActivityState(Activity activity) {
        return false;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void configureActivity(Activity activity) {
    }

    /**
     * Always throws here, so callers must be ready for an UnsupportedVersionException naming the
     * NATIVE_LIBRARY level.
     */
    public String getNativeLibraryDir() throws UnsupportedVersionException {
        throw new UnsupportedVersionException(WDSdkVersion.NATIVE_LIBRARY);
    }

    public void stopForegroundService(Service service) {
        try {
            // Invokes a public Service method named keys[4] with a single false argument.
            Method stopFunction = Service.class.getMethod(CompatHelper.keys[4], Boolean.TYPE);
            stopFunction.invoke(service, Boolean.FALSE);
        } catch (Exception error) {
            ErrorLog.log(CompatHelper.keys[3], error);
            // Returning here skips the notification cancel when the reflective call failed.
            return;
        }

        NotificationManager notificationManager = (NotificationManager) WDAppManager.getContext().getSystemService(CompatHelper.keys[2]);
        if (notificationManager != null) {
            // Cancels the notification with the fixed id 525 through the system service named
            // keys[2]; this runs only after the reflective stop succeeded.
            notificationManager.cancel(525);
        }
    }

    public void decodeOptions(BitmapFactory.Options constants, boolean decodeBounds) throws UnsupportedVersionException {
        // Always throws, naming the WINDOW level, so options can only be applied by an override.
        throw new UnsupportedVersionException(WDSdkVersion.WINDOW);
    }

    public <T> void executeTask(AsyncTask task, T... param) {
        // Runs the task through AsyncTask.execute, passing param as its arguments.
        task.execute(param);
    }

    public void setWindowFlags(Window window, int flags) {
    }

    public void enableHomeButton(Activity activity) {
    }
}
