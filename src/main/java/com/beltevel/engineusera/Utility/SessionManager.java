/*
 * Reads and writes strings by key in one private SharedPreferences file named by PREF_NAME. Every
 * instance opened on the same context reads the same file, so values set in one place are seen by
 * later instances.
 */
package com.beltevel.engineusera.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's fields in SharedPreferences, under their JSON names.
 */
public class SessionManager {

    private static final String PREF_NAME = "engineusera_session";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setStringData(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getStringData right after sees the value.
        pref.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        // A missing key gives the empty string, never null, and the wrong-password test compares
        // pk_id against it to confirm that no user was stored.
        return pref.getString(key, "");
    }
}
