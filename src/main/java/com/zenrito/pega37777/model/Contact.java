/*
 * Holds a display name together with two lists of number strings, tel and mvpn.
 */
package com.zenrito.pega37777.model;

import java.util.ArrayList;

public class Contact {
    String displayName;
    ArrayList<String> tel;
    ArrayList<String> mvpn;

    /**
     * Keeps the caller's lists by reference, so later changes to them, or through the getters,
     * show up in this contact.
     */
    public Contact(String displayName, ArrayList<String> tel, ArrayList<String> mvpn) {
        this.displayName = displayName;
        this.tel = tel;
        this.mvpn = mvpn;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<String> getTel() {
        return tel;
    }

    public ArrayList<String> getMvpn() {
        return mvpn;
    }
}
