/*
 * Builds a message-centre row from one of three sources and sends a tap to the right screen based
 * on the type string alone. A LogisticsMsgBean fills only the list fields, the JSON form also
 * fills the feedback and sender fields, and a NoticeBean sets just the type. Rows from JSON or
 * from a NoticeBean keep num at 0, so isExpress is true for them.
 */
package com.bralevex.edu.module.message.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.NoticeBean;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.message.view.activity.MessageSystemActivity;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;
import com.bralevex.edu.module.personal.view.activity.AdviseDetailsPriActivity;

import org.json.JSONObject;

/**
 * One row of the message centre's lists (a logistics or a feedback notice) or an in-app notice,
 * and the screen a tap on it opens.
 */
public class MessageBean {
    String type;
    String title;
    String content;
    String date;
    String pic;
    int num;
    /**
     * A server is_read of 1 becomes true and any other value becomes false.
     */
    boolean read;
    String feedbackId;
    String name;
    String head;
    String community;

    MessageBean() {
    }

    public MessageBean(LogisticsMsgBean bean) {
        type = bean.type;
        title = bean.title;
        content = bean.content;
        date = bean.created_at;
        pic = bean.pic;
        num = bean.num;
        read = bean.is_read == 1;
    }

    /**
     * optString and optInt return defaults for missing keys instead of throwing, so a partial
     * object still gives a row.
     */
    public MessageBean(JSONObject json) {
        type = json.optString("type");
        title = json.optString("title");
        content = json.optString("content");
        date = json.optString("created_at");
        pic = json.optString("pic");
        read = json.optInt("is_read") == 1;
        feedbackId = json.optString("feedback_id");
        name = json.optString("name");
        head = json.optString("head");
        community = json.optString("community");
    }

    /**
     * Only the type is carried over, which is all jump needs to choose a screen.
     */
    public MessageBean(NoticeBean bean) {
        type = bean.getType();
    }

    /**
     * System notices open their list, feedback its thread (or the feedback screen without one),
     * anything else the orders.
     */
    public void jump(Context context) {
        Intent intent;
        if (MESSAGE_TYPE.SYSTEM.getType().equals(type)) {
            intent = new Intent(context, MessageSystemActivity.class);
        } else if (MESSAGE_TYPE.FEEDBACK.getType().equals(type)) {
            // The thread screens are handed an AdviseModel whose id is the only field set. The id
            // field is written directly because AdviseModel lives in the same package.
            AdviseModel model = new AdviseModel();
            model.id = feedbackId;
            // An empty feedbackId opens the general feedback screen. Any other id opens that
            // thread.
            intent = new Intent(context, StringUtil.isEmpty(feedbackId) ? AdviseActivity.class : AdviseDetailsPriActivity.class)
                    .putExtra("data", model);
        } else {
            intent = new Intent(context, MyOrdersActivity.class);
        }
        // Starting an activity from a non-activity context, such as the application or a service,
        // needs a new task, and Android rejects the call without this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPic() {
        return pic;
    }

    public int getNum() {
        return num;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * A parcel notice carries no goods count.
     */
    public boolean isExpress() {
        // num comes only from a LogisticsMsgBean. A row whose count is 0 is shown as a parcel
        // notice.
        return num == 0;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getCommunity() {
        return community;
    }
}
