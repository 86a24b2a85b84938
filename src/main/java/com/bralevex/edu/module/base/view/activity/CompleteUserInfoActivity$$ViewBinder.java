/*
 * Connects the activity's layout views to the fields and click handlers of
 * CompleteUserInfoActivity. bind looks up each required view by id through the Finder, casts it
 * into the matching field, and wires six clickable views to debounced listeners that call the
 * activity's handler methods. The six views that got listeners are also stored on InnerUnbinder,
 * so unbind can detach their listeners after the activity's fields have been cleared. unbind works
 * only once: it nulls its target, and a second call throws IllegalStateException.
 */
package com.bralevex.edu.module.base.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.tv_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.clazz, "field 'mClass'");
    target.mClass = finder.castView(view, R.id.clazz, "field 'mClass'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // mLytCollect is declared as a plain View, so no cast is needed; the view is also kept on the
    // unbinder so its click listener can be removed later.
    view = finder.findRequiredView(source, R.id.lyt_collect, "field 'mLytCollect' and method 'onCollectLayoutClicked'");
    target.mLytCollect = view;
    unbinder.lytCollectView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.birthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.avatar_upload, "field 'mUserAvatar' and method 'onAvatarUploadClicked'");
    // The avatar view is cast to CircularImage, so the layout must declare that widget type for
    // this id.
    target.mUserAvatar = finder.castView(view, R.id.avatar_upload, "field 'mUserAvatar'");
    unbinder.avatarUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUploadClicked();
      }
    });
    // This container is bound only for its click handler, and no activity field receives it.
    view = finder.findRequiredView(source, R.id.layout_grade, "method 'onGradeLayoutClicked'");
    unbinder.layoutGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGradeLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_class, "method 'onClazzLayoutClicked'");
    unbinder.layoutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClazzLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "method 'onSexLayoutClicked'");
    unbinder.layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onConfirmClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });

    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompleteUserInfoActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; set to null once unbind has run.
     */
    private T target;

    /**
     * Views that received listeners, kept here because some of them have no activity field that
     * could reach them at unbind time.
     */
    View lytCollectView;
    View avatarUploadView;
    View layoutGradeView;
    View layoutClassView;
    View layoutSexView;
    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of touching the cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field reset, so a failure inside unbind(target) leaves the target
      // set.
      this.target = null;
    }

    /**
     * Nulls every bound field and removes each click listener, so the views no longer call into
     * the activity.
     */
    protected void unbind(T target) {
      target.mSchoolName = null;
      target.mGrade = null;
      target.mClass = null;
      target.mSex = null;
      target.mName = null;
      lytCollectView.setOnClickListener(null);
      target.mLytCollect = null;
      target.mHeight = null;
      target.mWeight = null;
      target.mBirthday = null;
      avatarUploadView.setOnClickListener(null);
      target.mUserAvatar = null;
      layoutGradeView.setOnClickListener(null);
      layoutClassView.setOnClickListener(null);
      layoutSexView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
