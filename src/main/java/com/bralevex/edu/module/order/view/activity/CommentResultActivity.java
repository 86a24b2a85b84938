package com.bralevex.edu.module.order.view.activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;

/**
 * Shown once the reviews of an order's products were sent: a thank-you page.
 */
public class CommentResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_result;
    }

    @Override
    public void initView() {
        initToolbar(R.string.comment_result_title);
    }
}
