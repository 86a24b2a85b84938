/*
 * Binds the creator host screen's views into the activity's fields by id and sends clicks on four
 * layout containers to the activity's single onClick. The binding must run after the layout is in
 * place, because findRequiredView throws if an id is missing, and the message names the field or
 * method that wanted it. The returned unbinder keeps the four clickable views so it can detach
 * their listeners later. It clears the fields once, and a second unbind throws.
 */
package com.bralevex.edu.module.creation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.creation.view.widget.ExpandableTextView;
import com.viewpagerindicator.TabPageIndicator;

public class CreationHostActivity$$ViewBinder<T extends CreationHostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView casts the found view to the type of the field it is assigned to, so each layout id
    // must hold a view of that field's type.
    target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSign = finder.castView(finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'"), R.id.tv_sign, "field 'mTvSign'");
    target.mTvCreation = finder.castView(finder.findRequiredView(source, R.id.tv_creation, "field 'mTvCreation'"), R.id.tv_creation, "field 'mTvCreation'");
    target.mTvCreationNum = finder.castView(finder.findRequiredView(source, R.id.tv_creation_num, "field 'mTvCreationNum'"), R.id.tv_creation_num, "field 'mTvCreationNum'");
    target.mTvFocusNum = finder.castView(finder.findRequiredView(source, R.id.tv_focus_num, "field 'mTvFocusNum'"), R.id.tv_focus_num, "field 'mTvFocusNum'");
    target.mTvFansNum = finder.castView(finder.findRequiredView(source, R.id.tv_fans_num, "field 'mTvFansNum'"), R.id.tv_fans_num, "field 'mTvFansNum'");
    // The id etv_desc goes into mTvDesc, which is an ExpandableTextView and not a plain TextView.
    target.mTvDesc = finder.castView(finder.findRequiredView(source, R.id.etv_desc, "field 'mTvDesc'"), R.id.etv_desc, "field 'mTvDesc'");
    target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    // These four containers are held by the unbinder, not the activity, and all of them call the
    // same onClick, which tells them apart by view id.
    unbinder.lytCreation = finder.findRequiredView(source, R.id.lyt_creation, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open a screen twice.
    unbinder.lytCreation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    unbinder.lytCreationMine = finder.findRequiredView(source, R.id.lyt_creation_mine, "method 'onClick'");
    unbinder.lytCreationMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    unbinder.lytFocus = finder.findRequiredView(source, R.id.lyt_focus, "method 'onClick'");
    unbinder.lytFocus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    unbinder.lytFans = finder.findRequiredView(source, R.id.lyt_fans, "method 'onClick'");
    unbinder.lytFans.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own unbinder that also clears that
   * subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreationHostActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    View lytCreation;

    View lytCreationMine;

    View lytFocus;

    View lytFans;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, because the line after the call nulls it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field on the activity, then removes the four click listeners, whose
     * closures hold the activity.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvSign = null;
      target.mTvCreation = null;
      target.mTvCreationNum = null;
      target.mTvFocusNum = null;
      target.mTvFansNum = null;
      target.mTvDesc = null;
      target.indicator = null;
      target.mViewPager = null;
      lytCreation.setOnClickListener(null);
      lytCreationMine.setOnClickListener(null);
      lytFocus.setOnClickListener(null);
      lytFans.setOnClickListener(null);
    }
  }
}
