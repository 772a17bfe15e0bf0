package com.ftrend.db.entity;

/**
 * A group of a set meal: how many of its goods must be chosen. A main group that requires 0 is
 * unlimited.
 */
public class PackageGroup {
    private final int id;
    private final String group_name;
    /**
     * An int flag, not a boolean.
     */
    private final int is_main;
    /**
     * Per the class comment, 0 on a main group means no limit. Nothing here enforces that rule.
     */
    private final int quantity_required;

    public PackageGroup(int id, String group_name, int is_main, int quantity_required) {
        this.id = id;
        this.group_name = group_name;
        this.is_main = is_main;
        this.quantity_required = quantity_required;
    }

    public int getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getIs_main() {
        return is_main;
    }

    public int getQuantity_required() {
        return quantity_required;
    }
}
