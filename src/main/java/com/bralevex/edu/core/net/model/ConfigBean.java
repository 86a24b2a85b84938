/*
 * Holds server-supplied text for the after-sale flow and the return shipping details, keeping each
 * text as a base value plus a paired `_en` variant. Each getter chooses between the two at call
 * time from the current locale, so the same instance serves either language. Fields start as empty
 * strings, so a getter returns "" rather than null for any field never assigned.
 */
package com.bralevex.edu.core.net.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

public class ConfigBean {
    /**
     * Each base field below has an `_en` partner, and one getter resolves the pair; a new text
     * needs both fields plus a getter in the same pattern.
     */
    public String refund_main_submit = "";
    public String refund_main_submit_en = "";
    public String refund_main_cancel = "";
    public String refund_main_cancel_en = "";
    public String refund_main_refuse = "";
    public String refund_main_refuse_en = "";
    public String refund_tuikuan_pass = "";
    public String refund_tuikuan_pass_en = "";
    public String refund_huanhuo_pass = "";
    public String refund_huanhuo_pass_en = "";
    public String refund_tuihuo_pass = "";
    public String refund_tuihuo_pass_en = "";
    public String refund_huanhuo_return = "";
    public String refund_huanhuo_return_en = "";
    public String refund_tuihuo_return = "";
    public String refund_tuihuo_return_en = "";
    public String refund_huanhuo_roger = "";
    public String refund_huanhuo_roger_en = "";
    public String refund_tuihuo_roger = "";
    public String refund_tuihuo_roger_en = "";
    public String refund_tuikuan_complete = "";
    public String refund_tuikuan_complete_en = "";
    public String refund_huanhuo_complete = "";
    public String refund_huanhuo_complete_en = "";
    public String refund_tuihuo_complete = "";
    public String refund_tuihuo_complete_en = "";

    /**
     * The `des_` texts follow the same pairing as the status texts above and resolve through their
     * own getters.
     */
    public String refund_tuikuan_des_pass = "";
    public String refund_tuikuan_des_pass_en = "";
    public String refund_tuikuan_des_refuse = "";
    public String refund_tuikuan_des_refuse_en = "";
    public String refund_huanhuo_des_pass = "";
    public String refund_huanhuo_des_pass_en = "";
    public String refund_huanhuo_des_refuse = "";
    public String refund_huanhuo_des_refuse_en = "";
    public String refund_tuihuo_des_pass = "";
    public String refund_tuihuo_des_pass_en = "";
    public String refund_tuihuo_des_refuse = "";
    public String refund_tuihuo_des_refuse_en = "";

    /**
     * Return address and receiver are localized like the refund texts.
     */
    public String return_address = "";
    public String return_address_en = "";
    public String return_receiver = "";
    public String return_receiver_en = "";
    /**
     * return_phone has no `_en` partner, so its getter returns it unchanged in every locale.
     */
    public String return_phone = "";

    /**
     * Picks the `_en` text only when it is non-empty per StringUtil.isEmpty and
     * LocalUtils.isChinese() is false; otherwise it returns the base text. With `_en` set to ""
     * the base text comes back in any locale. With `_en` filled and a non-Chinese locale, `_en`
     * comes back. The && short-circuits, so the locale is read only when `_en` has text.
     */
    public String getRefund_main_submit() {
        if (!StringUtil.isEmpty(refund_main_submit_en) && !LocalUtils.isChinese()) {
            return refund_main_submit_en;
        }
        return refund_main_submit;
    }

    /**
     * Same fallback as getRefund_main_submit: the `_en` text is used only when it is non-empty and
     * the locale is not Chinese.
     */
    public String getRefund_main_cancel() {
        if (!StringUtil.isEmpty(refund_main_cancel_en) && !LocalUtils.isChinese()) {
            return refund_main_cancel_en;
        }
        return refund_main_cancel;
    }

    public String getRefund_main_refuse() {
        if (!StringUtil.isEmpty(refund_main_refuse_en) && !LocalUtils.isChinese()) {
            return refund_main_refuse_en;
        }
        return refund_main_refuse;
    }

    /**
     * Uses the same `_en`-then-base fallback; an empty `_en` value always yields the base text.
     */
    public String getRefund_tuikuan_pass() {
        if (!StringUtil.isEmpty(refund_tuikuan_pass_en) && !LocalUtils.isChinese()) {
            return refund_tuikuan_pass_en;
        }
        return refund_tuikuan_pass;
    }

