/*
 * Contract for rewriting an entered phone number into its dialable form.
 */
package com.zenrito.pega37777.handler;

public interface RuleHandler {
    public String getPhoneNumberByRule(String phoneNumber);
}
