/*
 * Forwards every IMarketDecorator call to a wrapped IMarketDecorator and returns its answer
 * unchanged, so callers can hold the wrapper wherever the interface is expected. A subclass can
 * override single methods and let the rest pass through to the wrapped model.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;

import java.util.List;

public class MarketDecorator implements IMarketDecorator{
    /**
     * The wrapped model that each method delegates to; it is set once in the constructor and may
     * be null.
     */
    IMarketDecorator model;

    public MarketDecorator(IMarketDecorator model) {
        this.model = model;
    }
    
    @Override
    public RetailResult getmDataPre() {
        return model.getmDataPre();
    }
    
    @Override
    public RetailList.RetailDetail getmData() {
        return model.getmData();
    }
    
    @Override
    public boolean hasData() {
        // Only this method checks for a missing model, and it reports no data in that case instead
        // of delegating.
        if (model==null) {
            return false;
        }
        return model.hasData();
    }

    @Override
    public boolean isNoEdit() {
        return model.isNoEdit();
    }

    @Override
    public int getStart() {
        return model.getStart();
    }

    @Override
    public String getMust() {
        return model.getMust();
    }

    @Override
    public String getName() {
        return model.getName();
    }

    @Override
    public String getPrice() {
        return model.getPrice();
    }

    @Override
    public String getId() {
        return model.getId();
    }

    @Override
    public String getFashionId() {
        return model.getFashionId();
    }

    @Override
    public boolean isShowPrice() {
        return model.isShowPrice();
    }

    @Override
    public boolean isRecommand() {
        return model.isRecommand();
    }

    @Override
    public String getImg() {
        return model.getImg();
    }

    @Override
    public String getImgName() {
        return model.getImgName();
    }

    @Override
    public RetailResult.Product[] getPros() {
        return model.getPros();
    }

    @Override
    public String[] getImgs(int index) {
        return model.getImgs(index);
    }

    @Override
    public List<ProductDetailModel> getPic_list() {
        return model.getPic_list();
    }

    @Override
    public String[] getReportImgs() {
        return model.getReportImgs();
    }

    @Override
    public boolean isStandard() {
        return model.isStandard();
    }

    @Override
    public String getCode(int i) {
        return model.getCode(i);
    }
}
