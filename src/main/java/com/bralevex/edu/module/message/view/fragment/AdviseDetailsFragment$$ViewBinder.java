/*
 * Binds the advise-details layout's views onto an AdviseDetailsFragment's fields and sends clicks
 * on the show and send views to the fragment's onClick. bind finds each required view by id in the
 * source, casts it to the field's type and stores it. It also keeps the two clickable views in an
 * unbinder so their listeners can be detached later. The returned unbinder reverses both steps,
 * and it may be used only once.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.widget.KeyboardLayout;

public class AdviseDetailsFragment$$ViewBinder<T extends AdviseDetailsFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns the unbinder through an overridable hook so a subclass of this binder can supply one
    // that clears more.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mKeyboardLayout = finder.castView(finder.<View>findRequiredView(source, R.id.kb_layout, "field 'mKeyboardLayout'"), R.id.kb_layout, "field 'mKeyboardLayout'");
    target.mRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.mContent = finder.castView(finder.<View>findRequiredView(source, R.id.et_content, "field 'mContent'"), R.id.et_content, "field 'mContent'");
    target.mLytBottom = finder.castView(finder.<View>findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'"), R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytWord = finder.castView(finder.<View>findRequiredView(source, R.id.lyt_edit, "field 'mLytWord'"), R.id.lyt_edit, "field 'mLytWord'");
    target.mLytShow = finder.castView(finder.<View>findRequiredView(source, R.id.lyt_show, "field 'mLytShow'"), R.id.lyt_show, "field 'mLytShow'");
    // tv_show is both a field and a click target, so it is looked up once and the same view is
    // reused for both.
    view = finder.<View>findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
    target.mTvShow = finder.castView(view, R.id.tv_show, "field 'mTvShow'");
    unbinder.tvShowView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the next frame,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_send has no field on the fragment, so the unbinder's reference is the only handle for
    // removing its listener later.
    view = finder.<View>findRequiredView(source, R.id.iv_send, "method 'onClick'");
    unbinder.ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdviseDetailsFragment> implements Unbinder {
    private T target;

    View tvShowView;

    View ivSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target marks bindings already undone, so a second unbind fails here instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset so the guard above rejects any later call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mKeyboardLayout = null;
      target.mRecyclerView = null;
      target.mContent = null;
      target.mLytBottom = null;
      target.mLytWord = null;
      target.mLytShow = null;

      // Detaching the listeners stops the kept views from calling onClick on a fragment whose
      // bindings are gone.
      tvShowView.setOnClickListener(null);
      target.mTvShow = null;

      ivSendView.setOnClickListener(null);
    }
  }
}
