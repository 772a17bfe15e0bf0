/*
 * Carries a string message between processes as a Parcelable, tagged either with a user message
 * type (build) or with a system message type (buildSys), plus string content. isSys tells the two
 * kinds apart by checking the system type. toJSONString wraps typed content in a two-key JSON
 * object, or returns the raw content when no user type is set. Parceling writes and reads the
 * three strings in the same fixed order.
 */
package com.alipay.iot.bpaas.api.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件消息
 */
public class EventMessage implements Parcelable {

    public static final String MESSAGE_TYPE = "messageType";
    public static final String MESSAGE_CONTENT = "messageContent";

    /**
     * 通知Remote View组件显示状态
     */
    public static final String SYS_MESSAGE_TYPE_COMP_SHOW = "SYS_MESSAGE_TYPE_COMP_SHOW";

    public String messageType;
    public String sysMessageType;

    /**
     * 消息内容
     */
    public String content;

    public EventMessage() {
    }

    /**
     * Only messageType is set, so sysMessageType stays null and isSys returns false.
     */
    public static EventMessage build(String messageType, String messageContent) {
        EventMessage message = new EventMessage();
        message.messageType = messageType;
        message.content = messageContent;
        return message;
    }

    /**
     * messageType stays null, so toJSONString returns the content unwrapped.
     */
    public static EventMessage buildSys(String sysMessageType, String messageContent) {
        EventMessage message = new EventMessage();
        message.sysMessageType = sysMessageType;
        message.content = messageContent;
        return message;
    }

    /**
     * The read order must match writeToParcel: messageType, sysMessageType, content.
     */
    public EventMessage(Parcel in) {
        messageType = in.readString();
        sysMessageType = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageType);
        dest.writeString(sysMessageType);
        dest.writeString(content);
    }

    @Override
    public String toString() {
        return "{" +
                "messageType=" + messageType +
                ",sysMessageType='" + sysMessageType +
                ",content='" + content +
                '}';
    }

    /**
     * True for any non-empty system type, even if messageType is also set.
     */
    public boolean isSys() {
        return !TextUtils.isEmpty(sysMessageType);
    }

    public static final Creator<EventMessage> CREATOR = new Creator<EventMessage>() {
        @Override
        public EventMessage createFromParcel(Parcel in) {
            return new EventMessage(in);
        }

        @Override
        public EventMessage[] newArray(int size) {
            return new EventMessage[size];
        }
    };

    /**
     * Example: build("pay", "ok") gives {"messageType":"pay","messageContent":"ok"}, and
     * buildSys(type, "ok") gives just "ok". With null content, Android's JSONObject.put drops the
     * key, leaving only messageType in the output.
     */
    public String toJSONString() {
        try {
            if (TextUtils.isEmpty(messageType)) {
                return content;
            } else {
                JSONObject json = new JSONObject();
                json.put(MESSAGE_TYPE, messageType);
                json.put(MESSAGE_CONTENT, content);
                return json.toString();
            }
        } catch (JSONException e) {
            return null;
        }
    }
}
