package com.bralevex.edu.module.base.view.activity;

import com.bralevex.edu.module.base.model.ActiveResult;

/**
 * Web page of a campaign: the "data" extra (an ActiveResult) gives its address and title.
 */
public class WebActivity extends WebViewActivity {

    @Override
    public void initParams() {
        ActiveResult data = (ActiveResult) getIntent().getSerializableExtra("data");
        url = data.getUrl();
        title = data.getTitle();
    }
}
