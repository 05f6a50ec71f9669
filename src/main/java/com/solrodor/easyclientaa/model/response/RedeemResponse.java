/*
 * Holds three double amounts for a redemption: principal, amount actually received and fee. None
 * is derived from another here, so a caller must set each one, and any left unset reads as 0.0.
 */
package com.solrodor.easyclientaa.model.response;

public class RedeemResponse {
    private double Amount; // 赎回本金 double
    private double ActualAmount; // 实际到账金额 double
    private double Fee; // 手续费 double

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(double actualAmount) {
        ActualAmount = actualAmount;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }
}
