/*
 * Holds a payment type string and the PayParams used with it.
 */
package com.bralevex.edu.net.model;

import com.google.gson.annotations.SerializedName;

public class PayInfo {

        public PayParams pay_params;
        public String type;

        public class PayParams {

            public String appid;
            public String partnerid;
            public String prepayid;
            @SerializedName("package")
            public String package1;
            public String timestamp;
            public String noncestr;

            public String sign;
            public String orderInfo;
        }
}
