/*
 * Represents one shopping-cart line from the server, with nearly all values kept as strings and
 * read by predicates that compare against literal codes such as "1" and "2". The name follows the
 * same English-when-not-Chinese rule as the other models. Stock, oversell and price-display
 * decisions are made here. TrolleyUtil works out quantity limits across lines from max_num,
 * start_num, num and product_id. feature_size holds the chosen SKU attributes, and their ids are
 * exported either as an array or as a JSON array string.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class TrolleyResult implements Serializable, IMarketPrice {

    public String name;
    public String en;
    public String price; //sell_configs或goods中的
    public String img;
    public String id;
    public String is_over_sold;
    public String sell_config_id;
    public String product_id;
    public String stock;//限制库存
    public String is_over_sale; //是否走抢购
    public String user_id;//所属用户id
    public String num;//购物车对应购买数量
    public String p_d_id;//套装id
    public String imgname;//图片名称
    public String limit;//限购量
    public String created_at; //创建时间
    public String updated_at; //更新时间
    public String size;//非分色分码产品的sku码
    public String kuan;//是否是款专属
    public String feature;//是否分色分码
    /**
     * 1是套装，需要替换库存为product库存2否则为goods库存
     */
    public String type;
    public String sizeorder_id;//数字产品
    public String isadd;//是否套装/增值服务
    public String isshowprice;//是否显示价格，例如增值服务仅表格显示“增值服务”
    public String status;//商品状态（1=商品活动=终止 2=结束）(套装)
    public String max_num;//限购量
    public String start_num;//起购量
    public String must;//1套装必选2非必选

    public RetailResult.Product[] products;
    public String express_fee;//运费

    /**
     * Only 1 counts as selected; any other int, including the default 0, does not.
     */
    public int selected;

    public List<SkuModel.Sku> feature_size;

    public String getName() {
        if (!StringUtil.isEmpty(en) && !LocalUtils.isChinese()) {
            return en;
        } else {
            return name;
        }
    }

    public boolean isOverSale() {
        if (OVERSALE_TYPE.OVERSALE.getType().equals(is_over_sale)) {
            return true;
        }
        return false;
    }

    /***
     * 判断是否走预售
     *
     * @param shoppingNum
     */
    public String makeOverSold(int shoppingNum, String status) {
        String result = "0";
        if ("2".equals(status)) {
            if (isOverSale()) {
                if (shoppingNum > StringUtil.parseInt(stock)) {
                    result = "1";
                }

            }
        }
        return result;
    }

    public boolean isNoEdit() {
        //预售套装和增值服务不能编辑
        if ("1".equals(isadd)) {
            return true;
        }
        return false;
    }

    public boolean isSelected() {
        if (1 == selected) {
            return true;
        }
        return false;
    }

    public boolean isFeature() {
        if ("2".equals(feature)) {
            return true;
        }
        return false;
    }

    /**
     * Items split by color and size (feature "2") report a fixed "10000" in place of the stored
     * stock.
     */
    public String getStock() {
        if(isFeature()){
            return "10000";
        }
        return stock;
    }

    /**
     * Copies the SKU ids in iteration order into an array sized to feature_size.
     */
    public String[] getAttrIds(){
        String[] ids = new String[feature_size.size()];
        Iterator<SkuModel.Sku> iterator = feature_size.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            ids[i] = iterator.next().id;
            i++;
        }
        return ids;
    }

    /**
     * Holds the same ids as getAttrIds, serialized as a JSON array string such as ["a","b"].
     */
    public String getAttrIdss(){
        JSONArray ids = new JSONArray();
        for (SkuModel.Sku item : feature_size) {
            ids.put(item.id);
        }
        return ids.toString();
    }

    public String getProductId() {
        return product_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Either type "2" or isshowprice "2" is enough to show the price.
     */
    @Override
    public boolean isShowPrice() {
        if("2".equals(type)){
            return true;
        }
        if("2".equals(isshowprice)){
            return true;
        }
        return false;
    }
}
