/*
 * Request body naming a product, a size string, a quantity and an int type; the constructor sets
 * all four.
 */
package com.bralevex.edu.net.model;

public class IntoTrolley {

    /**
     * product_id : 1
     * size : 165/88
     * num : 1
     * type : 2
     */

    public int product_id;
    public String size;
    public int num;
    public int type;

    public IntoTrolley(int product_id, String size, int num, int type) {
        this.product_id = product_id;
        this.size = size;
        this.num = num;
        this.type = type;
    }
}
