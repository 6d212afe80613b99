/*
 * Fixed dialing rule: six-digit numbers starting with 6 are kept, five-digit short numbers get
 * "5", and all other numbers get the constant below plus a comma.
 */
package com.zenrito.pega37777.handler;

public class PSZRuleHandler extends RuleHandlerBase {
    @Override
    protected boolean isMVPNPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() == 6 && phoneNumber.startsWith("6")) {
            return true;
        }

        return false;
    }

    @Override
    protected String getPrefixNumber() {
        // 用","代表撥號停頓
        return "555000" + ",";
    }

    @Override
    protected String getPrefixNumberForTelPhoneNumber() {
        return "5";
    }
}
