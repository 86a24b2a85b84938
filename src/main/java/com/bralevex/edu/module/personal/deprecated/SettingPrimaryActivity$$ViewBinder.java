/*
 * Looks up the settings screen's views by id and stores them in the activity's fields. It also
 * routes clicks from nine layout rows to the activity's onClick, and returns an Unbinder that
 * later undoes both. bind resolves each view through the Finder against source, then records every
 * clickable row in an InnerUnbinder while installing its listener. Calling unbind on that object
 * clears the activity's view fields and detaches the row listeners. It can run only once; a second
 * call throws.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

/**
 * T is bounded by SettingPrimaryActivity so bind can write that class's package-visible view
 * fields directly.
 */
public class SettingPrimaryActivity$$ViewBinder<T extends SettingPrimaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any row is wired so that each row view can be stored in it as
    // soon as it is found, since unbind later needs those exact views to remove their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, and castView names it again if the view is not an ImageView, so a layout and field
    // mismatch surfaces at bind time rather than as a later null.
    target.mIvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
    target.mTvSummary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'"), R.id.tv_summary, "field 'mTvSummary'");
    target.mTvGender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'"), R.id.tv_gender, "field 'mTvGender'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvGenderChild = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gender_child, "field 'mTvGenderChild'"), R.id.tv_gender_child, "field 'mTvGenderChild'");
    target.mTvAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'"), R.id.tv_age, "field 'mTvAge'");
    target.mTvClass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'"), R.id.tv_class, "field 'mTvClass'");
    target.mTvSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'"), R.id.tv_school, "field 'mTvSchool'");
    // One local is reused for all nine rows; each row is stored in its unbinder field before the
    // variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.lyt_avatar, "method 'onClick'");
    unbinder.lytAvatar = view;
    // A DebouncingOnClickListener collapses rapid repeat taps into one call. Every row forwards to
    // the same target.onClick, which tells rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_nickname, "method 'onClick'");
    unbinder.lytNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_summary, "method 'onClick'");
    unbinder.lytSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_gender, "method 'onClick'");
    unbinder.lytGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_name, "method 'onClick'");
    unbinder.lytName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_gender_child, "method 'onClick'");
    unbinder.lytGenderChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_age, "method 'onClick'");
    unbinder.lytAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_class, "method 'onClick'");
    unbinder.lytClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_school, "method 'onClick'");
    unbinder.lytSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind once when the views are released.
    return unbinder;
  }

  /**
   * Protected so that a subclassed binder can return its own InnerUnbinder subtype, which bind
   * then fills in the same way.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingPrimaryActivity> implements Unbinder {
    /**
     * A null target marks these bindings as already cleared.
     */
    private T target;

    View lytAvatar;

    View lytNickname;

    View lytSummary;

    View lytGender;

    View lytName;

    View lytGenderChild;

    View lytAge;

    View lytClass;

    View lytSchool;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the cleared views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so a subclass override still receives the live
      // target.
      target = null;
    }

    /**
     * Protected and overridable so a subclass can clear extra bindings, calling this to clear the
     * base ones.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvNickname = null;
      target.mTvPhone = null;
      target.mTvSummary = null;
      target.mTvGender = null;
      target.mTvName = null;
      target.mTvGenderChild = null;
      target.mTvAge = null;
      target.mTvClass = null;
      target.mTvSchool = null;
      // Removing each listener drops the anonymous instance that captures target, so the row views
      // no longer keep the activity reachable.
      lytAvatar.setOnClickListener(null);
      lytNickname.setOnClickListener(null);
      lytSummary.setOnClickListener(null);
      lytGender.setOnClickListener(null);
      lytName.setOnClickListener(null);
      lytGenderChild.setOnClickListener(null);
      lytAge.setOnClickListener(null);
      lytClass.setOnClickListener(null);
      lytSchool.setOnClickListener(null);
    }
  }
}
