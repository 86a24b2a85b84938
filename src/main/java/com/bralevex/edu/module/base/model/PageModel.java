package com.bralevex.edu.module.base.model;

import java.util.List;

/**
 * One page of a paged list answer.
 */
public class PageModel<T> {
    List<T> data;

    public List<T> getData() {
        return data;
    }
}
