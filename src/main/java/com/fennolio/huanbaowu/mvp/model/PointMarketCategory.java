package com.fennolio.huanbaowu.mvp.model;

/**
 * A goods category of the points market (tab title and tile image).
 */
public class PointMarketCategory implements Model {
    private String uuid;
    private String name;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
