/*
 * Keeps a locally stored list of system notices and a logistics unread count, loaded and cleared
 * through FileManager keyed on this class. setList merges new notices in by id, getUnRead counts
 * those not yet read, and setRead marks all of them read and then calls save() so the flags
 * persist.
 */
package com.bralevex.edu.module.message.model;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.LocalData;
import com.bralevex.edu.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class MessageList extends LocalData {

    /**
     * Starts with an empty list so setList, setRead and getUnRead can iterate it without a null
     * check.
     */
    public MessageList(){
        if (list ==null){
            list = new ArrayList<>();
        }
    }
    /**
     * 加载数据
     */
    public static MessageList load() {
        return FileManager.loadData(QuickApplication.getInstance(), MessageList.class);
    }

    static public void clear() {
        FileManager.clearData(QuickApplication.getInstance(), MessageList.class);
    }

    List<SystemMsgBean> list;
    int logisticsUnread;

    public List<SystemMsgBean> getList() {
        return list;
    }

    /**
     * Appends only incoming notices whose id matches no stored entry, e.g. stored ids 1,2 and
     * incoming 2,3 leave 1,2,3. Incoming entries are checked against the stored list only, not
     * against each other, and a null argument adds nothing.
     */
    public void setList(List<SystemMsgBean> datas) {
        List<SystemMsgBean> temps = new ArrayList<>();
        if (datas!=null) {
            for (SystemMsgBean temp : datas) {
                boolean con = false;
                for (SystemMsgBean data : list) {
                    if (data.getId().equals(temp.getId())){
                        con = true;
                    }
                }
                if (!con){
                    temps.add(temp);
                }
            }
        }
        list.addAll(temps);
    }

    public void setRead(){
        for (SystemMsgBean bean:list){
            bean.setRead(true);
        }
        save();
    }

    public int getUnRead(){
        int total = 0;
        for (SystemMsgBean bean:list){
            if (!bean.isRead()){
                total++;
            }
        }
        return total;
    }

    public int getLogisticsUnread() {
        return logisticsUnread;
    }

    public void setLogisticsUnread(int logisticsUnread) {
        this.logisticsUnread = logisticsUnread;
    }
}
