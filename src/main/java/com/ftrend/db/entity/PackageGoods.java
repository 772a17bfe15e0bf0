package com.ftrend.db.entity;

/**
 * A goods of a set-meal group, its extra price in the set meal and how many are chosen.
 */
public class PackageGoods {
    private final int id;
    private final String goods_name;
    private final double sale_price_in_package;
    /**
     * Not set by the constructor, so it starts at 0.
     */
    private double had_choose;

    public PackageGoods(int id, String goods_name, double sale_price_in_package) {
        this.id = id;
        this.goods_name = goods_name;
        this.sale_price_in_package = sale_price_in_package;
    }

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getSale_price_in_package() {
        return sale_price_in_package;
    }

    public double getHad_choose() {
        return had_choose;
    }

    public void setHad_choose(double had_choose) {
        this.had_choose = had_choose;
    }

    @Override
    public String toString() {
        return goods_name + "x" + had_choose;
    }
}
