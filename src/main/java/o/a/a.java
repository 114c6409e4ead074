package o.a;

import android.util.Log;

/**
 * The app's logger: formats the message with its arguments and writes it to android.util.Log.
 * a logs at debug, c at warning, e at info, and d an error with its throwable.
 */
public final class a {
    private static final String TAG = "School";

    public static void a(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public static void c(String message, Object... args) {
        Log.w(TAG, String.format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.i(TAG, String.format(message, args));
    }

    public static void d(Throwable t, String message, Object... args) {
        Log.e(TAG, String.format(message, args), t);
    }
}
