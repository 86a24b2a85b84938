/*
 * Binds the detail screen's web view, tag flow layout and recommendation list from the activity's
 * view hierarchy into its three fields. It returns an unbinder that later nulls those same fields.
 * Each lookup is required, so a missing id fails during bind with the quoted field name in the
 * message.
 */
package com.bralevex.edu.module.community;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.HflListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InfomationDetailActivity$$ViewBinder<T extends com.bralevex.edu.module.community.InfomationDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: the view is located by id, then cast to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tags, "field 'mTags'");
    target.mTags = finder.castView(view, R.id.tags, "field 'mTags'");
    view = finder.findRequiredView(source, R.id.tuijian, "field 'mTuijianlist'");
    target.mTuijianlist = finder.castView(view, R.id.tuijian, "field 'mTuijianlist'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bralevex.edu.module.community.InfomationDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference also records whether unbind has run: after the first call it is null,
      // so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields assigned in bind.
     */
    protected void unbind(T target) {
      target.mWebView = null;
      target.mTags = null;
      target.mTuijianlist = null;
    }
  }
}
