/*
 * A LinearLayout header that inflates layout_mine_head into itself, binds its views with
 * ButterKnife and sizes its top area from the screen and status bar heights. setData copies a
 * UserBaseInfo response into the background picture, avatar, name, description and skill tags. The
 * one-argument overload also fills the three counts, while the two-argument overload hides the
 * counts row. Taps on the friend, fans and guanzhu layouts each start the matching member-list
 * activity. init must run before setTopLayout, since setTopLayout reads the layoutTop field that
 * init assigns.
 */
package com.bralevex.edu.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.community.FriendMemberActivity;
import com.bralevex.edu.module.community.GuanzhuMemberActivity;
import com.bralevex.edu.module.community.LikesMemberActivity;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.widget.circleImage.CircularImage;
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
    @BindView(R.id.layout_user_num)
    LinearLayout mLayoutUserNum;

    ImageView mMenu;

    /**
     * Pixel height of the picture area: the screen height, plus the status bar height on API 19
     * and up, minus the 80dp counts row.
     */
    private int mLayoutHeadPicHeight;

    RelativeLayout layoutTop;
    MenuClickListener mListener;

    /**
     * 菜单按键
     */
    public interface MenuClickListener {
        void onDynamicClicked();

        void onLikeClicked();

        void onXiaofuClicked();
    }

    /**
     * Every constructor calls init, so a view built in code or inflated from XML gets the same
     * content and sizing.
     */
    public MineHead(Context context) {
        super(context);
        init(context);
    }

    public MineHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the children directly to MineHead; this must come
        // before ButterKnife.bind, which finds the ids among those children.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_head, this);
        ButterKnife.bind(this);
        int socialCotantsHeight = ScreenSizeUtil.dip2px(80);
        int screenHeight = ScreenSizeUtil.getFullScreenAppHeight();
        int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(context);
        layoutTop = (RelativeLayout) findViewById(R.id.layout_top);
        RelativeLayout layoutPic = (RelativeLayout) findViewById(R.id.layout_pic);
        // The casts require layout_top's parent to be a LinearLayout and layout_pic's parent to be
        // a RelativeLayout; otherwise they throw ClassCastException.
        LinearLayout.LayoutParams layoutParamsTop = (LayoutParams) layoutTop.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutPic.getLayoutParams();
        int layoutTopHeight;
        // Example: with a screen height of 1920, a status bar of 75 and dip2px(80) returning 240,
        // API 19+ gives a top of 1995 and a picture of 1755. Below API 19 the same inputs give
        // 1920 and 1680.
        if (Build.VERSION.SDK_INT >= 19) {
            layoutTopHeight = statusBarHeight + screenHeight;
            mLayoutHeadPicHeight = statusBarHeight + screenHeight - socialCotantsHeight;
        } else {
            layoutTopHeight = screenHeight;
            mLayoutHeadPicHeight = screenHeight - socialCotantsHeight;
        }
        layoutParamsTop.height = layoutTopHeight;
        layoutParams.height = mLayoutHeadPicHeight;
        // Setting the params again makes the new heights take effect; changing the height fields
        // alone does not request a new layout.
        layoutPic.setLayoutParams(layoutParams);
        layoutTop.setLayoutParams(layoutParamsTop);

    }

    /**
     * Recomputes the picture height and gives layoutTop that value, which leaves out the counts
     * row. In the example above, layoutTop becomes 1755 instead of init's 1995, and layout_pic is
     * not resized.
     */
    public void setTopLayout() {
        int socialCotantsHeight = ScreenSizeUtil.dip2px(80);
        int screenHeight = ScreenSizeUtil.getFullScreenAppHeight();
        int statusBarHeight = ScreenSizeUtil.getStatusBarHeight(getContext());
        if (Build.VERSION.SDK_INT >= 19) {
            mLayoutHeadPicHeight = statusBarHeight + screenHeight - socialCotantsHeight;
        } else {
            mLayoutHeadPicHeight = screenHeight - socialCotantsHeight;
        }
        LinearLayout.LayoutParams layoutParamsTop = (LayoutParams) layoutTop.getLayoutParams();
        layoutParamsTop.height = mLayoutHeadPicHeight;
        layoutTop.setLayoutParams(layoutParamsTop);
    }

    /**
     * Like the one-argument overload, but the counts row is hidden instead of filled.
     */
    public void setData(ResponseData<UserBaseInfo> result, boolean showUser) {
        // Loading through the application context ties these Glide requests to the app's lifecycle
        // rather than to an activity.
        Glide.with(HflApplication.getAppCtx()).load(result.data.centerbg).into(mTopPic);
        Glide.with(HflApplication.getAppCtx()).load(result.data.userpic).into(mUserAvatar);
        mUserName.setText(result.data.nickname);
        mSubTitle.setText(result.data.description);
        mLayoutUserNum.setVisibility(GONE);
        // A new adapter on each call replaces the whole tag list shown in the flow layout.
        mListTag.setAdapter(new ClassifyAdapter(result.data.skilltag));
    }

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

    @OnClick({R.id.layout_friend, R.id.layout_fans, R.id.layout_guanzhu})
    public void onViewClicked(View view) {
        // Picks the activity by the id of the clicked view; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_fans:
                // The fans entry opens LikesMemberActivity.
                Intent intent = new Intent(getContext(), LikesMemberActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.layout_friend:
                Intent intent1 = new Intent(getContext(), FriendMemberActivity.class);
                getContext().startActivity(intent1);
                break;
            case R.id.layout_guanzhu:
                Intent intent2 = new Intent(getContext(), GuanzhuMemberActivity.class);
                getContext().startActivity(intent2);
                break;
            default:
                break;
        }
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        mListener = listener;
    }

    /**
     * Creates one tag view per SkillTag for the TagFlowLayout, showing the tag's name.
     */
    public class ClassifyAdapter extends TagAdapter<UserBaseInfo.SkillTag> {
        int selection = 0;
        List<UserBaseInfo.SkillTag> results;
        private LayoutInflater mInflater;

        public ClassifyAdapter(List<UserBaseInfo.SkillTag> result) {
            // The list passed to super is the one TagAdapter draws from; results holds a separate
            // reference to the same list.
            super(result);
            mInflater = LayoutInflater.from(getContext());
            this.results = result;
        }

        public void setResults(List<UserBaseInfo.SkillTag> results) {
            this.results = results;
        }

        @Override
        public View getView(FlowLayout flowLayout, int position, UserBaseInfo.SkillTag tag) {
            // A null root means item_tag's root layout attributes are not applied from a parent at
            // inflation time.
            View view = mInflater.inflate(R.layout.item_tag, null);
            TextView mTitle = (TextView) view.findViewById(R.id.tag_name);
            mTitle.setText(tag.name);
            return view;
        }

        /**
         * Binds mTitle from the item view's tag_name through ButterKnife when it is constructed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tag_name)
            TextView mTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
