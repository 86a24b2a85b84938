package com.bralevex.edu.module.base.model;

/**
 * Page names for the statistics schema ("talking_schema" extra); toString(id) names one item.
 */
public enum TALKING_TYPE {
    CHOSEN_LIST, CHOSEN_DETAIL, CHOSEN_DETAIL_EXT, INFORMATION_LIST, INFORMATION_DETAIL, ANNOUNCEMENT, TOPIC;

    public String toString(Object id) {
        return name() + "_" + id;
    }
}
