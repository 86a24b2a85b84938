/*
 * 注册类型 screen where the user picks how to enter a school code. Typing opens
 * InputSchoolCodeActivity; scanning opens CaptureActivity under request code 1111, but only once
 * camera permission is held. ButterKnife.bind in onCreate attaches the button clicks, onStart
 * configures the header, and the scan result comes back through onActivityResult. The header's
 * left action logs the user out and returns to StartupActivity.
 */
package com.bralevex.edu.module.base.deprecated;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;

/**
 * 注册类型
 */
@Deprecated
public class ChooseEnterTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_enter_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This is set up in onStart rather than onCreate, so it is applied again each time the
        // screen returns to the foreground. The left action clears the session first, reports
        // RESULT_CANCELED to any caller, then launches StartupActivity in a new task and closes
        // this screen.
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserStore.userLogout();

                setResult(RESULT_CANCELED);

                Intent intent = new Intent(ChooseEnterTypeActivity.this, StartupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        setupCommonHeadTitle("选择方式");
    }

    public void onInputTypeButtonClicked() {
        startActivity(new Intent(this, InputSchoolCodeActivity.class));
    }

    public void onScanTypeButtonClicked() {

        // 是否有拍照权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Without camera permission no scan is started. The dialog's positive button hands off
            // to IntentCenter.getAppDetailSettingIntent and then dismisses itself.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.normal_remind)
                    .setMessage(R.string.permission_photo)
                    .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 跳转到应用详情设置
                            IntentCenter.getAppDetailSettingIntent(ChooseEnterTypeActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("type", "schoolcode");
            // 1111 must match the check in onActivityResult. The type extra tells CaptureActivity
            // the scan is for a school code.
            startActivityForResult(intent, 1111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and other request codes only reach super, so data is read only after a
        // successful 1111 result.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // 二维码
            data.getStringExtra("code");
        }
    }

}
