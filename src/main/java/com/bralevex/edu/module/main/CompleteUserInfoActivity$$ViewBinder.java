/*
 * Wires the views of the profile-completion screen into a CompleteUserInfoActivity and returns an
 * object that undoes that wiring. bind looks up each required view by id in source through the
 * Finder and casts it into the target's fields. Each clickable view gets a debouncing click
 * listener that forwards to the matching target method. Every view that received a listener is
 * kept on the InnerUnbinder, so unbind can detach the listeners and null the target's fields.
 * unbind works once, because it clears its target reference.
 */
package com.bralevex.edu.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first so that each view given a listener can be recorded on it
		// while binding proceeds.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
		target.mGrade = finder.castView(view, R.id.grade, "field 'mGrade'");
		view = finder.findRequiredView(source, R.id.clazz, "field 'mClass'");
		target.mClass = finder.castView(view, R.id.clazz, "field 'mClass'");
		view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
		target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
		view = finder.findRequiredView(source, R.id.name, "field 'mName'");
		target.mName = finder.castView(view, R.id.name, "field 'mName'");
		view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
		target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
		// One lookup serves both the field and the click method, so the description names both; it
		// is used in the error if the view is missing.
		view = finder.findRequiredView(source, R.id.avatar_upload, "field 'mUserAvatar' and method 'onAvatarUploadClicked'");
		target.mUserAvatar = finder.castView(view, R.id.avatar_upload, "field 'mUserAvatar'");
		unbinder.avatarUploadView = view;
		// ButterKnife's debouncing listener calls doClick, which only forwards to the target's
		// handler method.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAvatarUploadClicked();
			}
		});
		// The row layouts have no field on the target, only a listener, so the unbinder is the
		// only holder of these views.
		view = finder.findRequiredView(source, R.id.layout_grade, "method 'onGradeLayoutClicked'");
		unbinder.gradeLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onGradeLayoutClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.layout_class, "method 'onClazzLayoutClicked'");
		unbinder.classLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClazzLayoutClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.layout_sex, "method 'onSexLayoutClicked'");
		unbinder.sexLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onSexLayoutClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.sure, "method 'onConfirmClicked'");
		unbinder.confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onConfirmClicked();
			}
		});
		return unbinder;
	}

	/**
	 * Protected factory, so a subclass binder can return its own InnerUnbinder subtype.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the target, plus each of the five views that got a click listener, so unbind can reach
	 * them later.
	 */
	protected static class InnerUnbinder<T extends com.bralevex.edu.module.main.CompleteUserInfoActivity> implements Unbinder {
		private T target;

		View confirmView;

		View sexLayoutView;

		View classLayoutView;

		View gradeLayoutView;

		View avatarUploadView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target means unbind already ran once.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Cleared after unbind(target), so any further call hits the check above.
			target = null;
		}

		/**
		 * Sets every bound field of the target back to null and removes the five click listeners
		 * that bind attached.
		 */
		protected void unbind(T target) {
			target.mGrade = null;
			target.mClass = null;
			target.mSex = null;
			target.mName = null;
			target.mAge = null;
			avatarUploadView.setOnClickListener(null);
			target.mUserAvatar = null;
			gradeLayoutView.setOnClickListener(null);
			classLayoutView.setOnClickListener(null);
			sexLayoutView.setOnClickListener(null);
			confirmView.setOnClickListener(null);
		}
	}
}
