/*
 * Shows a text followed by six spaces and a formatted date, with the spaces and the date drawn
 * smaller and in a secondary color.
 */
package com.bralevex.edu.module.message.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;

public class AdviseTextView extends TextView {

    static final String S = "      ";

    public AdviseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(String info, String date) {
        String d = DateUtil.formatDateStr2Desc(date, DateUtil.dateFormatYMDHM);
        SpannableString spannableString = new SpannableString(info + S + d);
        int start = info.length();
        // The spans cover everything after info, the spaces included; for info "OK" and a
        // 10-character date, start is 2 and end is 2 + 6 + 10 = 18. The length of info is read, so
        // info must not be null.
        int end = (info + S + d).length();
        spannableString.setSpan(new RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
}
