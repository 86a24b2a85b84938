/*
 * Holds one product line of an order. The bind methods fill in data from related server arrays:
 * bindRefund picks a refund, bindFahuo picks a shipment record, and bindComment sets a flag. The
 * refund and shipping getters then read these. Shipping checks prefer fahuoResult over the item's
 * own kuaidi fields. Refund getters fall back to an empty RefundResult without storing it, and
 * canRefund compares parsed shipping and completion times to decide whether a return may be
 * requested.
 */
package com.bralevex.edu.module.order.model;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderSubResult implements Serializable, Cloneable {
    /**
     * id
     * ascription归属
     */
    public String id;
    public String ascription;
    public String name;
    public String en;
    public String price;
    public String express_fee;
    public String img;
    public String size;
    public String[] sizes;
    public String num;
    public String show_price;
    /**
     * 搭配套装
     */
    public OrderSubResult[] fashion;
    /**
     * 搭配id
     */
    public String fashion_id;
    public String to_size;
    public RefundResult refundResult;
    public AddressListResult.AddressResult address;
    public String limit_time;
    /**
     * 物流
     */
    public String kuaidi;
    public String kuaidi_company;
    public String kuaidi_time;
    /**
     * 合单
     */
    public FahuoResult fahuoResult;
    private boolean isNew;
    public String send_time_desc;
    /**
     * 是否处理中
     */
    public String in_process;
    /**
     * 服务器时间
     */
    public String server_time;
    /**
     * 数量
     */
    public String kuan;
    public String refund_des;

    public String order_complete_time;//收货时间

    public List<String> pic;
    /**
     * 是否评论
     */
    public boolean hasComment;

    public String send_status;

    public boolean isHidePrice() {
        if ("1".equals(show_price)) {
            return true;
        }
        return false;
    }

    /**
     * The English name en is used only when it is non-empty and the locale is not Chinese.
     */
    public String getName() {
        if (StringUtil.isEmpty(en)) {
            return name;
        }
        if (LocalUtils.isChinese()) {
            return name;
        } else {
            return en;
        }
    }

    /**
     * For an item with an empty id, the first refund is taken and its product data is copied in.
     * Otherwise the item keeps the matching refund with the latest after_time; for example, with a
     * match at 10:00 and another at 11:00, the difference is negative, so 11:00 wins. If nothing
     * matches and refundResult is still null, an empty one tagged with shop_type is created, so
     * pic is always assigned.
     */
    public void bindRefund(RefundResult[] datas, String shop_type) {
        RefundResult lastRefund = null;
        if (datas != null) {
            for (RefundResult result : datas) {
                if (StringUtil.isEmpty(id)) {
                    bindProduct(result);
                    lastRefund = result;
                    break;
                }
                if (result.product.id.equals(id)) {
                    if (lastRefund == null) {
                        lastRefund = result;
                    } else {
                        long now = DateUtil.getDateByFormat(lastRefund.after_time, DateUtil.dateFormatYMDHMS).getTime() -
                                DateUtil.getDateByFormat(result.after_time, DateUtil.dateFormatYMDHMS).getTime();
                        if (now < 0) {
                            lastRefund = result;
                        }
                    }
                }
            }
        }

        if (lastRefund != null)
            refundResult = lastRefund;
        if (refundResult == null) {
            refundResult = new RefundResult();
            refundResult.shop_type = shop_type;
        }
        pic = refundResult.getImgs();
    }

    /**
     * Overwrites this item's identity and price fields with the refund's product. result.product
     * must not be null.
     */
    public void bindProduct(RefundResult result) {
        this.name = result.product.name;
        this.en = result.product.en;
        this.price = result.product.price;
        this.img = result.product.img;
        this.express_fee = result.product.express_fee;
        this.id = result.product.id;
        this.size = result.product.size;
        this.num = result.product.num;
    }

    /**
     * Takes the first record with a kuaidi or kuaidi_time whose id equals this item's id, and
     * leaves fahuoResult unchanged when none matches.
     */
    public void bindFahuo(FahuoResult[] datas) {
        if (datas == null || datas.length == 0) return;
        for (FahuoResult fahuoResult : datas) {
            if (StringUtil.isNotEmpty(fahuoResult.kuaidi) ||
                    StringUtil.isNotEmpty(fahuoResult.kuaidi_time)) {
                if (id.equals(fahuoResult.id)) {
                    this.fahuoResult = fahuoResult;
                    break;
                }
            }
        }
    }

    /**
     * Matches on both fashion_id and product_size, and only sets the flag to true, never back to
     * false. When fashion_id or size is empty, nothing can match.
     */
    public void bindComment(CommentResult[] commentResults) {
        if (commentResults == null || commentResults.length == 0) return;
        for (CommentResult result : commentResults) {
            if (StringUtil.isNotEmpty(fashion_id) && StringUtil.isNotEmpty(size)) {
                if (fashion_id.equals(result.fashion_id) && size.equals(result.product_size)) {
                    hasComment = true;
                    return;
                }
            }
        }
    }

    /**
     * An empty RefundResult is returned but not stored, so getType, getStatus and getAfter read
     * from a new instance each time.
     */
    public RefundResult getRefund() {
        return refundResult == null ? new RefundResult() : refundResult;
    }

    public AddressListResult.AddressResult getAddress() {
        return address == null ? new AddressListResult.AddressResult() : address;
    }

    public String getType() {
        return getRefund().type;
    }

    public String getStatus() {
        return getRefund().getAfter_state();
    }

    public String getAfter() {
        return getRefund().getAfter();
    }

    @Override
    public OrderSubResult clone() throws CloneNotSupportedException {
        return (OrderSubResult) super.clone();
    }

    /**
     * This overloads equals rather than overriding it. Items with the same non-empty fashion_id
     * and size are equal; otherwise it falls back to Object identity.
     */
    public boolean equals(OrderSubResult obj) {
        if (StringUtil.isNotEmpty(fashion_id) && StringUtil.isNotEmpty(size)) {
            if (fashion_id.equals(obj.fashion_id) && size.equals(obj.size)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * For example, fashion_id "12" and size "M" give "12|M". A null part appears as "null".
     */
    public String getUuid() {
        return fashion_id + "|" + size;
    }

    /**
     * 是否是好单
     *
     * @return
     */
    public boolean isHaodan() {
        return "2".equals(ascription);
    }


    public String getRefund_des() {
        return refund_des;
    }

    public List<String> getPic() {
        if (pic == null)
            pic = new ArrayList<>();
        return pic;
    }

    public String getKuaidi() {
        if (fahuoResult == null)
            return kuaidi;
        return fahuoResult.kuaidi;
    }

    /**
     * When fahuoResult is set, only its kuaidi and kuaidi_time are checked and the item's own
     * fields are ignored.
     */
    public boolean hasKuaidi() {
        if (fahuoResult == null) {
            if (StringUtil.isNotEmpty(kuaidi) || StringUtil.isNotEmpty(kuaidi_time)) {
                return true;
            }
            return false;
        } else {
            if (StringUtil.isNotEmpty(fahuoResult.kuaidi) || StringUtil.isNotEmpty(fahuoResult.kuaidi_time)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 是否是新订单
     *
     * @return
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * @return 发货中
     */
    public boolean isSending() {
        // Needs send_status "1" and no shipment data, so the item stops counting as sending once
        // hasKuaidi becomes true.
        return !hasKuaidi() && "1".equals(send_status);
    }

    /**
     * 能否申请退货
     *
     * @return
     */
    public boolean canRefund() {
        // 判断发货时间，6月1号前不能退货
        if (StringUtil.isNotEmpty(kuaidi_time)) {
            // A kuaidi_time earlier than this fixed cutoff blocks a return. kuaidi_time must parse
            // with the YMDHMS format.
            Date juneDate = DateUtil.getDateByFormat("2021-06-01 00:00:00", DateUtil.dateFormatYMDHMS);
            Date now = DateUtil.getDateByFormat(kuaidi_time, DateUtil.dateFormatYMDHMS);
            if (now.before(juneDate)) {
                return false;
            }
        }
        // 判断收货后
        Date time = StringUtil.isNotEmpty(server_time) ?
                DateUtil.getDateByIOS(server_time)
                : DateUtil.getCurrentDateTime(DateUtil.dateFormatYMDHMS);
        if (StringUtil.isNotEmpty(order_complete_time)) {
            Date receiver = DateUtil.getDateByIOS(order_complete_time);
            // The server time is preferred over the device clock. A completion time before that
            // reference blocks a return, while a missing completion time allows it.
            if (receiver.before(time)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是不是运费补差
     *
     * @return
     */
    public boolean isYf() {
        // Marks the item whose id is "0"; any other id, including null, gives false.
        if ("0".equals(id)) {
            return true;
        }
        return false;
    }


    public long getLimit() {
        // Adds 1000 * 60 * 24 = 1,440,000 to the value of DateUtil.getCurrentDateForIOS.
        return DateUtil.getCurrentDateForIOS() + 1000 * 60 * 24;
    }
}
