/*
 * A Model wrapping one boolean, given at construction and changeable later through setNoUser.
 */
package com.fennolio.huanbaowu.event;

import com.fennolio.huanbaowu.mvp.model.Model;

public class EventNoUser implements Model {
    private boolean noUser;

    public EventNoUser(boolean noUser) {
        this.noUser = noUser;
    }

    public boolean isNoUser() {
        return noUser;
    }

    public void setNoUser(boolean noUser) {
        this.noUser = noUser;
    }
}
