/*
 * Backs an AdapterView list of hot community entries through Android's BaseAdapter. getView reuses
 * the convertView and its tagged ViewHolder when one is passed, and otherwise inflates item_hot
 * and binds a new holder through ButterKnife. It then loads the thumbnail, sets the time and
 * label, and builds one styled string from the title and brief. getCount is the only source of the
 * size and returns 0 for a null list.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.module.HflApplication;

import java.util.List;

public class HotAdapter extends BaseAdapter {


    Context mContext;
    List<CommunityInfo.CommunityHot.HotDetail> hots;

    public HotAdapter(Context c, List<CommunityInfo.CommunityHot.HotDetail> hotlist) {
        mContext = c;
        hots = hotlist;
    }

    @Override
    public int getCount() {
        return hots == null ? 0 : hots.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created only together with a new view and kept in its tag, so recycled rows
        // skip inflation and the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(HflApplication.getAppCtx()).load(hots.get(position).thumb).into(holder.mImgHot);
        holder.mTime.setText(hots.get(position).sendtime);
        holder.mHotTag.setText(hots.get(position).label);
        // Twelve spaces lead the title and fall inside the title's span range. Example: title "Ab"
        // and brief "Cd" give strContent length 14 and strContent2 length 16, so the first spans
        // cover 0 to 14 and the second cover 14 to 16.
        String str = "            ";
        String strContent = str + hots.get(position).title;

        String strContent2 = strContent + hots.get(position).brief;
        SpannableStringBuilder style = new SpannableStringBuilder(strContent2);
        // title and brief get their own color and size
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_1)), 0, strContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_3)), strContent.length(), strContent2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The true flag makes 12 and 10 dp values rather than pixels, so the title is drawn larger
        // than the brief at any screen density.
        style.setSpan(new AbsoluteSizeSpan(12, true), 0, strContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(10, true), strContent.length(), strContent2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mContent.setText(style);

        return convertView;
    }

    /**
     * HotAdapter$ViewHolder$$ViewBinder fills these four fields when the constructor calls
     * ButterKnife.bind, and getView reads them right after.
     */
    public class ViewHolder {

        TextView mTime;
        TextView mContent;
        TextView mHotTag;
        ImageView mImgHot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
