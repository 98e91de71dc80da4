package com.fennolio.huanbaowu.mvp.model;

/**
 * A line of the points history: handling 0 drop-off, 1 exchange (points spent), 2 recycling;
 * weight in grams.
 */
public class PointList implements Model {
    private int handling;
    private String castTypeName;
    private int weight;
    private int integral;

    public int getHandling() {
        return handling;
    }

    public String getCastTypeName() {
        return castTypeName;
    }

    public int getWeight() {
        return weight;
    }

    public int getIntegral() {
        return integral;
    }
}
