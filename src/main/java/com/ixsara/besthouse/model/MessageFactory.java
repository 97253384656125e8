/*
 * Turns a received TIMMessage into the matching Message subclass. The choice depends only on the
 * type of the message's first element. The returned object is the single entry point other code
 * uses to display, summarize and save that message.
 */
package com.ixsara.besthouse.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 消息创建工厂类，应用使用IMSDK时，所有继承于Message的自定义消息都需要再此添加
 * <p>
 * 由于消息对象的抽象性，以及方便对消息的处理，MessageFactory作为整个消息处理的入口，在这里创建继承与Message的相应消息对象，
 * 然后交给其它地方调用。
 */
public class MessageFactory {


    /**
     * 私有构造方法，防止实例化工厂对象
     */
    private MessageFactory(){

    }

    /**
     * 由IMSDK得到的TIMMessage来构造Message
     * @param message SDK消息对象
     * @return 构建的消息对象
     */
    public static Message getMessage(TIMMessage message){

        Message ret;
        // Text and Face both become TextMessage. Every Custom element is treated as a property
        // listing. Any type not listed returns null, so callers must handle null.
        switch (message.getElement(0).getType()){
            case Text:
            case Face://相同的处理
                ret = new TextMessage(message);
                break;
            case Image:
                ret = new ImageMessage(message);
                break;
            case Sound:
                ret = new VoiceMessage(message);
                break;
            case Video:
                ret = new VideoMessage(message);
                break;
            case File:
                ret = new FileMessage(message);
                break;
            case Location:
                ret = new LocationMessage(message);
                break;
            case UGC:
                ret = new UGCMessage(message);
                break;
            case Custom:
                ret = new HeadRoomInfoMessage(message);
                break;
            case GroupTips:
                ret = new GroupTipMessage(message);
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }


}
