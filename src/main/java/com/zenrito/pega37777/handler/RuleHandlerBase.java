/*
 * Turns an entered number into the string to dial using a template. It first normalises the
 * number. Then it checks the subclass's own-number test, then the short-number test, and otherwise
 * adds the subclass's long-number prefix. Subclasses supply only the three abstract hooks.
 */
package com.zenrito.pega37777.handler;

public abstract class RuleHandlerBase implements RuleHandler {
    @Override
    public String getPhoneNumberByRule(String phoneNumber) {
        String formatPhoneNumber = getFormattedPhoneNumber(phoneNumber);

        // The subclass test runs first, so in the shown subclasses "612345" is kept as it is. A
        // five-digit "12-345" becomes "12345" and then "512345". A six-digit "523456" stays
        // unchanged, and "0912345678" gets the long prefix.
        if (isMVPNPhoneNumber(formatPhoneNumber)) {
            return formatPhoneNumber;
        }else if (isTelPhoneNumber(formatPhoneNumber)) {
            if (formatPhoneNumber.length() == 5) {
                return getPrefixNumberForTelPhoneNumber() + formatPhoneNumber;
            }
            else {
                return formatPhoneNumber;
            }
        }else {
            // Any string that matches neither test lands here, including an empty string, which
            // becomes just the prefix.
            return getPrefixNumber() + formatPhoneNumber;
        }
    }

    abstract protected boolean isMVPNPhoneNumber(String phoneNumber);

    protected boolean isTelPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() == 5) {
            if (phoneNumber.startsWith("1") || phoneNumber.startsWith("2") || phoneNumber.startsWith("3") || phoneNumber.startsWith("5") || phoneNumber.startsWith("6") || phoneNumber.startsWith("7")) {
                return true;
            }
        }

        if (phoneNumber.length() == 6) {
            if (phoneNumber.startsWith("51") || phoneNumber.startsWith("52") || phoneNumber.startsWith("53") || phoneNumber.startsWith("55") || phoneNumber.startsWith("56") || phoneNumber.startsWith("57")) {
                return true;
            }
        }

        return false;
    }

    abstract protected String getPrefixNumber();

    abstract protected String getPrefixNumberForTelPhoneNumber();

    private String getFormattedPhoneNumber(String phoneNumber) {
        // Replaces "+" before stripping spaces and hyphens, so "+1 2-3" becomes "002123". A null
        // argument throws here.
        phoneNumber = phoneNumber.replace("+", "002");
        phoneNumber = phoneNumber.replace(" ", "");
        phoneNumber = phoneNumber.replace("-", "");

        return phoneNumber;
    }
}
