/*
 * Holds a gateway phone lookup result in a form that can cross a Parcel, flattening the nested
 * carrier URL info into msgId and tokens. setGateWayResult copies the fields out of a
 * GatewayResult, and getGateWayResult builds a new one from them. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel reads are positional and a mismatch
 * shifts every later value.
 */
package com.evrovan.login.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.evrovan.okhttp.JavaBean;
import com.tencent.lu.extension.phone.model.CarrierUrlInfo;
import com.tencent.lu.extension.phone.model.GatewayResult;

import java.util.Map;

/**
 * @Description 可通过Parcel传递的网关取号结果
 */
public class AppGateWayResult implements Parcelable, JavaBean {
    private boolean isRawPhone;               // 当前显示的是否是明文手机号
    private String phoneNum;                  // 手机号(可能是明文也可能是密文,具体看isRawPhone)
    private int carrier;                      // 运营商类型
    private int channel;
    private String token;
    private String msgId;
    private Map<Integer, String> tokens;


    public AppGateWayResult() {
    }

    protected AppGateWayResult(Parcel in) {
        // The boolean travels as a byte, written as 1 for true and 0 for false, and any nonzero
        // byte reads back as true.
        isRawPhone = in.readByte() != 0;
        phoneNum = in.readString();
        carrier = in.readInt();
        channel = in.readInt();
        token = in.readString();
        msgId = in.readString();
        // readMap fills this new ArrayMap, so the unparceled object never shares its map with the
        // one that was written.
        tokens = new ArrayMap<>();
        in.readMap(tokens, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRawPhone ? 1 : 0));
        dest.writeString(phoneNum);
        dest.writeInt(carrier);
        dest.writeInt(channel);
        dest.writeString(token);
        dest.writeString(msgId);
        dest.writeMap(tokens);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AppGateWayResult> CREATOR = new Creator<AppGateWayResult>() {
        @Override
        public AppGateWayResult createFromParcel(Parcel in) {
            return new AppGateWayResult(in);
        }

        @Override
        public AppGateWayResult[] newArray(int size) {
            return new AppGateWayResult[size];
        }
    };

    public GatewayResult getGateWayResult() {
        // Every call builds a new GatewayResult and wraps msgId and tokens in a new
        // CarrierUrlInfo.
        return new GatewayResult(isRawPhone, phoneNum, carrier, channel, token,
                new CarrierUrlInfo(msgId, tokens));
    }

    public void setGateWayResult(GatewayResult result) {
        // Both the result and its carrier URL info must be non-null, or these calls throw.
        isRawPhone = result.isRawPhone();
        phoneNum = result.getPhoneNum();
        carrier = result.getCarrier();
        channel = result.getChannel();
        token = result.getToken();
        msgId = result.getCarrierUrlInfo().getMsgId();
        tokens = result.getCarrierUrlInfo().getTokens();
    }

    public boolean isRawPhone() {
        return isRawPhone;
    }

    public void setRawPhone(boolean rawPhone) {
        isRawPhone = rawPhone;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getCarrier() {
        return carrier;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Map<Integer, String> getTokens() {
        return tokens;
    }

    public void setTokens(Map<Integer, String> tokens) {
        this.tokens = tokens;
    }
}
