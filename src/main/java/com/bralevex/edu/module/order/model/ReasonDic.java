/*
 * Maps after-sale states (refund, return, exchange) to the string and image resource ids,
 * configured texts and flags that the after-sale screens show. Callers pass local status codes
 * 0–10, either produced by RefundResult.getAfter_state or read from OrderSubResult.getStatus. Most
 * methods switch on that status, often together with a type compared against the REFUND_TYPE web
 * types. The step lists from getItems and getItemsImg run in parallel for each type, and getIndex
 * gives the position of the current status in them. Titles and descriptions come in pairs: one
 * method reads editable texts from the application config bean, the other returns fixed resource
 * ids, and getTitle falls back from the first to the second.
 */
package com.bralevex.edu.module.order.model;

import android.content.Context;

import com.lanvedex.client.kernel.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;

import java.util.ArrayList;
import java.util.List;

public class ReasonDic {

    /**
     * Chooses the button label for a state. States still being processed (1, 2, 4, 5, 7) share the
     * progress label, and finished ones (3, 6, 8) the complete label. States 9 and 10 reuse the
     * refused and cancelled status texts, and 0 or any other value falls back to the submit label.
     * Example: "5" parses to 5 and yields refund_btn_progress.
     */
    public static int getBtn(String afterState) {
        switch (StringUtils.parseInt(afterState)) {
            case 1://待客服审核
            case 2://客服审核通过
            case 4://待商品寄回
            case 5://已商品寄回
            case 7://待寄出
                return R.string.refund_btn_progress;
            case 3://退款完成
            case 6://退货完成
            case 8://换货完成
                return R.string.refund_btn_complete;
            case 9://审核拒绝
                return R.string.refund_status_shjj;
            case 10://已取消
                return R.string.refund_status_shcx;
            case 0://未申请
            default:
                return R.string.refund_btn_submit;
        }
    }

    public static int getType(OrderSubResult appOrderSub) {
        // The refund record returned by getRefund is dereferenced by the next overload, so it must
        // be non-null.
        return getType(appOrderSub.getRefund());
    }

    public static int getType(RefundResult refundResult) {
        // Feeds the locally mapped state from getAfter_state, not the raw server code, into
        // getType(int, int); for example a raw "201" becomes "4" and is classified 1, in progress.
        return getType(StringUtils.parseInt(refundResult.getAfter_state()), StringUtils.parseInt(refundResult.getAfter()));
    }

    public static int getStatus(RefundResult refundResult) {
        // Uses the mapped state from getAfter_state as the status, so a server code such as "902"
        // becomes local 9 before the switch and yields the refused header.
        return getStatus(refundResult.type, refundResult.getAfter_state(), refundResult.getAfter());
    }

    public static int getStatus(OrderSubResult appOrderSub) {
        // OrderSubResult already supplies a local status, so it is passed through unchanged.
        return getStatus(appOrderSub.getType(), appOrderSub.getStatus(), appOrderSub.getAfter());
    }

    /**
     * 售后详情顶部状态
     */
    public static int getStatus(String type, String status, String after) {
        // The header depends on the parsed status alone; each local code 1–10 has its own
        // resource, and 0 or an unknown value yields normal_null.
        switch (StringUtils.parseInt(status)) {
            case 1:// 待客服审核
                return R.string.refund_status_kfsh;
            case 2:// 客服审核通过  待商品寄回
                return R.string.refund_status_shtk;
            case 3:// 退款完成
                return R.string.refund_status_tkwc;
            case 4:// 待寄出
                return R.string.refund_status_spjh;
            case 5:// 已商品寄回 待发货
                return R.string.refund_status_yssp;
            case 6:// 退货完成
                return R.string.refund_status_thwc;
            case 7:// 已寄出
                return R.string.refund_status_cxfh;
            case 8:// 换货完成
                return R.string.refund_status_hhwc;
            case 9:// 审核拒绝
                return R.string.refund_status_shjj;
            case 10:// 已取消
                return R.string.refund_status_shcx;
            case 0:// 未申请
            default:
                return R.string.normal_null;
        }
    }

    //是否可以 撤销
    public static boolean canUndoFlag(OrderSubResult appOrderSub) {
        // Cancellation is offered only for status 1 or 4; every other value returns false.
        switch (StringUtils.parseInt(appOrderSub.getStatus())) {
            case 1:// 待客服审核
            case 4://待寄出
                return true;
        }
        return false;
    }

