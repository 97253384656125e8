/*
 * Runs a chat screen for one conversation, picked by the peer id and conversation type in the
 * Intent. onCreate restores the saved draft into the input, asks for the last HISTORY messages and
 * registers with MessageEvent, whose update calls append the peer's new messages. Outgoing text, a
 * picked image, a location fix and the house card all go through send, which lists the message at
 * once and refreshes the list when the IM SDK answers. onPause writes the input back as the draft,
 * and onDestroy unregisters the observer and stops location.
 */
package com.ixsara.besthouse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.zona.besthouse.R;
import com.google.gson.Gson;
import com.ixsara.besthouse.adapter.ChatAdapter;
import com.ixsara.besthouse.bean.SendHouresInfo;
import com.ixsara.besthouse.model.HeadRoomInfoMessage;
import com.ixsara.besthouse.model.ImageMessage;
import com.ixsara.besthouse.model.LocationMessage;
import com.ixsara.besthouse.model.Message;
import com.ixsara.besthouse.model.MessageFactory;
import com.ixsara.besthouse.model.TextMessage;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Chat with one user (or group): the history, new messages as they arrive, and sending text,
 * pictures, the device's location and, when opened from a house, that house's card. Unsent text
 * stays as the conversation's draft.
 */
public class ChatActivity extends TakePhotoActivity implements Observer, View.OnClickListener {
    public static final String EXTRA_IDENTIFY = "identify";
    public static final String EXTRA_TYPE = "type";
    private static final String EXTRA_HOUSE = "houseInfo";
    /**
     * Number of stored messages asked for when the screen opens.
     */
    private static final int HISTORY = 20;

