/*
 * Answers whether the calling site, its position and the credential have been saved. Each check
 * builds the matching preference wrapper and tests its getter for null. Nothing is cached in this
 * class.
 */
package com.zenrito.pega37777.manager;

import android.content.Context;

import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;
import com.zenrito.pega37777.shared_preferences.CredentialSharedPreference;

public class SharedPreferencesManager {

    private Context context;

    public SharedPreferencesManager(Context context) {
        this.context = context;
    }

    public Boolean isCallingSiteSharedPreferencesExist() {
        // A saved empty string still counts as existing; only null means absent.
        return new CallingSiteSharedPreference(context).getCallingSite() == null? false: true;
    }

    public Boolean isCallingSitePositionSharedPreferencesExist() {
        return new CallingSiteSharedPreference(context).getCallingSitePosition() == null? false: true;
    }

    public Boolean isCredentialSharedPreferencesExist() {
        return new CredentialSharedPreference(context).getCredential() == null? false: true;
    }
}
