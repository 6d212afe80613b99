/*
 * Chooses the dialing-rule handler for a site code and returns a new instance on every call.
 */
package com.zenrito.pega37777.handler;

import android.content.Context;

import com.zenrito.pega37777.constant.SystemConstant;

public class RuleHandlerFactory {
    Context context;

    public RuleHandlerFactory(Context context) {
        this.context = context;
    }

    public RuleHandlerBase getRuleHandler(String site) {
        RuleHandlerBase ruleHandler;
        // A String switch throws NullPointerException on a null site. Any code not listed falls to
        // the default.
        switch (site) {
            case SystemConstant.PCJ:
                ruleHandler = new PCJRuleHandler();
                break;
            case SystemConstant.PKS:
                ruleHandler = new PKSRuleHandler();
                break;
            case SystemConstant.PCQ:
                ruleHandler = new PCQRuleHandler();
                break;
            case SystemConstant.PSH:
                ruleHandler = new PSHRuleHandler();
                break;
            case SystemConstant.PSZ:
                ruleHandler = new PSZRuleHandler();
                break;
            case SystemConstant.PHQ:
                ruleHandler = new PHQRuleHandler();
                break;
            case SystemConstant.USA:
                ruleHandler = new PTSIRuleHandler();
                break;
            case SystemConstant.CUSTOMIZE:
                // This is the only rule that needs the Context, which it uses to read the user's
                // saved prefix.
                ruleHandler = new CustomizeRuleHandler(context);
                break;
            default:
                // Unknown site codes quietly get the PHQ rule rather than an error.
                ruleHandler = new PHQRuleHandler();
        }

        return ruleHandler;
    }
}
