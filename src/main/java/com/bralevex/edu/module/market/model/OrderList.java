/*
 * Persists a list of order ids through FileManager, keyed by this class. load restores the saved
 * instance and clear removes it, while add only appends to the list in memory.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderList extends LocalData {

    List<String> datas;

    public List<String> getDatas() {
        return datas;
    }

    public String getOrderIds() {
        // Joins ids with commas in insertion order, so ["a","b"] gives "a,b"; a null or empty list
        // gives "".
        String orderids = "";
        if (datas != null) {
            for (String data : datas) {
                if (StringUtil.isNotEmpty(orderids)) {
                    orderids += ",";
                }
                orderids += data;
            }
        }
        return orderids;
    }

    public void add(String orderid) {
        // The list is created on first add, so datas stays null until then.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(orderid);
    }

    public static OrderList load() {
        return FileManager.loadData(QuickApplication.getInstance(), OrderList.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), OrderList.class);
    }

}
