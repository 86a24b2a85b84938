/*
 * Describes one SKU variant: its name, detail id, image, price, stock and the attribute values
 * that define it. contains tests whether a set of chosen attribute ids fits this variant, and the
 * remaining helpers turn the attribute list into an array, a JSON string or a joined name.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class SkuObj implements Serializable {

    String name;
    String p_d_id;
    String img;
    String price;
    String stock;
    List<Attrs> attribute;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Empty ids in attrIds are skipped, and each non-empty id must match some attribute id.
     * Example: with attributes a1, b2, c3, the input [a1, "", b2] gives true and [a1, x9] gives
     * false. An empty array, or one holding only empty ids, gives true.
     */
    public boolean contains(String[] attrIds) {
        boolean tag = true;
        for (String a : attrIds) {
            if (!StringUtil.isEmpty(a)) {
                tag = false;
                // Every non-empty id throws NullPointerException if attribute is null, and an
                // attribute with a null id does too.
                for (int i = 0; i < attribute.size(); i++) {
                    if (attribute.get(i).id.equals(a)) {
                        tag = true;
                    }
                }
                if (!tag)
                    return false;
            }
        }
        return tag;
    }

    public String getP_d_id() {
        return p_d_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public List<Attrs> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<Attrs> attribute) {
        this.attribute = attribute;
    }

    public static class Attrs implements Serializable {
        public String attr;
        public String name;
        public String id, attr_id;

        public Attrs(String id, String attr_id) {
            this.id = id;
            this.attr_id = attr_id;
        }
    }

    /**
     * Copies the attribute ids into an array in list order; the array has one slot per attribute.
     */
    public String[] getAttrIds() {
        String[] attrs = new String[attribute.size()];
        int i = 0;
        for (Attrs a : attribute) {
            attrs[i] = a.id;
            i++;
        }
        return attrs;
    }

    /**
     * Gives the same ids as a JSON array string, for example ["a1","b2"], ready to send as one
     * parameter.
     */
    public String getAttrIdss() {
        JSONArray jsonArray=new JSONArray();
        for (Attrs a : attribute) {
            jsonArray.put(a.id);
        }
        return jsonArray.toString();
    }

    /**
     * Joins the attribute names with no separator, and a null name adds the text "null".
     */
    public String getNames() {
        String name = "";
        for (Attrs a : attribute) {
            name = name + a.name;
        }
        return name;
    }
}
