/*
 * Shows a bottom popup with three cascading wheels for province, city and district, and reports
 * the chosen names and codes to a listener. The province list given to bindData is the only data
 * source. A province change rebuilds the city wheel and, through it, the district wheel, while a
 * city change rebuilds only the district wheel. The two defaultValue overloads preselect positions
 * by name or by a six-digit code, and both need bindData first. show dims the activity window, and
 * dismissal restores it through window attributes captured at construction.
 */
package com.bralevex.edu.widget.mulipicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralevex.edu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择地区的弹出窗口
 */
public class OptionsPickerView implements OnWheelChangedListener, View.OnClickListener {

    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow = null;
    /**
     * 當前窗口 參數
     */
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * 佈局加載器
     */
    private LayoutInflater layoutInflater = null;

    /**
     * 省份和地市数據
     */
    private List<ProvinceModel> province;
    /**
     * 父容器
     */
    private View parentView;
    /**
     * 點選回調函數
     */
    private PickerConfrimListener listener;
    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mDistrictWheel;
    private Button mConfirm;
    private ImageView mCancel;
    private Activity context;

    /**
     * Construction reads the activity's window attributes and builds the whole popup at once; data
     * is supplied later through bindData.
     */
    public OptionsPickerView(Activity cxt) {
        this.context = cxt;
        init();
    }

