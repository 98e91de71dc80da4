/*
 * Carries seven integer point counts, a total plus six categories, and renders the six categories
 * as text. All fields default to 0.
 */
package com.fennolio.huanbaowu.mvp.model;

public class HomePoint implements Model {
    /**
     * Stored apart from the categories and never read by toString; nothing here computes it from
     * them.
     */
    private int total;
    private int plastic;
    private int fabric;
    private int other;
    private int paper;
    private int metal;
    private int kitchenWaste;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPlastic() {
        return plastic;
    }

    public void setPlastic(int plastic) {
        this.plastic = plastic;
    }

    public int getFabric() {
        return fabric;
    }

    public void setFabric(int fabric) {
        this.fabric = fabric;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public int getPaper() {
        return paper;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public int getMetal() {
        return metal;
    }

    public void setMetal(int metal) {
        this.metal = metal;
    }

    public int getKitchenWaste() {
        return kitchenWaste;
    }

    public void setKitchenWaste(int kitchenWaste) {
        this.kitchenWaste = kitchenWaste;
    }

    @Override
    public String toString() {
        // Prints one line per category in the order paper, plastic, metal, fabric, kitchenWaste,
        // other, which differs from field order; each value gets a leading plus sign, so paper = 5
        // prints as "+5", and the text ends with a newline.
        return String.format("纸类：+%d\n塑料：+%d\n金属：+%d\n衣物：+%d\n厨余：+%d\n其他：+%d\n",
                paper,
                plastic,
                metal,
                fabric,
                kitchenWaste,
                other
        );
    }
}
