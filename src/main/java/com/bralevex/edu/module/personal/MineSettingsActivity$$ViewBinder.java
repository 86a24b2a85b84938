/*
 * Connects a MineSettingsActivity to its layout. bind looks up nine display views by id and stores
 * them directly in the target's fields. It then finds eleven tappable rows and gives each a
 * debouncing listener that forwards to the target's onViewClicked. The returned InnerUnbinder
 * keeps the eleven rows, since the target has no fields for them. Calling its unbind once nulls
 * the target fields and detaches every listener; a second call throws.
 */
package com.bralevex.edu.module.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.widget.circleImage.CircularImage;

/**
 * The type bound lets the same binder serve MineSettingsActivity and any subclass of it. Fields
 * are assigned directly, so they must be visible from this package.
 */
public class MineSettingsActivity$$ViewBinder<T extends MineSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable row can be recorded on it as soon as
    // the row is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each value is consumed before the next lookup replaces
    // it.
    View view;
    // findRequiredView throws if the id is absent from source, with the quoted description in the
    // message. A layout missing any of these ids therefore stops binding at that point, leaving
    // later fields unset.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    // castView converts the found view to the field's type and throws, naming the same field, if
    // the view is of another class.
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.jianjie, "field 'mJianjie'");
    target.mJianjie = finder.castView(view, R.id.jianjie, "field 'mJianjie'");
    view = finder.findRequiredView(source, R.id.skill_tag, "field 'mSkillTag'");
    target.mSkillTag = finder.castView(view, R.id.skill_tag, "field 'mSkillTag'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.center_background, "field 'mCenterBackground'");
    target.mCenterBackground = finder.castView(view, R.id.center_background, "field 'mCenterBackground'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.advise, "field 'mAdvise'");
    target.mAdvise = finder.castView(view, R.id.advise, "field 'mAdvise'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    // Rows bound only for clicks are never stored on the target, only on the unbinder, which needs
    // them later to remove the listener.
    view = finder.findRequiredView(source, R.id.layout_user_avatar, "method 'onViewClicked'");
    unbinder.layoutUserAvatarView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled and re-enabled on the next main-thread pass. Rapid double taps therefore cannot, for
    // example, open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven rows call the same method; the target tells them apart by the id of the
        // clicked view passed as p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    unbinder.layoutNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_jianjie, "method 'onViewClicked'");
    unbinder.layoutUserJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_password, "method 'onViewClicked'");
    unbinder.layoutPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_skill_tag, "method 'onViewClicked'");
    unbinder.layoutSkillTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    unbinder.layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
    unbinder.layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_center_background, "method 'onViewClicked'");
    unbinder.layoutCenterBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
    unbinder.layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_advise, "method 'onViewClicked'");
    unbinder.layoutAdviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unbinder returned here is the caller's only handle for later releasing these bindings.
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineSettingsActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View layoutUserAvatarView;

    View layoutNickNameView;

    View layoutUserJianjieView;

    View layoutPasswordView;

    View layoutSkillTagView;

    View layoutAddressView;

    View layoutSexView;

    View layoutCenterBackgroundView;

    View logoutView;

    View layoutAboutUsView;

    View layoutAdviseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind single-use; repeated calls fail instead of touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the clearing with the still-held target; the field is nulled
      // only after that finishes.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mUserAvatar = null;
      target.mNickName = null;
      target.mJianjie = null;
      target.mSkillTag = null;
      target.mSex = null;
      target.mCenterBackground = null;
      target.mAddress = null;
      target.mAdvise = null;
      target.mScore = null;

      // Removing the listeners matters because each anonymous listener captures target. Left
      // attached, the views would keep the activity reachable after unbinding.
      layoutUserAvatarView.setOnClickListener(null);
      layoutNickNameView.setOnClickListener(null);
      layoutUserJianjieView.setOnClickListener(null);
      layoutPasswordView.setOnClickListener(null);
      layoutSkillTagView.setOnClickListener(null);
      layoutAddressView.setOnClickListener(null);
      layoutSexView.setOnClickListener(null);
      layoutCenterBackgroundView.setOnClickListener(null);
      logoutView.setOnClickListener(null);
      layoutAboutUsView.setOnClickListener(null);
      layoutAdviseView.setOnClickListener(null);
    }
  }
}
