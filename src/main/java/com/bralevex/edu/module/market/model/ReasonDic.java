/*
 * Translates refund-related codes into Android string and image resource ids for display. Most
 * lookups take a type compared against the REFUND_TYPE web types, a status string matched or
 * parsed as 1 to 10, and an after flag whose value 2 overrides the status with a cancelled
 * outcome. getItems, getItemsImg and getIndex together describe one progress bar: for each type
 * they give label and image arrays of equal length plus the position of the current step.
 * reasonList and getReason map the reason codes of REASON_TYPE to their label ids.
 */
package com.bralevex.edu.module.market.model;

import com.lanvedex.client.kernel.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.RefundResult;

import java.util.ArrayList;
import java.util.List;

public class ReasonDic {

    /**
     * Built once in an instance initializer, in REASON_TYPE order. Each entry maps "name" to the
     * label resource id as a boxed Integer and "key" to the reason code string, and getReason
     * depends on both keys being present in every entry.
     */
    public static final List<LinkedTreeMap> reasonList = new ArrayList<LinkedTreeMap>() {
        {
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.ZLWT.title);
            map.put("key", REASON_TYPE.ZLWT.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.CMBHS.title);
            map.put("key", REASON_TYPE.CMBHS.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.SJFCH.title);
            map.put("key", REASON_TYPE.SJFCH.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.PCSP.title);
            map.put("key", REASON_TYPE.PCSP.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.TKCP.title);
            map.put("key", REASON_TYPE.TKCP.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.WSDH.title);
            map.put("key", REASON_TYPE.WSDH.type);
            add(map);

            map = new LinkedTreeMap();
            map.put("name", REASON_TYPE.OTHER.title);
            map.put("key", REASON_TYPE.OTHER.type);
            add(map);
        }
    };

    public static int getTitle(OrderSubResult result) {
        return getTitle(result.getType(), result.getStatus(), result.getAfter());
    }

    public static int getTitle(String type, String status, String after) {
        // The order of checks matters: after "2" wins over every status, statuses 9 and 10 then
        // apply to all types, and only after that is the type consulted. Example: after "2" with
        // status "9" still gives refund_main_title_cancel.
        if ("2".equals(after)) {
            return R.string.refund_main_title_cancel;
        }
        if ("9".equals(status)) {//审核拒绝
            return R.string.refund_main_title_refuse;
        }
        if ("10".equals(status)) {//取消
            return R.string.refund_main_title_cancel;
        }
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            if ("1".equals(status)) {//提交申请
                return R.string.refund_main_title_submit;
            } else if ("2".equals(status)) {
                return R.string.refund_tuikuan_title_pass;
            } else if ("3".equals(status)) {
                return R.string.refund_tuikuan_title_complete;
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type) || REFUND_TYPE.HUANHUO.webType.equals(type)) {
            if ("1".equals(status)) {//提交申请
                return R.string.refund_main_title_submit;
            } else if ("4".equals(status)) {
                return R.string.refund_huanhuo_title_pass;
            } else if ("5".equals(status)) {
                return R.string.refund_huanhuo_title_return;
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
        // Reached for unknown types and for statuses that have no title under their type, such as
        // TUIHUO with status "3".
        return R.string.normal_null;
    }

    public static Integer[] getDes(OrderSubResult result) {
        return getDes(result.getType(), result.getStatus(), result.getAfter());
    }

    public static Integer[] getDes(String type, String status, String after) {
        // Returns null when after is "2" and in every unmatched case, so callers must check for
        // null. A match gives two or three string ids, and TUIHUO and HUANHUO share the
        // three-entry list for status "4".
        if ("2".equals(after)) {
            return null;
        }
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            if ("1".equals(status)) {
                return new Integer[]{R.string.refund_tuikuan_des_1, R.string.refund_tuikuan_des_2};
            }
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
            if ("1".equals(status)) {
                return new Integer[]{R.string.refund_tuihuo_des_1, R.string.refund_tuihuo_des_2};
            } else if ("4".equals(status)) {
                return new Integer[]{R.string.refund_main_des_1, R.string.refund_main_des_2, R.string.refund_main_des_3};
            }
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
            if ("1".equals(status)) {
                return new Integer[]{R.string.refund_huanhuo_des_1, R.string.refund_huanhuo_des_2};
            } else if ("4".equals(status)) {
                return new Integer[]{R.string.refund_main_des_1, R.string.refund_main_des_2, R.string.refund_main_des_3};
            }
        }
        return null;
    }

    public static Integer[] getItemsImg(String type, OrderSubResult bean) {
        Integer[] rlt = null;
        // Line up index by index with getItems for the same type: four steps for TUIKUAN and six
        // for TUIHUO and HUANHUO. Any other type gives null.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            rlt = new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe, R.mipmap.refund_tuikuan_pass, R.mipmap.refund_tuikuan_complete};
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
            rlt = new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe, R.mipmap.refund_huanhuo_spjh, R.mipmap.refund_huanhuo_yssp,
                    R.mipmap.refund_huanhuo_cxfh, R.mipmap.refund_tuikuan_complete};
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
            rlt = new Integer[]{R.mipmap.refund_tuikuan_submit, R.mipmap.refund_tuikuan_shenhe,
                    R.mipmap.refund_huanhuo_spjh,
                    R.mipmap.refund_huanhuo_yssp,
                    R.mipmap.refund_huanhuo_cxfh,
                    R.mipmap.refund_tuikuan_complete
            };

        }
        return rlt;
    }

    public static Integer[] getItems(String type) {
        Integer[] rlt = null;
        // These are the step labels, and getIndex picks the current one. The four TUIKUAN steps
        // end in refund_status_tkwc, while the TUIHUO and HUANHUO lists differ only in their fifth
        // and sixth labels.
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            rlt = new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_shtk, R.string.refund_status_tkwc};
        } else if (REFUND_TYPE.TUIHUO.webType.equals(type)) {
            rlt = new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_spjh, R.string.refund_status_yssp,
                    R.string.refund_status_shtk, R.string.refund_status_thwc};
        } else if (REFUND_TYPE.HUANHUO.webType.equals(type)) {
            rlt = new Integer[]{R.string.refund_status_submit, R.string.refund_status_kfsh, R.string.refund_status_spjh, R.string.refund_status_yssp,
                    R.string.refund_status_cxfh, R.string.refund_status_hhwc};
        }
        return rlt;
    }

    public static int getIndex(String type, OrderSubResult bean) {
        // Maps the parsed status to a step position in the getItems and getItemsImg arrays, and
        // any status without a match stays at 0, the first step. TUIKUAN uses statuses 1 to 3
        // directly. Every other type maps 1, 4, 5 and 7 to steps 1 to 4, and both 6 and 8 to the
        // last step, 5. Example: a HUANHUO bean with status "7" gives 4, which points at
        // refund_status_cxfh.
        int index = 0;
        int status = StringUtils.parseInt(bean.getStatus());
        if (REFUND_TYPE.TUIKUAN.webType.equals(type)) {
            if (status == 1) {
                index = 1;
            }
            if (status == 2) {
                index = 2;
            }
            if (status == 3) {
                index = 3;
            }
        } else {
            if (status == 1) {
                index = 1;
            }
            if (status == 4) {
                index = 2;
            }
            if (status == 5) {
                index = 3;
            }
            if (status == 7) {
                index = 4;
            }
            if (status == 8 || status == 6) {
                index = 5;
            }
        }
        return index;
    }

    public static int getStatus(RefundResult result) {
        // Passes after_state as the status argument, so RefundResult's after_state plays the role
        // of OrderSubResult.getStatus().
        return getStatus(result.type, result.after_state, result.after);
    }

    public static int getStatus(OrderSubResult result) {
        return getStatus(result.getType(), result.getStatus(), result.getAfter());
    }

    public static int getStatus(String type, String status, String after) {
        int rlt = R.string.normal_null;
        // Each status from 1 to 10 has its own label whatever the type, and any other value keeps
        // normal_null.
        int after_state = StringUtils.parseInt(status);
        if (after_state == 1) {
            rlt = R.string.refund_status_kfsh;
        } else if (after_state == 2) {
            rlt = R.string.refund_status_shtk;
        } else if (after_state == 3) {
            rlt = R.string.refund_status_tkwc;
        } else if (after_state == 4) {
            rlt = R.string.refund_status_spjh;
        } else if (after_state == 5) {
            rlt = R.string.refund_status_yssp;
        } else if (after_state == 6) {
            rlt = R.string.refund_status_thwc;
        } else if (after_state == 7) {
            rlt = R.string.refund_status_cxfh;
        } else if (after_state == 8) {
            rlt = R.string.refund_status_hhwc;
        } else if (after_state == 9) {
            rlt = R.string.refund_status_shjj;
        } else if (after_state == 10) {
            rlt = R.string.refund_status_shcx;
        }
        // Applied last, so after 2 replaces whatever the status gave with refund_status_shcx, the
        // same label as status 10.
        if (StringUtils.parseInt(after) == 2) {
            rlt = R.string.refund_status_shcx;
        }
        return rlt;
    }

    public static int getReason(String type) {
        // A linear scan comparing each stored key with type, so a null or unknown type falls
        // through to normal_null. The cast works because "name" holds boxed int ids.
        for (LinkedTreeMap map : reasonList) {
            if (map.get("key").equals(type)) {
                return (Integer) map.get("name");
            }
        }
        return R.string.normal_null;
    }

    public static int getBtn(String status) {
        int after_state = StringUtils.parseInt(status);
        int rlt;
        // Statuses 1, 2, 4, 5 and 7 show refund_btn_progress, 3, 6 and 8 show refund_btn_complete,
        // and 9 shows refund_btn_close. Status 10 and every other value, including 0, share
        // refund_btn_submit.
        if (after_state == 1) {
            rlt = R.string.refund_btn_progress;
        } else if (after_state == 2) {
            rlt = R.string.refund_btn_progress;
        } else if (after_state == 3) {
            rlt = R.string.refund_btn_complete;
        } else if (after_state == 4) {
            rlt = R.string.refund_btn_progress;
        } else if (after_state == 5) {
            rlt = R.string.refund_btn_progress;
        } else if (after_state == 6) {
            rlt = R.string.refund_btn_complete;
        } else if (after_state == 7) {
            rlt = R.string.refund_btn_progress;
        } else if (after_state == 8) {
            rlt = R.string.refund_btn_complete;
        } else if (after_state == 9) {
            rlt = R.string.refund_btn_close;
        } else if (after_state == 10) {
            rlt = R.string.refund_btn_submit;
        } else {
            rlt = R.string.refund_btn_submit;
        }
        return rlt;
    }

    /*
     * 撤销-1,初始状态0,处理中1,已完成2,审核拒绝3
     * */
    public static int getType(OrderSubResult result) {
        // Groups the codes the same way getBtn does, with 9 and 10 split out. Values outside 1 to
        // 10 match no case and keep the initial 0.
        int after_state = StringUtils.parseInt(result.getStatus());
        int rlt = 0;
        switch (after_state) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
                rlt = 1;
                break;
            case 3:
            case 6:
            case 8:
                rlt = 2;
                break;
            case 9:
                rlt = 3;
                break;
            case 10:
                rlt = -1;
                break;
        }
        return rlt;
    }

    /**
     * Pairs reason codes "1" to "7" with their label ids. reasonList spells out these constants by
     * hand in the same order, so a new constant must also be added there before getReason can find
     * it.
     */
    public enum REASON_TYPE {
        ZLWT("1", R.string.refund_reason_1), CMBHS("2", R.string.refund_reason_2), SJFCH("3", R.string.refund_reason_3),
        PCSP("4", R.string.refund_reason_4), TKCP("5", R.string.refund_reason_5), WSDH("6", R.string.refund_reason_6),
        OTHER("7", R.string.refund_reason_7);

        String type;
        int title;

        REASON_TYPE(String type, int title) {
            this.type = type;
            this.title = title;
        }
    }
}
