/*
 * Holds a domain, login id and password as plain strings; CredentialSharedPreference saves and
 * rebuilds it.
 */
package com.zenrito.pega37777.model;

public class Credential {
    String domain;
    String loginId;
    String password;

    /**
     * No argument is checked here, so any of the three may be null.
     */
    public Credential(String domain, String loginId, String password) {
        this.domain = domain;
        this.loginId = loginId;
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPassword() {
        return password;
    }
}
