/*
 * Writes the binder as a strong binder and reads it back the same way, so the receiving process
 * gets a proxy to the same remote object.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a binder in a Bundle (ResultCursor's extras), so that it crosses processes with the
 * cursor.
 */
public class BinderWrapper implements Parcelable {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    protected BinderWrapper(Parcel in) {
        // Must read in the order writeToParcel wrote; the binder is the only field.
        binder = in.readStrongBinder();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptor is flagged in the contents.
        return 0;
    }

    public static final Creator<BinderWrapper> CREATOR = new Creator<BinderWrapper>() {
        @Override
        public BinderWrapper createFromParcel(Parcel in) {
            return new BinderWrapper(in);
        }

        @Override
        public BinderWrapper[] newArray(int size) {
            return new BinderWrapper[size];
        }
    };
}
