package com.fennolio.huanbaowu.mvp.model;

/**
 * A banner slide: its image address.
 */
public class HomeBannerModel implements Model {
    private String img;

    public String getImg() {
        return img;
    }
}
