/*
 * A read-only news item filled by field name from a reply. Missing numbers read as 0 and missing
 * texts as null.
 */
package com.fennolio.huanbaowu.mvp.model;

/**
 * A news item in a list; views plus initialViews is the count shown.
 */
public class InformationList implements Model {
    private String uuid;
    private String img;
    private String title;
    private String createTime;
    /**
     * For example, views 12 with initialViews 100 shows 112. The sum is computed by the caller,
     * not here.
     */
    private int views;
    private int initialViews;
    private String introduction;

    public String getUuid() {
        return uuid;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getViews() {
        return views;
    }

    public int getInitialViews() {
        return initialViews;
    }

    public String getIntroduction() {
        return introduction;
    }
}
