package com.bralevex.edu.module.order.model;

/**
 * Which items an order detail page lists once a pre-sale order ships in parts: those not yet
 * shipped (WFH) or those shipped (YFH).
 */
public enum ORDER_DETAILS_TYPE {
    WFH, YFH
}
