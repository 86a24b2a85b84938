/*
 * Wires ChosenCommunityFragment's views once its layout exists. bind finds two required views by
 * id, casts them and stores them in the fragment's fields, then routes clicks on the report image
 * to onReportImgClicked. The InnerUnbinder it returns keeps the target and the report view, so
 * unbind can later null those fields and detach the listener.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;

public class ChosenCommunityFragment$$ViewBinder<T extends ChosenCommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mListMenu1 = finder.castView(finder.findRequiredView(source, R.id.list_menu1, "field 'mListMenu1'"), R.id.list_menu1, "field 'mListMenu1'");
    target.mListCommunity = finder.castView(finder.findRequiredView(source, R.id.list_community, "field 'mListCommunity'"), R.id.list_community, "field 'mListCommunity'");
    // Kept in the unbinder, not the fragment, so unbind can take the click listener off this exact
    // view.
    unbinder.imgReportView = finder.findRequiredView(source, R.id.img_report, "method 'onReportImgClicked'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one tap opens the
    // report screen once.
    unbinder.imgReportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportImgClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChosenCommunityFragment> implements Unbinder {
    private T target;

    View imgReportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListMenu1 = null;
      target.mListCommunity = null;

      imgReportView.setOnClickListener(null);
    }
  }
}
