package com.bralevex.edu.module.market.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;

public class TotalTextView extends TextView {

    public TotalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPriceNoShow() {
        String html = "¥--";
        setText(html);
        setTypeface(HflApplication.getAppCtx().typeface);
    }

    public void setPriceNoFormat(String data) {
        setPriceNoFormat(StringUtil.parseFloat(data));
    }

    public void setPriceNoFormat(float data) {
        String html = "¥" + StringUtil.makeBonus(data);
        setText(html);
        setTypeface(HflApplication.getAppCtx().typeface);
    }
    /**
     * Places ¥ before the formatted amount and enlarges the part from index 1 up to the decimal
     * point by 1.4x. With no decimal point it enlarges to the end, so "¥12.50" enlarges only "12".
     */
    public void setPrice(float data){
        String html = "¥" + StringUtil.makeBonus(data);
        Spannable spannable = new SpannableString(html);
        int i = html.indexOf(".");
        // enlarge the integer part of the price, leaving the currency sign and decimals as is
        spannable.setSpan(
                new RelativeSizeSpan(1.4f),
                1,
                i>0 ? i: html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setTypeface(HflApplication.getAppCtx().typeface);
    }
    /**
     * Text that cannot be parsed is handled by StringUtil.parseFloat; a price range ("20.00~30.00",
     * as ExternalModel.getPrice gives it) is shown as it is.
     */
    public void setPrice(String data){
        if (data != null && data.contains("~")) {
            setText("¥" + data);
            setTypeface(HflApplication.getAppCtx().typeface);
            return;
        }
        setPrice(StringUtil.parseFloat(data));
    }
}
