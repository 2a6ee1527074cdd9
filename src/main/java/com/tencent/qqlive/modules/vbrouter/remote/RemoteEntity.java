package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event that another process of the app asks this one to run (RemoteInterface.invoke): the
 * scope, key and name it is routed by, its params, the sender's process name and class loader
 * index (handed back with the result), and how it runs here: a timeout above 0 synchronously
 * with that limit, 0 synchronously without one, below 0 asynchronously.
 */
public class RemoteEntity implements Parcelable {
    public String eventScope;
    public String eventKey;
    public String eventName;
    public String classLoaderIndex;
    public String processName;
    public long timeout;
    public Bundle params;

    public RemoteEntity() {
    }

    protected RemoteEntity(Parcel in) {
        eventScope = in.readString();
        eventKey = in.readString();
        eventName = in.readString();
        classLoaderIndex = in.readString();
        processName = in.readString();
        timeout = in.readLong();
        params = in.readBundle(RemoteEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventScope);
        dest.writeString(eventKey);
        dest.writeString(eventName);
        dest.writeString(classLoaderIndex);
        dest.writeString(processName);
        dest.writeLong(timeout);
        dest.writeBundle(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteEntity> CREATOR = new Creator<RemoteEntity>() {
        @Override
        public RemoteEntity createFromParcel(Parcel in) {
            return new RemoteEntity(in);
        }

        @Override
        public RemoteEntity[] newArray(int size) {
            return new RemoteEntity[size];
        }
    };
}
