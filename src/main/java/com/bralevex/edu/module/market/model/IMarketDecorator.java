/*
 * Accessors that a market item screen reads from a wrapped item, whether its data is a retail
 * detail (getmData) or a preorder result (getmDataPre); isShowPrice comes from IMarketPrice and is
 * restated here.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;

import java.util.List;

public interface IMarketDecorator extends IMarketPrice {
    boolean hasData();
    String getName();
    String getImg();
    String getPrice();
    String getId();
    String[] getImgs(int size);

    List<ProductDetailModel> getPic_list();


    String getCode(int type);
    String getImgName();

    boolean isNoEdit();
    RetailResult.Product[] getPros();

    boolean isRecommand();

    String getFashionId();
    RetailList.RetailDetail getmData();
    RetailResult getmDataPre();
    String getMust();

    String[] getReportImgs();


    int getStart();

    boolean isStandard();

    @Override
    boolean isShowPrice();
}
