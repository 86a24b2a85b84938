/*
 * Single capability: whether a market item's price should be shown.
 */
package com.bralevex.edu.module.market.model;

public interface IMarketPrice {
    boolean isShowPrice();
}
