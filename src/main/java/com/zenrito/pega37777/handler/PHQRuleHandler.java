/*
 * Fixed dialing rule, also the factory's default: six-digit numbers starting with 6 are kept,
 * five-digit short numbers get "5", others get the constant plus a comma.
 */
package com.zenrito.pega37777.handler;

public class PHQRuleHandler extends RuleHandlerBase {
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
