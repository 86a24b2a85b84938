/*
 * Holds one product detail picture: its URL and its width and height as strings.
 */
package com.bralevex.edu.module.market.model;

import java.io.Serializable;

public class ProductDetailModel implements Serializable {
    public String pic;
    public String width;
    public String height;
    
    public String getPic() {
        return pic;
    }
}
