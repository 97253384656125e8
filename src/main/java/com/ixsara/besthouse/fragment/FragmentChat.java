/*
 * Shows the chat tab: a list of instant-messaging conversations beneath a header row that
 * summarises system messages. initView builds the adapter over conversationList and asks
 * ConversationPresenter for the conversations. The presenter's callbacks (initView with a list,
 * updateMessage, removeConversation, refresh) all edit that one shared list. refresh re-sorts the
 * list, pushes the total unread count to MainActivity, reloads the header from MsgDao and redraws.
 * Friendship data comes from FriendshipManagerPresenter once a full list has been built, and is
 * kept in friendshipConversation. Both onResume and showing the tab call refresh and reset
 * PushUtil.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.MsgListActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.adapter.ConversationAdapter;
import com.ixsara.besthouse.bean.Conversation;
import com.ixsara.besthouse.bean.MsgBean;
import com.ixsara.besthouse.db.MsgDao;
import com.ixsara.besthouse.model.CustomMessage;
import com.ixsara.besthouse.model.FriendshipConversation;
import com.ixsara.besthouse.model.MessageFactory;
import com.ixsara.besthouse.model.NomalConversation;
import com.ixsara.besthouse.presentation.presenter.ConversationPresenter;
import com.ixsara.besthouse.presentation.presenter.FriendshipManagerPresenter;
import com.ixsara.besthouse.presentation.viewfeatures.ConversationView;
import com.ixsara.besthouse.presentation.viewfeatures.FriendshipMessageView;
import com.ixsara.besthouse.utils.PushUtil;
import com.ixsara.besthouse.view.TemplateTitle;
import com.elvotec.zona.commponent.utils.StatusBarUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面实现类
 */
@ViewInjectLayout(R.layout.main_chat)
@SuppressLint("ValidFragment")
public class FragmentChat extends HouseFragment implements ConversationView, FriendshipMessageView {

    /**
     * Rows of the list after the header. It is cleared and edited in place but never reassigned,
     * so the adapter built over it in initView keeps pointing at the live data.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    private ConversationAdapter adapter;
    private ConversationPresenter presenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private ListView listView;
    /**
     * Peers of the C2C and group conversations from the most recent full load. It is rebuilt from
     * scratch on each load.
     */
    private List<String> groupList;
    /**
     * Created on the first friendship callback and updated in place after that. It is held apart
     * from conversationList, so it does not count toward getTotalUnreadNum.
     */
    private FriendshipConversation friendshipConversation;
    /**
     * Created lazily on the first initMsgCount call and reused after that.
     */
    MsgDao dao;
    TextView tv_unRad_msg, tv_time, tv_msg_title;
    TemplateTitle title;

