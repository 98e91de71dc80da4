/*
 * Holds one list of Unit entries that starts empty; getFloor hands back that same list, not a
 * copy.
 */
package com.fennolio.huanbaowu.mvp.model;

import java.util.ArrayList;

public class Floors {
    ArrayList<Unit> floor = new ArrayList<>();

    public ArrayList<Unit> getFloor() {
        return floor;
    }

    public void setFloor(ArrayList<Unit> floor) {
        this.floor = floor;
    }
}
