/*
 * Reads a seek bar's thumb through SeekBar.getThumb, replacing the base class's reflective field
 * access; TargetApi marks this use for lint.
 */
package fr.pcsoft.wdjava.compat;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.SeekBar;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ThumbCompat extends DisplayCompat {
    public ThumbCompat() {
    }

    @Override
    public final Drawable getSeekBarThumb(SeekBar control) {
        return control.getThumb();
    }
}