    //是否显示 申请限制
    public static boolean showLimit(OrderSubResult appOrderSub) {
        // Only the refused state 9 shows the application limit notice.
        switch (StringUtils.parseInt(appOrderSub.getStatus())) {
            case 9:// 审核拒绝
                return true;
        }
        return false;
    }

    //当前状态是否隐藏 图标 文案
    public static boolean hideProgress(OrderSubResult appOrderSub) {
        // The terminal states 9 and 10 have no step in the lists from getItems, and for them
        // getIndex stays at 0, so the progress icons and text are hidden.
        switch (StringUtils.parseInt(appOrderSub.getStatus())) {
            case 9:// 审核拒绝
            case 10:// 已取消
                return true;
            default:
                return false;
        }
    }

    /**
     * 退货退款类型细节
     */
    public static Integer[] getItems(String type) {
        // Returns the ordered step labels for a type: four for a refund, six for a return or an
        // exchange, which differ only in the fifth label. An unmatched type returns null, so
        // callers must check for null before reading the array.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            return new Integer[]{
                    R.string.refund_status_submit,//提交申请
                    R.string.refund_status_kfsh,//待客服审核
                    R.string.refund_status_shtk,//客服审核通过
                    R.string.refund_status_tkwc,//退款完成
            };
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {//退货
            return new Integer[]{
                    R.string.refund_status_submit,//提交申请
                    R.string.refund_status_kfsh,//待客服审核
                    R.string.refund_status_spjh,//待商品寄回
                    R.string.refund_status_yssp,//已收商品
                    R.string.refund_status_shtk,//客服审核通过
                    R.string.refund_status_thwc,//退货完成
            };
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {//换货
            return new Integer[]{
                    R.string.refund_status_submit,//提交申请
                    R.string.refund_status_kfsh,//待客服审核
                    R.string.refund_status_spjh,//待商品寄回
                    R.string.refund_status_yssp,//已收商品
                    R.string.refund_status_cxfh,//重新发货
                    R.string.refund_status_hhwc,//换货完成
            };
        }
        return null;
    }

