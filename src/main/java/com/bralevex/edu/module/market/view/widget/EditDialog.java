/*
 * Dialog that edits one text value tied to a list position. The caller sets the position and
 * initial text with setBh. When the user confirms, non-empty text goes to DialogListener.onDefine
 * and then the dialog closes. Cancel, the back key and a successful confirm all close it through
 * cancel. Before showing, it listens to layout changes on the window's decor view and slides its
 * content up by dp2px(120) when the layout shrinks by more than a third of the screen height, then
 * back down when it grows by that much, as happens when a soft keyboard opens and closes.
 */
package com.bralevex.edu.module.market.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.LogUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.bralevex.edu.R;

public class EditDialog extends BaseDialog implements View.OnLayoutChangeListener{

    TextView mBtnDefine;
    TextView mBtnCancel;
    EditText mEtContent;
    TextView mTvTitle;
    /**
     * Receives the position given to setBh and the confirmed text.
     */
    public interface DialogListener{

        void onDefine(int pos, String num);
    }
    View view;
    public DialogListener mListener;
    /**
     * Set only by setBh; it stays 0 if setBh is never called.
     */
    int position;
    @Override
    public View onCreateView() {
        // Returns the view built in the constructor rather than inflating a new one.
        return view;
    }

    public EditDialog(Context context) {
        super(context);

        // Keeps the keyboard hidden when the dialog opens and lets the window resize when the
        // keyboard appears; those resizes are the layout changes onLayoutChange reacts to.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view = LayoutInflater.from(context).inflate(R.layout.widget_edit_dialog, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mBtnDefine = (TextView) view.findViewById(R.id.btn_submit);
        mBtnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        mEtContent = (EditText) view.findViewById(R.id.et_num);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

        widthScale(0.85f);
        heightScale(1);


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        // Only the key-down of the back key is consumed, so its matching key-up falls through.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    cancel();
                    return true;
                }
                return false;
            }
        });


        mBtnDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes only when validation passes. onDefine receives the text as it
                // is read again after validation.
                if(prepareCode(mEtContent.getText().toString())){

                    if(mListener != null)
                        mListener.onDefine(position, mEtContent.getText().toString());
                    cancel();
                }
            }
        });


    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Disabling the field makes the value read-only, while confirm still reports it.
     */
    public void setStyle(boolean enabled) {
        mEtContent.setEnabled(enabled);
    }

    public void setBh(int position, String bh) {
        this.position = position;
        mEtContent.setText(bh);
    }

    /**
     * An empty input shows the prompt "请输入" as the field's hint and is rejected; the field itself
     * stays empty.
     */
    boolean prepareCode(String num) {

        if (!RegexUtil.checkNotNull(num)) {
            mEtContent.setHint("请输入");
            return false;
        }

        return true;
    }


    /**
     * An h of 0 slides the view from 0 up to minus dp2px(120); any other value slides it from
     * there back to 0.
     */
    void doAnimator(float h) {

        ObjectAnimator animatorTranslateY;
        if(h == 0)
            animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", new float[]{ 0,  -dp2px(120)});
        else
            animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", new float[]{ -dp2px(120), 0});

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(animatorTranslateY);       //设置动画
        animatorSet.start();
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be non-zero, so the first layout pass is skipped. Example: on a
        // 1920-pixel screen keyHeight is 640. A drop of the bottom from 1920 to 1100 (820) moves
        // the view up, a rise of that size moves it back, and changes of 640 or less do nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LogUtils.e("onLayoutChange");
            doAnimator(0);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {

            LogUtils.e("onLayoutChange");
            doAnimator(1);

        }

    }


    @Override
    public void setUiBeforShow() {
        // Measures the screen height once, just before showing, and sets the threshold to a third
        // of it before the listener is registered.
        screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;//弹出键盘高度的范围

        this.getWindow().getDecorView().addOnLayoutChangeListener(this);

    }

    public void setmListener(DialogListener mListener) {
        this.mListener = mListener;
    }
}
