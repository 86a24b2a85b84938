/*
 * Keeps a list of order id strings that are saved locally through LocalData and FileManager. load
 * reads the stored instance and clear removes it, both keyed on the OrderList class. add creates
 * the list the first time it is used, and getOrderIds joins at most five ids into one
 * comma-separated string.
 */
package com.bralevex.edu.module.order.model;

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
        String ids = "";
        if (datas != null) {
            int num = 0;
            for (String id : datas) {
                // The counter stops at the sixth id, so [a,b,c,d,e,f] gives "a,b,c,d,e". Null
                // datas gives "".
                if (++num > 5)
                    return ids;
                // The comma check looks at the text built so far, so an empty first id adds no
                // leading comma.
                if (StringUtil.isNotEmpty(ids)) {
                    ids += ",";
                }
                ids += id;
            }
            return ids;
        }
        return ids;
    }

    public void add(String orderid) {
        if (datas == null)
            datas = new ArrayList<>();
        datas.add(orderid);
    }

    public static OrderList load() {
        return FileManager.loadData(QuickApplication.getInstance(), OrderList.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), OrderList.class);
    }
}
