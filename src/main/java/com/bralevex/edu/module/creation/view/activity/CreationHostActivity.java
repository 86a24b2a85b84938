/*
 * Shows a creator's profile: a header with name, signature, description, avatar and three counts,
 * and a pager of five tabs of creations. The user id comes from the intent, and an empty id means
 * the signed-in user. initData asks the server for the creator info once the pager has been posted
 * to. It parses the profile, the full list of creations and the counts into fields, and refresh
 * then writes them into the header and the tab fragments. The adapter creates the tab fragments
 * lazily and keeps them in activity fields, so refresh can only reach fragments the adapter has
 * already made. Taps on the creation areas open CreationMainActivity, and taps on the follow and
 * fan areas show a notice.
 */
package com.bralevex.edu.module.creation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.creation.model.CREATION_TYPE;
import com.bralevex.edu.module.creation.model.CreationInfoModel;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.view.fragment.CreationFargment;
import com.bralevex.edu.module.creation.view.widget.ExpandableTextView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreationHostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null or empty means the profile is the signed-in user's own; see isSelf.
     */
    String userId;
    /**
     * Holds the creations parsed from all_list, refilled on each successful load.
     */
    List<CreationModel> mdatas;
    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvSign;
    TextView mTvCreation;
    ExpandableTextView mTvDesc;
    TextView mTvCreationNum;
    TextView mTvFocusNum;
    TextView mTvFansNum;
    ViewPager mViewPager;
    TabPageIndicator indicator;
    List<Fragment> mFragments = new ArrayList<Fragment>();
    FragmentPagerAdapter mAdapter;

    @Override
    public void initParams() {
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    public void initView() {
        initToolbar();

        // The adapter fixes five pages in CREATION_TYPE order: all, WD, KC, SP and WZ.
        mAdapter = new GoogleMusicAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With five pages and a limit of 5, every page is within reach of any other, so all five
        // fragments are created and kept once the pager lays out.
        mViewPager.setOffscreenPageLimit(5);
        indicator.setVisibility(View.VISIBLE);
        // The indicator builds its tab labels from the adapter's getPageTitle.
        indicator.setViewPager(mViewPager);


    }

    @Override
    public void initData() {
        mdatas = new ArrayList<>();
        // Asked once the pager has laid out its tab fragments, which refresh fills.
        mViewPager.post(() -> APIUtil.getUtil().getCreatorInfo(userId, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // The response body arrives as an untyped map, so it is serialized back to
                    // JSON to read named fields with org.json.
                    String profile = GsonHelper.mapToJson((Map) result.data);
                    JSONObject object = new JSONObject(profile);
                    // optString yields an empty string when the key is missing, rather than
                    // throwing.
                    String creatorInfo = object.optString("creator_info");
                    model = GsonHelper.getDeserializer().fromJson(creatorInfo, CreationInfoModel.class);
                    String list = object.optString("all_list");
                    mdatas.clear();
                    // Gson returns null for empty input, which is why the array is null-checked
                    // before copying.
                    CreationModel[] models = GsonHelper.getDeserializer().fromJson(list, CreationModel[].class);
                    if (models != null) {
                        for (CreationModel model : models) {
                            mdatas.add(model);
                        }
                    }
                    // optInt gives 0 for a missing key, so absent counts show as 0.
                    courseNum = object.optInt("course_num");
                    focusNum = object.optInt("concern_num");
                    fansNum = object.optInt("fans_num");
                    refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        }));
    }

    int courseNum;
    int focusNum;
    int fansNum;
    CreationInfoModel model;
    /**
     * One fragment per tab, filled in by the adapter's getItem or getSize on first use.
     */
    CreationFargment allFragment, wdFragment, kcFragment, spFragment, wzFragment;

    void refresh() {
        // The toolbar title becomes the creator's column name, replacing the default set in
        // initView.
        initToolbar(model.getColumn_name());
        mTvName.setText(model.getColumn_name());
        mTvSign.setText(model.getName());
        mTvDesc.setText(model.getColumn_description());
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        mTvCreationNum.setText(courseNum + "");
        mTvFocusNum.setText(focusNum + "");
        mTvFansNum.setText(fansNum + "");
        Glide.with(HflApplication.getAppCtx()).load(model.getAvatar_img_url())
                .placeholder(R.mipmap.universal_head_def).into(mIvAvatar);
        // Only the all and KC tabs receive the list; the other three keep what they had.
        allFragment.setData(mdatas);
        kcFragment.setData(mdatas);
        // Tab titles include each fragment's size, so the indicator has to re-read them after the
        // data changes.
        indicator.notifyDataSetChanged();

        // The signed-in user's own profile shows the creation entry and the creation button text.
        // Anyone else's hides the entry and shows the follow label.
        if (isSelf()) {
            findViewById(R.id.lyt_creation).setVisibility(View.VISIBLE);
            mTvCreation.setText(R.string.creation_btn);
        } else {
            findViewById(R.id.lyt_creation).setVisibility(View.GONE);
            mTvCreation.setText(R.string.creation_focus_label);
        }


    }

    /**
     * Pages for the five creation types, keeping the fragments in the activity's fields so that
     * refresh can reach them.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {
        List<String> mDatas;

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
            mDatas = new ArrayList<String>();
            mDatas.add(CREATION_TYPE.ALL.getName());
            mDatas.add(CREATION_TYPE.WD.getName());
            mDatas.add(CREATION_TYPE.KC.getName());
            mDatas.add(CREATION_TYPE.SP.getName());
            mDatas.add(CREATION_TYPE.WZ.getName());
        }

        @Override
        public Fragment getItem(int i) {
            // A FragmentPagerAdapter calls getItem only when its manager has no fragment for that
            // page, so each case creates a fragment once and caches it.
            switch (i) {
                case 0:
                    if (allFragment == null) {
                        allFragment = CreationFargment.getInstance();
                    }
                    return allFragment;
                case 1:
                    if (wdFragment == null) {
                        wdFragment = CreationFargment.getInstance();
                    }
                    return wdFragment;
                case 2:
                    if (kcFragment == null) {
                        kcFragment = CreationFargment.getInstance();
                    }
                    return kcFragment;
                case 3:
                    if (spFragment == null) {
                        spFragment = CreationFargment.getInstance();
                    }
                    return spFragment;
                case 4:
                    if (wzFragment == null) {
                        wzFragment = CreationFargment.getInstance();
                    }
                    return wzFragment;
            }
            // Positions outside 0 to 4 fall back to the all tab.
            return allFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Shows the type name in upper case followed by the count suffix. For example,
            // position 2 with a KC fragment of size 3 gives the KC name followed by "(3)".
            return mDatas.get(position % mDatas.size()).toUpperCase() + getSize(position);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        // Count suffix for the tab title; the "all" tab shows none.
        public String getSize(int i) {
            // Also creates a tab's fragment if it is missing, since the indicator may ask for
            // titles before the pager has made that page.
            switch (i) {
                case 0:
                    if (allFragment == null) {
                        allFragment = CreationFargment.getInstance();
                    }
                    return "";
                case 1:
                    if (wdFragment == null) {
                        wdFragment = CreationFargment.getInstance();
                    }
                    return "(" + wdFragment.getSize() + ")";
                case 2:
                    if (kcFragment == null) {
                        kcFragment = CreationFargment.getInstance();
                    }
                    return "(" + kcFragment.getSize() + ")";
                case 3:
                    if (spFragment == null) {
                        spFragment = CreationFargment.getInstance();
                    }
                    return "(" + spFragment.getSize() + ")";
                case 4:
                    if (wzFragment == null) {
                        wzFragment = CreationFargment.getInstance();
                    }
                    return "(" + wzFragment.getSize() + ")";
                default:
                    return "";
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation_host;
    }

    @Override
    public void onClick(View v) {
        // Both creation areas open the creation screen for this profile's user id. The follow and
        // fan areas only show a notice.
        switch (v.getId()) {
            case R.id.lyt_creation_mine:
            case R.id.lyt_creation:
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userId);
                ActivityUtil.startActivity(this, CreationMainActivity.class, bundle);
                break;

            case R.id.lyt_focus:
                ToastUtil.getInstance().showToast(this, R.string.creation_none);
                break;

            case R.id.lyt_fans:
                ToastUtil.getInstance().showToast(this, R.string.creation_none);
                break;
        }
    }

    /**
     * Returns true for an empty id. Otherwise it compares the signed-in user's id as text, so a
     * user id of 42 matches the string "42".
     */
    public boolean isSelf() {
        if (StringUtil.isEmpty(userId)) {
            return true;
        }
        return (HflApplication.getAppCtx().getUserInfo().userid + "").equals(userId);
    }
}
