/*
 * Builds and caches repeating hatch-pattern shaders, keyed by pattern type and size. getPattern
 * first searches a five-slot ring of weak references. On a miss it constructs a PatternShader,
 * whose tile bitmap is drawn by drawPattern, and stores it in the next ring slot. Cached shaders
 * can disappear whenever they are garbage-collected.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import fr.pcsoft.wdjava.ui.dessin.device.DrawAttributes;
import fr.pcsoft.wdjava.ui.dessin.device.DrawDevice;
import fr.pcsoft.wdjava.ui.dessin.device.Painter;

import java.lang.ref.WeakReference;

/**
 * Classe PatternCache.
 * <p>
 */
public final class PatternCache {
    /**
     * cache
     */
    private static WeakReference[] cache = new WeakReference[5];
    /**
     * cacheIndex -int  - défaut : 0
     */
    private static int cacheIndex = 0;

    /**
     * Methode getPattern
     * <p>
     *
     * @param wdtype int
     * @param wdsize int
     * @return PatternShader
     */
    public static final PatternShader getPattern(final int wdtype, final int wdsize) {
        Keyed r = null;
        // The key mixes type and size, for example type 2 and size 3 give (31+2)*29+3 = 960; with
        // sizes 0 to 28 each pair gets its own key.
        long lKey = (((31L + wdtype) * 29) + wdsize);
        // The scan covers all five slots, starting at the slot written most recently.
        for (int i = 0; i < 5; ++i) {
            int ii = (cacheIndex + i) % 5;
            WeakReference ref = cache[ii];
            if (ref != null) {
                r = (Keyed) ref.get();
                if ((r != null) && (r.getKey() == lKey)) {
                    break;
                }
            }
            // Reset so that a cleared or non-matching entry is not treated as a hit once the loop
            // ends.
            r = null;
        }

        if (r != null) {
            return (PatternShader) r;
        }

        // Only types 0 to 5 have a drawing; any other type returns null and nothing is cached.
        switch (wdtype) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                r = new PatternShader(lKey, wdtype, wdsize);
                break;
            default:
                r = null;
        }

        if (r != null) {
            // The index advances before storing, so the new entry overwrites the oldest slot and
            // cacheIndex stays on the newest one, where the next search begins.
            if (++cacheIndex >= 5) {
                cacheIndex = 0;
            }
            cache[cacheIndex] = new WeakReference(r);
        }
        return (PatternShader) r;
    }

    /**
     * Methode drawPattern
     * <p>
     *
     * @param device DrawDevice
     * @param wdtype int
     * @param wdsize int
     */
    public final static void drawPattern(DrawDevice device, final int wdtype, final int wdsize) {
        // Coordinates lie in an 8-by-8 unit square and wdsize goes into the draw attributes; a
        // type outside 0 to 5 leaves the device blank.
        Painter g = new Painter(device, true);
        DrawAttributes tofill = new DrawAttributes();
        tofill.size = wdsize;
        tofill.stroke = g.getStroke(1);
        switch (wdtype) {
            case 0:
                // Horizontal
                g.drawLine(0.0, 4.0, 8.0, 4.0, tofill);
                break;
            case 1:
                // Vertical
                g.drawLine(4.0, 0.0, 4.0, 8.0, tofill);
                break;
            case 2:
                // Diagonale
                g.drawLine(0.0, 0.0, 8.0, 8.0, tofill);
                break;
            case 3:
                // Diagonale
                g.drawLine(0.0, 7.0, 7.0, 0.0, tofill);
                break;
            case 4:
                // Croisillons (horizontal-vertical)
                g.drawLine(0.0, 4.0, 8.0, 4.0, tofill);
                g.drawLine(4.0, 0.0, 4.0, 8.0, tofill);
                break;
            case 5:
                // Croix
                g.drawLine(0.0, 0.0, 8.0, 8.0, tofill);
                g.drawLine(0.0, 7.0, 7.0, 0.0, tofill);
                break;
        }
    }

}//Class:PatternCache
