/*
 * Wraps either a clothing order (OrderBean) or a creation payment (CreationPayInfo) behind one set
 * of getters for the payment screen. Each constructor fills exactly one source. Every getter reads
 * the order first, falls back to the creation info and otherwise returns "" or 0.
 */
package com.bralevex.edu.module.market.model;

import com.bralevex.edu.module.creation.model.CreationPayInfo;
import com.bralevex.edu.module.order.model.OrderBean;

public class PayModel {
    OrderBean result;
    CreationPayInfo creationPayInfo;
    
    public PayModel(OrderBean result) {
        this.result=result;
    }

    public PayModel(CreationPayInfo creationPayInfo) {
        this.creationPayInfo=creationPayInfo;
    }

    /**
     * True only for the OrderBean constructor; the CreationPayInfo constructor leaves result null.
     */
    public boolean isClothesOrder() {
        return result!=null;
    }
    
    public String getId() {
        // Clothing orders have no id here and yield an empty string.
        if (result != null) {
            return "";
        }
        return creationPayInfo.getId();
    }
    
    public String getOrderId() {
        if (result!=null) {
            return result.user_order_id;
        } else if(creationPayInfo!=null){
            return creationPayInfo.getUser_order_id();
        }
        return "";
    }
    
    public long getTimeSpan() {
        if (result!=null) {
            return result.getLimitTime();
        } else if(creationPayInfo!=null){
            return creationPayInfo.getLimitTime();
        }
        return 0;
    }
    
    /**
     * The two sources give different kinds of info: the student name for orders and the order
     * number for creation payments.
     */
    public String getInfo() {
        if (result!=null) {
            return result.student_name;
        } else if(creationPayInfo!=null){
            return creationPayInfo.getOrder_sn();
        }
        return "";
    }
    
    public String getPrice() {
        if (result!=null) {
            return result.price;
        } else if(creationPayInfo!=null){
            return creationPayInfo.getPrice();
        }
        return "";
    }

    public String getOrderSn() {
        if (result != null) {
            return result.getOrderSn();
        } else if (creationPayInfo != null) {
            return creationPayInfo.getOrder_sn();
        }
        return "";
    }

    /**
     * Creation payments have no separate total number, so their order number is returned for both
     * getOrderSn and getTotalOrderSn.
     */
    public String getTotalOrderSn() {
        if (result != null) {
            return result.getTotal_order_sn();
        } else if (creationPayInfo != null) {
            return creationPayInfo.getOrder_sn();
        }
        return "";
    }

    /**
     * Only creation payments carry a type, "fictitious_product"; orders and the empty case return
     * "".
     */
    public String getOrderType() {
        if (result!=null) {
            return "";
        } else if(creationPayInfo!=null){
            return "fictitious_product";
        }
        return "";
    }
}
