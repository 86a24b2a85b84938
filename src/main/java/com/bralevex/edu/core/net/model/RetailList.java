/*
 * Models one page of retail items: total and page counters plus an array of RetailDetail entries.
 * Each RetailDetail exposes its fields through the IMarketDecorator methods. Name getters return
 * the English text when it is non-empty and LocalUtils.isChinese() is false. A Size array is
 * attached through bindSize only when one of its entries matches the item's code. hasSize then
 * reports whether any attached size has stock, and getSize never returns null.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.IMarketDecorator;
import com.bralevex.edu.module.market.model.OVERSALE_TYPE;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetailList implements Serializable {

    public int total;

    public int page;
    /**
     * Gson fills this array from the "data" key, or from "info" when the response uses that name
     * instead.
     */
    @SerializedName(value = "data", alternate = "info")
    public RetailDetail[] data;

    /**
     * Static, so it can exist without a RetailList; clone below relies on Object.clone, so a copy
     * shares its arrays and pic_list with the original.
     */
    public static class RetailDetail implements Serializable, Cloneable, IMarketDecorator {
        public String id;
        public String code;
        public String name;
        public String en;
        public String price;
        public String img;
        public String fashion_id;
        public String kuan;
        public String is_standard;
        public String recommend;
        public int sort;
        public String[] img_all;
        public String[] quality_img;
        public String num;
        public String show_price;
        public String is_over_sale;
        public String must;
        public String limit;
        public String send_time_desc;
        public ArrayList<ProductDetailModel> pic_list;

        public String choose;
        public String max_num;

        public String start_num;


        public Product[] fashion;

        public Size[] size;

        /**
         * Returns an empty array in place of null so callers can loop without a check; the field
         * itself stays null.
         */
        public Size[] getSize() {

            return size == null ? new Size[0] : size;
        }

        /**
         * True only when at least one size's fashion_num parses above zero; e.g. counts "0" and
         * "3" give true, while all "0" or no sizes give false.
         */
        public boolean hasSize() {

            if (size != null && size.length > 0) {

                for (Size size1 : size) {

                    if (StringUtil.parseInt(size1.fashion_num) > 0) {

                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Stores the whole given array as soon as any one entry's fashion_code equals this code.
         * For example, code "A1" with entries for "B2" and "A1" binds both entries. A null or
         * empty array, a null code or no match keeps the previous size.
         */
        public void bindSize(Size[] sizes) {

            if (sizes != null && sizes.length != 0) {

                for (Size item : sizes) {

                    if (code != null && code.equals(item.fashion_code)) {

                        size = sizes;
                        break;
                    }
                }
            }
        }

        /**
         * The index is ignored; every position gets this item's code.
         */
        @Override
        public String getCode(int i) {
            return code;
        }

        @Override
        public RetailResult.Product[] getPros() {
            return null;
        }

        /**
         * An empty img_all is reported as null, the same as a missing one; position is ignored.
         */
        @Override
        public String[] getImgs(int position) {
            if (img_all != null && img_all.length > 0) {
                return img_all;
            }
            return null;
        }

        @Override
        public List<ProductDetailModel> getPic_list() {
            return pic_list;
        }

        @Override
        public String getMust() {
            return must;
        }

        @Override
        public int getStart() {
            return StringUtil.parseInt(start_num);
        }

        /**
         * The decorator's data object is this item itself.
         */
        @Override
        public RetailDetail getmData() {
            return this;
        }

        @Override
        public boolean isRecommand() {

            // Only the exact string "2" marks the item as recommended; "1" or null gives false.
            return "2".equals(recommend);
        }

        @Override
        public boolean hasData() {
            return true;
        }

        @Override
        public RetailResult getmDataPre() {
            return null;
        }

        public boolean isOverSale() {
            // Calls equals on the type string, so a null is_over_sale yields false.
            return OVERSALE_TYPE.OVERSALE.getType().equals(is_over_sale);
        }

        @Override
        public boolean isNoEdit() {
            return false;
        }

        @Override
        public boolean isShowPrice() {
            return true;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getFashionId() {
            return fashion_id;
        }

        @Override
        public String getImg() {

            return img;
        }

        @Override
        public String getImgName() {
            return "";
        }

        @Override
        public String getPrice() {

            return price;
        }

        @Override
        public String getName() {

            // Falls back to name, which may itself be null, when en is empty or
            // LocalUtils.isChinese() is true.
            if (!StringUtil.isEmpty(en) && !LocalUtils.isChinese()) {

                return en;
            }

            return name;
        }

        @Override
        public String[] getReportImgs() {

            return quality_img;
        }

        @Override
        public boolean isStandard() {
            // Only "1" counts as standard; any other value or null gives false.
            return "1".equals(is_standard);
        }

        /**
         * The covariant return type spares callers a cast; the copy is shallow.
         */
        @Override
        public RetailDetail clone() throws CloneNotSupportedException {
            return (RetailDetail) super.clone();
        }

        public String getSendTimeDesc() {
            return send_time_desc;
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing RetailList.
     */
    public class Product implements Serializable {

        public String name;
        public String en;
        public String price;
        public String num;

        public String img;

        public String getName() {

            if (!StringUtil.isEmpty(en) && !LocalUtils.isChinese()) {

                return en;
            }

            return name;
        }
    }

    /**
     * fashion_code is compared with RetailDetail.code in bindSize, and fashion_num is parsed as a
     * count in hasSize.
     */
    public class Size implements Serializable {

        public String fashion_size;
        public String fashion_code;
        public String fashion_num;

    }
}
