package com.fennolio.huanbaowu.mvp.model;

/**
 * One entry of a place picker (province, city, district, community or building level).
 */
public class AddressDetail implements Model {
    private String code;
    private String name;
    private String uuid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }
}
