package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.lanvedex.client.kernel.utils.ActivityUtils;

import java.util.Locale;

/**
 * Language setting: Chinese or English, the current one ticked. A new choice is kept and the app
 * starts again at the main screen, so every screen is built in that language.
 */
public class LocaleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_locale;
    }

    @Override
    public void initView() {
        initToolbar(R.string.locale_title);
        TextView zh = (TextView) findViewById(R.id.tv_zh);
        TextView en = (TextView) findViewById(R.id.tv_en);
        (LocalUtils.isChinese() ? zh : en).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.check_sel_icon, 0);
        zh.setOnClickListener(v -> choose(Locale.SIMPLIFIED_CHINESE));
        en.setOnClickListener(v -> choose(Locale.US));
    }

    void choose(Locale locale) {
        if (!locale.getLanguage().equals(LocalUtils.getAppLanguage())) {
            LocalUtils.changeAppLanguage(this, locale, true);
            ActivityUtils.startActivity(this, HostActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
    }
}
