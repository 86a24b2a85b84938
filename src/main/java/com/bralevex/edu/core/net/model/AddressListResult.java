/*
 * Holds one page of address entries with its paging counters.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressListResult {
    public int current_page;
    public int total;
    public int per_page;

    /**
     * Text fields start as empty strings, so getAddress and toString avoid "null" when a field is
     * absent from the JSON; phone has no default.
     */
    public static class AddressResult implements Serializable{
        public String province = "";
        public String city = "";
        public String area = "";
        public String detail = "";
        public String name = "";
        public String phone;
        /**
         * The flag is read from either the "default" or the "is_default" JSON key.
         */
        @SerializedName(value = "default", alternate = "is_default")
        public String is_default;
        public int id;

        /**
         * Returns the region only; toString adds detail, e.g. province A, city B, area C and
         * detail D give "ABC" here and "ABCD" from toString.
         */
        public String getAddress() {
            return province+city+area;
        }

        @Override
        public String toString() {
            return province+city+area+detail;
        }
    }

    public List<AddressResult> address_list;
}
