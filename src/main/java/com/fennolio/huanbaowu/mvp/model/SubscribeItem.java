/*
 * A read-only booking record filled by field name from a reply, with a getter for each field and
 * no setters. The address comes split into province, city, district, street and unit names plus a
 * free address line, so the caller joins them for a full address. All times are strings as sent,
 * not parsed dates.
 */
package com.fennolio.huanbaowu.mvp.model;

import java.util.List;

/**
 * A pick-up booking. stateCode 0 booked ... 5; imgs is the photo paths joined, imgUrls the
 * full addresses; exchangeType "0" pays in points; price is text.
 */
public class SubscribeItem implements Model {
    private String uuid;
    private String title;
    private String note;
    private String typeName;
    private String stateName;
    /**
     * stateCode is an int, but exchangeType and price are strings. Compare exchangeType with "0"
     * using equals, not ==.
     */
    private int stateCode;
    private String reason;
    private String name;
    private String phone;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    private String unitName;
    private String address;
    private String time;
    /**
     * imgs and imgUrls describe the same photos in two forms. imgUrls is null when the reply omits
     * it, so check it before iterating.
     */
    private String imgs;
    private List<String> imgUrls;
    private String adminName;
    private String adminPhone;
    private String createTime;
    private String acceptTime;
    private String completeTime;
    private String serviceSn;
    /**
     * The price is text, so parse it before doing arithmetic. It may be null or empty.
     */
    private String price;
    private String exchangeType;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStateName() {
        return stateName;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getReason() {
        return reason;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getImgs() {
        return imgs;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getServiceSn() {
        return serviceSn;
    }

    public String getPrice() {
        return price;
    }

    public String getExchangeType() {
        return exchangeType;
    }
}
