/*
 * Lists one type of message-centre notice, and subclasses pick the type and the adapter through
 * getMsgType and createAdapter. The presenter loads pages into mDatas, which the adapter shares,
 * and reaching the bottom requests the next page. The more flag gates that request. It is cleared
 * when a request goes out and set again only by a non-empty page.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.message.view.adapter.MessageLogisticsAdapter;
import com.bralevex.edu.module.message.view.mvp.MessageContract;
import com.bralevex.edu.module.message.view.mvp.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The logistics notices of the message centre, a page at a time as the list is scrolled to its end.
 * Unread ones are marked read on the server once shown; a tap opens what the notice is about.
 */
public class MessageLogisticsActivity extends BaseActivity implements MessageContract.View {

    EmptyRecyclerView mRecyclerView;
    RecyclerBaseAdapter<MessageBean> mAdapter;
    /**
     * This same list is given to the adapter, so appending here and notifying is all a page needs.
     */
    List<MessageBean> mDatas = new ArrayList<>();
    /**
     * Assigned only in setPresenter. initData and the scroll listener both call through it, so it
     * must be set before either runs.
     */
    MessageContract.Presenter mPresenter;
    int page = 1;
    boolean more;

    MESSAGE_TYPE getMsgType() {
        return MESSAGE_TYPE.LOGISTICS;
    }

    RecyclerBaseAdapter<MessageBean> createAdapter() {
        return new MessageLogisticsAdapter(this, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        // The presenter is created before the adapter and the list. The title and the type used in
        // every request come from the subclass hook.
        initToolbar(getMsgType().getTitle());
        new MessagePresenter(this);
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener((v, pos, data) -> data.jump(this));
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(findViewById(R.id.id_empty_view));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for only on a downward scroll that has hit the bottom.
                // Clearing more first stops further scroll events from sending a second request
                // while this one is pending.
                if (dy > 0 && more && !recyclerView.canScrollVertically(1)) {
                    more = false;
                    // The page is increased before the call. For example, if page 1 returned rows,
                    // this asks for page 2. If page 2 comes back empty, more stays false and no
                    // page 3 is requested.
                    mPresenter.getMessageList(getMsgType().getType(), ++page);
                }
            }
        });
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        mPresenter.getMessageList(getMsgType().getType(), page);
    }

    /**
     * Appends a page; an empty one ends the paging.
     */
    @Override
    public void showMessageList(List<MessageBean> data) {
        // An empty page does not change the list but sets more to false.
        more = !data.isEmpty();
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
        for (MessageBean bean : data) {
            if (!bean.isRead()) {
                // One unread row is enough to mark the whole type read with a single call, and the
                // loop stops there.
                mPresenter.updateIsRead(getMsgType().getType());
                break;
            }
        }
    }

    @Override
    public void showMessageTitle(MessageTitleBean[] data) {
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
