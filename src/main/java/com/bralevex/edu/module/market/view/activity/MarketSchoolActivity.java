/*
 * Hosts a MarketMainFragment in the content container of its layout and sets the status bar color
 * with an empty string argument.
 */
package com.bralevex.edu.module.market.view.activity;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.view.fragment.MarketMainFragment;

public class MarketSchoolActivity extends BaseActivity {

    @Override
    public void initView() {
        MarketMainFragment marketMainFragment = MarketMainFragment.getInstance();

        // replace removes any fragment already in R.id.content.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, marketMainFragment).commit();

        setStatusColor("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_school_main;
    }

}
