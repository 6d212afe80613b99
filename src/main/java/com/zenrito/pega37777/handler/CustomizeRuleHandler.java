/*
 * Dialing rule whose long-number prefix comes from a value the user saves in shared preferences,
 * not from a constant. Six-digit numbers starting with 6 stay as they are. Five-digit short
 * numbers get "5".
 */
package com.zenrito.pega37777.handler;

import android.content.Context;

import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

public class CustomizeRuleHandler extends RuleHandlerBase {
    Context context;

    public CustomizeRuleHandler(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isMVPNPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() == 6 && phoneNumber.startsWith("6")) {
            return true;
        }

        return false;
    }

    @Override
    protected String getPrefixNumber() {
        // Reads the preference on every call, so a changed prefix takes effect without creating a
        // new handler.
        CallingSiteSharedPreference callingSiteSharedPreference = new CallingSiteSharedPreference(context);

        // 用","代表撥號停頓
        return callingSiteSharedPreference.getCustomizePrefix() + ",";
    }

    @Override
    protected String getPrefixNumberForTelPhoneNumber() {
        return "5";
    }
}
