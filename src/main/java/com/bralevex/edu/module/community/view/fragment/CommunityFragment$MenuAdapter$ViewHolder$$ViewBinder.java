/*
 * Binds the name, icon and item container of one category-menu cell into a MenuAdapter.ViewHolder
 * and returns an unbinder that clears those fields. All three ids are required in the cell layout.
 * A second unbind throws because the stored target is already null.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityFragment$MenuAdapter$ViewHolder$$ViewBinder<T extends CommunityFragment.MenuAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the fields are assigned, but it only needs the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_name, "field 'mName'"), R.id.menu_name, "field 'mName'");
    target.mIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.menu_icon, "field 'mIcon'"), R.id.menu_icon, "field 'mIcon'");
    target.mLaytouItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_item_menu, "field 'mLaytouItem'"), R.id.layout_item_menu, "field 'mLaytouItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityFragment.MenuAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // This guard makes unbind a one-shot operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mIcon = null;
      target.mLaytouItem = null;
    }
  }
}