    /**
     * Backing list of the ChatAdapter, oldest first: history is inserted at its front, while sent
     * and received messages go at its end.
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private TextView title;
    private TIMConversation conversation;
    private String identify;
    private TIMConversationType type;
    private SendHouresInfo houseInfo;
    /**
     * Created on the first location request and reused after that.
     */
    private LocationClient locationClient;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        // Opens the chat without a house, so the house-card button stays hidden.
        navToChat(context, identify, null, type);
    }

    /**
     * Opens the chat with identify; with a house, the chat offers to send its card.
     */
    public static void navToChat(Context context, String identify, SendHouresInfo info, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_IDENTIFY, identify);
        intent.putExtra(EXTRA_TYPE, type);
        if (info != null) {
            // The house travels as a JSON string and is rebuilt with Gson in onCreate.
            intent.putExtra(EXTRA_HOUSE, new Gson().toJson(info));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        identify = getIntent().getStringExtra(EXTRA_IDENTIFY);
        type = (TIMConversationType) getIntent().getSerializableExtra(EXTRA_TYPE);
        String house = getIntent().getStringExtra(EXTRA_HOUSE);
        if (house != null) {
            houseInfo = new Gson().fromJson(house, SendHouresInfo.class);
        }
        // Every later send, draft and read call goes through this conversation object.
        conversation = TIMManager.getInstance().getConversation(type, identify);

        title = (TextView) findViewById(R.id.chat_title);
        // The peer id serves as the title until showName finds a better name.
        title.setText(identify);
        listView = (ListView) findViewById(R.id.chat_list);
        input = (EditText) findViewById(R.id.chat_input);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        listView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);
        View sendHouse = findViewById(R.id.btn_send_house);
        sendHouse.setOnClickListener(this);
        // The house-card button is shown only when a house came with the Intent.
        sendHouse.setVisibility(houseInfo == null ? View.GONE : View.VISIBLE);

        TIMConversationExt ext = new TIMConversationExt(conversation);
        if (ext.hasDraft()) {
            // The draft is wrapped in a TextMessage to get its text back for the input.
            input.setText(new TextMessage(ext.getDraft()).getSummary());
        }
        showName();
        // Because the observer is registered before the history request, messages that arrive
        // while history loads are appended and end up after it.
        MessageEvent.getInstance().addObserver(this);
        ext.getMessage(HISTORY, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, "获取消息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // newest first: shown oldest first, before anything that arrived meanwhile
                for (TIMMessage msg : msgs) {
                    // Messages that MessageFactory does not map come back null and are left out.
                    Message m = MessageFactory.getMessage(msg);
                    if (m != null) {
                        // For example, history [c, b, a] with a live message L already listed
                        // becomes [a, b, c, L].
                        messageList.add(0, m);
                    }
                }
                adapter.notifyDataSetChanged();
                // Scrolls to the newest message, then marks the conversation read.
                listView.setSelection(adapter.getCount() - 1);
                readAll();
            }
        });
    }

    /**
     * The title shows the peer's nickname when they have one.
     */
    private void showName() {
        // Only one-to-one chats look up a profile; group chats keep the id as the title.
        if (type != TIMConversationType.C2C) {
            return;
        }
        List<String> users = new ArrayList<>();
        users.add(identify);
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // A remark takes precedence over the nickname; with neither, or on error, the
                // title is left as it was.
                String remark = profiles.get(0).getRemark();
                String nick = profiles.get(0).getNickName();
                if (!TextUtils.isEmpty(remark)) {
                    title.setText(remark);
                } else if (!TextUtils.isEmpty(nick)) {
                    title.setText(nick);
                }
            }
        });
    }

    private void readAll() {
        // Called after each batch of messages is shown, so the conversation counts as read while
        // the screen is open.
        new TIMConversationExt(conversation).setReadMessage(null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_send:
                String text = input.getText().toString();
                // Blank or whitespace-only input is refused, but accepted text is sent untrimmed:
                // "  hi " goes with its spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    Toast.makeText(this, "不能发送空消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the input before sending keeps onPause from saving the sent text as the
                // draft.
                input.setText("");
                send(new TextMessage(text));
                break;
            case R.id.btn_image:
                // Asks the photo picker for at most one image; the result comes back through
                // takeSuccess or takeFail.
                getTakePhoto().onPickMultiple(1);
                break;
            case R.id.btn_location:
                sendLocation();
                break;
            case R.id.btn_send_house:
                send(new HeadRoomInfoMessage(houseInfo));
                break;
        }
    }

    private void send(Message message) {
        // The message is listed before the SDK answers; both callbacks only refresh the list so
        // that the row can show the outcome.
        messageList.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // the row shows the failed status
                adapter.notifyDataSetChanged();
                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends where the device is, as found by one fix of the location client.
     */
    private void sendLocation() {
        if (locationClient == null) {
            // Address lookup is turned on so that the fix carries the address string used as the
            // place name.
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first callback makes each tap yield a single fix.
                    locationClient.stop();
                    // A null location counts as TypeCriteriaException and falls into the failure
                    // branch; only GPS, network, offline and cache fixes are sent.
                    int type = location == null ? BDLocation.TypeCriteriaException : location.getLocType();
                    if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                            && type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation) {
                        Toast.makeText(ChatActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PoiInfo info = new PoiInfo();
                    // The address string fills both the name and the address of the point.
                    info.name = location.getAddrStr();
                    info.address = location.getAddrStr();
                    info.location = new LatLng(location.getLatitude(), location.getLongitude());
                    send(new LocationMessage(info));
                }
            });
        }
        // Each tap starts the client again; the listener, registered once, stops it after the fix.
        locationClient.start();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Sends the original file path of the picked image.
        send(new ImageMessage(result.getImage().getOriginalPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the peer's new messages (one's own are shown when sent) and marks them read.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        TIMConversation c = msg.getConversation();
        // Own messages are skipped because send has already listed them, and so are messages for
        // any other conversation, compared by type and peer.
        if (msg.isSelf() || c == null || c.getType() != type || !c.getPeer().equals(identify)) {
            return;
        }
        Message m = MessageFactory.getMessage(msg);
        if (m != null) {
            messageList.add(m);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
            // Marks the conversation read right away, since the message is on screen.
            readAll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unsent text stays as the draft; none removes it
        TIMMessageDraft draft = new TIMMessageDraft();
        String text = input.getText().toString();
        if (!text.isEmpty()) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            draft.addElem(elem);
        }
        // Runs on every pause, so the draft follows the input each time the screen is left; empty
        // input sets a draft with no element.
        new TIMConversationExt(conversation).setDraft(draft);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops MessageEvent from reaching this finished screen.
        MessageEvent.getInstance().deleteObserver(this);
        if (locationClient != null) {
            // Stops a location request that may still be waiting for its fix.
            locationClient.stop();
        }
        super.onDestroy();
    }
}
