/*
 * Turns keywords in a TextView's current text into tappable links that open WebAboutActivity.
 * getRecordContent compiles three patterns from string resources. For each pattern,
 * setKeyworkClickable scans one shared SpannableString and attaches a span per match, and
 * setClickTextView writes the text back with LinkMovementMethod. RecordClickSpan hands both
 * drawing and clicks to an OnTextviewClickListener. The TextView must already hold its final text,
 * since the spans are laid over that snapshot.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateUtil {

    private Context mContext;

    public PrivateUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Marks every non-empty match of pattern; a span that is not a RecordClickSpan is reused as-is
     * for all matches.
     */
    private void setKeyworkClickable(TextView textview, SpannableString sp, Pattern pattern, ClickableSpan span) {
        Matcher matcher = pattern.matcher(sp.toString());
        String keyword;
        while (matcher.find()) {
            keyword = matcher.group();

            // Zero-length matches are skipped, so no empty span is added.
            if (!"".equals(keyword)) {
                // Each match uses the matcher's own start position, and each gets its own span
                // because one span object can only cover one range of the text.
                int start = matcher.start();
                // For example, a 5-character keyword found at index 7 gives start 7 and end 12,
                // covering indices 7 to 11.
                int end = start + keyword.length();
                setClickTextView(textview, sp, start, end,
                        span instanceof RecordClickSpan ? new RecordClickSpan(((RecordClickSpan) span).listener) : span);

            }
        }
    }

    private void setClickTextView(TextView textview, SpannableString sp, int start, int end, ClickableSpan span) {
        // start、end、Flags
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(sp);
        // Without LinkMovementMethod, taps on the text never reach ClickableSpan.onClick.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void getRecordContent(TextView mTextView) {
        SpannableString sp = new SpannableString(mTextView.getText());

        // Resource strings are compiled as regular expressions, so any regex metacharacters in
        // them are not matched literally.
        Pattern keywordPattern1 = Pattern.compile(mContext.getResources().getString(R.string.protrol_label));
        Pattern keywordPattern2 = Pattern.compile(mContext.getResources().getString(R.string.private_label));
        Pattern keywordPattern3 = Pattern.compile(mContext.getResources().getString(R.string.logoff_label));

        // All three calls add spans to the same sp, so the final text carries the spans of every
        // keyword.
        setKeyworkClickable(mTextView, sp, keywordPattern1, new RecordClickSpan(new OnTextviewClickListener() {
            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(0xff2a8efb);
                ds.setUnderlineText(false);
            }

            @Override
            public void clickTextView() {
                Bundle bundle = new Bundle();
                // The three listeners are identical except for the value stored under about here.
                bundle.putString("about", "protol");
                ActivityUtil.startActivity(mContext, WebAboutActivity.class, bundle);
            }
        }));

        setKeyworkClickable(mTextView, sp, keywordPattern2, new RecordClickSpan(new OnTextviewClickListener() {
            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(0xff2a8efb);
                ds.setUnderlineText(false);
            }

            @Override
            public void clickTextView() {
                Bundle bundle = new Bundle();
                bundle.putString("about", "private");
                ActivityUtil.startActivity(mContext, WebAboutActivity.class, bundle);
            }
        }));

        setKeyworkClickable(mTextView, sp, keywordPattern3, new RecordClickSpan(new OnTextviewClickListener() {
            @Override
            public void setStyle(TextPaint ds) {
                ds.setColor(0xff2a8efb);
                ds.setUnderlineText(false);
            }

            @Override
            public void clickTextView() {
                Bundle bundle = new Bundle();
                bundle.putString("about", "logoff");
                ActivityUtil.startActivity(mContext, WebAboutActivity.class, bundle);
            }
        }));

    }


    public interface OnTextviewClickListener {
        void clickTextView();

        void setStyle(TextPaint ds);
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing PrivateUtil, as in
     * setKeyworkClickable.
     */
    public class RecordClickSpan extends ClickableSpan {

        private OnTextviewClickListener listener;

        public RecordClickSpan(OnTextviewClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.clickTextView();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Called when the span is drawn; the listener changes the paint itself, here also
            // removing the underline that ClickableSpan draws by default.
            listener.setStyle(ds);
        }
    }


}
