/*
 * Lets the user choose how to enter a school code: by typing it or by scanning it. The input
 * button opens InputSchoolCodeActivity. The scan button opens CaptureActivity for a result under
 * request code 1111, and onActivityResult reads the "code" extra from a successful scan. The
 * header's left button logs the user out and returns to StartupActivity.
 */
package com.bralevex.edu.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.module.other.CaptureActivity;
import com.bralevex.edu.user.UserStore;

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
        // This is set up in onStart, so the header listener and the title are applied again each
        // time the activity becomes visible.
        setupCommonHeadLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored login and reports RESULT_CANCELED to any caller waiting on a
                // result. It then opens StartupActivity in a new task and finishes this screen.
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

    @OnClick(R.id.input)
    public void onInputTypeButtonClicked() {
        Intent intent = new Intent(ChooseEnterTypeActivity.this, InputSchoolCodeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.scan)
    public void onScanTypeButtonClicked() {
        Intent intent = new Intent(ChooseEnterTypeActivity.this, CaptureActivity.class);
        // CaptureActivity receives "schoolcode" under "type". The request code 1111 must match the
        // check in onActivityResult.
        intent.putExtra("type", "schoolcode");
        startActivityForResult(intent, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks must pass, so results for other request codes and cancelled scans are
        // ignored.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The scanned school code is read but not used further.
            String qrcode = data.getStringExtra("code");

        }
    }
}
