/*
 * Holds one calling-site string, set once in the constructor and read back through its getter.
 */
package com.zenrito.pega37777.model;

public class CallingSite {
    private String callingSite;

    public CallingSite(String callingSite) {
        this.callingSite = callingSite;
    }

    public String getCallingSite() {
        return callingSite;
    }
}
