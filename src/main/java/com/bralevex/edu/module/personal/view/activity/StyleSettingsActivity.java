/*
 * Lets the user pick one of five skins. onCreate inflates the layout, binds the views and marks
 * the current skin by making one ImageView visible, based on the skin name SkinCompatManager
 * reports. Tapping a row shows only that row's marker, reports the choice to the server through
 * saveUserStyle and switches the skin locally, so the new look applies whatever the request's
 * outcome. Rows one to four load named skins. The fifth restores the default theme, and any
 * unmatched current name is shown as the fifth.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

import skin.support.SkinCompatManager;

public class StyleSettingsActivity extends BaseActivity {

    @BindView(R.id.gou1)
    ImageView mGou1;
    @BindView(R.id.gou2)
    ImageView mGou2;
    @BindView(R.id.gou3)
    ImageView mGou3;
    @BindView(R.id.gou4)
    ImageView mGou4;
    @BindView(R.id.gou5)
    ImageView mGou5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_settings);
        ButterKnife.bind(this);

        // The if-chain maps names style1 to style4 onto markers 1 to 4; any other name, null
        // included, falls through to marker 5.
        String name = SkinCompatManager.getInstance().getCurSkinName();
        if ("style1".equals(name)) {
            mGou1.setVisibility(View.VISIBLE);
        } else if ("style2".equals(name)) {
            mGou2.setVisibility(View.VISIBLE);
        } else if ("style3".equals(name)) {
            mGou3.setVisibility(View.VISIBLE);
        } else if ("style4".equals(name)) {
            mGou4.setVisibility(View.VISIBLE);
        } else {
            mGou5.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header title is set on every onStart, not only at creation.
        setupCommonHeadTitle("风格选择");
    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5})
    public void onViewClicked(View view) {
        // Each case shows its own marker and hides the other four, so exactly one of the five is
        // visible after a tap.
        switch (view.getId()) {
            case R.id.layout_1: {
                mGou1.setVisibility(View.VISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);

                // Every row sends style id "5"; only the colour string differs between rows.
                saveUserStyle("5", "#47d2b7");
                // The server call is asynchronous, so the skin loads right away without waiting
                // for its response.
                SkinCompatManager.getInstance().loadSkin("style1", 1);
                break;
            }
            case R.id.layout_2: {
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.VISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);

                saveUserStyle("5", "#9e84fe");
                SkinCompatManager.getInstance().loadSkin("style2", 1);
                break;
            }
            case R.id.layout_3: {
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.VISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);

                saveUserStyle("5", "#ff6079");
                SkinCompatManager.getInstance().loadSkin("style3", 1);
                break;
            }
            case R.id.layout_4: {
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.VISIBLE);
                mGou5.setVisibility(View.INVISIBLE);

                saveUserStyle("5", "#73acfe");
                SkinCompatManager.getInstance().loadSkin("style4", 1);
                break;
            }
            case R.id.layout_5: {
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.VISIBLE);

                saveUserStyle("5", "#ffba35");
                // Row five returns to the built-in theme instead of loading a named skin, matching
                // onCreate's fallback for unmatched names.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                break;
            }
            default:
                break;
        }
    }

    private void saveUserStyle(String styleId, String styleColor) {
        // All three callbacks are empty: the result is not reported to the user, and the screen
        // has already changed before the request completes.
        APIUtil.getUtil().saveUserStyle(styleId, styleColor, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }
}