    /**
     * 细节第一步数量
     */
    public static int getIndex(String type, OrderSubResult appOrderSub) {
        // The result indexes the arrays from getItems and getItemsImg for the same type. Any type
        // other than the refund web type is indexed against the six-step list.
        int intStatus = StringUtils.parseInt(appOrderSub.getStatus());
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            // For refunds the steps line up with the status numbers: 1 → 1, 2 → 2, 3 → 3. Any
            // other status, including 9 and 10, stays on step 0.
            int index = 0;
            switch (intStatus) {
                case 1:// 待客服审核
                    index = 1;
                    break;
                case 2:// 客服审核通过
                    index = 2;
                    break;
                case 3:// 退款完成
                    index = 3;
                    break;
            }
            return index;
        } else {//退货 换货
            // Three passes build the return/exchange index in this order, and a later pass
            // overrides an earlier one.
            int index = 0;
            // First pass: 1 → 1 (review), 4 → 2 (awaiting goods), 5 and 7 → 3 (goods received).
            switch (intStatus) {
                case 1:// 待客服审核
                    index = 1;
                    break;
                case 4:// 待寄出
                    index = 2;
                    break;
                case 5://待发货
                case 7://重新发货
                    index = 3;
                    break;
            }
            // Status 7 was set to 3 above and is raised to 4 here, the reship step of an exchange.
            // Status 2 also lands on 4, the approval step of a return. Example: an exchange with
            // status 7 ends at index 4, refund_status_cxfh.
            if (intStatus == 7 || intStatus == 2) {
                index = 4;
            }
            // Completed returns (6) and exchanges (8) move to the last of the six steps, index 5.
            // Statuses 0, 9, 10 and unknown values stay at 0.
            switch (intStatus) {
                case 8:// 换货完成
                case 6:// 退货完成
                    index = 5;
                    break;
            }
            return index;
        }
    }

    /**
     * 退货退款类型细节图标
     */
    public static Integer[] getItemsImg(String type, OrderSubResult appOrderSub) {
        // Icons follow getItems for the same type, one per step in the same order and with the
        // same length, so the index from getIndex selects both a label and its image. Unknown
        // types return null.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            return new Integer[]{
                    R.mipmap.refund_tuikuan_submit,//提交申请
                    R.mipmap.refund_tuikuan_shenhe,//待客服审核
                    R.mipmap.refund_tuikuan_pass,//客服审核通过
                    R.mipmap.refund_tuikuan_complete,//退款完成
            };
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {//退货
            return new Integer[]{
                    R.mipmap.refund_tuikuan_submit,//提交申请
                    R.mipmap.refund_tuikuan_shenhe,//待客服审核
                    R.mipmap.refund_huanhuo_spjh,//待商品寄回
                    R.mipmap.refund_huanhuo_yssp,//已收商品
                    R.mipmap.refund_huanhuo_cxfh,//客服审核通过
                    R.mipmap.refund_tuikuan_complete,//退货完成
            };
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {//换货
            return new Integer[]{
                    R.mipmap.refund_tuikuan_submit,//提交申请
                    R.mipmap.refund_tuikuan_shenhe,//待客服审核
                    R.mipmap.refund_huanhuo_spjh,//待商品寄回
                    R.mipmap.refund_huanhuo_yssp,//已收商品
                    R.mipmap.refund_huanhuo_cxfh,//重新发货
                    R.mipmap.refund_tuikuan_complete,//换货完成
            };
        }
        return null;
    }

    /**
     * 退货退款状态细节 描述
     */
    public static Integer[] getDes(OrderSubResult appOrderSub) {
        // Passes the order item's type, status and after values on; the three-string overload
        // decides when null comes back.
        return getDes(appOrderSub.getType(), appOrderSub.getStatus(), appOrderSub.getAfter());
    }

    /**
     * 细节描述 需要取配置的信息资源
     */
    public static String[] getDesStr(String type, String status, String after) {
        // An after value of "2" suppresses the descriptions before any type check.
        // RefundResult.getAfter produces "2" for the server codes 901 and 902.
        if ("2".equals(after)) {
            return null;
        }
        // Texts are read from the application config bean on each call. For the same inputs every
        // branch returns an array as long as the one from getDes, so entries pair up by index.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            if ("1".equals(status)) {
                return new String[]{
                        HflApplication.getAppCtx().getConfigBean().getRefund_tuikuan_des_pass(),
                        HflApplication.getAppCtx().getConfigBean().getRefund_tuikuan_des_refuse(),
                };
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {//退货
            if ("1".equals(status)) {
                return new String[]{
                        HflApplication.getAppCtx().getConfigBean().getRefund_tuihuo_des_pass(),
                        HflApplication.getAppCtx().getConfigBean().getRefund_tuihuo_des_refuse(),
                };
            } else if ("4".equals(status)) {
                // While a return waits for the goods (status 4), the three entries are the
                // configured return phone, receiver and address.
                return new String[]{
                        HflApplication.getAppCtx().getConfigBean().getReturn_phone(),
                        HflApplication.getAppCtx().getConfigBean().getReturn_receiver(),
                        HflApplication.getAppCtx().getConfigBean().getReturn_address(),
                };
            }
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {//换货
            if ("1".equals(status)) {
                return new String[]{
                        HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_des_pass(),
                        HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_des_refuse(),
                };
            } else if ("4".equals(status)) {
                // An exchange waiting for goods uses the same three return-address entries as a
                // return.
                return new String[]{
                        HflApplication.getAppCtx().getConfigBean().getReturn_phone(),
                        HflApplication.getAppCtx().getConfigBean().getReturn_receiver(),
                        HflApplication.getAppCtx().getConfigBean().getReturn_address(),
                };
            }
        }
        // Reached for any other status, such as 2 or 5, and for any unmatched type.
        return null;
    }

    /**
     * 退货退款状态细节 描述
     */
    public static Integer[] getDes(String type, String status, String after) {
        // Same gating as getDesStr. An after value of "2" comes first, then type and status.
        // Status 1 returns two resource ids, status 4 for a return or exchange returns three, and
        // anything else returns null.
        if ("2".equals(after)) {
            return null;
        }
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            if ("1".equals(status)) {
                return new Integer[]{
                        R.string.refund_tuikuan_des_1,
                        R.string.refund_tuikuan_des_2,
                };
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {//退货
            if ("1".equals(status)) {
                return new Integer[]{
                        R.string.refund_tuihuo_des_1,
                        R.string.refund_tuihuo_des_2,
                };
            } else if ("4".equals(status)) {
                // These three labels sit in the same positions as the phone, receiver and address
                // entries that getDesStr returns for this status.
                return new Integer[]{
                        R.string.refund_main_des_3,
                        R.string.refund_main_des_2,
                        R.string.refund_main_des_1,
                };
            }
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {//换货
            if ("1".equals(status)) {
                return new Integer[]{
                        R.string.refund_huanhuo_des_1,
                        R.string.refund_huanhuo_des_2,
                };
            } else if ("4".equals(status)) {
                return new Integer[]{
                        R.string.refund_main_des_3,
                        R.string.refund_main_des_2,
                        R.string.refund_main_des_1,

                };
            }
        }
        return null;
    }

    public static String getTitle(Context context, OrderSubResult appOrderSub) {
        // Prefers the editable title from getTitleStr. When it is empty, including the "" returned
        // for unmatched combinations, the fixed resource picked by getTitle with the same
        // arguments is loaded; that lookup itself falls back to normal_null.
        String titleStr = getTitleStr(appOrderSub.getType(), appOrderSub.getStatus(), appOrderSub.getAfter());
        if (StringUtil.isNotEmpty(titleStr)) {
            return titleStr;
        }
        return context.getResources().getString(getTitle(appOrderSub.getType(), appOrderSub.getStatus(), appOrderSub.getAfter()));
    }

    /**
     * 这部分后台需要可配置的文案
     */
    public static String getTitleStr(String type, String status, String after) {
        // Refused (9) and cancelled (10) are checked before the type, so they get the same
        // configured text whatever the type is.
        if ("9".equals(status)) {
            return HflApplication.getAppCtx().getConfigBean().getRefund_main_refuse();
        } else if ("10".equals(status)) {
            return HflApplication.getAppCtx().getConfigBean().getRefund_main_cancel();
        }
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            if ("1".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_main_submit();
            } else if ("2".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_tuikuan_pass();
            } else if ("3".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_tuikuan_complete();
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type) || REFUND_TYPE.HUANHUO.webType.equals(type)) {//退货
            // Returns and exchanges share this branch. Only status 5 splits them, picking the
            // goods-returned text for the given type. Example: an exchange with status "4" returns
            // getRefund_huanhuo_pass.
            if ("1".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_main_submit();
            } else if ("4".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_pass();
            } else if ("5".equals(status)) {
                if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
                    return HflApplication.getAppCtx().getConfigBean().getRefund_tuihuo_return();
                } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
                    return HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_return();
                }
            } else if ("2".equals(status)) {
                // Status 2 reads the same return-approved text for both types, and statuses 6, 7
                // and 8 are not split by type.
                return HflApplication.getAppCtx().getConfigBean().getRefund_tuihuo_roger();
            } else if ("6".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_tuihuo_complete();
            } else if ("7".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_roger();
            } else if ("8".equals(status)) {
                return HflApplication.getAppCtx().getConfigBean().getRefund_huanhuo_complete();
            }
        }
        // The empty string signals that no configured text applies, which makes getTitle(Context,
        // ...) fall back to resources.
        return "";
    }

    /**
     * 三行description
     */
    public static int getTitle(String type, String status, String after) {
        // Mirrors getTitleStr case by case with resource ids, so the fallback names the same step
        // that the configured text would.
        if ("9".equals(status)) {
            return R.string.refund_main_title_refuse;
        } else if ("10".equals(status)) {
            return R.string.refund_main_title_cancel;
        }
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {//退款
            if ("1".equals(status)) {
                return R.string.refund_main_title_submit;
            } else if ("2".equals(status)) {
                return R.string.refund_tuikuan_title_pass;
            } else if ("3".equals(status)) {
                return R.string.refund_tuikuan_title_complete;
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type) || REFUND_TYPE.HUANHUO.webType.equals(type)) {//退货
            if ("1".equals(status)) {
                return R.string.refund_main_title_submit;
            } else if ("4".equals(status)) {
                return R.string.refund_huanhuo_title_pass;
            } else if ("5".equals(status)) {
                if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
                    return R.string.refund_tuihuo_title_return;
                } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
                    return R.string.refund_huanhuo_title_return;
                }
            } else if ("2".equals(status)) {
                return R.string.refund_tuihuo_title_roger_that;
            } else if ("6".equals(status)) {
                return R.string.refund_tuihuo_title_complete;
            } else if ("7".equals(status)) {
                return R.string.refund_huanhuo_title_roger_that;
            } else if ("8".equals(status)) {
                return R.string.refund_huanhuo_title_complete;
            }
        }
        // Any unmatched type or status, including 0, ends here.
        return R.string.normal_null;
    }

    /**
     * 退货退款类型
     */
    public static int getType(int intState, int intType) {
        // Collapses a local state into a progress class. In progress (1, 2, 4, 5, 7) gives 1,
        // completed (3, 6, 8) gives 2, refused or cancelled (9, 10) gives -1, and 0 or any other
        // value gives 0. Example: state 6 gives 2.
        int type;
        switch (intState) {
            case 1://待客服审核
            case 2://客服审核通过
            case 4://待商品寄回
            case 5://已商品寄回
            case 7://待寄出
                type = 1;
                break;
            case 3://退款完成
            case 6://退货完成
            case 8://换货完成
                type = 2;
                break;
            case 9://审核拒绝
            case 10://已取消
                type = -1;
                break;
            case 0://未申请
            default:
                type = 0;
        }
        return type;
    }

    public static int getReason(String reason) {
        // Reverse lookup from a reason code such as "3" to its string resource id, scanning all
        // seven entries of reasonList. A null or unknown code never equals a stored key, so it
        // yields normal_null.
        for (LinkedTreeMap linkedTreeMap : ReasonDic.reasonList) {
            if (linkedTreeMap.get("key").equals(reason)) {
                // The stored name is an Integer boxed by the initializer below, so the cast
                // unboxes it.
                return (int) linkedTreeMap.get("name");
            }
        }
        return R.string.normal_null;
    }

    /**
     * Each reason pairs its code string, "1" to "7", with the string resource shown for it;
     * getReason matches on the code.
     */
    public enum REASON_TYPE {

        ZLWT("1", R.string.refund_reason_1),
        CMBHS("2", R.string.refund_reason_2),
        SJFCH("3", R.string.refund_reason_3),
        PCSP("4", R.string.refund_reason_4),
        TKCP("5", R.string.refund_reason_5),
        WSDH("6", R.string.refund_reason_6),
        OTHER("7", R.string.refund_reason_7);

        String type;
        /**
         * Resource id read directly by the list initializers below; only the code has a getter.
         */
        int title;

        REASON_TYPE(String type, int title) {
            this.type = type;
            this.title = title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * All seven reasons in enum order, each as a map whose "key" holds the code string and whose
     * "name" holds the resource id; getReason searches this list.
     */
    public static final List<LinkedTreeMap> reasonList = new ArrayList<LinkedTreeMap>() {
        {
            // The instance initializer of this anonymous ArrayList subclass fills the list once,
            // when the static field is initialized.
            LinkedTreeMap linkedTreeMap;

            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.ZLWT.title);
            linkedTreeMap.put("key", REASON_TYPE.ZLWT.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.CMBHS.title);
            linkedTreeMap.put("key", REASON_TYPE.CMBHS.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.SJFCH.title);
            linkedTreeMap.put("key", REASON_TYPE.SJFCH.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.PCSP.title);
            linkedTreeMap.put("key", REASON_TYPE.PCSP.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.TKCP.title);
            linkedTreeMap.put("key", REASON_TYPE.TKCP.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.WSDH.title);
            linkedTreeMap.put("key", REASON_TYPE.WSDH.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.OTHER.title);
            linkedTreeMap.put("key", REASON_TYPE.OTHER.type);
            add(linkedTreeMap);
        }
    };
    /***
     * 退 款 原因
     */
    public static final List<LinkedTreeMap> reasonTKList = new ArrayList<LinkedTreeMap>() {
        {
            // Only reasons 4 to 7 are offered for a refund. They use the same key/name map shape
            // as reasonList and appear there too, so getReason still resolves them.
            LinkedTreeMap linkedTreeMap;
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.PCSP.title);
            linkedTreeMap.put("key", REASON_TYPE.PCSP.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.TKCP.title);
            linkedTreeMap.put("key", REASON_TYPE.TKCP.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.WSDH.title);
            linkedTreeMap.put("key", REASON_TYPE.WSDH.type);
            add(linkedTreeMap);
            linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("name", REASON_TYPE.OTHER.title);
            linkedTreeMap.put("key", REASON_TYPE.OTHER.type);
            add(linkedTreeMap);
        }
    };
}
