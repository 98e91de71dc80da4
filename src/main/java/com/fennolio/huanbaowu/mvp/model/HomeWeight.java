/*
 * Carries seven integer weight amounts, a total plus six categories, and renders the six
 * categories as text through WeightUtil. All fields default to 0.
 */
package com.fennolio.huanbaowu.mvp.model;

import com.fennolio.huanbaowu.utils.WeightUtil;

public class HomeWeight implements Model {

    /**
     * Stored apart from the categories and never read by toString; nothing here derives it from
     * them.
     */
    private int total;
    private int plastic;
    private int fabric;
    private int other;
    private int paper;
    private int metal;
    private int kitchenWaste;

    public int getFabric() {
        return fabric;
    }

    public void setFabric(int fabric) {
        this.fabric = fabric;
    }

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
        // Each category goes through WeightUtil.getWeight with the flag true and is inserted with
        // %s, so how amounts look is decided in WeightUtil; the line order matches HomePoint
        // (paper, plastic, metal, fabric, kitchenWaste, other), but here there is no plus sign and
        // no trailing newline.
        return String.format("纸类：%s\n塑料：%s\n金属：%s\n衣物：%s\n厨余：%s\n其他：%s",
                WeightUtil.getWeight(paper, true),
                WeightUtil.getWeight(plastic, true),
                WeightUtil.getWeight(metal, true),
                WeightUtil.getWeight(fabric, true),
                WeightUtil.getWeight(kitchenWaste, true),
                WeightUtil.getWeight(other, true)
        );
    }
}
