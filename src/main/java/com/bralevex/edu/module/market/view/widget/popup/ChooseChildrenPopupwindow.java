/*
 * A full-screen popup that shows students in a five-column grid over a translucent backdrop, with
 * a bottom push animation. The constructor's order matters: createContentView assigns mDialogView,
 * ButterKnife.bind then fills mRecyclerView from it, and initView then configures that recycler.
 * The adapter is given the mStudents list itself. Showing requires an anchor set through
 * setAnchorView that is already attached to a window. The close icon and the body area dismiss the
 * popup.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.bralevex.edu.module.personal.view.adapter.StudentRemoveAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseChildrenPopupwindow extends PopupWindow implements View.OnClickListener {


    protected Context mContext;
    View mDialogView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    List<StudentModel> mStudents;
    StudentRemoveAdapter mStudentAdapter;
    ChooseSizeModelDecorator model;

    private View mDropDownAnchorView;

    /**
     * Width is set to match the parent before the content is attached.
     */
    public ChooseChildrenPopupwindow(Activity activity) {
        mContext = activity;
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before ButterKnife.bind below, because it is what assigns mDialogView.
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整布局
        //设置背景颜色，颜色不同可以制造出背景透明的效果
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        //点击外部不可取消
        setOutsideTouchable(false);
        //设置可以获取到焦点
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.anim_push_bottom);

        // Must come before initView, which dereferences the bound mRecyclerView.
        ButterKnife.bind(this, mDialogView);
        initView();

    }


    public void initView() {
        mStudents = new ArrayList<>();
        mStudentAdapter = new StudentRemoveAdapter(mContext, mStudents);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Applies 6dp of spacing, converted to pixels, in both directions between grid cells.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 6)));
        mRecyclerView.setAdapter(mStudentAdapter);
    }


    /**
     * tv_add and lyt_rect are bound here too, but they match no case in the switch, so their
     * clicks do nothing.
     */
    @OnClick({R.id.lyt_body, R.id.tv_add, R.id.lyt_rect, R.id.iv_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.lyt_body:
                this.dismiss();
                break;
        }
    }

    /**
     * Inflates the layout with no parent and adds it to a focusable FrameLayout, where it is laid
     * out to fill the whole frame.
     */
    protected View createContentView() {
        FrameLayout parent = new FrameLayout(mContext);

        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_external, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mDialogView, params);

        return parent;
    }



    /**
     * Returns 20% of the full app screen height, rounded; for example, a height of 1920 gives 384.
     */
    protected int getMarginValue() {
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.2f);
    }

    /**
     * Returns 30dp converted to pixels for this context.
     */
    protected int getMarginWidthValue() {
        return SystemUtil.dip2px(mContext, 30);
    }


    public void setAnchorView(View view) {
        mDropDownAnchorView = view;
    }

    /**
     * Returns silently when there is no anchor, or when the anchor has no window token yet,
     * because showAtLocation needs an attached window.
     */
    public void showPopWindow() {
        if (mDropDownAnchorView == null
                || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        // Forces full-screen size in both dimensions and centers the popup with no offset.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
        // Makes the content focusable again once the popup is on screen.
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }
}
