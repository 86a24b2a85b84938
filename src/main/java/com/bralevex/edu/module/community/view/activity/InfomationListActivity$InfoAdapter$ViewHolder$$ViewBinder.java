/*
 * Fills an InfoAdapter.ViewHolder with the six views of one news row, then returns an unbinder
 * that clears them again. The three image views are looked up as optional, so a row layout that
 * lacks them leaves those fields null. Title, tag and time are required, and a missing one fails
 * the bind. As with the activity binder, the unbinder can be used only once.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class InfomationListActivity$InfoAdapter$ViewHolder$$ViewBinder<T extends InfomationListActivity.InfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findOptionalView gives null for an id the row does not contain. InfoAdapter reads these
    // image fields only when the item's list_type is not 0.
    target.imgNews = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.img_news, null), R.id.img_news, "field 'imgNews'");
    target.imgNews2 = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.img_news_2, null), R.id.img_news_2, "field 'imgNews2'");
    target.imgNews3 = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.img_news_3, null), R.id.img_news_3, "field 'imgNews3'");
    // Every row layout that InfoAdapter inflates must contain title, tag and time, or creating its
    // ViewHolder fails.
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag, "field 'mTag'"), R.id.tag, "field 'mTag'");
    target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfomationListActivity.InfoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A nulled target marks the holder as already cleared, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six fields, including the optional image views.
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
