/*
 * Screen where the user types a school code into a hidden EditText. Each typed character is
 * mirrored into a four-column keyboard-style grid, and tapping a cell brings up the soft keyboard.
 * The code is checked to be non-empty and sent to fetchSchoolInfo. Submission comes from the
 * button or happens automatically once the adapter's data reaches four characters. When the
 * response carries data, the screen opens ChildrenInfoActivity if the "add" extra was true and
 * CompleteUserInfoActivity otherwise, passes on the code and flag, and finishes.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerKeyboardAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.personal.view.activity.ChildrenInfoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InputSchoolCodeActivity extends BaseActivity {

    EditText mEtNone;
    RecyclerView recyclerView;

    /**
     * Holds one string per typed character and is rebuilt on every text change before the grid is
     * refreshed.
     */
    List<String> pwdDatas = new ArrayList<>();
    RecyclerKeyboardAdapter mAdapter;
    boolean isAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_school_code_primary;
    }

    /**
     * Only emptiness is checked, so a one-character code reaches the server.
     */
    void prepare(String code) throws RegexException {
        if (StringUtils.isEmpty(code))
            throw new RegexException(getResources().getString(R.string.regex_schoolcode));

    }

    public void onSureClicked() {
        // The code is read from the adapter's data, not directly from the EditText.
        String code = mAdapter.getData();
        try {
            prepare(code);
            APINewUtil.getUtil()
                .fetchSchoolInfo(code, "2", new WDNewNetServiceCallback<ResponseData<SchoolResult>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<SchoolResult>> call, NetworkFailure t) {
                        // A rejected code also arrives here, without a cause, after the callback
                        // has shown the server's message.
                        if (t != null && t.getCause() != null) {
                            ActivityUtils.toast(getString(R.string.toast_net_error));
                        }
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<SchoolResult>> call,
                                             Response<ResponseData<SchoolResult>> response,
                                             ResponseData<SchoolResult> result) {
                        // A null body leaves the user on this screen with no message. A rejected
                        // code and a failed request are shown as a toast.
                        if (result.data != null) {
                            // isAdd comes from the "add" extra and is false when that extra is
                            // missing.
                            if (isAdd) {
                                Intent intent = new Intent(InputSchoolCodeActivity.this, ChildrenInfoActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("flag", flag);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(InputSchoolCodeActivity.this,
                                    CompleteUserInfoActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("flag", flag);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                });

        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    String flag;

    @Override
    public void initParams() {
        // A missing "add" extra means false, which leads to CompleteUserInfoActivity after a
        // successful lookup.
        isAdd = getIntent().getBooleanExtra("add", false);
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {

        initToolbar(R.string.school_choose_input_title);
        mAdapter = new RecyclerKeyboardAdapter(this, pwdDatas);
        // The grid has four columns, and the 4 dp item spacing is converted to pixels for the
        // decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                mEtNone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtNone, 0);
            }
        });

        // STATE_VISIBLE asks for the keyboard when the window appears, and ADJUST_NOTHING keeps
        // the grid from being resized or moved by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Focus is requested again after 500 ms so the hidden field receives the keyboard input.
        mEtNone.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtNone.requestFocus();
            }
        }, 500);
        //添加数据  首先得到EditText的内容  遍历内容 让后添加到集合 在改变适配器的状态(刷新)
        mEtNone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is rebuilt from the whole text each time, so deletions are handled as
                // well. For example, "12a" becomes ["1", "2", "a"].
                pwdDatas.clear();

                for (int i = 0; i < s.toString()
                    .length(); i++) {
                    pwdDatas.add(s.charAt(i) + "");
                }
                //输入满4位自动提交
                if (mAdapter.getData().length()>=4) {
                    onSureClicked();
                }
                //更新适配器
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
