/*
 * Binds a ChartFragment's view fields and click handlers to its inflated layout for ButterKnife,
 * and returns an object that later undoes that binding. bind finds each required view by resource
 * id in the given source, casts it to the field's type and stores it on the target. For eight
 * clickable views it also records the view on the returned InnerUnbinder and attaches a debouncing
 * click listener that calls a fragment method. InnerUnbinder.unbind later nulls those fields and
 * removes the same listeners, and it may run only once per bind.
 */
package com.bralevex.edu.module.chart.deprecated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * The type parameter lets binders for ChartFragment subclasses reuse this code. The target's
 * fields are assigned directly, so they must not be private; this binder sits in the same package
 * as ChartFragment.
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click-bound view can be recorded on
    // it as soon as it is found. createUnbinder is the hook a subclass binder can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field being bound in that error. castView then checks the view against the declared
    // field type.
    target.commonHeadContent = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.common_head_content, "field 'commonHeadContent'"), R.id.common_head_content, "field 'commonHeadContent'");
    target.mLayoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'"), R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mAvatarList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_avatar, "field 'mAvatarList'"), R.id.list_avatar, "field 'mAvatarList'");
    target.mChatList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_chat, "field 'mChatList'"), R.id.list_chat, "field 'mChatList'");
    target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mEmojiContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.emojicon_menu_container, "field 'mEmojiContainer'"), R.id.emojicon_menu_container, "field 'mEmojiContainer'");
    target.mLayoutChatMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_menu, "field 'mLayoutChatMenu'"), R.id.layout_chat_menu, "field 'mLayoutChatMenu'");
    target.mLayoutWord = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_word, "field 'mLayoutWord'"), R.id.layout_word, "field 'mLayoutWord'");
    target.mLayoutSpeak = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_speak, "field 'mLayoutSpeak'"), R.id.layout_speak, "field 'mLayoutSpeak'");
    target.mHeadRightImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_right_img, "field 'mHeadRightImg'"), R.id.common_head_right_img, "field 'mHeadRightImg'");
    // This single local is reused for every view that also needs a click listener, because such a
    // view has to be stored both on the unbinder and, where a field exists, on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_common_head_right, "field 'mLytRight' and method 'onHeadRightImgClicked'");
    // mLytRight is declared as a plain View, so no cast is needed, unlike mSend below.
    target.mLytRight = view;
    unbinder.layoutCommonHeadRightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onHeadRightImgClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadRightImgClicked();
      }
    });
    target.mImgShop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_shop, "field 'mImgShop'"), R.id.img_shop, "field 'mImgShop'");
    target.mImgKefu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kefu, "field 'mImgKefu'"), R.id.img_kefu, "field 'mImgKefu'");
    view = (View) finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendButtonClicked'");
    // The view is found once and then cast, so mSend on the fragment and sendView on the unbinder
    // are the same object.
    target.mSend = (ImageView) finder.castView(view, R.id.send, "field 'mSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    target.mTalkHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.press_to_talk, "field 'mTalkHint'"), R.id.press_to_talk, "field 'mTalkHint'");
    target.mBgChatGroup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_group, "field 'mBgChatGroup'"), R.id.chat_group, "field 'mBgChatGroup'");
    target.mHead1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.head1, "field 'mHead1'"), R.id.head1, "field 'mHead1'");
    target.mHead2 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.head2, "field 'mHead2'"), R.id.head2, "field 'mHead2'");
    target.mHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_tit, "field 'mHeadTitle'"), R.id.common_head_tit, "field 'mHeadTitle'");
    target.voiceRecorderView = (EaseVoiceRecorderView) finder.castView((View) finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'"), R.id.voice_recorder, "field 'voiceRecorderView'");
    // This view and the five after it have a click method but no field. They are kept only on the
    // unbinder, which needs them to remove their listeners.
    view = (View) finder.findRequiredView(source, R.id.img_emotion, "method 'onEmotionImageViewClicked'");
    unbinder.emotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmotionImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_pic, "method 'onPictureImageViewClicked'");
    unbinder.pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_voice, "method 'onVoiceImageViewClicked'");
    unbinder.voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_video, "method 'onVideoImageViewClicked'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoImageViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.show_text, "method 'onShowTextViewClicked'");
    unbinder.showTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTextViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_camera, "method 'onCameraImageViewClicked'");
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraImageViewClicked();
      }
    });
    // The returned unbinder holds the target and the eight click-bound views until unbind is
    // called.
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to return an InnerUnbinder subclass that also
   * clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChartFragment> implements Unbinder {
    /**
     * Set to null by the first unbind call, and that null is how a second call is detected.
     */
    private T target;

    /**
     * Each of these eight fields holds a view whose click listener bind installed, so that unbind
     * can remove it. The target has no field for six of them.
     */
    View layoutCommonHeadRightView;

    View sendView;

    View emotionView;

    View pictureView;

    View voiceView;

    View videoView;

    View showTextView;

    View cameraView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of clearing everything again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are reset, which marks this binding as
      // released.
      target = null;
    }

    /**
     * Resets every bound field on target to null and removes all eight click listeners. Where a
     * listener-bearing view also has a field, its listener is removed just before that field is
     * nulled. A subclass override has to call this version to keep the base fields cleared.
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
      layoutCommonHeadRightView.setOnClickListener(null);
      target.mLytRight = null;
      target.mImgShop = null;
      target.mImgKefu = null;
      sendView.setOnClickListener(null);
      target.mSend = null;
      target.mTalkHint = null;
      target.mBgChatGroup = null;
      target.mHead1 = null;
      target.mHead2 = null;
      target.mHeadTitle = null;
      target.voiceRecorderView = null;
      emotionView.setOnClickListener(null);
      pictureView.setOnClickListener(null);
      voiceView.setOnClickListener(null);
      videoView.setOnClickListener(null);
      showTextView.setOnClickListener(null);
      cameraView.setOnClickListener(null);
    }
  }
}
