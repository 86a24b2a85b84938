package com.bralevex.edu.module.personal.view.fragment;

import android.os.Bundle;

import com.bralevex.edu.R;

/**
 * Step 2 of changing the bound phone: the new number and the code sent to it go back to
 * BindDetailActivity ("phone", "code"), which submits them.
 */
public class BindSetup2Fragment extends BindSetup1Fragment {

    public BindSetup2Fragment() {
        tip = R.string.setting_bind_new_tip;
        check = false;
        passCode = true;
    }

    public static BindSetup2Fragment getInstance() {
        BindSetup2Fragment fragment = new BindSetup2Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
