package com.fennolio.huanbaowu.mvp.model;

/**
 * A news category: its uuid selects the list, its name titles the tab.
 */
public class InformationTab implements Model {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
