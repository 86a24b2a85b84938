/*
 * Turns raw OrderBean lists into the list shown for one order tab. fliterForType picks orders by
 * an ORDER_TYPE index. For the DFK index, it then calls makeUnpayData, which merges beans that
 * share a total order number into one entry. The ALL index is built by calling fliterForType
 * twice, once for DFK and once for ALL_OUT_DFK, and then sorting the combined list by order_time.
 * All status checks live on OrderBean.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderHelper {

    /**
     * 处理订单信息
     *
     * @return
     */
    private static List<OrderBean> makeUnpayData(List<OrderBean> mDatas) {
        List<OrderBean> result = new ArrayList<>();
        Set<String> isAdd = new HashSet<>();
        for (OrderBean bean : mDatas) {
            // The set marks each group as handled, so B is skipped when the outer loop reaches it.
            if (isAdd.contains(bean.getTotal_order_sn())) {
                continue;
            }
            isAdd.add(bean.getTotal_order_sn());
            // The inner loop scans the whole list again. Comparing order sns keeps A from merging
            // with itself, but a second bean with the same order sn would be skipped as well.
            for (OrderBean childBean : mDatas) {
                if (bean.getTotal_order_sn().equals(childBean.getTotal_order_sn())
                        && !bean.getOrderSn().equals(childBean.getOrderSn())) {
                    List<OrderSubResult> list = new ArrayList<>(Arrays.asList(bean.getDatas()));
                    list.addAll(Arrays.asList(childBean.getDatas()));
                    // A new array is built each time because Java arrays cannot grow. A group of n
                    // beans is therefore copied n-1 times.
                    bean.setDatas(list.toArray(new OrderSubResult[list.size()]));
                    bean.appendPrice(childBean.price);
                    bean.makeUserOrderId(childBean.user_order_id);
                }
            }
            result.add(bean);
        }
        return result;
    }

    /**
     * 过滤指定状态的订单
     *
     * @param orders
     * @param status 订单类型
     * @return
     */
    public static List<OrderBean> fliterForType(List<OrderBean> orders, int status) {
        List<OrderBean> lists = new ArrayList<>();
        if (orders != null) {
                // DFK entries come first, already merged, then all other orders. The sort places
                // later order_time first, and both strings must parse with the YMDHMS format.
                if (ORDER_TYPE.ALL.index == status) {
                    List<OrderBean> prepare = fliterForType(orders, ORDER_TYPE.DFK.index);
                    List<OrderBean> prepare1 = fliterForType(orders, ORDER_TYPE.ALL_OUT_DFK.index);
                    lists.addAll(prepare);
                    lists.addAll(prepare1);
                    Collections.sort(lists, new Comparator<OrderBean>() {
                        @Override
                        public int compare(OrderBean o1, OrderBean o2) {
                            // Newest first; equal times compare as 0. The parsed
                            // dates must not be null.
                            return DateUtil.getDateByFormat(o2.order_time, DateUtil.dateFormatYMDHMS)
                                    .compareTo(DateUtil.getDateByFormat(o1.order_time, DateUtil.dateFormatYMDHMS));
                        }
                    });
                } else if (ORDER_TYPE.DFK.index == status) {
                    for (OrderBean orderResult : orders) {
                        if (orderResult.isDfk()) {
                            lists.add(orderResult);
                        }
                    }
                    lists = makeUnpayData(lists);
                } else if (ORDER_TYPE.DFH.index == status) {
                    for (OrderBean orderResult : orders) {
                        // Paid, not cancelled and not complete. A completed order goes to the SH
                        // branch instead.
                        if (orderResult.isPay() && !orderResult.isCancel() && !orderResult.isComplate()) {
                            lists.add(orderResult);
                        }
                    }
                } else if (ORDER_TYPE.SH.index == status) {
                    for (OrderBean orderResult : orders) {
                        if (orderResult.isComplate()) {
                            lists.add(orderResult);
                        }
                    }
                } else if (ORDER_TYPE.SCM.index == status) {
                    for (OrderBean orderResult : orders) {
                        if (orderResult.isSize()) {
                            lists.add(orderResult);
                        }
                    }
                } else if (ORDER_TYPE.ALL_OUT_DFK.index == status) {
                    for (OrderBean orderResult : orders) {
                        // Complement of the DFK filter. DFK plus ALL_OUT_DFK covers every order
                        // exactly once before merging.
                        if (!orderResult.isDfk()) {
                            lists.add(orderResult);
                        }
                    }
                }

        }
        return lists;
    }
}
