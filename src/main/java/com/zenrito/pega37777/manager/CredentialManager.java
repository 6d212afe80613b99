/*
 * Splits a "domain\loginId" account string into a Credential and checks that format. It also turns
 * a Credential into a map of domain, loginId and password, each encrypted separately by
 * EncryptManager.
 */
package com.zenrito.pega37777.manager;

import com.zenrito.pega37777.model.Credential;

import java.util.HashMap;
import java.util.Map;

public class CredentialManager {

    public Credential getCredential(String accountDomainLoginId, String password) {
        String[] arr = accountDomainLoginId.split("\\\\");
        return new Credential( arr[0], arr[1],  password);
    }

    public Map<String, String> getEncryptCredential(Credential credential) {
        EncryptManager encryptManager = new EncryptManager();
        Map<String, String> map = new HashMap<>();
        map.put("domain", encryptManager.getEncryptString(credential.getDomain()));
        map.put("loginId", encryptManager.getEncryptString(credential.getLoginId()));
        map.put("password", encryptManager.getEncryptString(credential.getPassword()));
        return map;
    }

    public Boolean isAccountFormatValid(String account) {
        boolean result = false;

        if (account.contains("\\")) {
            String[] arr = account.split("\\\\");

            if (arr.length == 2) {
                result = true;
            }
        }

        return result;
    }

}