    public String getRefund_huanhuo_pass() {
        if (!StringUtil.isEmpty(refund_huanhuo_pass_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_pass_en;
        }
        return refund_huanhuo_pass;
    }

    public String getRefund_tuihuo_pass() {
        if (!StringUtil.isEmpty(refund_tuihuo_pass_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_pass_en;
        }
        return refund_tuihuo_pass;
    }

    /**
     * Uses the same locale fallback; the `return` and `roger` getters below differ only in the
     * field pair they read.
     */
    public String getRefund_huanhuo_return() {
        if (!StringUtil.isEmpty(refund_huanhuo_return_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_return_en;
        }
        return refund_huanhuo_return;
    }

    public String getRefund_tuihuo_return() {
        if (!StringUtil.isEmpty(refund_tuihuo_return_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_return_en;
        }
        return refund_tuihuo_return;
    }

    public String getRefund_huanhuo_roger() {
        if (!StringUtil.isEmpty(refund_huanhuo_roger_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_roger_en;
        }
        return refund_huanhuo_roger;
    }

    public String getRefund_tuihuo_roger() {
        if (!StringUtil.isEmpty(refund_tuihuo_roger_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_roger_en;
        }
        return refund_tuihuo_roger;
    }

    /**
     * The `complete` texts use the same locale fallback as the earlier getters.
     */
    public String getRefund_tuikuan_complete() {
        if (!StringUtil.isEmpty(refund_tuikuan_complete_en) && !LocalUtils.isChinese()) {
            return refund_tuikuan_complete_en;
        }
        return refund_tuikuan_complete;
    }

    public String getRefund_huanhuo_complete() {
        if (!StringUtil.isEmpty(refund_huanhuo_complete_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_complete_en;
        }
        return refund_huanhuo_complete;
    }

    public String getRefund_tuihuo_complete() {
        if (!StringUtil.isEmpty(refund_tuihuo_complete_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_complete_en;
        }
        return refund_tuihuo_complete;
    }

    /**
     * The `des_` getters use the same rule: `_en` text when it is non-empty and the locale is not
     * Chinese, else the base text.
     */
    public String getRefund_tuikuan_des_pass() {
        if (!StringUtil.isEmpty(refund_tuikuan_des_pass_en) && !LocalUtils.isChinese()) {
            return refund_tuikuan_des_pass_en;
        }
        return refund_tuikuan_des_pass;
    }

    public String getRefund_tuikuan_des_refuse() {
        if (!StringUtil.isEmpty(refund_tuikuan_des_refuse_en) && !LocalUtils.isChinese()) {
            return refund_tuikuan_des_refuse_en;
        }
        return refund_tuikuan_des_refuse;
    }

    public String getRefund_huanhuo_des_pass() {
        if (!StringUtil.isEmpty(refund_huanhuo_des_pass_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_des_pass_en;
        }
        return refund_huanhuo_des_pass;
    }

    public String getRefund_huanhuo_des_refuse() {
        if (!StringUtil.isEmpty(refund_huanhuo_des_refuse_en) && !LocalUtils.isChinese()) {
            return refund_huanhuo_des_refuse_en;
        }
        return refund_huanhuo_des_refuse;
    }

    public String getRefund_tuihuo_des_pass() {
        if (!StringUtil.isEmpty(refund_tuihuo_des_pass_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_des_pass_en;
        }
        return refund_tuihuo_des_pass;
    }

    public String getRefund_tuihuo_des_refuse() {
        if (!StringUtil.isEmpty(refund_tuihuo_des_refuse_en) && !LocalUtils.isChinese()) {
            return refund_tuihuo_des_refuse_en;
        }
        return refund_tuihuo_des_refuse;
    }

    /**
     * Address and receiver use the same rule, so an English client with no `_en` value still sees
     * the base address.
     */
    public String getReturn_address() {
        if (!StringUtil.isEmpty(return_address_en) && !LocalUtils.isChinese()) {
            return return_address_en;
        }
        return return_address;
    }

    public String getReturn_receiver() {
        if (!StringUtil.isEmpty(return_receiver_en) && !LocalUtils.isChinese()) {
            return return_receiver_en;
        }
        return return_receiver;
    }

    /**
     * Returns the raw field with no locale check, because no `_en` variant exists.
     */
    public String getReturn_phone() {
        return return_phone;
    }
}
