package com.fennolio.huanbaowu.event;

import com.fennolio.huanbaowu.mvp.model.Model;

/**
 * Forced log-out: posted by RxSubscriber when the server reports a stale token; msg is the
 * server's text shown in the dialog.
 */
public class EventUserName implements Model {
    private boolean isComplete;
    private String msg;

    public EventUserName(boolean isComplete, String msg) {
        this.isComplete = isComplete;
        this.msg = msg;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public String getMsg() {
        return msg;
    }
}
