package com.bralevex.edu.module.base.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ActionProvider;

import com.bralevex.edu.R;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.message.view.activity.MessageActivity;

/**
 * Toolbar menu item of the messages: a bell, dark for light toolbars, with the unread count as a
 * badge; a tap opens the message centre, or the login screen for a guest.
 */
public class NoticeActionProvider extends ActionProvider {

    private final int color;
    private TextView mTvUnread;
    private int unread;

    public NoticeActionProvider(Context context) {
        this(context, 0xFF333333);
    }

    NoticeActionProvider(Context context, int color) {
        super(context);
        this.color = color;
        unread = HflApplication.getAppCtx().getMessageCount();
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_notice_action, null);
        ((ImageView) view.findViewById(R.id.iv_notice)).setColorFilter(color);
        mTvUnread = (TextView) view.findViewById(R.id.tv_unread);
        setUnread(unread);
        view.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(),
                UserStore.isUserLogin() ? MessageActivity.class : LoginCodeActivity.class)));
        return view;
    }

    /**
     * Shows the count on the badge (99+ above 99), hides it at 0; kept until the view exists.
     */
    public void setUnread(int count) {
        unread = count;
        if (mTvUnread != null) {
            mTvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
