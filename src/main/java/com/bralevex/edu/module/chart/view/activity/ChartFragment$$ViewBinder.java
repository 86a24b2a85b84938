/*
 * Binds a ChartFragment. bind looks up each required view in the source by id, casts it and stores
 * it in the fragment's field, and on the clickable views it installs a debouncing listener that
 * calls the fragment's handler. The returned InnerUnbinder keeps the clickable views so that
 * unbind can remove their listeners and null the fields. createUnbinder is the hook a subclass
 * binder overrides to supply its own unbinder, which is created before any view is bound.
 */
package com.bralevex.edu.module.chart.view.activity;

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
 * Binds the views and click handlers of ChartFragment; a subclass binder adds its own through createUnbinder.
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing and castView fails when the view has another
    // type; the quoted string names the field in that failure message.
    target.mLayoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'"), R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mAvatarList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.list_avatar, "field 'mAvatarList'"), R.id.list_avatar, "field 'mAvatarList'");
    target.mChatList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_chat, "field 'mChatList'"), R.id.list_chat, "field 'mChatList'");
    target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mEmojiContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.emojicon_menu_container, "field 'mEmojiContainer'"), R.id.emojicon_menu_container, "field 'mEmojiContainer'");
    target.mLayoutWord = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_word, "field 'mLayoutWord'"), R.id.layout_word, "field 'mLayoutWord'");
    target.mLayoutSpeak = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_speak, "field 'mLayoutSpeak'"), R.id.layout_speak, "field 'mLayoutSpeak'");
    target.mHeadRightImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_head_right_img, "field 'mHeadRightImg'"), R.id.common_head_right_img, "field 'mHeadRightImg'");
    target.mTalkHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.press_to_talk, "field 'mTalkHint'"), R.id.press_to_talk, "field 'mTalkHint'");
    target.mBgChatGroup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_group, "field 'mBgChatGroup'"), R.id.chat_group, "field 'mBgChatGroup'");
    target.mHead1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.head1, "field 'mHead1'"), R.id.head1, "field 'mHead1'");
    target.voiceRecorderView = (EaseVoiceRecorderView) finder.castView((View) finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'"), R.id.voice_recorder, "field 'voiceRecorderView'");
    // One local is reused for each clickable view in turn.
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_common_head_right, "field 'mLytRight' and method 'onHeadRightImgClicked'");
    target.mLytRight = view;
    // Saved so unbind can clear this view's listener after the fragment field is nulled.
    unbinder.layoutCommonHeadRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onHeadRightImgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadRightImgClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendButtonClicked'");
    // The send view fills a field as well as getting a handler. The views that follow only get
    // handlers, so the unbinder holds the only reference to them.
    target.mSend = (ImageView) finder.castView(view, R.id.send, "field 'mSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_kefu, "method 'onKefuClicked'");
    unbinder.kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClicked();
      }
    });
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
    return unbinder;
  }

  /**
   * A subclass binder overrides this to return an unbinder that also clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the clickable views whose listeners it must clear.
   */
  protected static class InnerUnbinder<T extends ChartFragment> implements Unbinder {
    private T target;

    View layoutCommonHeadRightView;

    View sendView;

    View kefuView;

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
      // A second unbind throws, because the target is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind and detaches every click listener bind installed. A subclass
     * unbinder can override this to clear more.
     */
    protected void unbind(T target) {
      target.mLayoutRefresh = null;
      target.mAvatarList = null;
      target.mChatList = null;
      target.mContent = null;
      target.mEmojiContainer = null;
      target.mLayoutWord = null;
      target.mLayoutSpeak = null;
      target.mHeadRightImg = null;
      target.mTalkHint = null;
      target.mBgChatGroup = null;
      target.mHead1 = null;
      target.voiceRecorderView = null;
      // Listeners are cleared through the saved views, because only two of these nine views also
      // live in fragment fields.
      layoutCommonHeadRightView.setOnClickListener(null);
      target.mLytRight = null;
      sendView.setOnClickListener(null);
      target.mSend = null;
      kefuView.setOnClickListener(null);
      emotionView.setOnClickListener(null);
      pictureView.setOnClickListener(null);
      voiceView.setOnClickListener(null);
      videoView.setOnClickListener(null);
      showTextView.setOnClickListener(null);
      cameraView.setOnClickListener(null);
    }
  }
}
