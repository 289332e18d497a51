package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file, opened with the given mode on each call.
 */
public final class PrefsHelper {
    public final String name;
    public final int mode;

    public PrefsHelper(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    public final SharedPreferences.Editor edit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(name, mode);
        return prefs == null ? null : prefs.edit();
    }

    public final String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, mode);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public final void put(Context context, String key, String value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }
}
