package com.fennolio.huanbaowu.mvp.model;

import java.util.ArrayList;

/**
 * Wraps a list of Floors that starts empty. getFloors returns that same list, not a copy.
 */
public class Floor {
    ArrayList<Floors> floors = new ArrayList<>();

    public ArrayList<Floors> getFloors() {
        return floors;
    }

    public void setFloors(ArrayList<Floors> floors) {
        this.floors = floors;
    }
}
