// Stand-in for the phone system's identifier service (com.vivo.identifier): each id is a random UUID
// made on first ask and kept in the stand-in's own preferences, as a device would keep it.
package com.vivo.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class IdentifierManager {
    public static String getVAID(Context context) {
        return id(context, "vaid");
    }

    public static String getOAID(Context context) {
        return id(context, "oaid");
    }

    public static String getAAID(Context context) {
        return id(context, "aaid");
    }

    private static synchronized String id(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("stub_identifier", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
