/*
 * Carries the parameters returned for starting a payment, along with the order number and payment
 * type.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;

public class PayInfo {
    public PayParams pay_params;
    public String order_sn;
    public String type;

    /**
     * Fields match the JSON keys one to one except package1.
     */
    public class PayParams {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * `package` is a reserved word in Java, so the JSON key "package" is mapped onto package1
         * through Gson's annotation.
         */
        @SerializedName("package")
        public String package1;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String orderInfo;
    }
}
