/*
 * Holds one page of addresses with its paging counters; CartDetail and OrderDetail reuse
 * AddressResult as address_info.
 */
package com.bralevex.edu.net.model;

import java.io.Serializable;
import java.util.List;

public class AddressListResult {

    public List<AddressResult> address_list;
    public int current_page;
    public int per_page;
    public int total;

    public class AddressResult implements Serializable {
        public int id;
        public String name;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String detail;
        /**
         * An int flag here, but a String in AddressParam.
         */
        public int is_default;
    }
}
