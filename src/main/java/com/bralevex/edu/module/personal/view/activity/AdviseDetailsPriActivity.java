package com.bralevex.edu.module.personal.view.activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.fragment.AdviseDetailsFragment;

/**
 * One feedback thread opened from the feedback list: hosts AdviseDetailsFragment (its own toolbar,
 * replies and score) for the "data" AdviseModel.
 */
public class AdviseDetailsPriActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_advise_details_pri;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AdviseDetailsFragment.getInstance((AdviseModel) getIntent().getSerializableExtra("data")))
                .commit();
    }
}
