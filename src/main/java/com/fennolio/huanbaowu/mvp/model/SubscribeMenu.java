package com.fennolio.huanbaowu.mvp.model;

/**
 * A pick-up category tile: icon, name and the typeCode sent with the booking.
 */
public class SubscribeMenu implements Model {
    private int resId;
    private String name;
    private int typeCode;

    public SubscribeMenu(int resId, String name, int typeCode) {
        this.resId = resId;
        this.name = name;
        this.typeCode = typeCode;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
