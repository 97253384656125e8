/*
 * Wraps one IM SDK conversation so the shared Conversation type can show it. The constructor
 * copies the conversation's type and peer id into inherited fields, and the getters derive name,
 * avatar, unread count, summary and time from the SDK object. Summary and time both choose between
 * the message set through setLastMessage and any saved draft, using the same timestamp rule, so
 * they always describe the same item. The avatar is fetched through a callback and drawn when the
 * profile request answers.
 */
package com.ixsara.besthouse.model;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.ChatActivity;
import com.ixsara.besthouse.application.HouseApplication;
import com.ixsara.besthouse.bean.Conversation;
import com.ixsara.besthouse.config.Config;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.List;

public class NomalConversation extends Conversation {

    private TIMConversation conversation;


    /**
     * Null until setLastMessage is called; summary and time then fall back to "" and 0, unless a
     * draft exists.
     */
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public void setLastMessage(Message lastMessage){
        this.lastMessage = lastMessage;
    }

    /**
     * 获取头像
     */
    @Override
    public void getAvatar(final ImageView imageView, final Context context) {
        // Only one-to-one conversations load an avatar; for any other type the view keeps whatever
        // it already shows.
        switch (type){
            case C2C:
                List < String > users = new ArrayList< String >();
                users.add(conversation.getPeer());
                //从网络拉取用户资料(为获取头像信息)
                TIMFriendshipManager.getInstance().getUsersProfile( users, new TIMValueCallBack < List <TIMUserProfile >>() {

                    @Override
                    public void onError(int code, String msg) {
                        // On failure no image request is made, so the view keeps its current
                        // content.
                        faceUrl = "";
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // One id was requested, so the first profile is used; its face path is
                        // appended to Config.imgUrl, and head_me shows while Glide loads.
                        faceUrl = timUserProfiles.get(0).getFaceUrl();
                        RequestOptions req = new RequestOptions();
                        req.placeholder(R.drawable.head_me);
                        Glide.with(context)
                                .load(Config.imgUrl + faceUrl)
                                .apply(req)
                                .into(imageView);
                    }
                });
            default:
                break;
        }
    }

    @Override
    public void getAvatar() {

    }

    /**
     * 打开会话详情
     */
    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context , identify, type);
    }

    /**
     * 会话简略信息
     */
    @Override
    public String getLastMessageSummary() {

        TIMConversationExt ext = new TIMConversationExt(conversation);
        String str = "";
        if(ext.hasDraft()){
            TextMessage textMessage = new TextMessage(ext.getDraft());
            // A tie goes to the message: with a message at timestamp 100, a draft at 100 shows the
            // message summary, while a draft at 120 shows the draft label followed by the draft
            // text.
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= ext.getDraft().getTimestamp()){
                str = lastMessage.getSummary();
            }else{
                str = HouseApplication.getContext().getString(R.string.conversation_draft) + textMessage.getSummary();
            }
        }else{
            str = lastMessage == null? "": lastMessage.getSummary();
        }
        return str;
    }

    /**
     * 获取会话类名称
     */
    @Override
    public String getName() {
        // Group names are cached in the inherited field and fall back to the id only when null or
        // empty; one-to-one names are looked up again on every call and replaced by the id when no
        // profile is found.
        if (type == TIMConversationType.Group){
            if (name == null || name.equals("")){
                name = identify;
            }
        }else{
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
            name = profile == null? identify: profile.getName();
        }
        return name;
    }

    /**
     * 未读消息数
     */
    @Override
    public long getUnreadNum() {
        if(conversation == null){
            return 0;
        }
        TIMConversationExt ext = new TIMConversationExt(conversation);
        return ext.getUnreadMessageNum();
    }

    /**
     * 设置已读消息
     */
    @Override
    public void readAllMessage() {
        if(conversation != null){
            TIMConversationExt ext = new TIMConversationExt(conversation);
            ext.setReadMessage(null, null);
        }
    }

    /**
     * 最后一条消息时间
     */
    @Override
    public long getLastMessageTime() {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        long str = 0;
        if(ext.hasDraft()){
            // Same choice as getLastMessageSummary: with a message at 100, a draft at 120 gives
            // 120 and a draft at 90 gives 100.
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= ext.getDraft().getTimestamp()){
                str = lastMessage.getMessage().timestamp();
            }else{
                str = ext.getDraft().getTimestamp();
            }
        }else{
            str = lastMessage== null? 0: lastMessage.getMessage().timestamp();
        }
        return str;
    }

    public TIMConversationType getType(){
        // Reads the type from the SDK object each time rather than from the field copied in the
        // constructor.
        return conversation.getType();
    }







}
