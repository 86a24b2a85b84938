/*
 * Shows a bottom popup with three cascading wheels for province, city and district and reports the
 * confirmed names and codes. After bindData fills the province wheel, wheel changes arrive in
 * onChanged: a province change rebinds the city list and resets it to the first city, which in
 * turn rebinds districts; a city change rebinds districts only. The defaultValue methods preselect
 * wheels by name or by a six-character code and need bindData first, since they scan the bound
 * list. Showing dims the host window and the dismiss handler undims it; confirm walks the three
 * indices down the model tree, passing null for any level without an entry.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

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

public class OptionsPickerView implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mDistrictWheel;

    private ImageView mCancel;
    private Button mConfirm;

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    /**
     * Root of the cascade; every lookup by a wheel index starts here, so it must be set before
     * defaultValue or a wheel change.
     */
    private List<ProvinceModel> province;

    private PickerConfrimListener listener;

    public OptionsPickerView(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        // Inflation must precede popup creation, which wraps the inflated view.
        initPopupWindow();
    }

    public void setListener(PickerConfrimListener listener) {
        this.listener = listener;
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.choose_city_layout, null);
        mProvinceWheel = (WheelView) parentView.findViewById(R.id.province_wheel);
        mCityWheel = (WheelView) parentView.findViewById(R.id.city_wheel);
        mDistrictWheel = (WheelView) parentView.findViewById(R.id.district_wheel);
        mConfirm = parentView.findViewById(R.id.confirm_button);
        mCancel = parentView.findViewById(R.id.cancel_button);

        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);
        mDistrictWheel.addChangingListener(this);

        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    private void initPopupWindow() {
        // Height is the display height times just under 0.46, truncated; a 1000-pixel display
        // gives about 460 pixels.
        int height = (int) (getScreenHeight(context) * 0.45999999999999996);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.anim_push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any close, including confirm and cancel, undoing the dim from show.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parent) {
        // Dims the activity to 60 percent opacity until the dismiss listener resets it.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void bindData(List<ProvinceModel> province) {
        this.province = province;
        // The list needs an entry at the province wheel's current index, since updateCitiy reads
        // it with get.
        mProvinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, this.province));
        // updateCitiy already refreshes districts; this second call leaves the district wheel
        // empty when the province has no cities.
        updateCitiy();
        updateDistrict();
    }

    /**
     * Rebinds cities for the current province and jumps to the first one. If the province has no
     * cities, the city and district wheels are emptied.
     */
    private void updateCitiy() {
        // A null city list and an empty one both take the else branch.
        int pCurrent = mProvinceWheel.getCurrentItem();
        List<CityModel> city = this.province.get(pCurrent).city;
        if (city != null && city.size() > 0) {
            mCityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, city));
            // The city wheel is moved to its first entry before updateDistrict reads its index, so
            // districts come from that first city.
            mCityWheel.setCurrentItem(0);
            updateDistrict();
        } else {
            // An empty adapter stops the wheel from still showing the previous province's cities.
            mCityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, new ArrayList<CityModel>()));
            updateDistrict();
        }
    }

    private void updateDistrict() {
        int pCurrent = mProvinceWheel.getCurrentItem();
        // A province without a city at the city wheel index gives no districts.
        List<CityModel> cities = this.province.get(pCurrent).city;
        // The size check covers a city index that does not fit the current list, for instance
        // after the city wheel got an empty adapter; districts then fall back to an empty list.
        int cCurrent = mCityWheel.getCurrentItem();
        List<DistrictModel> area = cities != null && cities.size() > cCurrent ? cities.get(cCurrent).area : null;
        if (area == null) {
            area = new ArrayList<>();
        }
        mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<>(context, area));
        // Only a non-empty district list has its position set back to the first entry.
        if (area.size() > 0) {
            mDistrictWheel.setCurrentItem(0);
        }
    }

    /**
     * Matches names case-insensitively, province first, then a city within it, then a district
     * within that city. An empty city or district name returns after the level above, and a level
     * with no match sets no wheel below it explicitly.
     */
    public void defaultValue(String province, String city, String arae) {

        if (TextUtils.isEmpty(province)) {
            return;
        }

        for (int i = 0; i < this.province.size(); i++) {
            ProvinceModel provinceModel = this.province.get(i);
            if (provinceModel != null) {
                // No break follows a match; when a city name is given the scan goes on, so a later
                // province with the same name moves the wheel again.
                if (provinceModel.name.equalsIgnoreCase(province)) {
                    mProvinceWheel.setCurrentItem(i);

                    List<CityModel> cities = provinceModel.city;
                    if (TextUtils.isEmpty(city)) {
                        return;
                    }

                    for (int j = 0; cities != null && j < cities.size(); j++) {
                        CityModel cityModel = cities.get(j);
                        if (cityModel != null) {
                            if (cityModel.name.equalsIgnoreCase(city)) {
                                // Rebinding to this province's cities before positioning makes
                                // index j refer to that list whatever the wheel held.
                                mCityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
                                mCityWheel.setCurrentItem(j);

                                List<DistrictModel> districtModels = cityModel.area;
                                if (TextUtils.isEmpty(arae)) {
                                    return;
                                }
                                for (int l = 0; districtModels != null && l < districtModels.size(); l++) {
                                    DistrictModel districtModel = districtModels.get(l);
                                    if (districtModel != null) {
                                        if (districtModel.name.equalsIgnoreCase(arae)) {
                                            mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districtModels));
                                            mDistrictWheel.setCurrentItem(l);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The province code is the first two characters plus "0000" and the city code the first four
     * plus "00", while a district must equal the whole code; "123456" gives "120000", "123400" and
     * "123456". Empty input or any length but six changes nothing.
     */
    public void defaultValue(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.length() != 6) {
            return;
        }

        String province = code.substring(0, 2) + "0000";
        String city = code.substring(0, 4) + "00";

        for (int i = 0; i < this.province.size(); i++) {
            ProvinceModel provinceModel = this.province.get(i);
            if (provinceModel != null) {
                if (provinceModel.code.equalsIgnoreCase(province)) {
                    mProvinceWheel.setCurrentItem(i);

                    List<CityModel> cities = provinceModel.city;

                    // Unlike the name version there is no early return, because all three levels
                    // come from the one code string.
                    for (int j = 0; cities != null && j < cities.size(); j++) {
                        CityModel cityModel = cities.get(j);
                        if (cityModel != null) {
                            if (cityModel.code.equalsIgnoreCase(city)) {
                                mCityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
                                mCityWheel.setCurrentItem(j);

                                List<DistrictModel> districtModels = cityModel.area;

                                for (int l = 0; districtModels != null && l < districtModels.size(); l++) {
                                    DistrictModel districtModel = districtModels.get(l);
                                    if (districtModel != null) {
                                        if (districtModel.code.equalsIgnoreCase(code)) {
                                            mDistrictWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districtModels));
                                            mDistrictWheel.setCurrentItem(l);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province and city changes cascade; a district change needs no work since confirm
        // reads the district index directly.
        if (wheel == mProvinceWheel) {
            updateCitiy();
        } else if (wheel == mCityWheel) {
            updateDistrict();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            confirm();
        } else if (v.getId() == R.id.cancel_button) {
            cancel();
        }
    }


    /**
     * 选择确认后回调
     */
    public void confirm() {
        // Each level below is looked up only if the level above yielded a list long enough for its
        // index.
        int sp = mProvinceWheel.getCurrentItem();
        int sc = mCityWheel.getCurrentItem();
        int sd = mDistrictWheel.getCurrentItem();

        List<CityModel> city = null;
        List<DistrictModel> area = null;
        String provinceName = null;
        String provinceCode = null;
        String cityName = null;
        String districtName = null;
        String cityCode = null;
        String districtCode = null;

        if (province != null && province.size() > sp) {
            ProvinceModel provinceModel = province.get(sp);
            city = provinceModel.city;
            provinceName = provinceModel.name;
            provinceCode = provinceModel.code;
        }
        // A province with a null or empty city list leaves city and district names and codes null,
        // while the province values are still sent.
        if (city != null && city.size() > sc) {
            CityModel cityModel = city.get(sc);
            area = cityModel.area;
            cityName = cityModel.name;
            cityCode = cityModel.code;
        }
        if (area != null && area.size() > sd) {
            DistrictModel districtModel = area.get(sd);
            districtName = districtModel.name;
            districtCode = districtModel.code;
        }


        if (listener != null) {
            // Arguments go as three names, then three codes.
            listener.selectAddress(provinceName, cityName, districtName, provinceCode, cityCode, districtCode);
        }
        cancel();
    }

    public void cancel() {
        popupWindow.dismiss();
    }


    /**
     * Any level without an entry at its wheel index arrives as null.
     */
    public interface PickerConfrimListener {
        void selectAddress(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }
}
