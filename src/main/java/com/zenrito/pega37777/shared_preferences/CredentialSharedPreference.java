/*
 * Saves a Credential's domain, login id and password under three keys in the private preference
 * file named Credential and rebuilds a Credential from them. Each call looks up the store again
 * from the held Context instead of caching it.
 */
package com.zenrito.pega37777.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrito.pega37777.model.Credential;

public class CredentialSharedPreference {
    private static final String PREFERENCE_FILE_NAME = "Credential";
    private static final String DOMAIN_KEY = "DomainKey";
    private static final String LOGINID_KEY = "LoginIdKey";
    private static final String PASSWORD_KEY = "PasswordKey";
    Context context;

    public CredentialSharedPreference(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All three keys go into one editor and one commit, so they are saved together; a null
     * credential throws before anything is written.
     */
    public void saveCredential(Credential credential) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DOMAIN_KEY, credential.getDomain());
        editor.putString(LOGINID_KEY, credential.getLoginId());
        editor.putString(PASSWORD_KEY, credential.getPassword());
        editor.commit();
    }

    /**
     * Returns null unless all three keys hold a value; if only the domain was saved, the result is
     * null rather than a partial Credential.
     */
    public Credential getCredential() {
        String domain = getSharedPreferences().getString(DOMAIN_KEY, null);
        String loginId = getSharedPreferences().getString(LOGINID_KEY, null);
        String password = getSharedPreferences().getString(PASSWORD_KEY, null);
        if (domain == null || loginId == null || password == null)
            return null;
        return new Credential(domain, loginId, password);
    }
}
