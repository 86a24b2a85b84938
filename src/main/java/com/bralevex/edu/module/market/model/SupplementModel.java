/*
 * Holds one supplement prompt record read from JSON with Gson, where the "style" and "has_close"
 * keys map to int flags. Each text getter returns the English field only when it is non-empty and
 * the locale is not Chinese, and otherwise returns the default field. Button labels come from one
 * pipe-separated string. A banner matches when its order_id equals presell_id. Equality and
 * hashing use only id.
 */
package com.bralevex.edu.module.market.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SupplementModel implements Serializable {
    public String id;
    public String presell_id;
    public String title;
    public String title_en;
    public String content;
    public String content_en;
    /**
     * JSON key "style"; only the value 1 makes isSupplement return true.
     */
    @SerializedName("style")
    public int type;
    @SerializedName("has_close")
    public int hasClose;

    public String buttons;
    public String buttons_en;

    public String getId() {
        return id;
    }

    public String getTitle() {
        if (!StringUtil.isEmpty(title_en) && !LocalUtils.isChinese()) {
            return title_en;
        } else {
            return title;
        }
    }

    public String getContent() {
        if (!StringUtil.isEmpty(content_en) && !LocalUtils.isChinese()) {
            return content_en;
        } else {
            return content;
        }
    }

    public boolean isSupplement(){
        if(1 == type){
            return true;
        }
        return false;
    }


    public boolean hasClose() {
        if(1 == hasClose){
            return true;
        }
        return false;
    }

    public String getButtons() {
        if (!StringUtil.isEmpty(buttons_en) && !LocalUtils.isChinese()) {
            return buttons_en;
        } else {
            return buttons;
        }

    }

    /**
     * Splits the localized buttons string on a literal '|', which is escaped because split takes a
     * regex; e.g. "No|Yes" gives "No" for index 0 and "Yes" for index 1. When the string is null
     * or the index is past the end, index 0 falls back to the cancel resource string and any other
     * index falls back to the confirm one.
     */
    public String getButtonTxt(Context context, int index){
        if (getButtons() != null) {
            String[] txt = getButtons().split("\\|");
            if (index < txt.length) {
                return txt[index];
            }
        }
        if(index == 0){
            return context.getResources().getString(R.string.market_supplement_canel);
        }
        return context.getResources().getString(R.string.market_supplement_define);
    }

    /**
     * The loop never breaks, so when several banners share the order_id the last one wins; a null
     * list or no match returns null.
     */
    public BannerDetail getBanner(List<BannerDetail> banners){
        BannerDetail banner = null;
        if (banners != null) {
            for(BannerDetail b : banners){
                if (presell_id.equals(b.order_id)) {
                    banner = b;
                }
            }
        }
        return banner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SupplementModel that = (SupplementModel) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
