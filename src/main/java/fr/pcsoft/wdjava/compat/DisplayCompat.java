/*
 * Adds real screen size lookup, native View scroll checks and action bar home button enabling to
 * the inherited compatibility behavior. getScreenSize reads the display through the current
 * activity. The real size comes from two Display methods called by reflection and, if they fail,
 * from the inherited implementation.
 */
package fr.pcsoft.wdjava.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

import java.lang.reflect.Method;

public class DisplayCompat extends WindowCompat {
    /**
     * Display method names and a log tag used by getScreenSize, filled once by the static
     * initializer.
     */
    private static final String[] keys = new String[3];

    // strings are stored obfuscated and decoded when the class is loaded
    private static String decode(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 62 : 114 : 29 : 27 : 37));
        }

        return new String(chars).intern();
    }

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 62;
        }

        keys[0] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 62;
        }

        keys[1] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 62;
        }

        keys[2] = decode(chars);
    }

    @Override
    public Point getScreenSize(boolean realSize) {
        Point point = new Point();
        Activity activity = CurrentActivity.get();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (realSize) {
                try {
                    // keys[1] supplies the width and keys[0] the height; each must return an
                    // Integer, otherwise the cast throws into the catch.
                    Method widthGetter = Display.class.getMethod(DisplayCompat.keys[1]);
                    point.x = (Integer) widthGetter.invoke(display);
                    Method heightGetter = Display.class.getMethod(DisplayCompat.keys[0]);
                    point.y = (Integer) heightGetter.invoke(display);
                } catch (Exception e) {
                    ErrorLog.log(DisplayCompat.keys[2], e);
                    // The whole point is replaced by the inherited result, so a width already set
                    // before the failure is discarded.
                    point = super.getScreenSize(realSize);
                }
            } else {
                // Without realSize, Display.getSize fills the point directly.
                display.getSize(point);
            }
        }

        return point;
    }

    /**
     * Declared final, as is canScrollHorizontally, so ThumbCompat and any other subclass keep
     * delegating to View.
     */
    @Override
    public final boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    @Override
    public final void enableHomeButton(Activity activity) {
        // getActionBar returns null when the window has no action bar, in which case nothing
        // happens.
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public final boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }
}
