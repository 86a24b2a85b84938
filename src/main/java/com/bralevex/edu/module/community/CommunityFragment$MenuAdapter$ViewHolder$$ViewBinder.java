/*
 * Binds the name, icon and item layout views of one category menu row to the row holder's fields,
 * and undoes that binding. bind looks up each view by id in the source and casts it into its
 * field. The unbinder nulls the three fields once and refuses any later call. No listeners are set
 * here; the adapter attaches the item click itself.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;

public class CommunityFragment$MenuAdapter$ViewHolder$$ViewBinder<T extends com.bralevex.edu.module.community.CommunityFragment.MenuAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menu_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.menu_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.menu_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.menu_icon, "field 'mIcon'");
    // The field keeps the spelling mLaytouItem, matching the holder's declaration.
    view = finder.findRequiredView(source, R.id.layout_item_menu, "field 'mLaytouItem'");
    target.mLaytouItem = finder.castView(view, R.id.layout_item_menu, "field 'mLaytouItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.CommunityFragment.MenuAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mIcon = null;
      target.mLaytouItem = null;
    }
  }
}
