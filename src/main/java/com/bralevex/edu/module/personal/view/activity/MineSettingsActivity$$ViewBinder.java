/*
 * Wires MineSettingsActivity to its layout. bind finds fifteen required views by resource id,
 * casts them and stores them in the activity's fields. It then finds sixteen clickable rows, keeps
 * them in an InnerUnbinder and gives each a debouncing listener that forwards the tapped view to
 * the activity's single onViewClicked. The returned InnerUnbinder holds the activity and those
 * rows, and its unbind clears the fields and listeners once per bind.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

/**
 * The type bound lets bind write the activity's package-private view fields directly and call
 * onViewClicked on any subclass of the activity.
 */
public class MineSettingsActivity$$ViewBinder<T extends MineSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each row view found below can be stored on it as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in the exception ButterKnife raises when the id is
    // absent or the view is not of the field's type.
    target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
    target.mNickName = finder.castView(finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'"), R.id.nick_name, "field 'mNickName'");
    target.mTvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
    target.mJianjie = finder.castView(finder.findRequiredView(source, R.id.jianjie, "field 'mJianjie'"), R.id.jianjie, "field 'mJianjie'");
    target.mSkillTag = finder.castView(finder.findRequiredView(source, R.id.skill_tag, "field 'mSkillTag'"), R.id.skill_tag, "field 'mSkillTag'");
    target.mSex = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
    target.mSchoolName = finder.castView(finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'"), R.id.school_name, "field 'mSchoolName'");
    target.mGradeName = finder.castView(finder.findRequiredView(source, R.id.grade_name, "field 'mGradeName'"), R.id.grade_name, "field 'mGradeName'");
    target.mClassName = finder.castView(finder.findRequiredView(source, R.id.class_name, "field 'mClassName'"), R.id.class_name, "field 'mClassName'");
    target.mCenterBackground = finder.castView(finder.findRequiredView(source, R.id.center_background, "field 'mCenterBackground'"), R.id.center_background, "field 'mCenterBackground'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mClear = finder.castView(finder.findRequiredView(source, R.id.clear, "field 'mClear'"), R.id.clear, "field 'mClear'");
    target.mAdvise = finder.castView(finder.findRequiredView(source, R.id.advise, "field 'mAdvise'"), R.id.advise, "field 'mAdvise'");
    target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mTvWx = finder.castView(finder.findRequiredView(source, R.id.wx, "field 'mTvWx'"), R.id.wx, "field 'mTvWx'");
    // Row views get no activity field; they are kept only on the unbinder so that unbind can
    // detach their listeners later.
    unbinder.layoutMobile = finder.findRequiredView(source, R.id.layout_mobile, "method 'onViewClicked'");
    // A debouncing listener drops a click that arrives while another debounced click is still
    // pending in the same frame, so a quick double tap does not open two screens.
    unbinder.layoutMobile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the tapped view itself, and onViewClicked chooses the action by
        // switching on that view's id.
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutLogoff = finder.findRequiredView(source, R.id.layout_logoff, "method 'onViewClicked'");
    unbinder.layoutLogoff.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutLocale = finder.findRequiredView(source, R.id.layout_locale, "method 'onViewClicked'");
    unbinder.layoutLocale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutPassword = finder.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    unbinder.layoutPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutSkillTag = finder.findRequiredView(source, R.id.layout_skill_tag, "method 'onViewClicked'");
    unbinder.layoutSkillTag.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAddress = finder.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    unbinder.layoutAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutSex = finder.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
    unbinder.layoutSex.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.logout = finder.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    unbinder.logout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAboutUs = finder.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
    unbinder.layoutAboutUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutAdvise = finder.findRequiredView(source, R.id.layout_advise, "method 'onViewClicked'");
    unbinder.layoutAdvise.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytVersion = finder.findRequiredView(source, R.id.lyt_version, "method 'onViewClicked'");
    unbinder.lytVersion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytScore = finder.findRequiredView(source, R.id.lyt_score, "method 'onViewClicked'");
    unbinder.lytScore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytPro = finder.findRequiredView(source, R.id.lyt_pro, "method 'onViewClicked'");
    unbinder.lytPro.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutClear = finder.findRequiredView(source, R.id.layout_clear, "method 'onViewClicked'");
    unbinder.layoutClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.layoutWx = finder.findRequiredView(source, R.id.layout_wx, "method 'onViewClicked'");
    unbinder.layoutWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.lytPri = finder.findRequiredView(source, R.id.lyt_pri, "method 'onViewClicked'");
    unbinder.lytPri.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and calls unbind on it when the activity's views go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype carrying extra views
   * to release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what bind attached, so that teardown can reverse it without finding the views again.
   */
  protected static class InnerUnbinder<T extends MineSettingsActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until the first unbind, and null
     * afterwards.
     */
    private T target;

    /**
     * Each of the sixteen row fields below is assigned in bind before its listener is set, and
     * unbind reads all of them, so a new row needs both places updated.
     */
    View layoutMobile;

    View layoutLogoff;

    View layoutLocale;

    View layoutPassword;

    View layoutSkillTag;

    View layoutAddress;

    View layoutSex;

    View logout;

    View layoutAboutUs;

    View layoutAdvise;

    View lytVersion;

    View lytScore;

    View lytPro;

    View layoutClear;

    View layoutWx;

    View lytPri;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind after the reference is cleared throws instead of running the nulling a
      // second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that throws, the guard still sees a
      // target.
      this.target = null;
    }

    /**
     * Clears the bound view fields first, then the listeners; after this the activity's view
     * fields are null, so code that runs later must not touch them.
     */
    protected void unbind(T target) {
      target.mUserAvatar = null;
      target.mNickName = null;
      target.mTvMobile = null;
      target.mJianjie = null;
      target.mSkillTag = null;
      target.mSex = null;
      target.mSchoolName = null;
      target.mGradeName = null;
      target.mClassName = null;
      target.mCenterBackground = null;
      target.mAddress = null;
      target.mClear = null;
      target.mAdvise = null;
      target.mTvVersion = null;
      target.mTvWx = null;

      // The listeners capture the activity, so removing them stops the row views from keeping the
      // activity reachable.
      layoutMobile.setOnClickListener(null);
      layoutLogoff.setOnClickListener(null);
      layoutLocale.setOnClickListener(null);
      layoutPassword.setOnClickListener(null);
      layoutSkillTag.setOnClickListener(null);
      layoutAddress.setOnClickListener(null);
      layoutSex.setOnClickListener(null);
      logout.setOnClickListener(null);
      layoutAboutUs.setOnClickListener(null);
      layoutAdvise.setOnClickListener(null);
      lytVersion.setOnClickListener(null);
      lytScore.setOnClickListener(null);
      lytPro.setOnClickListener(null);
      layoutClear.setOnClickListener(null);
      layoutWx.setOnClickListener(null);
      lytPri.setOnClickListener(null);
    }
  }
}
