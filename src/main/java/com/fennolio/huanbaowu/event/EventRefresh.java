package com.fennolio.huanbaowu.event;

import com.fennolio.huanbaowu.mvp.model.Model;

/**
 * Posted by a list tab when its first page has arrived, so the parent stops its refresh spinner.
 */
public class EventRefresh implements Model {
    private boolean isComplete;

    public EventRefresh(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isComplete() {
        return isComplete;
    }
}
