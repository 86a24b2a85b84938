/*
 * Keeps mStudents as the one list the StudentAdapter draws, and refills it from getStudentList
 * each time the activity starts. A child edited or added on another screen therefore shows once
 * the user returns. A row tap opens a two-option dialog: the first option opens the edit screen
 * with that child, and any other option deletes it. A successful delete reloads with changed set
 * to true, which is the only path that refreshes the default child's settings and sends the
 * children broadcast.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.adapter.StudentAdapter;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The account's children, the default one first. A tap offers to edit the child
 * (ChildrenInfoActivity) or delete it; tv_add adds one through a school code. The list is loaded
 * again each time the screen shows.
 */
public class MyChildrenActivity extends BaseActivity {

    /**
     * This same list object is handed to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    List<StudentModel> mStudents = new ArrayList<>();
    StudentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_children;
    }

    @Override
    public void initView() {
        initToolbar(R.string.children_my_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        mAdapter = new StudentAdapter(this, mStudents);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are spaced by 10 dp, converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 10), 0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position, data) -> new AlertDialog.Builder(this)
                .setItems(R.array.children_options, (dialog, which) -> {
                    // Option index 0 is edit; every other index is delete.
                    if (which == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        ActivityUtils.startActivity(this, ChildrenInfoActivity.class, bundle);
                    } else {
                        delete(data);
                    }
                }).show());
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("add", true);
            ActivityUtils.startActivity(this, InputSchoolCodeActivity.class, bundle);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart means a return from the edit or add screen reloads the list; this
        // load never counts as a change.
        loadData(false);
    }

    /**
     * After a change the default child's school and switches are stored again and the other screens
     * told (".children"); with no child left the account is no longer a student's.
     */
    void loadData(boolean changed) {
        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                // Clearing first keeps repeated loads from duplicating rows; a null data array
                // leaves the list empty.
                mStudents.clear();
                if (result.data != null) mStudents.addAll(Arrays.asList(result.data));
                // Sorting by the default flag moves the default child to index 0, which the check
                // below relies on.
                Collections.sort(mStudents);
                mAdapter.notifyDataSetChanged();
                // An empty list resets the user status type to 0 on every load, not only after a
                // delete.
                if (mStudents.isEmpty()) UserStore.setUserStatusType(0);
                if (changed) {
                    // The app-wide tab settings are refilled only when index 0 really is a default
                    // child; with none flagged, nothing is refilled, but the broadcast still goes
                    // out.
                    if (!mStudents.isEmpty() && mStudents.get(0).isDefault()) HflApplication.getAppCtx().fillHideTab(mStudents.get(0));
                    sendBroadcast(new Intent("com.bralevex.edu.children"));
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }
        });
    }

    void delete(StudentModel data) {
        // The service takes a JSON array of ids; this sends a one-element array holding the tapped
        // child's id.
        APINewUtil.getUtil().delStudent(new JSONArray().put(data.getId()), new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // Reloading with changed set to true lets the list, the stored default child
                // settings and the other screens follow the delete.
                loadData(true);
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
