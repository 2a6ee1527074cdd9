package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a remote invoke, sent back through RemoteCallback: the route result's data, code
 * (0 success, 1 lost, 2 interrupted), message and extra, and the sender's class loader index
 * ({@code identify}) that the event came with. data and extra must be values a Parcel can write.
 */
public class RemoteResult implements Parcelable {
    public final Object data;
    public final int code;
    public final String message;
    public final String identify;
    public final Object extra;

    public RemoteResult(Object data, int code, String message, String identify, Object extra) {
        this.data = data;
        this.code = code;
        this.message = message;
        this.identify = identify;
        this.extra = extra;
    }

    protected RemoteResult(Parcel in) {
        ClassLoader loader = RemoteResult.class.getClassLoader();
        data = in.readValue(loader);
        code = in.readInt();
        message = in.readString();
        identify = in.readString();
        extra = in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(data);
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(identify);
        dest.writeValue(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteResult> CREATOR = new Creator<RemoteResult>() {
        @Override
        public RemoteResult createFromParcel(Parcel in) {
            return new RemoteResult(in);
        }

        @Override
        public RemoteResult[] newArray(int size) {
            return new RemoteResult[size];
        }
    };
}
