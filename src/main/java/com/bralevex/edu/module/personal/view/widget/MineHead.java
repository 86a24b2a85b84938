/*
 * Profile header widget that inflates its own layout into this LinearLayout, binds its child
 * views, and sizes the top picture area from the screen height. Each constructor runs init, so
 * views and heights are ready before setData fills in images, name, description, optional counts
 * and skill tags. Skill tags are drawn in a flow layout by the inner adapter, one inflated item
 * per tag. Taps on the friend, fans and guanzhu areas start a member-list activity, and
 * setTopLayout can later shrink the top area to the picture height alone.
 */
package com.bralevex.edu.module.personal.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.community.view.activity.FriendMemberActivity;
import com.bralevex.edu.module.community.view.activity.GuanzhuMemberActivity;
import com.bralevex.edu.module.community.view.activity.LikesMemberActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MineHead extends LinearLayout {
    @BindView(R.id.top_pic)
    ImageView mTopPic;
    @BindView(R.id.user_avatar)
    CircularImage mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_subtitle)
    TextView mSubTitle;
    @BindView(R.id.friend_count)
    TextView mFriendCount;
    @BindView(R.id.fans_count)
    TextView mFansCount;
    @BindView(R.id.guanzhu_count)
    TextView mGuanzhuCount;
    @BindView(R.id.list_tag)
    TagFlowLayout mListTag;
    ImageView mMenu;
    /**
     * Not bound by annotation; init looks it up by id and setTopLayout reuses it, so setTopLayout
     * relies on init having run.
     */
    RelativeLayout layoutTop;
    @BindView(R.id.layout_user_num)
    LinearLayout mLayoutUserNum;

    /**
     * Pixel height of the picture area: the full-screen app height minus 80dp, plus the status bar
     * height on KitKat and newer.
     */
    private int mLayoutHeadPicHeight;

    public MineHead(Context context) {
        super(context);
        init(context);
    }

    public MineHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_head, this);
        ButterKnife.bind(this);

        // For example, if the app height is 1920px, the status bar is 72px and 80dp converts to
        // 240px, the picture gets 1920 + 72 - 240 = 1752px and the top area 1752 + 240 = 1992px on
        // KitKat and newer.
        int miniTopLayoutHeight = ScreenSizeUtil.dip2px(80);
        int maxTopLayoutHeight = ScreenSizeUtil.getFullScreenAppHeight();
        // Despite its name, this holds the status bar height.
        int mTouchSlop = ScreenSizeUtil.getStatusBarHeight(context);

        layoutTop = findViewById(R.id.layout_top);
        RelativeLayout layoutHeadPic = findViewById(R.id.layout_pic);

        // These casts assume layout_top sits in a LinearLayout and layout_pic in a RelativeLayout;
        // any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams topLayoutlayoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        RelativeLayout.LayoutParams headPiclayoutParams = (RelativeLayout.LayoutParams) layoutHeadPic.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLayoutHeadPicHeight = maxTopLayoutHeight + mTouchSlop - miniTopLayoutHeight;
        } else {
            mLayoutHeadPicHeight = maxTopLayoutHeight - miniTopLayoutHeight;
        }
        topLayoutlayoutParams.height = mLayoutHeadPicHeight + miniTopLayoutHeight;
        headPiclayoutParams.height = mLayoutHeadPicHeight;
        // Setting the params back is what makes the views lay out again with the new heights.
        layoutHeadPic.setLayoutParams(headPiclayoutParams);
        layoutTop.setLayoutParams(topLayoutlayoutParams);
    }

    /**
     * Recomputes the picture height as init does, but sets the top area to that height alone,
     * without the 80dp strip, and leaves the picture area as it was; with the numbers above, the
     * top area goes from 1992px to 1752px.
     */
    public void setTopLayout() {
        int miniTopLayoutHeight = ScreenSizeUtil.dip2px(80);
        int maxTopLayoutHeight = ScreenSizeUtil.getFullScreenAppHeight();
        int touchSlop = ScreenSizeUtil.getStatusBarHeight(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLayoutHeadPicHeight = maxTopLayoutHeight + touchSlop - miniTopLayoutHeight;
        } else {
            mLayoutHeadPicHeight = maxTopLayoutHeight - miniTopLayoutHeight;
        }
        LinearLayout.LayoutParams topLayoutlayoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        topLayoutlayoutParams.height = mLayoutHeadPicHeight;
        layoutTop.setLayoutParams(topLayoutlayoutParams);
    }

    /**
     * Fills the header without counts by hiding the counter row; result and its data must be
     * non-null, or this throws.
     */
    public void setData(ResponseData<UserBaseInfo> result, boolean isSelf) {
        Glide.with(HflApplication.getAppCtx()).load(result.data.centerbg).into(mTopPic);
        Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
        mUserName.setText(result.data.nickname);
        mSubTitle.setText(result.data.description);
        mLayoutUserNum.setVisibility(GONE);
        // A new adapter on each call replaces whatever tags were shown before.
        mListTag.setAdapter(new ClassifyAdapter(result.data.skilltag));
    }

    /**
     * Like the other overload, but fills in the three counts; it does not make the counter row
     * visible again, so a row hidden by the other overload stays hidden.
     */
    public void setData(ResponseData<UserBaseInfo> result) {
        Glide.with(HflApplication.getAppCtx()).load(result.data.centerbg).into(mTopPic);
        Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
        mUserName.setText(result.data.nickname);
        mSubTitle.setText(result.data.description);
        mFriendCount.setText(result.data.friends_count);
        mFansCount.setText(result.data.fans_count);
        mGuanzhuCount.setText(result.data.follow_count);

        mListTag.setAdapter(new ClassifyAdapter(result.data.skilltag));
    }

    public class ClassifyAdapter extends TagAdapter<UserBaseInfo.SkillTag> {
        int selection = 0;
        private LayoutInflater mInflater;
        List<UserBaseInfo.SkillTag> results;

        public void setResults(List<UserBaseInfo.SkillTag> results) {
            this.results = results;
        }

        public ClassifyAdapter(List<UserBaseInfo.SkillTag> result) {
            super(result);
            this.mInflater = LayoutInflater.from(getContext());
            this.results = result;
        }

        @Override
        public View getView(FlowLayout parent, int position, UserBaseInfo.SkillTag s) {
            // Inflating with a null parent means the item's root layout params are not applied
            // here.
            View view = mInflater.inflate(R.layout.item_tag, null);
            TextView mTitle = (TextView) view.findViewById(R.id.tag_name);
            mTitle.setText(s.name);
            return view;
        }


        /**
         * Its mTitle is filled by the generated ViewHolder binder when the holder is constructed.
         */
        @SuppressWarnings("ResourceType")
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tag_name)
            TextView mTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Each of the three ids opens its own list screen, and any other id does nothing; no new-task
     * flag is set, so the view's context should be an Activity.
     */
    @OnClick({R.id.layout_friend, R.id.layout_fans, R.id.layout_guanzhu})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_friend:
                intent = new Intent(getContext(), FriendMemberActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.layout_fans:
                intent = new Intent(getContext(), LikesMemberActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.layout_guanzhu:
                intent = new Intent(getContext(), GuanzhuMemberActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * 菜单点击事件的回调
     */
    public interface MenuClickListener {
        void onDynamicClicked();
        void onLikeClicked();
        void onXiaofuClicked();
    }

    MenuClickListener mListener;

    /**
     * Replaces any earlier listener.
     */
    public void setOnMenuClickListener(MenuClickListener listener) {
        this.mListener = listener;
    }
}
