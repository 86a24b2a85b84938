/*
 * Looks up the activity's list view by its id in the given source, casts it into the activity's
 * field, and returns an unbinder that sets that field back to null. The unbinder keeps the
 * activity only until its first unbind call and then drops it, so a second call throws instead of
 * clearing the field again.
 */
package com.bralevex.edu.module.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.SideslipListView;

public class FriendMemberActivity$$ViewBinder<T extends FriendMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws with the quoted field name when no view in the source has this id, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.list_group_member, "field 'mListGroupMember'");
    target.mListGroupMember = finder.castView(view, R.id.list_group_member, "field 'mListGroupMember'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendMemberActivity> implements Unbinder {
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
      target.mListGroupMember = null;
    }
  }
}
