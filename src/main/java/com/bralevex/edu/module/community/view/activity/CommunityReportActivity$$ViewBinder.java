/*
 * Wires the report screen's five view fields to views found by id in the given source, and returns
 * an unbinder that later nulls the same five fields. The required lookup fails when an id is
 * absent, and each cast checks the view's type; the quoted field name goes into the error text.
 * Subclasses can swap the unbinder through createUnbinder.
 */
package com.bralevex.edu.module.community.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import android.widget.GridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommunityReportActivity$$ViewBinder<T extends CommunityReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's declared type.
    view = finder.findRequiredView(source, R.id.pics, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.pics, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'mTagLayoutTuijian'");
    target.mTagLayoutTuijian = (TagFlowLayout) finder.castView(view, R.id.layout_tag, "field 'mTagLayoutTuijian'");
    view = finder.findRequiredView(source, R.id.layout_tag1, "field 'mTagLayout1'");
    target.mTagLayout1 = (TagFlowLayout) finder.castView(view, R.id.layout_tag1, "field 'mTagLayout1'");
    view = finder.findRequiredView(source, R.id.share_content, "field 'mShareContent'");
    target.mShareContent = (EditText) finder.castView(view, R.id.share_content, "field 'mShareContent'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.radiogroup, "field 'mRadioGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityReportActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: the first call clears the fields and drops the target, so a second
      // call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept in step with bind, so every field assigned there is reset here and the target no longer
     * holds those views.
     */
    protected void unbind(T target) {
      target.mGridView = null;
      target.mTagLayoutTuijian = null;
      target.mTagLayout1 = null;
      target.mShareContent = null;
      target.mRadioGroup = null;
    }
  }
}
