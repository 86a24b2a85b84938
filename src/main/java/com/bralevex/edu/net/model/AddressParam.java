/*
 * Request body for an address, with every field held as a String, including is_default.
 */
package com.bralevex.edu.net.model;

public class AddressParam {

    public String address_id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String detail;
    public String is_default;

    public AddressParam(String address_id, String name, String phone, String province, String city, String area, String detail, String is_default) {
        // A null address_id leaves the field null; any other value is stored as given.
        if (address_id != null)
            this.address_id = address_id;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.detail = detail;
        this.is_default = is_default;
    }
}
