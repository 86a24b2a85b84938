/*
 * Shows one conversation's messages as rows of a ListView. refresh reads all of the conversation's
 * messages from the chat client, drops the command messages and keeps only those from index hidden
 * onward; more lowers hidden to reveal older messages. getView fills one row layout for every
 * message type. Before switching on the type, it resets the views that the cases change, so a
 * recycled row keeps no stale content. Voice messages play through one shared MediaPlayer.
 */
package edu.hfl.com.kefu.view.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.chart.EaseConstant;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import edu.hfl.com.kefu.view.widget.emoji.EaseSmileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rows of one conversation in a chat ListView: text (with emoji and robot menus), picture, voice (tap to play)
 * and video, sent ones on the right. It shows the newest page of messages; more() brings in older ones. Showing
 * the conversation marks it read.
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * The first refresh shows at most this many of the newest messages.
     */
    private static final int PAGE_SIZE = 20;
    /** A time label is shown above a message sent more than this long after the one before. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final Context context;
    private final String toChatUsername;
    private final int chatType;
    private final ListView listView;
    private List<EMMessage> messages = new ArrayList<>();
    /** Number of the oldest messages not shown yet; set on the first refresh. */
    private int hidden = -1;
    private onRefreshComplete refreshComplete;
    private MediaPlayer player;

    public interface onRefreshComplete {
        void onComplete();
    }

    public MessageAdapter(Context context, String toChatUsername, int chatType, ListView listView) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.listView = listView;
    }

    public void setRefreshComplete(onRefreshComplete refreshComplete) {
        this.refreshComplete = refreshComplete;
    }

    /** Reloads the conversation; called off the UI thread, it runs there. */
    public void refresh() {
        // The views may only be touched on the UI thread, so a call from any other thread reposts
        // itself through the ListView and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            listView.post(this::refresh);
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        List<EMMessage> all = EMMessageFilter.getMessage(conversation.getAllMessages());
        // hidden is set only once, so messages that arrive later are added without hiding older
        // ones: 45 messages give hidden 25 and show 20, and a 46th message then makes 21 rows.
        if (hidden < 0) {
            hidden = Math.max(0, all.size() - PAGE_SIZE);
        }
        // min turns a conversation that has shrunk below hidden into an empty list rather than an
        // exception.
        messages = new ArrayList<>(all.subList(Math.min(hidden, all.size()), all.size()));
        notifyDataSetChanged();
        if (refreshComplete != null) {
            refreshComplete.onComplete();
        }
    }

    /**
     * Posting defers the jump until queued UI work, such as a refresh reposted from another
     * thread, has run.
     */
    public void refreshSelectLast() {
        listView.post(() -> listView.setSelection(listView.getCount() - 1));
    }

    /** Shows up to pageSize older messages, keeping the first row seen before in place. */
    public void more(int pageSize) {
        int before = messages.size();
        hidden = Math.max(0, hidden - pageSize);
        refresh();
        // Selecting the number of rows added keeps the old first row at the top: 20 rows shown,
        // then more(20) makes 40, and selection 20 is that same message.
        listView.setSelection(messages.size() - before);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ease_row_message, parent, false);
        EMMessage message = messages.get(position);
        boolean send = message.direct() == EMMessage.Direct.SEND;

        TextView time = view.findViewById(R.id.tv_msg_time);
        time.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        // The label shows on the first row and wherever more than TIME_GAP has passed since the
        // row above: 10:00 then 10:06 shows it, 10:00 then 10:03 does not.
        time.setVisibility(position == 0 || message.getMsgTime() - messages.get(position - 1).getMsgTime() > TIME_GAP
                ? View.VISIBLE : View.GONE);
        int gravity = send ? Gravity.END : Gravity.START;
        ((LinearLayout) view.findViewById(R.id.lyt_msg_row)).setGravity(gravity);
        ((LinearLayout) view.findViewById(R.id.lyt_msg_bubble)).setGravity(gravity);
        // Both avatar slots exist in the row. The unused side is hidden and the used side shown
        // again, since a recycled view may come from the other direction.
        view.findViewById(send ? R.id.iv_avatar_left : R.id.iv_avatar_right).setVisibility(View.GONE);
        ImageView avatar = view.findViewById(send ? R.id.iv_avatar_right : R.id.iv_avatar_left);
        avatar.setVisibility(View.VISIBLE);
        // The avatar and the nickname come from the message's ext attributes, read through
        // toString; a missing attribute gives null.
        Glide.with(context).load(attribute(message, "avatar")).placeholder(R.mipmap.universal_head_def).into(avatar);
        TextView nick = view.findViewById(R.id.tv_msg_nick);
        String nickname = attribute(message, "nickname");
        nick.setText(nickname);
        // The nickname shows only on received messages in group chats, and only when the sender
        // set one.
        nick.setVisibility(!send && chatType == EaseConstant.CHATTYPE_GROUP && nickname != null ? View.VISIBLE : View.GONE);

        TextView text = view.findViewById(R.id.tv_msg_content);
        ImageView image = view.findViewById(R.id.iv_msg_content);
        // These are the defaults of a text row; each case below changes only what differs from
        // them.
        text.setVisibility(View.VISIBLE);
        text.setOnClickListener(null);
        image.setVisibility(View.GONE);
        switch (message.getType()) {
            case IMAGE:
                text.setVisibility(View.GONE);
                showImage(image, ((EMImageMessageBody) message.getBody()).getLocalUrl());
                break;
            case VOICE:
                EMVoiceMessageBody voice = (EMVoiceMessageBody) message.getBody();
                text.setText(voice.getLength() + "''");
                // The lambda captures this message's path, and the listener is replaced on every
                // bind, so a recycled row plays its own clip.
                text.setOnClickListener(v -> play(voice.getLocalUrl()));
                break;
            case VIDEO:
                EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                showImage(image, video.getLocalThumb());
                // getDuration is read as seconds here: 75 shows as "▶ 1:15".
                text.setText(String.format(Locale.US, "▶ %d:%02d", video.getDuration() / 60, video.getDuration() % 60));
                break;
            default:
                // Text messages and any other type land here; a body that is not text gives an
                // empty string.
                text.setText(EaseSmileUtils.getSmiledText(context, textOf(message)));
        }
        return view;
    }

    private void showImage(ImageView image, String localUrl) {
        image.setVisibility(View.VISIBLE);
        Glide.with(context).load(localUrl).into(image);
    }

    /**
     * Only one clip plays at a time: the previous player is released first, and a file that cannot
     * be read leaves no player.
     */
    private void play(String path) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            player.release();
            player = null;
        }
    }

    private static String attribute(EMMessage message, String name) {
        Object value = message.ext().get(name);
        return value == null ? null : value.toString();
    }

    /** The message text; a robot menu (attribute msgtype.choice) shows its title and items, one a line. */
    private static CharSequence textOf(EMMessage message) {
        if (!(message.getBody() instanceof EMTextMessageBody)) {
            return "";
        }
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        JSONObject choice;
        try {
            // If msgtype cannot be read as a JSON object, or it has no choice object, the plain
            // text is shown.
            choice = message.getJSONObjectAttribute("msgtype").optJSONObject("choice");
        } catch (HyphenateException e) {
            return text;
        }
        if (choice == null) {
            return text;
        }
        StringBuilder menu = new StringBuilder(choice.optString("title"));
        // Items come from "items", or from "list" when that key is absent. An object item shows
        // its name; any other item shows as a string. For example, title "Topics" with
        // [{"name":"Fees"},"Hours"] gives "Topics\nFees\nHours".
        JSONArray items = choice.has("items") ? choice.optJSONArray("items") : choice.optJSONArray("list");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            menu.append('\n').append(item != null ? item.optString("name") : items.optString(i));
        }
        return menu;
    }
}
