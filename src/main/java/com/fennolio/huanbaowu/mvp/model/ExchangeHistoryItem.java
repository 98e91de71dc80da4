/*
 * A record filled from a reply by field name. It has getters only, so each value is what the
 * server sent, or 0 or null when the field is absent. Points, price and quantity are kept as
 * separate fields, and any total is left to the caller.
 */
package com.fennolio.huanbaowu.mvp.model;

/**
 * One exchange of goods for points. typeCode 0 delivery, 1 pick-up (typeName its text);
 * code is the pick-up code.
 */
public class ExchangeHistoryItem implements Model {
    private String goodsImg;
    private String goodsName;
    private String createTime;
    private int integral;
    /**
     * Held as a double, so money values can carry binary rounding. Format to fixed decimals before
     * display.
     */
    private double price;
    private int num;
    private String stateName;
    private String typeName;
    private String code;
    /**
     * A missing field reads as 0 and so looks like delivery. In that case code may be null.
     */
    private int typeCode;

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIntegral() {
        return integral;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCode() {
        return code;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
