/*
 * Holds the int refund_id and the notice text returned for a refund request.
 */
package com.bralevex.edu.net.model;

public class ApplyRefundResult {

    /**
     * refund_id : 1
     * notice : 提交成功
     */

    public int refund_id;
    public String notice;
}
