package fr.pcsoft.wdjava.ui.dessin.pattern;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.util.TypedValue;

import fr.pcsoft.wdjava.ui.dessin.device.DrawDevice;
import fr.pcsoft.wdjava.ui.utils.WDVersionUtils;

/**
 * Classe PatternShader.
 * <p>
 */
public final class PatternShader extends BitmapShader implements Keyed {
    /**
     * key -long  - défaut : 0
     */
    private long key = 0;

    /**
     * Constructeur de la classe PatternShader
     * <p>
     * @param wdkey  long
     * @param wdtype int
     * @param wdsize int
     */
    public PatternShader(long wdkey, int wdtype, int wdsize) {
        super(createTile(wdtype, wdsize),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        key = wdkey;
    }

    /**
     * Methode createTile
     * <p>
     *
     * @param wdtype int
     * @param wdsize int
     * @return Bitmap
     */
    private final static Bitmap createTile(final int wdtype, final int wdsize) {
        Bitmap b = Bitmap.createBitmap(WDVersionUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_SP),
                WDVersionUtils.toPixels(8f, TypedValue.COMPLEX_UNIT_SP), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        DrawDevice device = new DrawDevice(c, b);
        PatternCache.drawPattern(device, wdtype, wdsize);
        return b;
    }

    /**
     * Methode getKey
     * <p>
     *
     * @return long
     */
    @Override
    public final long getKey() {
        return key;
    }

}//Class:PatternShader
