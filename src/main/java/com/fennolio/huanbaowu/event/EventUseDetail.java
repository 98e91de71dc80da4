/*
 * Same shape as EventExchange: a Model holding one boolean named exchange, set by the constructor
 * or the setter.
 */
package com.fennolio.huanbaowu.event;

import com.fennolio.huanbaowu.mvp.model.Model;

public class EventUseDetail implements Model {
    private boolean exchange;
    public EventUseDetail(boolean exchange) {
        this.exchange = exchange;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

}
