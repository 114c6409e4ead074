package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default shared preferences, where sign-in stores "employee_id" and "user_id".
 * The latest helper made is the one getInstance returns.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        instance = this;
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
