/*
 * Shows settings for one chat group: its nickname, a do-not-disturb switch and a leave-group
 * action. initParams reads the group id and name from the launching intent, and initView sets the
 * toolbar and builds the leave confirmation dialog. initData finds the group's cached GroupResult
 * in GroupLocal, sets the switch from it, and only then attaches the switch listener. Each switch
 * change calls setStatus, which sends the new state to the server and, on success, to the local
 * cache; on error the switch is flipped back with reverting raised so the listener sends nothing.
 * Nickname edits go through DoSettingsActivity and are passed back as this activity's result.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.MobileInfoUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.SwitchButton;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.chart.model.GroupLocal;
import com.bralevex.edu.module.chart.model.GroupResult;
import com.bralevex.edu.module.personal.view.activity.DoSettingsActivity;

import retrofit2.Call;
import retrofit2.Response;

public class GroupSettingPriActvitiy  extends BaseActivity implements View.OnClickListener {
  TextView mTvNickname;
  SwitchButton mSbMsg;
  String groupId;
  String groupName;
  GroupResult groupresult;
  GroupLocal local;
  IOSDialog delDialog;
  /**
   * True only while revertSwitch changes the switch, telling the change listener that this change
   * came from code and must not be sent to the server.
   */
  boolean reverting;

  /**
   * Opens the device's auto-start settings through MobileInfoUtils and toasts a hint to turn
   * auto-start on so messages arrive; the returned value is always true.
   */
  boolean checkAuto() {
    MobileInfoUtils utils = new MobileInfoUtils();
    utils.jumpStartInterface(this);
    ActivityUtils.toast("若要收到即时消息，请打开自启动开关");
    return true;
  }

  void setStatus(boolean check) {
    doShowLoadingDialog();
    // check is the new switch state; the callback uses it on completion, either to store it in the
    // cache or to know which state to restore.
    APIUtil.getUtil().setPushStatus(groupId, check, new WDNetServiceCallback<ResponseData>(this) {
      @Override
      protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
          ResponseData result) {
        // groupresult stays null when initData found no cached entry for this id, and then only
        // the server is updated. Otherwise groupresult was taken from local's list in initData,
        // and local is saved after the change.
        if (groupresult != null) {
          groupresult.setPush_status(check);
          local.save();
        }
        doHideLoadingDialog();
        // When check is false the auto-start prompt follows; otherwise a toast reports the
        // switch's current state.
        if (!check) {
          checkAuto();
        } else {
          ActivityUtils.toast("消息免打扰" + (mSbMsg.isChecked() ? "已打开" : "已关闭"));
        }
      }

      // Errors hide the loading dialog and put the switch back to the state the server holds.
      @Override
      protected void onClientError(int errorCode, String errorMsg) {
        doHideLoadingDialog();
        revertSwitch(check);
      }

      @Override
      protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
        doHideLoadingDialog();
        revertSwitch(check);
      }
    });
  }

  /**
   * Example: the user turns the switch on, setStatus(true) fails, and here the switch is set back
   * to false. The flag is raised only around setChecked, so a change reported during this call is
   * not sent to the server again.
   */
  private void revertSwitch(boolean check) {
    reverting = true;
    mSbMsg.setChecked(!check);
    reverting = false;
  }

  /**
   * Leaves the group and, on success, goes to HostActivity. No dialog is shown while waiting; a
   * client error is toasted by the callback itself and a network failure here.
   */
  void doQuit() {
    APIUtil.getUtil().quitGroup(groupId, new WDNetServiceCallback<ResponseData>(this) {
      @Override
      protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
          ResponseData result) {
        ActivityUtils.startActivity(GroupSettingPriActvitiy.this, HostActivity.class);
      }

      @Override
      protected void onClientError(int errorCode, String errorMsg) {

      }

      @Override
      protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
        ActivityUtils.toast("退出群组失败");
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.lyt_nickname:
        //群昵称
        Intent intent = new Intent(GroupSettingPriActvitiy.this, DoSettingsActivity.class);
        intent.putExtra("type", DoSettingsActivity.TYPE_SET_GROUP_NICKNAME);
        intent.putExtra("userId", groupId);
        intent.putExtra("content", groupName);
        // Request code 983 must match the check in onActivityResult.
        startActivityForResult(intent, 983);
        break;
      case R.id.lyt_unmsg:
        //免打扰
        mSbMsg.setChecked(!mSbMsg.isChecked());
        break;
      //删除
      case R.id.lyt_group_out:
        // The dialog was configured once in makeTipDialog, and its confirm button calls doQuit.
        delDialog.show();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful nickname edit is handled: the name from the nick extra is shown and
    // returned to this activity's caller under nickname.
    if (requestCode == 983 && resultCode == RESULT_OK) {
      String result = data.getExtras().getString("nick");
      mTvNickname.setText(result);
      Intent intent2 = new Intent();
      intent2.putExtra("nickname", result);
      setResult(RESULT_OK, intent2);
    }
  }

  @Override public void initParams() {
    groupId = getIntent().getStringExtra("userId");
    groupName = getIntent().getStringExtra("nickName");
  }

  @Override public void initView() {
    initToolbar("群设置");
    makeTipDialog();
  }

  @Override public void initData() {
    local = GroupLocal.load();
    if (local != null && local.getList() != null) {
      for (int i = 0; i < local.getList().size(); i++) {
        GroupResult s = local.getList().get(i);
        // The loop does not stop at a match, so with duplicate ids the last entry wins; groupId
        // must be non-null here.
        if (groupId.equals(s.getHx_group_id())) {
          groupresult = s;
        }
      }
    }
    if (groupresult != null) {
      // Set before the listener is attached below, so loading the saved state does not send a
      // request.
      mSbMsg.setChecked(groupresult.isNotPush());
    }
    mTvNickname.setText(groupName);
    mSbMsg.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (!reverting) {
          setStatus(isChecked);
        }
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_group_settings_pri;
  }


  void makeTipDialog() {
    // The dialog object is created once; later calls only reconfigure the same instance.
    if (delDialog == null) {
      delDialog = new IOSDialog(GroupSettingPriActvitiy.this);
    }
    delDialog.isTitleShow(false).content(R.string.group_quit_tip).btnNum(2)
        .btnText(new int[] { R.string.normal_cancel, R.string.normal_define })
        .setOnBtnClickL((new OnBtnClickL() {
          @Override public void onBtnClick() {
            delDialog.dismiss();
          }
        }), (new OnBtnClickL() {
          @Override public void onBtnClick() {
            doQuit();
            delDialog.dismiss();
          }
        }));
    // Back on the dialog dismisses it and returning true consumes the key; events with a repeat
    // count above zero, from a held key, are passed on.
    delDialog.setOnKeyListener((dialog, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        delDialog.dismiss();
        return true;
      }
      return false;
    });
  }
}
