package com.fennolio.huanbaowu.mvp.model;

/**
 * A goods card in a list: points, and the price shown beside them.
 */
public class GoodsItem implements Model {
    private String uuid;
    private String img;
    private String name;
    private int integral;
    private double price;

    public String getUuid() {
        return uuid;
    }

    public String getImg() {
        return img;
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
}
