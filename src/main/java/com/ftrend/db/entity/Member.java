/*
 * Holds a member's id and name, fixed at construction, and a card balance that setBalance can
 * change later; the class itself does no checks on the balance.
 */
package com.ftrend.db.entity;

/**
 * A store member and the balance of the member's card.
 */
public class Member {
    private final String id;
    private final String name;
    private double balance;

    public Member(String id, String name, double balance) {
        this.id = id;
        this.name = name;
        this.balance = balance;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
