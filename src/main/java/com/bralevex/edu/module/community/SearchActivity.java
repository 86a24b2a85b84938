/*
 * Search screen that turns a keyword into a launch of InfomationListActivity with a keyword extra.
 * onCreate binds the views and requests hot tags. When the tags arrive, HotTagAdapter fills the
 * flow layout, and tapping a tag opens the list with that tag's keyword. Typing a keyword and
 * pressing the keyboard's search action does the same after trimming, and the cancel button closes
 * the screen.
 */
package com.bralevex.edu.module.community;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.HotTag;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.hot_key)
    TagFlowLayout mHotKeyList;

    @BindView(R.id.ed_search)
    EditText mSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Client and network errors leave the tag layout empty with no message.
        APIUtil.getUtil().fetchHotTag(new WDNetServiceCallback<ResponseData<List<HotTag>>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<List<HotTag>>> call, Response<ResponseData<List<HotTag>>> response, ResponseData<List<HotTag>> result) {
                mHotKeyList.setAdapter(new HotTagAdapter(result.data));
            }

            @Override
            protected void onFailure(Call<ResponseData<List<HotTag>>> call, NetworkFailure t) {

            }
        });

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String key = mSearch.getText().toString().trim();
                    // An entry of only spaces trims to empty and only shows a toast. The action is
                    // still reported as handled, so the editor's default action does not run.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.getInstance().showToast(SearchActivity.this, "关键词不能为空");
                    } else {
                        Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
                        intent.putExtra("keyword", key);
                        startActivity(intent);
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    /**
     * Tag adapter over the hot tag list. datas holds the same list given to the superclass, so a
     * selected position maps back to its HotTag.
     */
    public class HotTagAdapter extends TagAdapter<HotTag> {
        List<HotTag> datas;

        public HotTagAdapter(List<HotTag> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            HotTag hotTag =  datas.get(position);
            Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
            intent.putExtra("keyword", hotTag.keyword);
            startActivity(intent);
        }

        /**
         * Deselecting a tag opens the list just like selecting it, so each tap on a tag starts a
         * search whether it toggles on or off.
         */
        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            
            HotTag hotTag =  datas.get(position);
            Intent intent = new Intent(SearchActivity.this, InfomationListActivity.class);
            intent.putExtra("keyword", hotTag.keyword);
            startActivity(intent);
        }

        @Override
        public View getView(FlowLayout flowLayout, int position, HotTag hotTag) {
            ViewGroup convertView = (ViewGroup) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_hot_tag, null);
            TextView tag = (TextView) convertView.findViewById(R.id.tag);
            ImageView imgHot = (ImageView) convertView.findViewById(R.id.img_hot);
            tag.setText(hotTag.keyword);

            // is_hot 0 hides the hot marker; any other value shows it.
            if (hotTag.is_hot == 0) {
                imgHot.setVisibility(View.GONE);
            } else {
                imgHot.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // setOnClickListener marks a view clickable, so this call undoes that while keeping
            // the empty listener.
            convertView.setClickable(false);
            return convertView;
        }
    }
}
