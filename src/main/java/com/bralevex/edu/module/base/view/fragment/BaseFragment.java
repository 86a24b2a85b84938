package com.bralevex.edu.module.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bralevex.edu.R;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutId, binds its views, runs initView and initListener with the
 * new view and initData once the activity is created. The toolbar is the fragment's own
 * (a Toolbar @id/fragment_toolbar holding a TextView @id/toolbar_title).
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPrepared();
    }

    void onPrepared() {
        initData();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Toolbar initToolbar() {
        return initToolbar(null, false);
    }

    public Toolbar initToolbar(int title) {
        return initToolbar(getString(title), false);
    }

    public Toolbar initToolbar(String title) {
        return initToolbar(title, false);
    }

    public Toolbar initToolbar(int title, boolean back) {
        return initToolbar(getString(title), back);
    }

    /**
     * Makes the fragment's toolbar the activity's action bar (so the fragment's options menu shows
     * in it), sets the title when one is given and, with back, a back arrow.
     */
    public Toolbar initToolbar(String title, boolean back) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        if (title != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        if (back) {
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
        return toolbar;
    }
}
