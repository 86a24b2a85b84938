/*
 * Wires a ChartPrimaryFragment's annotated fields and click methods to views in an inflated
 * layout, and later clears them. bind looks up each required view by resource id through the
 * Finder, casts it to the field's declared type and assigns it to the target. For views with a
 * click method it installs a DebouncingOnClickListener that calls the matching fragment method,
 * and it records that view in the returned InnerUnbinder. InnerUnbinder keeps those eight views so
 * unbind can detach their listeners and null the fragment's fields. A second unbind on the same
 * unbinder throws.
 */
package com.bralevex.edu.module.chart.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.view.widget.EaseVoiceRecorderView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ChartPrimaryFragment$$ViewBinder<T extends ChartPrimaryFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description naming the field or method, which Butter Knife
   * puts in the exception it throws when the id is absent from source; castView reuses it when the
   * view's class does not match. Every lookup is required, so one missing id stops the whole bind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch slot reused for each view that gets a click listener, so one reference can be cast
    // into a field and also stored in the unbinder.
    View view;
    target.commonHeadContent = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.common_head_content, "field 'commonHeadContent'"), R.id.common_head_content, "field 'commonHeadContent'");
    target.mLayoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'"), R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mAvatarList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_avatar, "field 'mAvatarList'"), R.id.list_avatar, "field 'mAvatarList'");
    target.mChatList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_chat, "field 'mChatList'"), R.id.list_chat, "field 'mChatList'");
    target.mContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mEmojiContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.emojicon_menu_container, "field 'mEmojiContainer'"), R.id.emojicon_menu_container, "field 'mEmojiContainer'");
    target.mLayoutChatMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_menu, "field 'mLayoutChatMenu'"), R.id.layout_chat_menu, "field 'mLayoutChatMenu'");
    target.mLayoutWord = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_word, "field 'mLayoutWord'"), R.id.layout_word, "field 'mLayoutWord'");
    target.mLayoutSpeak = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_speak, "field 'mLayoutSpeak'"), R.id.layout_speak, "field 'mLayoutSpeak'");
    target.mHeadRightImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_right_img, "field 'mHeadRightImg'"), R.id.common_head_right_img, "field 'mHeadRightImg'");
    target.mImgShop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_shop, "field 'mImgShop'"), R.id.img_shop, "field 'mImgShop'");
    target.mImgKefu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kefu, "field 'mImgKefu'"), R.id.img_kefu, "field 'mImgKefu'");
    // The send view is both a field and a click target, so it is looked up once, cast for mSend
    // and kept as view1.
    view = (View) finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendButtonClicked'");
    target.mSend = (ImageView) finder.castView(view, R.id.send, "field 'mSend'");
    unbinder.view1 = view;
    // DebouncingOnClickListener drops a second click that comes before the main thread re-enables
    // clicks, so a quick double tap reaches onSendButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSendButtonClicked();
      }
    });
    target.mTalkHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.press_to_talk, "field 'mTalkHint'"), R.id.press_to_talk, "field 'mTalkHint'");
    target.mBgChatGroup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_group, "field 'mBgChatGroup'"), R.id.chat_group, "field 'mBgChatGroup'");
    target.mHead1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.head1, "field 'mHead1'"), R.id.head1, "field 'mHead1'");
    target.mHead2 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.head2, "field 'mHead2'"), R.id.head2, "field 'mHead2'");
    target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_tit, "field 'mHeadTitle'"), R.id.common_head_tit, "field 'mHeadTitle'");
    target.mRedDot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'"), R.id.red_dot, "field 'mRedDot'");
    target.voiceRecorderView = (EaseVoiceRecorderView) finder.castView((View) finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'"), R.id.voice_recorder, "field 'voiceRecorderView'");
    // Views bound only for a click method (view2 to view8) get no fragment field; the unbinder is
    // their only holder, so their listeners can still be removed.
    view = (View) finder.findRequiredView(source, R.id.img_emotion, "method 'onEmotionImageViewClicked'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onEmotionImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_pic, "method 'onPictureImageViewClicked'");
    unbinder.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPictureImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_voice, "method 'onVoiceImageViewClicked'");
    unbinder.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onVoiceImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_video, "method 'onVideoImageViewClicked'");
    unbinder.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onVideoImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_text, "method 'onShowTextViewClicked'");
    unbinder.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onShowTextViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_camera, "method 'onCameraImageViewClicked'");
    unbinder.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCameraImageViewClicked();
      }
    });
    // The listener sits on the header's container id rather than on common_head_right_img, so a
    // tap anywhere in that container opens the menu.
    view = (View) finder.findRequiredView(source, R.id.layout_common_head_right, "method 'onHeadRightImgClicked'");
    unbinder.view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onHeadRightImgClicked();
      }
    });
    // The caller must keep this unbinder to undo the bind, because it alone holds view1 to view8.
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChartPrimaryFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null state makes a repeat unbind call fail.
     */
    private T target;

    /**
     * Each viewN is a view whose click listener bind set, in bind order: view1 is send, and view2
     * to view8 are emotion, picture, voice, video, show-text, camera and the header-right
     * container.
     */
    View view1;

    View view2;

    View view3;

    View view4;

    View view5;

    View view6;

    View view7;

    View view8;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled only after the field clearing below, so a repeat call finds null and
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes each click listener, so the fragment no longer points at
     * the old views and those views no longer call into the fragment; the viewN references
     * themselves stay set on the unbinder.
     */
    protected void unbind(T target) {
      target.commonHeadContent = null;
      target.mLayoutRefresh = null;
      target.mAvatarList = null;
      target.mChatList = null;
      target.mContent = null;
      target.mEmojiContainer = null;
      target.mLayoutChatMenu = null;
      target.mLayoutWord = null;
      target.mLayoutSpeak = null;
      target.mHeadRightImg = null;
      target.mImgShop = null;
      target.mImgKefu = null;
      view1.setOnClickListener(null);
      target.mSend = null;
      target.mTalkHint = null;
      target.mBgChatGroup = null;
      target.mHead1 = null;
      target.mHead2 = null;
      target.mHeadTitle = null;
      target.mRedDot = null;
      target.voiceRecorderView = null;
      view2.setOnClickListener(null);
      view3.setOnClickListener(null);
      view4.setOnClickListener(null);
      view5.setOnClickListener(null);
      view6.setOnClickListener(null);
      view7.setOnClickListener(null);
      view8.setOnClickListener(null);
    }
  }
}
