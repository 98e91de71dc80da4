/*
 * A read-only goods record filled by field name from a reply. Nothing in code sets its fields, so
 * absent values read as 0 or null.
 */
package com.fennolio.huanbaowu.mvp.model;

/**
 * A goods item with the stock the quantity picker stays within.
 */
public class GoodsDetail implements Model {
    private String uuid;
    private String name;
    private int integral;
    private double price;
    /**
     * Defaults to 0 when the reply omits it, which leaves no quantity to pick.
     */
    private int inventory;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public double getPrice() {
        return price;
    }

    public int getInventory() {
        return inventory;
    }

    public String getImg() {
        return img;
    }
}
