package com.fennolio.huanbaowu.mvp.model;

/**
 * Reply envelope of every call: code 0 is success, msg is the server's text, data the payload.
 */
public class BaseModel<T> implements Model {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Payload of replies that carry nothing the app reads.
     */
    public static class StaticModel implements Model {
    }
}
