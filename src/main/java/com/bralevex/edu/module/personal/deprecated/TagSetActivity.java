/*
 * Lets the user edit a list of skill tags received through the intent by typing new ones, picking
 * recommended ones or deleting existing ones, then saves them as one comma-joined string. mData is
 * shared by both adapters: TagListAdapter shows it with a trailing input slot, and
 * TagTuijianListAdapter inserts picked recommendations just before that slot. Recommendations are
 * requested in onCreate. The save button, set up in onStart, sends the joined names and closes the
 * activity when the call succeeds.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ReportPageDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TagSetActivity extends BaseActivity {

    @BindView(R.id.list_tag)
    TagFlowLayout mListTag;
    @BindView(R.id.tuijian_tag)
    TagFlowLayout mTagTuijianList;

    /**
     * Replaced in onCreate by the intent's list. Its last element is kept as the input slot, so
     * every new tag is inserted at size() - 1.
     */
    List<ReportPageDetail.Tag1> mData = new ArrayList<>();
    TagListAdapter mTagListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_set);
        ButterKnife.bind(this);
        // The "tags" extra must hold a mutable List, because the next step appends to it in place.
        mData = (List<ReportPageDetail.Tag1>) getIntent().getSerializableExtra("tags");
        // empty trailing entry is the input slot for new tags
        mData.add(new ReportPageDetail.Tag1());
        // The adapter keeps this same list object, so changes made through either adapter appear
        // here after notifyDataChanged.
        mTagListAdapter = new TagListAdapter(mData);
        mListTag.setAdapter(mTagListAdapter);

        APIUtil.getUtil().recommendTag(new WDNetServiceCallback<ResponseData<List<ReportPageDetail.Tag1>>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<List<ReportPageDetail.Tag1>>> call, Response<ResponseData<List<ReportPageDetail.Tag1>>> response, ResponseData<List<ReportPageDetail.Tag1>> result) {
                // The recommendation layout gets an adapter only here; when either error callback
                // runs, it is left without one.
                mTagTuijianList.setAdapter(new TagTuijianListAdapter(result.data));
            }

            @Override
            protected void onFailure(Call<ResponseData<List<ReportPageDetail.Tag1>>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("技能标签");

        setupCommonHeadRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: names "Java", null (the input slot) and "SQL" build "Java,SQL,". The
                // trailing comma is then cut, giving "Java,SQL". With no named tags the string
                // stays empty and is sent as is.
                String tags = "";
                for (ReportPageDetail.Tag1 data : mData) {
                    if (!TextUtils.isEmpty(data.name))
                        tags += data.name + ",";
                }
                // The cut runs only when the string is non-empty, since substring(0, -1) on an
                // empty string would throw.
                if (!TextUtils.isEmpty(tags))
                    tags = tags.substring(0, tags.length() - 1);
                APIUtil.getUtil().saveSkillTags(tags, new WDNetServiceCallback<ResponseData>(TagSetActivity.this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // The activity closes only on success; on either error callback it stays
                        // open and the edits remain in mData.
                        finish();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
            }
        });
    }

    public class TagTuijianListAdapter extends TagAdapter<ReportPageDetail.Tag1> {

        /**
         * The server's recommendation list, indexed by the position the flow layout passes to the
         * callbacks.
         */
        List<ReportPageDetail.Tag1> datas;

        public TagTuijianListAdapter(List<ReportPageDetail.Tag1> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, ReportPageDetail.Tag1 tag) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(TagSetActivity.this).inflate(R.layout.item_tag2, null);
            TextView tagText = (TextView) v.findViewById(R.id.tag);
            tagText.setText(tag.name);
            return v;
        }

        /**
         * Adds the picked recommendation to mData unless a tag with the same name is already
         * there. In that case it shows a toast and returns before the chip is marked selected. The
         * copy goes in at size() - 1 so the input slot stays last.
         */
        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            for (ReportPageDetail.Tag1 data : mData) {
                if (datas.get(position).name.equals(data.name)) {
                    ToastUtil.getInstance().showToast(TagSetActivity.this, "标签已添加");
                    return;
                }
            }
            TextView tagText = (TextView) view.findViewById(R.id.tag);
            tagText.setSelected(true);
            ReportPageDetail.Tag1 tag = new ReportPageDetail.Tag1();
            tag.name = datas.get(position).name;
            mData.add(mData.size() - 1, tag);
            mTagListAdapter.notifyDataChanged();
        }

        /**
         * Runs the same add-if-absent steps as onSelected, so deselecting a chip does not remove
         * anything from mData.
         */
        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            for (ReportPageDetail.Tag1 data : mData) {
                if (datas.get(position).name.equals(data.name)) {
                    ToastUtil.getInstance().showToast(TagSetActivity.this, "标签已添加");
                    return;
                }
            }
            TextView tagText = (TextView) view.findViewById(R.id.tag);
            tagText.setSelected(true);
            ReportPageDetail.Tag1 tag = new ReportPageDetail.Tag1();
            tag.name = datas.get(position).name;
            mData.add(mData.size() - 1, tag);
            mTagListAdapter.notifyDataChanged();
        }
    }


    /**
     * Draws mData. Every row except the last shows a tag name with a delete icon, and the last row
     * shows only the text field for typing a new tag.
     */
    public class TagListAdapter extends TagAdapter<ReportPageDetail.Tag1> {
        List<ReportPageDetail.Tag1> datas;

        public TagListAdapter(List<ReportPageDetail.Tag1> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, final int position, ReportPageDetail.Tag1 tag) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(TagSetActivity.this).inflate(R.layout.item_tag1, null);
            TextView tagText = (TextView) v.findViewById(R.id.tag);
            ImageView imgDel = (ImageView) v.findViewById(R.id.close);
            final EditText input = (EditText) v.findViewById(R.id.input);
            // Example: three tags plus the input slot give size 4, so position 3 gets the EditText
            // and positions 0 to 2 get name rows.
            if (position == datas.size() - 1) {
                tagText.setVisibility(View.GONE);
                imgDel.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                input.setSingleLine();

                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action is handled and consumed by returning true. Any
                        // other action returns false and keeps its default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String content = input.getText().toString().trim();
                            // The trimmed text is used for the empty and duplicate checks, and is
                            // also what gets stored.
                            if (!TextUtils.isEmpty(content)) {
                                for (ReportPageDetail.Tag1 data : mData) {
                                    // The null check skips the input slot, whose name is never
                                    // set.
                                    if (data.name != null && data.name.equals(content)) {
                                        ToastUtil.getInstance().showToast(TagSetActivity.this, "标签已存在");
                                        return true;
                                    }
                                }
                                ReportPageDetail.Tag1 data = new ReportPageDetail.Tag1();
                                data.name = content;
                                // Inserting before the last element keeps the input slot at the
                                // end. notifyDataChanged then redraws the rows, and the slot gets
                                // a newly inflated field.
                                datas.add(datas.size() - 1, data);
                                notifyDataChanged();
                                // The keyboard is hidden using the window token of the field that
                                // sent the action.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                return true;
                            } else {
                                ToastUtil.getInstance().showToast(TagSetActivity.this, "标签不能为空");
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                tagText.setText(tag.name);
                imgDel.setVisibility(View.VISIBLE);

                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this row was built, so this relies
                        // on notifyDataChanged redrawing the rows after every add or remove.
                        datas.remove(position);
                        notifyDataChanged();
                    }
                });
            }
            return v;
        }
    }
}
