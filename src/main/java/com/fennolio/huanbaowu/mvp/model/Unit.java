/*
 * Holds a single string, unit, which is null until setUnit runs.
 */
package com.fennolio.huanbaowu.mvp.model;

public class Unit {
    String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String name) {
        this.unit = name;
    }
}
