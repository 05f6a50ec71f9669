/*
 * Carries three text values for a gift package: an amount and two descriptions.
 */
package com.solrodor.easyclientaa.model.response;

public class GiftPackageDescResponse {
    /**
     * The amount is text, so it must be parsed, for example with new BigDecimal, before any
     * arithmetic.
     */
    private String Amount;
    private String RuleDesc;
    private String UsedDesc;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRuleDesc() {
        return RuleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        RuleDesc = ruleDesc;
    }

    public String getUsedDesc() {
        return UsedDesc;
    }

    public void setUsedDesc(String usedDesc) {
        UsedDesc = usedDesc;
    }
}
