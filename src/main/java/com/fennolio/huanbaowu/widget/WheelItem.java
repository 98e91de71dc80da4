/*
 * Contract for wheel entries: a serializable item that supplies its display name.
 */
package com.fennolio.huanbaowu.widget;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
