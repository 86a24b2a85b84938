/*
 * Models SKU selection for an external product. attrs holds the attribute types, each with its
 * chosen value id in sel, and stock holds the purchasable combinations. The init overloads preset
 * sel values. parseData filters stocks against the current selections, getCurrent resolves one
 * stock once every attribute is chosen, getReserve lists the values still offered for one
 * attribute, and getPrice gives a single price or a min~max range.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExternalModel extends RetailList.RetailDetail {

    List<SkuObj> stock;
    List<SkuModel> attrs;
    String product_content;

    public void setStocks(List<SkuObj> stock) {
        this.stock = stock;
    }


    public void setList(List<SkuModel> attrs) {
        this.attrs = attrs;

    }
    public String getDetail(){
        return product_content;
    }
    public List<SkuObj> getStocks() {
       // The getters create an empty list on demand, so they never return null, although the
       // setters can still store null.
       if(stock==null){
        stock=new ArrayList<>();
       }
        return  stock;
    }

    public List<SkuModel>  getList() {
        if(attrs==null){
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * Preselects the first stock's attribute values. It reads attrs directly rather than through
     * getList, so attrs must already be set when stock is non-empty.
     */
    public void init(){
        if (stock!=null){
            if(stock.size()>0){

                //默认选中第一个库存的属性
                SkuObj data= stock.get(0);
                for (SkuObj.Attrs attr : data.getAttribute()) {
                    for (SkuModel skuModel : attrs) {
                        if (skuModel.id.equals(attr.attr_id)) {
                            skuModel.sel=attr.id;
                        }

                    }
                }
            }
        }

    }
    /**
     * Same matching as above but for a given stock; data and attrs must be non-null.
     */
    public void init(SkuObj data){

        for (SkuObj.Attrs attr : data.getAttribute()) {
            for (SkuModel skuModel : attrs) {
                if (skuModel.id.equals(attr.attr_id)) {
                    skuModel.sel=attr.id;
                }

            }
        }

    }
    /**
     * Selects every attribute that has a detail with one of these value ids. If the same attribute
     * matches more than one id, the later id wins.
     */
    public void init(String[] ids){

        for (String id : ids) {
            for (SkuModel skuModel : attrs) {
                for (SkuModel.Sku detail : skuModel.details) {
                    if (detail.id.equals(id)) {
                        skuModel.sel=id;
                    }

                }
            }
        }

    }

    public List<SkuObj> parseData(){
        // data is index-aligned with the attribute list; unselected attributes leave a null slot.
        String[] data=new String[getList().size()];
        for (int i=0;i<getList().size();i++){
           if(!StringUtil.isEmpty(getList().get(i).sel)){
               data[i]=getList().get(i).sel;
           }
        }
        List<SkuObj> dataList=new ArrayList<>();
        for(SkuObj skuObj:getStocks()){
            if(skuObj.contains(data)){
                dataList.add(skuObj);
            }
        }
        return dataList;
    }

    public List<SkuObj> parseData(SkuModel currmodel){
        String[] data=new String[getList().size()];
        for (int i=0;i<getList().size();i++){
            // The attribute being changed is left as a null slot, so stocks are matched only
            // against the other selections.
            if(!getList().get(i).id.equals(currmodel.id)){
                if(!StringUtil.isEmpty(getList().get(i).sel)){
                    data[i]=getList().get(i).sel;
                }
            }

        }
        List<SkuObj> dataList=new ArrayList<>();
        for(SkuObj skuObj:getStocks()){
            if(skuObj.contains(data)){
                dataList.add(skuObj);
            }
        }
        return dataList;
    }
    public  SkuObj getCurrent(){
        // Returns null if any attribute is still unselected, or if the matches are not exactly one
        // stock.
        for (int i=0;i<getList().size();i++){
            if(StringUtil.isEmpty(getList().get(i).sel)){
                return null;
            }
        }
        List<SkuObj> dataList=parseData();
        if(dataList!=null&&dataList.size()==1){
            return dataList.get(0);
        }
        return null;

    }

    /**
     * Collects the value ids of currmodel that appear in stocks matching the other selections. For
     * example, with colour red chosen, asking for size returns only the size ids of red stocks.
     */
    public Set<String> getReserve(SkuModel currmodel){
        List<SkuObj> dataList=parseData(currmodel);
        Set<String> dataSet=new HashSet<>();
        for (SkuObj obj:dataList){
            for (SkuObj.Attrs attr : obj.getAttribute()) {
                if (attr.attr_id.equals(currmodel.id)) {
                    dataSet.add(attr.id);
                }

            }

        }
        return dataSet;
    }

    public int getTotalReserve() {
        int n=0;
        for(SkuObj skuObj:getStocks()){
           n+=StringUtil.parseInt(skuObj.getStock());
        }
        return n;
    }

    /**
     * With no stocks, the inherited price field is returned. With one stock, its price goes
     * through makeBonus. Otherwise prices 30, 10, 20 sort to 10, 20, 30 and give makeBonus(10) +
     * "~" + makeBonus(30).
     */
    @Override
    public String getPrice(){
        if(getStocks().size()==0){
            return price;
        }else if(getStocks().size()==1){
            return StringUtil.makeBonus(StringUtil.parseDouble(getStocks().get(0).getPrice()));
        }
        int s=getStocks().size();
        double[] data=new double[s];
        for(int i=0;i<getStocks().size();i++){
            data[i]=StringUtil.parseDouble(getStocks().get(i).getPrice());
        }
        Arrays.sort(data);
        return StringUtil.makeBonus(data[0])+"~"+StringUtil.makeBonus(data[s-1]);
    }
}
