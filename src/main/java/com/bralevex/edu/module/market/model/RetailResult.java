/*
 * Holds a retail product as read from JSON-style public fields and implements IMarketDecorator
 * directly, so it can be passed where a decorator is expected. Getters turn string flags into
 * booleans, pick the name by locale and build image arrays from the nested Product list.
 * MarketUtils reads getId, getMust and getStart and clones the item to record a shortfall in
 * start_num.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailResult implements Serializable,Cloneable,IMarketDecorator {
    public String id;
    public String price;
    public String name;
    public String img_name;
    public String img;
    /**
     * Numeric and flag values such as start_num, must, show_price and is_standard are kept as
     * strings and only read through the getters.
     */
    public String size[];
    public String kuan;
    public String sell_num;
    public String must;
    public String max_num;
    public Product products[];
    public String isadd;
    public String choose;
    public String en;
    public String error;
    public String limit;
    public String type;
    public String is_standard;
    public String show_price;
    public String start_num;
    public ArrayList<ProductDetailModel> pic_list;

    public String[] getSize() {
        // Returns an empty array instead of null, so callers can loop without a check.
        return size==null?new String[0]:size;
    }
    
    @Override
    public boolean isNoEdit() {
        // isadd of "1" marks the item as not editable; any other value, including null, allows
        // editing.
        if ("1".equals(isadd)) {
            return true;
        }
        return false;
    }
    
    @Override
    public RetailList.RetailDetail getmData() {
        // This type has no RetailDetail form; the RetailResult view comes from getmDataPre.
        return null;
    }
    
    @Override
    public boolean hasData() {
        return true;
    }
    
    public int getStart() {
        // Parses start_num on each call, so a new value set on a clone takes effect at once.
        return StringUtil.parseInt(start_num);
    }
    
    @Override
    public RetailResult getmDataPre() {
        // Returns itself, which lets MarketUtils clone it through the interface.
        return this;
    }

    public String getMust() {
        return must;
    }

    public String getName() {
        if (StringUtil.isEmpty(en)||LocalUtils.isChinese()) {
            return name;
        }
        return en;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
    
    public String getFashionId() {
        return "";
    }

    public boolean isShowPrice() {
        // Only "2" enables the price display; null or any other code hides it.
        if ("2".equals(show_price)) {
            return true;
        }
        return false;
    }
    
    public boolean isRecommand() {
        return false;
    }

    public String getImg() {
        return img;
    }

    public String getImgName() {
        return img_name;
    }

    public Product[] getPros() {
        return products;
    }

    public String[] getImgs(int i) {
        // Prefers the product's full image array, falls back to a one-element array with its
        // single image, and returns null for an index out of range or a product with no images. A
        // negative index is not guarded and would throw.
        if (getPros()!=null&&getPros().length>0&&i<getPros().length) {
            if (getPros()[i].img_all!=null&&getPros()[i].img_all.length>0) {
                return getPros()[i].img_all;
            } else if(StringUtil.isNotEmpty(getPros()[i].img)){
                return new String[]{getPros()[i].img};
            }
        }
        return null;
    }
    
    public List<ProductDetailModel> getPic_list() {
        return pic_list;
    }
    
    /**
     * Collects the quality images of all products into one flat array in product order, skipping
     * null products and null arrays; with no products the result is empty, not null.
     */
    public String[] getReportImgs() {
        List<String> strings=new ArrayList<>();
        if (products!=null) {
            for (Product product : products) {
                if (product!=null&&product.quality_img!=null) {
                    strings.addAll(Arrays.asList(product.quality_img));
                }
            }
        }
        return strings.toArray(new String[strings.size()]);
    }
    
    public boolean isStandard() {
        return "1".equals(is_standard);
    }

    /**
     * super.clone is a shallow copy, so the clone shares the arrays and lists of the original;
     * only reassigned fields such as start_num stay separate.
     */
    public RetailResult clone() throws CloneNotSupportedException {
        return (RetailResult) super.clone();
    }
    
    @Override
    public String toString() {
        return super.toString();
    }

    public String getCode(int position) {
        Product[] pros=getPros();
        // Returns null when the position is past the end; a negative position would throw.
        if (pros!=null&&pros.length>position) {
            return pros[position].code;
        }
        return null;
    }
    
    /**
     * Holds one chosen item of the product: the chosen size and count, its ids, price, images and
     * quality images.
     */
    public class Product implements Serializable{
        public String choice_size;
        public String send_time_desc;
        public int choice_num;
        public String num;
        public String product_id;// 商品id
        public String id;// 商品的id
        public String name;
        public String en;
        public String price;
        public String img; // 商品颜色展示图
        public String code;
        public String[] img_all; // 商品颜色组动画
        public String[] quality_img;
        
        public String getName() {
            if (StringUtil.isEmpty(en) || LocalUtils.isChinese()) {
                return name;
            }
            return en;
        }

        /**
         * This overloads rather than overrides Object.equals, so collections still compare Product
         * by identity. It matches on a non-empty id and returns false when this id is empty.
         */
        public boolean equals(Product obj) {
            if (StringUtil.isNotEmpty(id)) {
                return id.equals(obj.id);
            }
            return false;
        }
        
        /**
         * Builds the request object for one item; id goes out as suit_item_id, and choice_num is
         * sent as a number.
         */
        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("product_id", this.product_id);
                obj.put("size", this.choice_size);
                obj.put("num", this.choice_num);
                obj.put("price", this.price);
                obj.put("suit_item_id", this.id);
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, so callers need no try block.
                throw new RuntimeException(e);
            }
            return obj;
        }
    }
}
