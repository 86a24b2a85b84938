/*
 * Screen for picking one of five skins, where each option is a tappable row with its own marker
 * image. On creation, the current skin name from SkinCompatManager decides which marker is shown.
 * Tapping a row shows only that row's marker, sends the choice to the server through
 * saveUserStyle, and then switches the skin locally; the fifth row restores the default theme
 * instead of loading a named skin. The server request is asynchronous, and the local skin change
 * does not wait for it.
 */
package com.bralevex.edu.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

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
        // "style1" to "style4" select markers 1 to 4, and any other name falls to marker 5, the
        // default-theme option. Calling equals on the literal also sends a null name to marker 5
        // instead of throwing.
        String curSkinName = SkinCompatManager.getInstance().getCurSkinName();
        if("style1".equals(curSkinName)){
            // Only the matching marker is made visible here; the other markers keep the visibility
            // set in the layout.
            mGou1.setVisibility(View.VISIBLE);
        } else if("style2".equals(curSkinName)){
            mGou2.setVisibility(View.VISIBLE);
        } else if("style3".equals(curSkinName)){
            mGou3.setVisibility(View.VISIBLE);
        } else if("style4".equals(curSkinName)){
            mGou4.setVisibility(View.VISIBLE);
        } else {
            mGou5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("风格选择");
    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5})
    public void onViewClicked(View view) {
        // Each case sets all five markers, so exactly one stays visible; for example, tapping
        // layout_3 makes marker 3 VISIBLE and the rest INVISIBLE, which keeps their space in the
        // layout.
        switch (view.getId()) {
            case R.id.layout_1:
                mGou1.setVisibility(View.VISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);
                // The save request is sent before the skin is loaded, and loadSkin does not wait
                // for its result; the name "style1" matches the check in onCreate.
                saveUserStyle("5", "#47d2b7");
                SkinCompatManager.getInstance().loadSkin("style1", 1);
                break;
            case R.id.layout_2:
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.VISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);
                saveUserStyle("5", "#9e84fe");
                SkinCompatManager.getInstance().loadSkin("style2", 1);
                break;
            case R.id.layout_3:
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.VISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.INVISIBLE);
                saveUserStyle("5", "#ff6079");
                SkinCompatManager.getInstance().loadSkin("style3", 1);
                break;
            case R.id.layout_4:
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.VISIBLE);
                mGou5.setVisibility(View.INVISIBLE);
                saveUserStyle("5", "#73acfe");
                SkinCompatManager.getInstance().loadSkin("style4", 1);
                break;
            case R.id.layout_5:
                mGou1.setVisibility(View.INVISIBLE);
                mGou2.setVisibility(View.INVISIBLE);
                mGou3.setVisibility(View.INVISIBLE);
                mGou4.setVisibility(View.INVISIBLE);
                mGou5.setVisibility(View.VISIBLE);
                saveUserStyle("5", "#ffba35");
                // The fifth option restores the default theme instead of loading a named skin,
                // which matches the else branch in onCreate.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                break;
        }
    }

    /**
     * Sends the style and a description, here a colour string, through APIUtil with a callback
     * tied to this activity; the caller does not use the result.
     */
    private void saveUserStyle(String style, String description){
        APIUtil.getUtil().saveUserStyle(style, description, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }


        });
    }
}
