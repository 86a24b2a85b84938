/*
 * Builds the payload for adding a product to the cart, set once through the constructor.
 */
package com.bralevex.edu.core.net.model;

public class IntoTrolley {
    public int product_id; //商品id
    public int num;    //加入购物车数量
    public int type;  //类型
    public String size;//订购尺码

    /**
     * The parameter order (id, size, num, type) differs from the field order, so callers must pass
     * size second and num third.
     */
    public IntoTrolley(int id, String size, int num, int type) {
        product_id = id;
        this.size = size;
        this.num = num;
        this.type = type;
    }
}
