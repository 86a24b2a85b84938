/*
 * Assigns a notify row's five views to its holder's fields and later clears them. bind looks up
 * each required id in the row view and casts it to the field's type. This includes img_tag, which
 * lands in a TextView field. The returned unbinder nulls the same five fields on its first unbind
 * and throws on any later call.
 */
package com.bralevex.edu.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageNotifyFragment$NotifyAdapter$ViewHolder$$ViewBinder<T extends MessageNotifyFragment.NotifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a row layout missing any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.img_tag, "field 'mTag'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSn'");
    target.mOrderSn = finder.castView(view, R.id.order_sn, "field 'mOrderSn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageNotifyFragment.NotifyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder here is what turns a repeated unbind into the exception above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTag = null;
      target.mTitle = null;
      target.mTime = null;
      target.mContent = null;
      target.mOrderSn = null;
    }
  }
}