    public FragmentChat() {
    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Pushes the title bar down by the status bar height so it does not sit under the light-mode
     * status bar. It needs title to have been bound by initView first.
     */
    @Override
    public void init2() {
        StatusBarUtil.statusBarLightMode(getActivity(), true);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        title.setLayoutParams(layoutParams);
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initView() {
        listView = (ListView) $(R.id.list);
        title = (TemplateTitle)$(R.id.chat_title);
        title.setTitleText("聊天");

        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the system-message header added below, so it opens the message list
                // rather than a conversation.
                if (position == 0) {
                    Intent intent = new Intent(context, MsgListActivity.class);
                    context.startActivity(intent);
                } else {
                    conversationList.get(position - 1).navToDetail(getActivity());//-1是因为加了头布局，position多加了1
                }
            }
        });
        //系统消息
        View head_view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_sys_msgcount_layout, null);
        tv_unRad_msg = (TextView) head_view.findViewById(R.id.tv_unRad_msg);
        tv_msg_title = (TextView) head_view.findViewById(R.id.tv_msg_title);
        tv_time = (TextView) head_view.findViewById(R.id.tv_time);
        listView.addHeaderView(head_view);
        presenter = new ConversationPresenter(this);
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        // Starts the first load; the presenter answers through initView(List) and later through
        // updateMessage.
        presenter.getConversation();
        registerForContextMenu(listView);
        adapter.notifyDataSetChanged();


    }

    /**
     * Reads the system-message summary from MsgDao. "unReadnum" drives the badge, which shows only
     * above zero: 3 shows "3", while 0 or a missing value hides it. "first_msg" supplies the time
     * and title. If the map is null, the header keeps whatever it showed before.
     */
    private void initMsgCount() {
        if (dao == null) {
            dao = new MsgDao(getContext());
        }
        Map<String, Object> datamap = dao.getUnRedSysMsg();

        if (datamap != null) {
            Integer unReadnum = (Integer) datamap.get("unReadnum");
            if (unReadnum != null && unReadnum > 0) {
                tv_unRad_msg.setVisibility(View.VISIBLE);
                tv_unRad_msg.setText(unReadnum + "");
            } else {
                tv_unRad_msg.setVisibility(View.GONE);
            }

            MsgBean msgBean = (MsgBean) datamap.get("first_msg");
            if (msgBean!=null && !TextUtils.isEmpty(msgBean.getDateTime())){
                tv_time.setText(msgBean.getDateTime());
            }else {
                // The time is cleared so that an earlier message's time is not left on screen.
                tv_time.setText("");
            }
            // With no message, the title is left unchanged.
            if (msgBean!=null){
                tv_msg_title.setText(msgBean.getTitle());
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // A hidden tab still receives onResume, so push state is reset only while this page is
        // actually visible.
        if (!isHidden()) {
            PushUtil.getInstance().reset();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The main screen makes this page at start, hidden; showing its tab shows the messages.
        if (!hidden) {
            refresh();
            PushUtil.getInstance().reset();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is made with the view, so it stops listening when the view goes.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        // A full reload: System and Invalid conversations are dropped, and C2C and Group ones are
        // wrapped in NomalConversation. Any other type falls through the switch and is dropped
        // too.
        this.conversationList.clear();
        groupList = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            switch (item.getType()) {
                case System:
                    break;
                case Invalid:
                    break;
                case C2C:
                case Group:
                    this.conversationList.add(new NomalConversation(item));
                    groupList.add(item.getPeer());
                    break;
            }
        }
        // Asks for the latest friendship message. This method does not notify the adapter itself,
        // so the rebuilt list is drawn by the next refresh.
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        //消息的获取
        if (message == null) {
            // A null message carries no change, so the rows are only redrawn.
            adapter.notifyDataSetChanged();
            return;
        }
        //系统消息不从这里更新
        if (message.getConversation().getType() == TIMConversationType.System){
            return;
        }
        //自定义消息不从这里更新
        if (MessageFactory.getMessage(message) instanceof CustomMessage){
            return;
        }
        // The new wrapper is used only for matching through equals. If an equal entry exists, that
        // entry is reused, keeping its own state, and is removed so each conversation appears
        // once. Example: with list [A, B] and a message for B, B is taken out, given the new last
        // message, appended, and then placed by the sort.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));

        conversationList.add(conversation);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {

    }

    /**
     * 移除一个会话
     */
    @Override
    public void removeConversation(String identify) {
        // Removes only the first entry whose identify equals the argument. Entries with a null
        // identify are skipped, and if nothing matches the list is not redrawn.
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(identify)) {//所添加对象不为空，且会话已存在
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {

    }

    @Override
    public void refresh() {
        // The unread badge is updated only when the host is MainActivity. The total comes from
        // getTotalUnreadNum.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMsgUnread(getTotalUnreadNum());
        }
        // Sorting before notifying ensures the rows are drawn in Conversation's own order.
        Collections.sort(conversationList);
        //此处更新未读消息个数
        initMsgCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount) {
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
        } else {
            friendshipConversation.setLastMessage(message);
        }
        // The unread count is replaced each time, not added to.
        friendshipConversation.setUnreadCount(unreadCount);
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> message) {
        // A new batch of friendship messages is not used directly; it only triggers a fresh
        // request for the latest one.
        friendshipManagerPresenter.getFriendshipLastMessage();
    }


    /**
     * Sums the unread counts of the listed conversations. An empty list gives 0, and counts of 2,
     * 0 and 5 give 7.
     */
    private long getTotalUnreadNum() {
        long count = 0;
        for (Conversation conversation : conversationList) {
            count += conversation.getUnreadNum();
        }
        return count;
    }
}
