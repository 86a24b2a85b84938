/*
 * Connects a ChartFragment to the views of an already inflated layout and to its click handlers.
 * bind looks up each view by id, casts it to its field's type and stores it on the fragment. For
 * clickable views it installs a listener that calls the matching fragment method, and it records
 * that view in an InnerUnbinder. Calling unbind on the returned object later nulls the fragment's
 * fields and detaches those listeners, so bind must run before unbind, and unbind may run only
 * once.
 */
package com.bralevex.edu.module.chart;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.widget.EaseVoiceRecorderView;
import com.bralevex.edu.widget.AvatarHorizontalListView;

/**
 * Typed on ChartFragment or a subclass, so the same binder works for subclasses that inherit these
 * fields and handlers.
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each view that gets a listener can be
        // recorded in it as the binding goes along.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, and
        // castView fails the same way when the view has the wrong type, so a layout change
        // surfaces at bind time rather than as a later NullPointerException.
        view = finder.findRequiredView(source, R.id.common_head_content, "field 'commonHeadContent'");
        target.commonHeadContent = (ViewGroup) finder.castView(view, R.id.common_head_content, "field 'commonHeadContent'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
        view = finder.findRequiredView(source, R.id.list_avatar, "field 'mAvatarList'");
        target.mAvatarList = (AvatarHorizontalListView) finder.castView(view, R.id.list_avatar, "field 'mAvatarList'");
        view = finder.findRequiredView(source, R.id.list_chat, "field 'mChatList'");
        target.mChatList = (ListView) finder.castView(view, R.id.list_chat, "field 'mChatList'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = (EditText) finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.emojicon_menu_container, "field 'mEmojiContainer'");
        target.mEmojiContainer = (FrameLayout) finder.castView(view, R.id.emojicon_menu_container, "field 'mEmojiContainer'");
        view = finder.findRequiredView(source, R.id.layout_chat_menu, "field 'mLayoutChatMenu'");
        target.mLayoutChatMenu = (LinearLayout) finder.castView(view, R.id.layout_chat_menu, "field 'mLayoutChatMenu'");
        view = finder.findRequiredView(source, R.id.layout_word, "field 'mLayoutWord'");
        target.mLayoutWord = (LinearLayout) finder.castView(view, R.id.layout_word, "field 'mLayoutWord'");
        view = finder.findRequiredView(source, R.id.layout_speak, "field 'mLayoutSpeak'");
        target.mLayoutSpeak = (RelativeLayout) finder.castView(view, R.id.layout_speak, "field 'mLayoutSpeak'");
        view = finder.findRequiredView(source, R.id.common_head_right_img, "field 'mHeadRightImg'");
        target.mHeadRightImg = (ImageView) finder.castView(view, R.id.common_head_right_img, "field 'mHeadRightImg'");
        // The send view is bound twice, as the mSend field and as the click target for
        // onSendButtonClicked, which is why its description names both.
        view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSendButtonClicked'");
        target.mSend = (ImageView) finder.castView(view, R.id.send, "field 'mSend'");
        // Keeping a reference here lets unbind remove the listener even after mSend itself has
        // been nulled on the fragment.
        unbinder.sendView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a quick double tap sends only one message.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.press_to_talk, "field 'mTalkHint'");
        target.mTalkHint = (TextView) finder.castView(view, R.id.press_to_talk, "field 'mTalkHint'");
        view = finder.findRequiredView(source, R.id.chat_group, "field 'mBgChatGroup'");
        target.mBgChatGroup = (ImageView) finder.castView(view, R.id.chat_group, "field 'mBgChatGroup'");
        view = finder.findRequiredView(source, R.id.head1, "field 'mHead1'");
        target.mHead1 = (ViewGroup) finder.castView(view, R.id.head1, "field 'mHead1'");
        view = finder.findRequiredView(source, R.id.head2, "field 'mHead2'");
        target.mHead2 = (ViewGroup) finder.castView(view, R.id.head2, "field 'mHead2'");
        view = finder.findRequiredView(source, R.id.common_head_tit, "field 'mHeadTitle'");
        target.mHeadTitle = (TextView) finder.castView(view, R.id.common_head_tit, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
        target.mRedDot = (TextView) finder.castView(view, R.id.red_dot, "field 'mRedDot'");
        view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'");
        target.voiceRecorderView = (EaseVoiceRecorderView) finder.castView(view, R.id.voice_recorder, "field 'voiceRecorderView'");
        // Views bound only for a click are not stored on the fragment; the unbinder field is the
        // only remaining reference used to detach the listener.
        view = finder.findRequiredView(source, R.id.img_emotion, "method 'onEmotionImageViewClicked'");
        unbinder.emotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmotionImageViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_pic, "method 'onPictureImageViewClicked'");
        unbinder.pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPictureImageViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_voice, "method 'onVoiceImageViewClicked'");
        unbinder.voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoiceImageViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_video, "method 'onVideoImageViewClicked'");
        unbinder.videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoImageViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.show_text, "method 'onShowTextViewClicked'");
        unbinder.showTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowTextViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_camera, "method 'onCameraImageViewClicked'");
        unbinder.cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraImageViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_common_head_right, "method 'onHeadRightImgClicked'");
        unbinder.headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadRightImgClicked();
            }
        });
        // The caller must keep this object to release the bindings; it still points at the target
        // until unbind is called.
        return unbinder;
    }

    /**
     * Overridable factory so a subclass binder can return its own InnerUnbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and every view that received a click listener; the target is set to null
     * after the first unbind, which marks the bindings as released.
     */
    protected static class InnerUnbinder<T extends ChartFragment> implements Unbinder {
        private T target;

        View sendView;

        View emotionView;

        View pictureView;

        View voiceView;

        View videoView;

        View showTextView;

        View cameraView;

        View headRightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of silently dereferencing a cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Field clearing happens before the target reference is dropped, since the protected
            // overload needs the target to reach its fields.
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field and removes all eight click listeners, so the views no longer
         * hold anonymous listeners that reference the fragment.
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
            sendView.setOnClickListener(null);
            target.mSend = null;
            target.mTalkHint = null;
            target.mBgChatGroup = null;
            target.mHead1 = null;
            target.mHead2 = null;
            target.mHeadTitle = null;
            target.mRedDot = null;
            target.voiceRecorderView = null;
            emotionView.setOnClickListener(null);
            pictureView.setOnClickListener(null);
            voiceView.setOnClickListener(null);
            videoView.setOnClickListener(null);
            showTextView.setOnClickListener(null);
            cameraView.setOnClickListener(null);
            headRightView.setOnClickListener(null);
        }
    }
}
