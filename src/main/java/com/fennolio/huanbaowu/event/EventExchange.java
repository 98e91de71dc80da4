/*
 * A Model holding one mutable boolean, set through the constructor or setExchange and read back
 * with isExchange.
 */
package com.fennolio.huanbaowu.event;

import com.fennolio.huanbaowu.mvp.model.Model;

public class EventExchange implements Model {
    private boolean exchange;

    public EventExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }
}
