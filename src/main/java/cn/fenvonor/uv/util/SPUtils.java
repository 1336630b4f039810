/*
 * Stores and reads Integer, Boolean and String values by key in the app's default
 * SharedPreferences. put chooses the editor method from the runtime type of value, and get chooses
 * the getter from the runtime type of defaultValue. A value must therefore be read back with a
 * default of the same type it was written with.
 */
package cn.fenvonor.uv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings in the default SharedPreferences; each value keeps the type it was put with.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Any type other than Integer or Boolean goes through the String cast, so a Long or a Float
     * throws ClassCastException.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value reaches putString, which removes the key.
            editor.putString(key, (String) value);
        }
        // apply saves in the background and returns at once.
        editor.apply();
    }

    /**
     * The type of defaultValue picks how the value is read.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // This path is also taken when defaultValue is null; reading a key stored as an Integer or
        // a Boolean here throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
