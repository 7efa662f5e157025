/*
 * Keeps the SDK's small settings in SharedPreferences, typed by the value: Boolean or String.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brireren.sdk.XmSdk;

public class SpUtil {

    /**
     * All keys live in one private preferences file, xm_sdk, opened through the activity XmSdk
     * holds.
     */
    private static SharedPreferences sp() {
        return XmSdk.getInstance().activity.getSharedPreferences("xm_sdk", Context.MODE_PRIVATE);
    }

    /**
     * The default picks the type: a Boolean reads a boolean, and anything else is cast to String.
     * Another type therefore throws ClassCastException, and a null default reads a string that is
     * null when unset. For example, get("FIRST_OPEN", true) gives true until false is stored.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        return sp().getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the value.
        editor.apply();
    }
}
