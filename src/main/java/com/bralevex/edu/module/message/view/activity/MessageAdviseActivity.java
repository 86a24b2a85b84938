package com.bralevex.edu.module.message.view.activity;

import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.view.adapter.MessageAdviseAdapter;

/**
 * The feedback notices of the message centre, listed and marked read as the logistics ones are; a
 * tap opens the feedback thread.
 */
public class MessageAdviseActivity extends MessageLogisticsActivity {

    @Override
    MESSAGE_TYPE getMsgType() {
        return MESSAGE_TYPE.FEEDBACK;
    }

    @Override
    RecyclerBaseAdapter<MessageBean> createAdapter() {
        return new MessageAdviseAdapter(this, mDatas);
    }
}