    private void init() {
        // Captured once; show and the dismiss listener change its alpha to dim and restore the
        // activity window.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /**
     * 點選回調
     *
     * @param listener
     */
    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化佈局
     */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_city_layout, null);
        mProvinceWheel = (WheelView) parentView.findViewById(R.id.province_wheel);
        mCityWheel = (WheelView) parentView.findViewById(R.id.city_wheel);
        mDistrictWheel = (WheelView) parentView.findViewById(R.id.district_wheel);
        mConfirm = (Button) parentView.findViewById(R.id.confirm_button);
        mCancel = (ImageView) parentView.findViewById(R.id.cancel_button);
        // All three wheels report position changes to onChanged, which drives the cascade.
        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);
        mDistrictWheel.addChangingListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }


    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 初始化 弹出窗口
     */
    private void initPopupWindow() {

        // Width fills the screen and height is 46% of screen height, truncated. A 2000 px screen
        // gives just under 920, which becomes 919 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,(int) (getScreenHeight(context) * 0.45999999999999996));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the activity window to full opacity on every dismissal.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    public void show(View v) {
        // The 0.6 alpha dims the activity behind the popup until dismissal.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The list must be non-empty, or the cascade below throws.
     */
    public void bindData(List<ProvinceModel> province) {
        this.province = province;
        mProvinceWheel.setViewAdapter(new ArrayWheelAdapter<ProvinceModel>(context, province));
        // Rebuilds the city wheel for the province at the wheel's current position, which in turn
        // rebuilds the districts of the first city.
        updateCitiy();
        updateDistrict();
    }

    /**
     * 初始化下一级地址
     */
    private void updateCitiy() {
        // This index comes from the province wheel and must be a valid position in the bound list.
        int provinceIndex = mProvinceWheel.getCurrentItem();
        // A province with no cities empties both the city and district wheels.
        List<CityModel> cities = province.get(provinceIndex).city;
        if (cities != null && cities.size() > 0) {
            // Resets the city wheel to its first entry so that the district wheel shows that
            // city's districts.
            mCityWheel.setViewAdapter(new ArrayWheelAdapter<CityModel>(context, cities));
            mCityWheel.setCurrentItem(0);
            updateDistrict();
        } else {
            // Empty adapters replace the old ones so the previous province's cities and districts
            // do not stay on screen.
            mCityWheel.setViewAdapter(new ArrayWheelAdapter<CityModel>(context, new ArrayList<CityModel>()));
            mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<DistrictModel>(context, new ArrayList<DistrictModel>()));
        }

    }

    /**
     * 初始化下一级地址
     */
    private void updateDistrict() {
        int provinceIndex = mProvinceWheel.getCurrentItem();
        // A province without a city at the city wheel index gives no districts.
        List<CityModel> citys = province.get(provinceIndex).city;
        int cityIndex = mCityWheel.getCurrentItem();
        List<DistrictModel> districts = citys != null && citys.size() > cityIndex ? citys.get(cityIndex).area : null;
        // A city whose area list is null is shown as having no districts, so the adapter never
        // receives null.
        if (districts == null) {
            districts = new ArrayList<DistrictModel>();
        }
        mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<DistrictModel>(context, districts));
        // The position is reset only when there is a district to select.
        if (districts.size() > 0) {
            mDistrictWheel.setCurrentItem(0);
        }


    }

    /**
     * 默认选中的位置
     *
     * @param provinceStr
     * @param city
     * @param arae
     */
    public void defaultValue(String provinceStr, String city, String arae) {

        // An empty province name leaves every wheel untouched. The province list must already be
        // bound by bindData.
        if (TextUtils.isEmpty(provinceStr))
            return;
        for (int i = 0; i < province.size(); i++) {
            ProvinceModel provinces = province.get(i);
            // Names match ignoring case. The loops never break, so with duplicate names the last
            // match wins.
            if (provinces != null && provinces.name.equalsIgnoreCase(provinceStr)) {
                mProvinceWheel.setCurrentItem(i);
                if (TextUtils.isEmpty(city))
                    return;
                List<CityModel> citys = provinces.city;
                // The matched province's city list must be non-null here, and so must the matched
                // city's area list below.
                for (int j = 0; j < citys.size(); j++) {
                    CityModel cityEntity = citys.get(j);
                    if (cityEntity != null && cityEntity.name.equalsIgnoreCase(city)) {
                        // The city wheel is rebound to this province's cities before selecting, so
                        // index j points into the right list.
                        mCityWheel.setViewAdapter(new ArrayWheelAdapter<CityModel>(context, citys));
                        mCityWheel.setCurrentItem(j);
                        if (TextUtils.isEmpty(arae))
                            return;
                        List<DistrictModel> areas = cityEntity.area;
                        for (int k = 0; k < areas.size(); k++) {
                            DistrictModel areaEntity = areas.get(k);
                            if (areaEntity != null && areaEntity.name.equalsIgnoreCase(arae)) {
                                mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<DistrictModel>(context, areas));
                                // Each wheel is repositioned only on a match, so an unmatched
                                // district leaves the district wheel as it was.
                                mDistrictWheel.setCurrentItem(k);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 默认选中的位置
     *
     * @param code
     */
    public void defaultValue(String code) {
        // Only six-character codes are accepted; an empty code or any other length changes
        // nothing.
        if (TextUtils.isEmpty(code) || code.length() != 6)
            return;
        // Derives the parent codes by zeroing trailing digits: 123456 gives province 120000, city
        // 123400 and district 123456.
        String provinceCode = code.substring(0, 2) + "0000";
        String cityCode = code.substring(0, 4) + "00";
        String araeCode = code;
        for (int i = 0; i < province.size(); i++) {
            ProvinceModel provinces = province.get(i);
            // Each level is searched only within its matched parent, so a code whose middle digits
            // match no city still selects the province.
            if (provinces != null && provinces.code.equalsIgnoreCase(provinceCode)) {
                mProvinceWheel.setCurrentItem(i);
                List<CityModel> citys = provinces.city;
                for (int j = 0; j < citys.size(); j++) {
                    CityModel cityEntity = citys.get(j);
                    if (cityEntity != null && cityEntity.code.equalsIgnoreCase(cityCode)) {
                        mCityWheel.setViewAdapter(new ArrayWheelAdapter<CityModel>(context, citys));
                        mCityWheel.setCurrentItem(j);
                        List<DistrictModel> areas = cityEntity.area;
                        for (int k = 0; k < areas.size(); k++) {
                            DistrictModel areaEntity = areas.get(k);
                            if (areaEntity != null && areaEntity.code.equalsIgnoreCase(araeCode)) {
                                mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<DistrictModel>(context, areas));
                                mDistrictWheel.setCurrentItem(k);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 回調
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds cities and, through updateCitiy, districts; district changes
        // need no follow-up.
        if (wheel == mProvinceWheel) {
            updateCitiy();
        } else if (wheel == mCityWheel) {
            updateDistrict();
        } else if (wheel == mDistrictWheel) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button)
            confirm();
        else if (v.getId() == R.id.cancel_button)
            cancel();
    }


    public void confirm() {
        int provinceIndex = mProvinceWheel.getCurrentItem();
        int cityIndex = mCityWheel.getCurrentItem();
        int areaIndex = mDistrictWheel.getCurrentItem();

        String provinceName = null;
        String cityName = null;
        String areaName = null;
        String provinceCode = null;
        String cityCode = null;
        String areaCode = null;

        List<CityModel> citys = null;
        // Each level is read only if its parent exists and the index is in range; otherwise its
        // name and code stay null. For example, a province with no cities reports its own name and
        // code with a null city and district.
        if (province != null && province.size() > provinceIndex) {
            ProvinceModel provinceEntity = province.get(provinceIndex);
            citys = provinceEntity.city;
            provinceName = provinceEntity.name;
            provinceCode = provinceEntity.code;
        }
        List<DistrictModel> districts = null;
        if (citys != null && citys.size() > cityIndex) {
            CityModel cityEntity = citys.get(cityIndex);
            districts = cityEntity.area;
            cityName = cityEntity.name;
            cityCode = cityEntity.code;
        }
        if (districts != null && districts.size() > areaIndex) {
            DistrictModel areaEntity = districts.get(areaIndex);
            areaName = areaEntity.name;
            areaCode = areaEntity.code;
        }

        if (listener != null)
            listener.selectAddress(provinceName, cityName, areaName, provinceCode, cityCode, areaCode);

        // Dismissal also fires the dismiss listener, which restores window opacity.
        cancel();
    }

    /**
     * 取消
     */
    public void cancel() {
        popupWindow.dismiss();
    }



    /**
     * 地区选择回调
     */
    public interface PickerConfrimListener {
        /**
         * 点选完成
         *
         * @param province 省
         * @param city     市
         * @param distrct  县
         */
        public void selectAddress(String province, String city, String distrct, String provinceCode, String cityCode, String areaCode);
    }

}
