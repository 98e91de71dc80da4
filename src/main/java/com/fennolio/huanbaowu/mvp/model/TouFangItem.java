/*
 * A read-only drop-off record filled from a reply by field name. weight is an int count of grams,
 * so 1500 means 1.5 kg and must be divided by 1000 for a kilogram display.
 */
package com.fennolio.huanbaowu.mvp.model;

/**
 * One drop-off: weight in grams and the points it earned.
 */
public class TouFangItem implements Model {
    private String typeName;
    private String createTime;
    private int weight;
    private int integral;
    private String stateName;

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getWeight() {
        return weight;
    }

    public int getIntegral() {
        return integral;
    }

    public String getStateName() {
        return stateName;
    }
}
