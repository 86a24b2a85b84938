/*
 * Search entry screen with a free-text box and a cloud of hot keywords. Each keyword opens
 * InfomationListActivity with the chosen word in the "keyword" extra. onCreate binds the views,
 * starts the fetchHotTag request that fills mHotKeyList with a HotTagAdapter when it returns, and
 * wires the keyboard search action. The cancel view is wired through SearchActivity$$ViewBinder
 * and finishes the activity.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.HotTag;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    TagFlowLayout mHotKeyList;
    EditText mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The tag cloud stays empty until this succeeds; failures and client errors leave it
        // empty.
        APIUtil.getUtil().fetchHotTag(new WDNetServiceCallback<ResponseData<List<HotTag>>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<List<HotTag>>> call, Response<ResponseData<List<HotTag>>> response, ResponseData<List<HotTag>> result) {
                mHotKeyList.setAdapter(new HotTagAdapter(result.data));
            }

            @Override
            protected void onFailure(Call<ResponseData<List<HotTag>>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed so that input of spaces alone counts as empty.
                    String key = mSearch.getText().toString().trim();

                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.getInstance().showToast(SearchActivity.this, "关键词不能为空");
                        // Returns true after the toast so the action is consumed and no result
                        // screen opens.
                        return true;
                    }
                    Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
                    intent.putExtra("keyword", key);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Tag view adapter over the hot keywords; it keeps its own reference to the list so it can
     * look up the keyword for a tapped position.
     */
    public class HotTagAdapter extends TagAdapter<HotTag> {
        public HotTagAdapter(List<HotTag> datas) {
            super(datas);
            this.datas = datas;
        }

        List<HotTag> datas;

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            // Selecting a tag opens the search results for its keyword at once.
            final HotTag tag = datas.get(position);
            Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
            intent.putExtra("keyword", tag.keyword);
            startActivity(intent);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            // Deselecting does the same, so a tap on a tag searches its keyword whatever its
            // selection state was.
            final HotTag tag = datas.get(position);
            Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
            intent.putExtra("keyword", tag.keyword);
            startActivity(intent);

        }

        @Override
        public View getView(FlowLayout parent, int position, HotTag hotTag) {
            // Inflated fresh for every tag; the layout must contain the tag and img_hot views.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_hot_tag, null);
            TextView tag = (TextView) viewGroup.findViewById(R.id.tag);
            ImageView imgHot = (ImageView) viewGroup.findViewById(R.id.img_hot);
            tag.setText(hotTag.keyword);
            // is_hot 0 hides the hot marker and frees its space; any other value shows it.
            if (hotTag.is_hot == 0) {
                imgHot.setVisibility(View.GONE);
            } else {
                imgHot.setVisibility(View.VISIBLE);
            }
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewGroup.setClickable(false);
            return viewGroup;
        }
    }

    /**
     * Called by the click listener that SearchActivity$$ViewBinder sets on the cancel view.
     */
    public void onCancelClicked() {
        finish();
    }
}
