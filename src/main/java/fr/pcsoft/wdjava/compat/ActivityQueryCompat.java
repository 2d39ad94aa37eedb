/*
 * Answers queryActivityState by reflectively calling a public no-argument method, named by
 * methodName, on the activity's runtime class and returning its boolean result.
 */
package fr.pcsoft.wdjava.compat;

import android.app.Activity;

import java.lang.reflect.Method;

public final class ActivityQueryCompat extends ActivityCompat {
    private static final String methodName;

    // the method name is stored obfuscated and decoded when the class is loaded
    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 28;
        }

        int length = chars.length;
        for (int i = 0; length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 28 : 39 : 108 : 42 : 45));
        }

        methodName = new String(chars).intern();
    }

    @Override
    public final boolean queryActivityState(Activity activity) {
        boolean result = false;

        try {
            Class<?> cls = activity.getClass();
            Method method = cls.getMethod(methodName);
            // The result is unboxed; a missing method, a non-boolean or null return, or any
            // invocation error lands in the catch and leaves false.
            result = (boolean) method.invoke(activity);
        } catch (Exception error) {
            // nothing to do
        }

        return result;
    }
}
