/*
 * Shows a text followed by a smaller, differently colored date inside one TextView. setDate
 * formats the date with DateUtil, joins the content, six spaces and that result, then styles
 * everything after the content.
 */
package com.bralevex.edu.module.personal.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.bralevex.edu.R;

public class AdviseTextView extends TextView {
    static final String S = "      ";

    public AdviseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }


    public void setDate(String content, String date) {
        String temp = DateUtil.formatDateStr2Desc(date, DateUtil.dateFormatYMDHM);
        SpannableString text = new SpannableString(content + S + temp);
        // The spans start at the end of content. For content "Hi" the index is 2, so the spaces
        // and the date, from 2 to the end, get 70% size and text_color_2, while "Hi" keeps the
        // view's own style.
        int index = content.length();
        String fullText=content + S + temp;
        text.setSpan(new RelativeSizeSpan(0.7f), index, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_2)), index, fullText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(text);
    }


}
