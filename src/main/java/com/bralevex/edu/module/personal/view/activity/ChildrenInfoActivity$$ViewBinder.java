/*
 * Wires the views of a ChildrenInfoActivity to its fields and click handling, and later undoes
 * that wiring. bind looks up each required view in the source through the Finder and casts it to
 * the field's type. It routes clicks on six views into the target's single onClick. The views that
 * received listeners are kept on an InnerUnbinder, whose unbind detaches those listeners and nulls
 * the target's fields. Each bind allows one unbind; a second call throws.
 */
package com.bralevex.edu.module.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class ChildrenInfoActivity$$ViewBinder<T extends ChildrenInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSchoolName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'"), R.id.tv_name, "field 'mSchoolName'");
    target.mGrade = finder.castView(finder.findRequiredView(source, R.id.grade, "field 'mGrade'"), R.id.grade, "field 'mGrade'");
    target.mClass = finder.castView(finder.findRequiredView(source, R.id.clazz, "field 'mClass'"), R.id.clazz, "field 'mClass'");
    target.mSex = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
    target.mName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    // mLytCollect is declared as a plain View, so unlike the other fields it needs no cast.
    target.mLytCollect = finder.findRequiredView(source, R.id.lyt_collect, "field 'mLytCollect'");
    target.mHeight = finder.castView(finder.findRequiredView(source, R.id.height, "field 'mHeight'"), R.id.height, "field 'mHeight'");
    target.mWeight = finder.castView(finder.findRequiredView(source, R.id.weight, "field 'mWeight'"), R.id.weight, "field 'mWeight'");
    target.mBirthday = finder.castView(finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'"), R.id.birthday, "field 'mBirthday'");
    // tv_submit is used both as a field and as a click source, so the description names both uses
    // in any missing-view error.
    View view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    // The view reference is kept so unbind can remove the listener even after the target's field
    // has been nulled.
    unbinder.tvSubmit = view;
    // The debouncing listener keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_grade has no field on the target and is bound only for its click, so only the
    // unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.layout_grade, "method 'onClick'");
    unbinder.layoutGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_class, "method 'onClick'");
    unbinder.layoutClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
    unbinder.layoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    unbinder.layoutSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "method 'onClick'");
    unbinder.tvReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that received a click listener, which are the only
   * things unbind needs.
   */
  protected static class InnerUnbinder<T extends ChildrenInfoActivity> implements Unbinder {
    private T target;

    View tvSubmit;

    View layoutGrade;

    View layoutClass;

    View layoutBirthday;

    View layoutSex;

    View tvReason;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null once unbinding finishes, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved view references, so clicks arriving after this no
     * longer call into the activity.
     */
    protected void unbind(T target) {
      target.mSchoolName = null;
      target.mGrade = null;
      target.mClass = null;
      target.mSex = null;
      target.mName = null;
      target.mLytCollect = null;
      target.mHeight = null;
      target.mWeight = null;
      target.mBirthday = null;
      tvSubmit.setOnClickListener(null);
      target.mTvSubmit = null;
      layoutGrade.setOnClickListener(null);
      layoutClass.setOnClickListener(null);
      layoutBirthday.setOnClickListener(null);
      layoutSex.setOnClickListener(null);
      tvReason.setOnClickListener(null);
    }
  }
}
