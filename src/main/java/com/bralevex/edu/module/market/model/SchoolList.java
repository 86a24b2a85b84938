/*
 * Stores the list of schools as local data, read and cleared through FileManager with the
 * application context. load returns the saved instance, and clear removes the stored copy.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolList extends LocalData {
    List<PreSellResult.SchoolInfo> list;

    public SchoolList() {
        // An object built with new always starts with an empty list, so getList is not null right
        // after construction.
        if (list==null) {
            list=new ArrayList<>();
        }
    }
    /**
     * Keyed by the class, so there is one stored SchoolList; what comes back when nothing has been
     * saved is up to FileManager.
     */
    public static SchoolList load() {
        return FileManager.loadData(QuickApplication.getInstance(), SchoolList.class);
    }
    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), SchoolList.class);
    }
    public List<PreSellResult.SchoolInfo> getList() {
        return list;
    }

    public void setList(List<PreSellResult.SchoolInfo> list) {
        this.list = list;
    }
}
