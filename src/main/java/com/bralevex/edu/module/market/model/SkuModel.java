/*
 * Describes one SKU option group by id, title and selection, with its possible values in details
 * as id and name pairs.
 */
package com.bralevex.edu.module.market.model;

import java.io.Serializable;

public class SkuModel implements Serializable {
    public String id, title, sel;
    public Sku[] details;

    public static class Sku implements Serializable {
        public String id, name;

        public Sku() {
        }

        public Sku(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
