/*
 * Maps the two oversell states to the string codes "0" and "1", which getType returns.
 */
package com.bralevex.edu.module.market.model;

/**
 * 是否超卖
 */
public enum OVERSALE_TYPE {
    NORMAL("0"),
    OVERSALE("1");// 超卖
    String type;

    OVERSALE_TYPE(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
