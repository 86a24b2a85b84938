/*
 * Lets the user choose which child is the default student from a list held in mStudents. loadData
 * fetches and sorts the students and refreshes the adapter. A row tap calls changeStudentInfo; on
 * success it moves the default flag, updates the app-wide student name, broadcasts the change and
 * calls translate. translate swaps the chosen row to index 0 and dispatches a DiffUtil result, and
 * the move event that follows triggers a delayed close. The add button starts
 * InputSchoolCodeActivity for a result, and every close path uses the fade set in onBackPressed.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.adapter.StudentChoosePriAdapter;
import com.bralevex.edu.module.personal.model.StudentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyChildrenChooseActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;

    StudentChoosePriAdapter mStudentAdapter;
    /**
     * This list is given to the adapter in initView. loadData and translate change it in place and
     * then notify the adapter.
     */
    List<StudentModel> mStudents;

    @Override
    public int getLayoutId() {
        return R.layout.popup_choose_children;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the blank area around the list both dismiss the screen with the
            // fade transition.
            case R.id.iv_close:
            case R.id.lyt_body:
                onBackPressed();
                break;
            case R.id.tv_add:
                Bundle b = new Bundle();
                // Passes add=true and flag="market" in the bundle and starts
                // InputSchoolCodeActivity with request code 12.
                b.putBoolean("add", true);
                b.putString("flag", "market");
                ActivityUtils.startActivityForResult(this, InputSchoolCodeActivity.class, b, 12);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity reloads the list through initData, which passes
        // false and so skips the default-fill path.
        initData();
    }

    /**
     * position is the tapped row in the adapter's list, and model supplies the id sent to the
     * server.
     */
    public void changeStudentInfo(final int position, StudentModel model) {
        APINewUtil.getUtil().changeStudentInfo(model.getId(), new WDNewNetServiceCallback<ResponseData<StudentModel>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel>> call, Response<ResponseData<StudentModel>> response, ResponseData<StudentModel> result) {
                sendBroadcast(new Intent("com.bralevex.edu.children"));

                // Clears the flag on row 0, where translate places the default after each change,
                // and then sets it on the tapped row.
                mStudentAdapter.getDatas().get(0).setDefault(false);
                mStudentAdapter.getDatas().get(position).setDefault(true);

                StudentModel _model = mStudentAdapter.getDatas().get(position);
                if (_model != null) HflApplication.getAppCtx().fillStudentName(_model);
                // translate moves the row, and the resulting move event closes the screen.
                translate(position);
            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * When isFresh is true, the method also picks the default student from the response, passes it
     * to fillHideTab and broadcasts the change. initData passes false.
     */
    void loadData(boolean isFresh) {
        APINewUtil.getUtil().getStudentList(new WDNewNetServiceCallback<ResponseData<StudentModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<StudentModel[]>> call, Response<ResponseData<StudentModel[]>> response, ResponseData<StudentModel[]> result) {
                doHideLoadingDialog();

                StudentModel[] models = result.data;
                // The list is cleared and the layout animation set again before refilling, so the
                // rows animate in again.
                mStudents.clear();
                initAinm();
                List<StudentModel> _models = new ArrayList<>();
                // A null or empty data array leaves _models empty instead of failing.
                if (models != null && models.length > 0) {
                    for (int i = 0; i < models.length; i++) {
                        _models.add(models[i]);
                    }
                }
                // The order comes from StudentModel's natural ordering.
                Collections.sort(_models);

                mStudents.addAll(_models);
                mStudentAdapter.notifyDataSetChanged();

                if (isFresh) {
                    StudentModel fillModel = null;
                    if (models != null && models.length > 0) {
                        for (int i = 0; i < models.length; i++) {
                            // If several students are marked default, the last one in the response
                            // wins. If none is, fillHideTab is skipped but the broadcast still
                            // goes out.
                            if (models[i].isDefault()) {
                                fillModel = models[i];
                            }
                        }
                    }

                    if (fillModel != null) HflApplication.getAppCtx().fillHideTab(fillModel);
                    sendBroadcast(new Intent("com.bralevex.edu.children"));
                }

                // An empty student list resets the user status type to 0.
                if (_models.size() == 0) UserStore.setUserStatusType(0);
            }

            @Override
            protected void onFailure(Call<ResponseData<StudentModel[]>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void initView() {
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentChoosePriAdapter(this, mStudents);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 10), SystemUtil.dip2px(this, 0), true));
        mRecyclerView.setAdapter(mStudentAdapter);
        initAinm();

        mStudentAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<StudentModel>() {
            @Override
            public void onItemClick(View view, int position, StudentModel model) {
                // Clicks are disabled before the network call so that another tap cannot start a
                // second change while rows animate.
                mStudentAdapter.disableClickDuringAnimation();
                changeStudentInfo(position, model);
            }
        });

        // Only move events are handled. translate causes a move when it swaps a row to the top, so
        // a successful change ends by closing the screen.
        mStudentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The 500 ms delay lets the swap animation play before the screen closes.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 500);//swap anim
            }
        });
    }

    @Override
    public void initData() {
        loadData(false);
    }

    /**
     * Sets layout_animation_down on the recycler. It is called from initView and again before each
     * refill in loadData.
     */
    private void initAinm() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_down);
        mRecyclerView.setLayoutAnimation(controller);
    }


    /**
     * Feeds DiffUtil with the list order after a swap and a snapshot taken before it. Rows match
     * by name, and position 0 always counts as changed.
     */
    public class DiffCallBack extends DiffUtil.Callback {
        private List<StudentModel> mOldDatas, mNewDatas;

        public DiffCallBack(List<StudentModel> mOldDatas, List<StudentModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //判断是否为同一个对象.
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are identified by name, so two students with the same name look like one item
            // to DiffUtil.
            return mOldDatas.get(oldItemPosition).getName().equals(mNewDatas.get(newItemPosition).getName());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Position 0 never counts as unchanged, so the top row is always rebound after a swap.
            if (oldItemPosition == 0 || newItemPosition == 0) return false;
            StudentModel oldBean = mOldDatas.get(oldItemPosition);
            StudentModel newBean = mNewDatas.get(newItemPosition);
            if (!oldBean.getId().equals(newBean.getId())) return false;
            return oldBean.getId() == newBean.getId();
        }

        //添加自定义payload
        //用于notifyItemChanged局部更新
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            StudentModel oldBean = mOldDatas.get(oldItemPosition);
            StudentModel newBean = mNewDatas.get(newItemPosition);

            Bundle diffBundle = new Bundle();
            // The payload carries the "VISABLE" key when either position is 0 or the ids differ.
            // Otherwise null is returned, and DiffUtil then asks for a full rebind of that row.
            if (oldItemPosition == 0 || newItemPosition == 0) {
                diffBundle.putBoolean("VISABLE", true);
            }
            if (!oldBean.getId().equals(newBean.getId())) {
                diffBundle.putBoolean("VISABLE", true);
            }

            if (diffBundle.size() == 0) return null;

            return diffBundle;
        }
    }

    void translate(int position) {
        List<StudentModel> oldDatas = new ArrayList<>();
        // Collections.copy needs a destination at least as long as the source, so the snapshot is
        // first padded with nulls to mStudents.size().
        Collections.addAll(oldDatas, new StudentModel[mStudents.size()]);//一定要new，不然直接修改之前的mStudentAdapter.getDatas()
        // The snapshot holds the same element objects in a separate list, so the swap below does
        // not reorder it.
        Collections.copy(oldDatas, mStudents);

        if (position == 0) {
            // Already at the top: nothing moves, so close directly.
            onBackPressed();
            return;
        }
        //交换位置
        Collections.swap(mStudents, position, 0);
        DiffUtil.DiffResult diffRe = DiffUtil.calculateDiff(new DiffCallBack(mStudents, oldDatas));
        diffRe.dispatchUpdatesTo(mStudentAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so that the fade replaces the default close transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
