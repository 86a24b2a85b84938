/*
 * Wraps either a preorder result (RetailResult) or a retail detail (RetailList.RetailDetail)
 * behind one set of getters used for size selection. Each constructor sets only one of the two
 * sources. Most getters check mDataPre first, then mData, and otherwise fall back to "", null or
 * true. The retail constructor sorts the sizes numerically and fills the index-aligned sizes and
 * reserve arrays and the totals sum; makeOverSold, getSize, getReserve and getTotals read these.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseSizeModelDecorator implements Serializable , IMarketPrice {
    /**
     * After construction exactly one of these two fields is non-null.
     */
    RetailResult mDataPre;
    RetailList.RetailDetail mData;

    public ChooseSizeModelDecorator(RetailResult mDataPre) {
        this.mDataPre = mDataPre;
    }
    public ChooseSizeModelDecorator(RetailList.RetailDetail data) {
        this.mData = data;
        // getSize() must not return null here, or the constructor throws.
        RetailList.Size[] sizes1=data.getSize();

        // Arrays.asList is backed by sizes1, so this sort also reorders sizes1 itself.
        List<RetailList.Size> sizeList = Arrays.asList(sizes1);
        Collections.sort(sizeList, new Comparator<RetailList.Size>() {
            @Override
            public int compare(RetailList.Size o1, RetailList.Size o2) {
                int i = StringUtil.parseInt(o1.fashion_size);
                int j = StringUtil.parseInt(o2.fashion_size);
                // Sizes that parse to 0 are ranked as 10000 so they sort last. For example, "110",
                // "0", "100" becomes "100", "110", "0".
                if (i == 0) {
                    i = 10000;
                }
                if (j == 0) {
                    j = 10000;
                }
                return (i - j);
            }
        });
        //排序


        this.sizes =new String[sizes1.length];
        this.reserve = new String[sizes1.length];
        // After this loop, reserve[i] holds the stock of sizes[i], and totals holds the sum of all
        // parsed stock counts.
        for(int i=0;i<sizeList.size();i++){
            this.sizes[i]=sizeList.get(i).fashion_size;
            this.reserve[i]=sizeList.get(i).fashion_num;
            totals+=StringUtil.parseInt(sizeList.get(i).fashion_num);
        }
    }

    public RetailResult getPreData(){
        return mDataPre;
    }
    /**
     * The type code is "1" for preorder, "2" for retail, and "" when neither source is set.
     */
    public String getType(){
        if(mDataPre!=null){
            return  "1";
        }
        if(mData !=null){
            return  "2";
        }
        return "";
    }
    /**
     * Returns "1" only for a retail item whose isOverSale is true and whose stock for the given
     * size is below num. For example, size "110" with reserve "3" and num 5 gives "1". The
     * preorder wrapper always returns "0".
     */
    public String makeOverSold(String size,int num){

        if(mData !=null&&mData.isOverSale()){
            for(int i = 0; i< sizes.length; i++){
                if(sizes[i].equals(size)&&StringUtil.parseInt(reserve[i])<num){
                    return "1";
                }
            }
        }
        return "0";
    }
    /**
     * This defaults to true when there is no retail detail.
     */
    public boolean isOverSale(){

        if(mData !=null){
            return  mData.isOverSale();
        }
        return true;
    }
    /**
     * Only the preorder source can mark an item as not editable, through isadd "1".
     */
    public boolean isNoEdit(){
        if(mDataPre!=null){
            return "1".equals(mDataPre.isadd);
        }
        return false;
    }

    public String getStartNum(){
        if(mDataPre!=null){
            return  mDataPre.start_num;
        }
        if(mData !=null){
            return  mData.start_num;
        }
        return "";
    }
    public String getEndNum(){

        if(mDataPre!=null){
            return  mDataPre.max_num;
        }
        if(mData !=null){
            return  mData.max_num;
        }
        return "";
    }

    public String getMust(){

        if(mDataPre!=null){
            return  mDataPre.must;
        }
        if(mData !=null){
            return  mData.must;
        }
        return "";
    }
    public String getName(){

        if(mDataPre!=null){
            return  mDataPre.getName();
        }
        if(mData !=null){
            return  mData.getName();
        }
        return "";
    }

    public String getImg(){

        if(mDataPre!=null){
            return  mDataPre.getImg();
        }
        if(mData !=null){
            return  mData.getImg();
        }
        return "";
    }
    public String getPrice(){
        if(mDataPre!=null){
            return  mDataPre.price;
        }
        if(mData !=null){
            return  mData.price;
        }
        return "";
    }
    @Override
    public boolean isShowPrice() {
        if(mDataPre!=null){
            return  mDataPre.isShowPrice();
        }
        if(mData !=null){
            return  mData.isShowPrice();
        }
        return true;
    }

    public String getId() {
        if(mDataPre!=null){
            return  mDataPre.id;
        }
        if(mData !=null){
            return  mData.id;
        }
        return "";
    }

    /**
     * The preorder source returns its own size array unsorted, while the retail source returns the
     * sorted sizes array.
     */
    public String[] getSize() {
        if(mDataPre!=null){
            return  mDataPre.size;
        }
        if(mData !=null){
            return  sizes;
        }
        return null;
    }
    String[] sizes;
    String[] reserve;
    int totals;
    /**
     * Stock per size exists only for the retail source; otherwise this returns null.
     */
    public String[] getReserve() {
        if(mData !=null){
            return  reserve;
        }
        return null;
    }

    public int getTotals() {
        return totals;
    }

    public List<RetailResult.Product> getPros() {
        List<RetailResult.Product> pros=new ArrayList<>();
        if(mDataPre!=null&&mDataPre.getPros()!=null){
            pros.addAll(Arrays.asList(mDataPre.getPros()));
        }
        if(mData !=null&&mData.getPros()!=null){
            pros.addAll(Arrays.asList(mData.getPros()));
        }
        return pros;
    }

    /**
     * Adds up the parsed num of every product from whichever source is set.
     */
    public int getsuitTotal() {

        int i=0;
        if(mDataPre!=null&&mDataPre.getPros()!=null){
            for(RetailResult.Product product:mDataPre.getPros()){
                i+=StringUtil.parseInt(product.num);
            }
        }
        if(mData !=null&&mData.getPros()!=null){
            for(RetailResult.Product product:mData.getPros()){
                i+=StringUtil.parseInt(product.num);
            }
        }
        return i;
    }
    /**
     * For preorder, returns the first product's send_time_desc. If its product array is empty, the
     * result is null, because mData is not set in that case.
     */
    public String getSendTime(){

        if(mDataPre!=null&&mDataPre.getPros()!=null){
            RetailResult.Product[] products=mDataPre.getPros();
            if(products.length>0){
                RetailResult.Product product=products[0];
                return product.send_time_desc;
            }
        }
        if(mData !=null){
            return mData.getSendTimeDesc();
        }
        return null;
    }
}
