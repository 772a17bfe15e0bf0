package com.ftrend.db.entity;

/**
 * A payment method of the store: its code and its name.
 */
public class Payment {
    /**
     * Codes are tested with SystemUtils, for example isCash("01").
     */
    private final String payment_code;
    private final String payment_name;

    public Payment(String payment_code, String payment_name) {
        this.payment_code = payment_code;
        this.payment_name = payment_name;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPayment_name() {
        return payment_name;
    }
}
