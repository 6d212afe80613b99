package com.zenrito.pega37777.handler;

import android.content.Context;

public class RuleHandlerFactory {
    Context context;

    public RuleHandlerFactory(Context context) {
        this.context = context;
    }

    /**
     * Maps a site name to its dialing rule. The name must match a case exactly, and a null site
     * throws.
     */
    public RuleHandlerBase getRuleHandler(String site) {
        RuleHandlerBase ruleHandler;
        switch (site) {
            case "PCJ-日本":
                ruleHandler = new PCJRuleHandler();
                break;
            case "PKS-中國移動":
                ruleHandler = new PKSRuleHandler();
                break;
            case "PCQ-中國聯通":
                ruleHandler = new PCQRuleHandler();
                break;
            case "PSH-中國移動":
                ruleHandler = new PSHRuleHandler();
                break;
            case "PSZ-中國移動":
                ruleHandler = new PSZRuleHandler();
                break;
            case "PHQ-中華電信":
                ruleHandler = new PHQRuleHandler();
                break;
            case "USA-美國地區":
                ruleHandler = new PTSIRuleHandler();
                break;
            case "Customize-自訂":
                ruleHandler = new CustomizeRuleHandler(context);
                break;
            // Any unknown site falls back to the PHQ rule, so no error is raised for names that do
            // not match.
            default:
                ruleHandler = new PHQRuleHandler();
        }

        return ruleHandler;
    }
}
