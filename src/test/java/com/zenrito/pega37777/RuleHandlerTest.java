/*
 * Checks every calling site's dialling rule from RuleHandlerFactory, with a stored custom prefix
 * of 999. Spaces and dashes are dropped from every number. "612-345" and "523456" keep their
 * digits, while "12345" and "123-45" gain a leading 5. "82345", mobile numbers and "+886" numbers
 * get the site's prefix, with "+" turned into "00". An unknown site name falls back to the first
 * site's prefix.
 */
package com.zenrito.pega37777;

import static org.junit.Assert.assertEquals;

import com.zenrito.pega37777.constant.SystemConstant;
import com.zenrito.pega37777.handler.RuleHandlerFactory;
import com.zenrito.pega37777.shared_preferences.CallingSiteSharedPreference;

import org.junit.Test;

public class RuleHandlerTest extends AppTestBase {
    @Test
    public void eachSiteKeepsInternalNumbersExtendsExtensionsAndPrefixesTheRest() {
        new CallingSiteSharedPreference(app()).setCustomizePrefix("999");
        // Ordered like SystemConstant.callingSites. The last entry is built from the 999 stored
        // above plus a comma.
        String[] prefixes = {"555000,", "555000,", "555000,", "555000,", "555000,", "812-5550100,", "3-55550100,", "999,"};
        RuleHandlerFactory factory = new RuleHandlerFactory(app());

        for (int i = 0; i < SystemConstant.callingSites.length; i++) {
            String site = SystemConstant.callingSites[i];
            assertEquals(site, "612345", factory.getRuleHandler(site).getPhoneNumberByRule("612-345"));
            assertEquals(site, "512345", factory.getRuleHandler(site).getPhoneNumberByRule("12345"));
            assertEquals(site, "512345", factory.getRuleHandler(site).getPhoneNumberByRule("123-45"));
            assertEquals(site, "523456", factory.getRuleHandler(site).getPhoneNumberByRule("523456"));
            assertEquals(site, prefixes[i] + "0912345678", factory.getRuleHandler(site).getPhoneNumberByRule("0912 345-678"));
            // "+886 2555" loses its space and its "+" becomes "00", giving "0028862555" after the
            // prefix.
            assertEquals(site, prefixes[i] + "0028862555", factory.getRuleHandler(site).getPhoneNumberByRule("+886 2555"));
            assertEquals(site, prefixes[i] + "82345", factory.getRuleHandler(site).getPhoneNumberByRule("82345"));
        }
        assertEquals("555000,0912345678", factory.getRuleHandler("unknown").getPhoneNumberByRule("0912345678"));
    }
}
