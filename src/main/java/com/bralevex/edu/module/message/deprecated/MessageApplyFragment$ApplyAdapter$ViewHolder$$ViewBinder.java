/*
 * Fills the five view fields of an ApplyAdapter row holder from one inflated item_apply row, then
 * returns an Unbinder that nulls the same five fields. Each view is looked up by id and cast to
 * the field's declared type. The ViewHolder constructor triggers this through
 * ButterKnife.bind(this, view), once for each newly inflated row.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageApplyFragment$ApplyAdapter$ViewHolder$$ViewBinder<T extends MessageApplyFragment.ApplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, so if one id is absent from the row the call stops there and the
    // later fields stay unset.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageApplyFragment.ApplyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same Unbinder throws, because the first call clears target after
      // nulling the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAvatar = null;
      target.mTitle = null;
      target.mTime = null;
      target.mContent = null;
      target.mOrderSn = null;
    }
  }
}
