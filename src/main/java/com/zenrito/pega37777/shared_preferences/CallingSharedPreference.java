/*
 * Saves one phone-number string in the private preference file named Calling and reads it back,
 * returning null until something has been saved.
 */
package com.zenrito.pega37777.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CallingSharedPreference {
    private static final String PREFERENCE_FILE_NAME = "Calling";
    private static final String PHONE_NUMBER_KEY = "PhoneNumberKey";
    private SharedPreferences sharedPreferences;

    public CallingSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getPhoneNumber() {
        return sharedPreferences.getString(PHONE_NUMBER_KEY, null);
    }

    /**
     * commit writes to disk synchronously before returning, and its boolean result is ignored;
     * passing null removes the key, so getPhoneNumber returns null again.
     */
    public void setPhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PHONE_NUMBER_KEY, phoneNumber);
        editor.commit();
    }
}
