/*
 * Binds one news row's views into an InfoAdapter.ViewHolder. The three image views are looked up
 * as optional, so a row layout lacking some of them still binds and leaves those fields null. The
 * title, tag and time views are required, and a missing one fails during bind with its field name
 * in the message. The returned unbinder nulls all six fields, and only once.
 */
package com.bralevex.edu.module.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InfomationListActivity$InfoAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.community.InfomationListActivity.InfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findOptionalView returns null for a missing id, and the cast then keeps null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.img_news, null);
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findOptionalView(source, R.id.img_news_2, null);
    target.imgNews2 = finder.castView(view, R.id.img_news_2, "field 'imgNews2'");
    view = finder.findOptionalView(source, R.id.img_news_3, null);
    target.imgNews3 = finder.castView(view, R.id.img_news_3, "field 'imgNews3'");
    // From here on each lookup is required, so every row layout must contain title, tag and time.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.tag, "field 'mTag'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.InfomationListActivity.InfoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind could set, including image fields that were already null.
     */
    protected void unbind(T target) {
      target.imgNews = null;
      target.imgNews2 = null;
      target.imgNews3 = null;
      target.mTitle = null;
      target.mTag = null;
      target.mTime = null;
    }
  }
}
