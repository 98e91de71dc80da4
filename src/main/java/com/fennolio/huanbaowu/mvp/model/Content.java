package com.fennolio.huanbaowu.mvp.model;

import java.util.List;

/**
 * One page of a paged list; pages start at 1.
 */
public class Content<T> implements Model {
    private List<T> content;
    private int totalPages;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
