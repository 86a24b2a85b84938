/*
 * Runs a camera QR scanner and routes a decoded code by the "type" extra. With "schoolcode", the
 * "id" query parameter goes on to CompleteUserInfoActivity; otherwise a non-empty id just opens
 * MarketMainActivity. The activity is the scanner view's delegate, so the view calls back into
 * onScanQRCodeSuccess or onScanQRCodeOpenCameraError. The camera starts and stops with onStart and
 * onStop, and the view is released in onDestroy.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.activity.CompleteUserInfoActivity;
import com.bralevex.edu.module.market.deprecated.MarketMainActivity;
import com.bralevex.edu.core.utils.ToastUtil;

public class CaptureActivity extends BaseActivity implements QRCodeView.Delegate {

  private QRCodeView mQRCodeView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_capture);
    mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
    mQRCodeView.setDelegate(this);

    // Read before any scan result can arrive, since scanning only begins in onStart; a missing
    // extra leaves null, which takes the market branch.
    type = getIntent().getStringExtra("type");

    setupCommonHeadTitle("扫描二维码");


    setupCommonHeadLeft(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Pairs with stopCamera in onStop, so coming back to the screen reopens the camera and
    // scanning resumes.
    mQRCodeView.startCamera();
    mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
  }

  @Override
  protected void onStop() {
    mQRCodeView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mQRCodeView.onDestroy();
    super.onDestroy();
  }

  private static String queryId(String result) {
    Uri uri = Uri.parse(result);
    return uri.isHierarchical() ? uri.getQueryParameter("id") : null;
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  String type;

  @Override
  public void onScanQRCodeSuccess(String result) {
    vibrate();
    Log.i("onScanQRCodeSuccess", result);
    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();

    if(TextUtils.isEmpty(type) || !type.equals("schoolcode")){
      String code = queryId(result);
      if(!TextUtils.isEmpty(code)){
        Intent intent = new Intent(CaptureActivity.this, MarketMainActivity.class);
        startActivity(intent);
        finish();
      }else{
        ToastUtil.getInstance().showToast(CaptureActivity.this , "无效二维码");
      }
    }else{
      String code = queryId(result);
      // Only a non-empty id closes the scanner; otherwise a toast shows and the screen stays open.
      if(!TextUtils.isEmpty(code)){
        Intent intent = new Intent(CaptureActivity.this, CompleteUserInfoActivity.class);
        intent.putExtra("code",code);
        startActivity(intent);

        finish();
      }else{
        ToastUtil.getInstance().showToast(CaptureActivity.this , "无效二维码");
      }
    }

  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    Toast.makeText(getApplicationContext(), "无法获取摄像头数据，请打开权限，再次尝试", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED);
    finish();
  }
}
