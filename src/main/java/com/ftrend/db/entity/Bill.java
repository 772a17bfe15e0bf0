/*
 * Immutable holder of one bill row: its id, bill number, sale time kept as text and total amount
 * as a double, all set once in the constructor and read through getters.
 */
package com.ftrend.db.entity;

/**
 * A sale receipt (bill) the program keeps.
 */
public class Bill {
    private final long id;
    private final String bill_no;
    private final String sale_time;
    private final double amount;

    public Bill(long id, String bill_no, String sale_time, double amount) {
        this.id = id;
        this.bill_no = bill_no;
        this.sale_time = sale_time;
        this.amount = amount;
    }

    public long getId() {
        return id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getSale_time() {
        return sale_time;
    }

    public double getAmount() {
        return amount;
    }
}
