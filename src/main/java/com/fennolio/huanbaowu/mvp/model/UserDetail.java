/*
 * A read-only snapshot of the member, filled by field name from the login reply and stored whole
 * in the cache. It has no setters, so a change needs a fresh copy from the server. The place is
 * held twice: as readable names (province to street, unitName) and as ids (provinceId to
 * buildingId, communityCode), and the two sets must come from the same reply to agree.
 */
package com.fennolio.huanbaowu.mvp.model;

/**
 * The logged-in member as the server sends it (cached under "key_user_detail"). memberType is
 * "0" resident / "1" student; sex 0 male; state 1 = disabled; birthday is y-m-d.
 */
public class UserDetail implements Model {
    private String uuid;
    private String username;
    /**
     * The login reply carries the token. Because the whole object is cached, this value lasts
     * until the next login overwrites it.
     */
    private String token;
    private String companyCode;
    private String phone;
    private String name;
    private String cardNo;
    private String headImg;
    private String birthday;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String communityCode;
    private String unitId;
    private String unitName;
    private String buildingId;
    private String floor;
    private String unit;
    private String address;
    /**
     * memberType and birthday are strings. Compare memberType using equals, and split birthday on
     * '-' to get its parts.
     */
    private String memberType;
    /**
     * sex and state default to 0 when the field is missing, which reads as male and not disabled.
     * A missing field can't be told apart from a real 0.
     */
    private int sex;
    private int state;
    /**
     * integral and cumulativeIntegral are separate counts from the server. This class enforces no
     * relation between them.
     */
    private int integral;
    private int cumulativeIntegral;
    /**
     * Unlike the int gram weights of TouFangItem and PointList, these are text. Parse them before
     * adding or comparing.
     */
    private String weight;
    private String todayWeight;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirthday() {
        return birthday;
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

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public String getUnit() {
        return unit;
    }

    public String getAddress() {
        return address;
    }

    public String getMemberType() {
        return memberType;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCumulativeIntegral() {
        return cumulativeIntegral;
    }

    public String getWeight() {
        return weight;
    }

    public String getTodayWeight() {
        return todayWeight;
    }
}
