package com.fennolio.huanbaowu.mvp.model;

import java.io.Serializable;

/**
 * 顶级 Model 接口
 *
 */

public interface Model extends Serializable {
}
