/*
 * Presents one of two product records, a RetailResult or a RetailList.RetailDetail, through a
 * single set of getters so callers can read name, price, id, images and so on without checking
 * which one they hold. Each constructor fills only one field and leaves the other null. Most
 * getters check the detail first and then the result, while getStart, isNoEdit, isShowPrice and
 * isRecommand check the result first. When neither record is present, the string getters return
 * "", getStart returns 0, and the array and list getters return null.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.List;

public class ProductDecorator {

    RetailResult mDataPre;// 预售
    RetailList.RetailDetail mData;//  零售

    public ProductDecorator(RetailResult mDataPre) {
        this.mDataPre = mDataPre;
    }

    public ProductDecorator(RetailList.RetailDetail mData) {
        this.mData = mData;
    }

    public RetailResult getmDataPre() {
        return mDataPre;
    }

    public RetailList.RetailDetail getmData() {
        return mData;
    }

    /**
     * False only when the object was built with a null argument.
     */
    public boolean hasData() {
        return mData != null || mDataPre != null;
    }

    public boolean isNoEdit() {
        if (mDataPre != null) {
            return mDataPre.isNoEdit();
        }
        return false;
    }

    /**
     * Parses the start_num text with StringUtil.parseInt, and reads the result before the detail.
     */
    public int getStart() {
        if (mDataPre != null) {
            return StringUtil.parseInt(mDataPre.start_num);
        }
        if (mData != null) {
            return StringUtil.parseInt(mData.start_num);
        }
        return 0;
    }

    public String getMust() {
        if (mData != null) {
            return mData.must;
        }
        if (mDataPre != null) {
            return mDataPre.must;
        }
        return "";
    }

    public String getName() {
        if (mData != null)
            return mData.getName();
        if (mDataPre != null) {
            return mDataPre.getName();
        }
        return "";
    }

    public String getPrice() {
        if (mData != null) {
            return mData.price;
        }
        if (mDataPre != null) {
            return mDataPre.price;
        }
        return "";
    }

    public String getId() {
        if (mData != null) {
            return mData.id;
        }
        if (mDataPre != null) {
            return mDataPre.id;
        }
        return "";
    }

    public String getFashionId() {
        if (mData != null) {
            return mData.fashion_id;
        }
        return "";
    }

    /**
     * Only a result can hide the price; a detail, or no data at all, yields true.
     */
    public boolean isShowPrice() {
        if (mDataPre != null) return mDataPre.isShowPrice();
        if (mData != null) return true;
        return true;
    }

    /**
     * A result never counts as recommended, and with no data at all the answer is true.
     */
    public boolean isRecommand() {
        if (mDataPre != null) return false;
        if (mData != null) return mData.isRecommand();
        return true;
    }

    public String getImg() {
        if (mData != null) {
            return mData.img;
        }
        if (mDataPre != null) {
            return mDataPre.img;
        }
        return "";
    }

    /**
     * Only the result carries an image name, so a detail yields "".
     */
    public String getImgName() {
        if (mData != null) {
            return "";
        }
        if (mDataPre != null) {
            return mDataPre.img_name;
        }
        return "";
    }


    /**
     * Product variants exist only on a result; a detail, or a null products array, yields null.
     */
    public RetailResult.Product[] getPros() {
        if (mData != null) return null;
        if (mDataPre != null && mDataPre.products != null) {
            return mDataPre.products;
        }
        return null;
    }


    /**
     * For a result, takes the product at pos and prefers its non-empty img_all array, else wraps
     * its single img in a one-element array. If the product has neither, or pos is out of range
     * (for example pos 3 with 3 products), it falls back to the detail's non-empty img_all, else
     * null. A non-null getPros implies that mDataPre is set.
     */
    public String[] getImgs(int pos) {
        if (getPros() != null && mDataPre.products.length > 0 && pos < mDataPre.products.length) {
            if (getPros()[pos].img_all != null && getPros()[pos].img_all.length > 0) {
                return getPros()[pos].img_all;
            } else if (StringUtil.isNotEmpty(getPros()[pos].img)) {
                return new String[]{getPros()[pos].img};
            }
        }
        if (mData != null && mData.img_all != null && mData.img_all.length > 0) {
            return mData.img_all;
        }
        return null;
    }

    /**
     * A detail builds its list through getPic_list(), while a result exposes its pic_list field
     * directly.
     */
    public List<ProductDetailModel> getPic_list() {
        if (mData != null) {
            return mData.getPic_list();
        }
        if (mDataPre != null)
            return mDataPre.pic_list;

        return null;
    }
}
