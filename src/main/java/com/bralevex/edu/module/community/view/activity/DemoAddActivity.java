/*
 * Screen for composing a news post with a title and a body. initView caps the body at 200
 * characters, keeps a live character counter and creates a popup. A tap on the call view runs
 * prepare, which checks both fields before the popup shows. A validation failure is shown as a
 * toast instead.
 */
package com.bralevex.edu.module.community.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.popup.DemoPopwindow;

public class DemoAddActivity extends BaseActivity implements View.OnClickListener {

    EditText mTitle;
    EditText mContent;
    TextView mCount;
    DemoPopwindow mPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_add;
    }

    @Override
    public void initView() {
        initToolbar("发布资讯");
        mPop = new DemoPopwindow(this);
        // Anchors the popup to the window's decor view, which covers the whole screen.
        mPop.setAnchorView(getWindow().getDecorView());
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fills the label with the current length and the fixed cap; typing 12 characters
                // passes "12" and "200".
                mCount.setText(String.format(DemoAddActivity.this.getResources().getString(R.string.setting_count_label), "" + s.length(), "200"));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The filter enforces the same 200 cap the counter shows, so the count never goes above
        // 200.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Sets the counter to "0" before any typing, because the watcher fires only on changes.
        mCount.setText(String.format(DemoAddActivity.this.getResources().getString(R.string.setting_count_label), "0", "200"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call:
                try {
                    prepare();
                    mPop.showPopWindow();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    /**
     * Checks the title before the content, so with both empty only the title message reaches the
     * toast.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTitle.getText().toString())) {
            throw new RegexException("资讯标题不能为空！");
        } else if (StringUtils.isEmpty(mContent.getText().toString())) {
            throw new RegexException("资讯内容不能为空！");
        }
    }
}
