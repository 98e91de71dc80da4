package com.fennolio.huanbaowu.mvp.model;

/**
 * A booking-status tab: title, and the status code as text ("-1" = all).
 */
public class SubscribeTab implements Model {
    private String title;
    private String id;

    public SubscribeTab(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
