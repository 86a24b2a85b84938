/*
 * Binds the five TextView fields of a NotifyAdapter row holder to views in one inflated
 * item_notify row: the tag label and the title, time, content and order_sn texts. It then returns
 * an Unbinder that nulls them. Each field is found by id with findRequiredView and cast to its
 * declared type. The ViewHolder constructor runs this once for each newly inflated row.
 */
package com.bralevex.edu.module.message.deprecated;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class MessageNotifyFragment$NotifyAdapter$ViewHolder$$ViewBinder<T extends MessageNotifyFragment.NotifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // img_tag is cast to the TextView type of mTag; findRequiredView or castView fails, quoting
    // the field name, if the row lacks that id or the view has another type.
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
    return new InnerUnbinder(target);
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
