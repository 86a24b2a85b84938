/*
 * Result of a refund application: a notice text and the numeric refund id.
 */
package com.bralevex.edu.core.net.model;

public class ApplyRefundResult {
    public String notice;//文案
    public int refund_id;//退货id
}
