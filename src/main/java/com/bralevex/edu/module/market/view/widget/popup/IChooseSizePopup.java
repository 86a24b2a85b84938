/*
 * Operations a size-choosing popup offers: show a size choice, add, delete and edit cart items,
 * and a batch display.
 */
package com.bralevex.edu.module.market.view.widget.popup;

public interface IChooseSizePopup {

    //显示选择
    void show(int position, String size, int cartNum);

    //增加商品
    void add(String pId, String size, int num, String orderId);

    //删除商品
    void del(String[] tid, String orderId);

    //编辑商品内容
    void edit(String tid, int num, String orderId, boolean isChange);

    //批量显示
    void showSub();
}
