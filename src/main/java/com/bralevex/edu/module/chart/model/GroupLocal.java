/*
 * Persists a list of GroupResult through FileManager, using the QuickApplication instance as the
 * context. load reads the stored instance of this class, and clear asks FileManager to clear it.
 */
package com.bralevex.edu.module.chart.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;

import java.util.List;

public class GroupLocal extends LocalData {

    List<GroupResult> list;

    public static GroupLocal load() {
        return FileManager.loadData(QuickApplication.getInstance(), GroupLocal.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), GroupLocal.class);
    }

    public List<GroupResult> getList() {
        return list;
    }

    public void setList(List<GroupResult> list) {
        this.list = list;
    }
}
