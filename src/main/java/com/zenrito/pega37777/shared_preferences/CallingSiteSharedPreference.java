/*
 * Keeps three separate string settings (a calling-site position, a calling site and a customize
 * prefix) in the private preference file named CallingSiteDialog. Each getter returns null until
 * its setter has stored a value. Each setter commits on its own, so the three values are written
 * one at a time rather than together.
 */
package com.zenrito.pega37777.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CallingSiteSharedPreference {
    private static final String PREFERENCE_FILE_NAME = "CallingSiteDialog";
    private static final String CALLING_SITE_POSITION_KEY = "CallingSitePositionKey";
    private static final String CALLING_SITE_KEY = "CallingSiteKey";
    private static final String CUSTOMIZE_PREFIX_KEY = "CustomizePrefixKey";
    private SharedPreferences sharedPreferences;

    public CallingSiteSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getCallingSitePosition() {
        return sharedPreferences.getString(CALLING_SITE_POSITION_KEY, null);
    }

    /**
     * The position is stored as text rather than a number; commit blocks until the write is done,
     * and a null argument removes the key.
     */
    public void setCallingSitePosition(String position) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CALLING_SITE_POSITION_KEY, position);
        editor.commit();
    }

    public String getCallingSite() {
        return sharedPreferences.getString(CALLING_SITE_KEY, null);
    }

    /**
     * Writing here leaves the stored position and prefix unchanged.
     */
    public void setCallingSite(String callingSite) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CALLING_SITE_KEY, callingSite);
        editor.commit();
    }

    public String getCustomizePrefix() {
        return sharedPreferences.getString(CUSTOMIZE_PREFIX_KEY, null);
    }

    public void setCustomizePrefix(String prefix) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CUSTOMIZE_PREFIX_KEY, prefix);
        editor.commit();
    }
}
