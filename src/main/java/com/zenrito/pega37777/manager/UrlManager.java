/*
 * Builds the two service endpoints: a fixed credential-check URL, and a contact-search URL that
 * carries the keyword as a query parameter.
 */
package com.zenrito.pega37777.manager;

import android.net.Uri;

public class UrlManager {

    public String getCredentialUrl() {
        Uri builtUri = Uri.parse("https://service.example/AppService/api/CredentialValidator/isValidCredential")
                .buildUpon()
                .build();

        return builtUri.toString();
    }

    public String getSearchContactUrl(String keyword) {
        Uri builtUri = Uri.parse("https://service.example/ContactWebService/ContactService.asmx/getContactList")
                .buildUpon()
                .appendQueryParameter("keyword", keyword)
                .build();

        return builtUri.toString();
    }

}
