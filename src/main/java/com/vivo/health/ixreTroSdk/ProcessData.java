/*
 * Parcelable message carried between processes: type picks how handlers route it (0 request, 1
 * response, 2 notification), and code, data, action, messageId, modelVersion and payload hold its
 * content. writeToParcel and the Parcel constructor must keep the same field order, or the fields
 * read back shifted.
 */
package com.vivo.health.ixreTroSdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessData implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor so that Android can unparcel them.
     */
    public static final Parcelable.Creator<ProcessData> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return new ProcessData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new ProcessData[i];
        }
    };
    public String action;
    public int code;
    public String data;
    public long messageId;
    public int modelVersion;
    public byte[] payload;
    /**
     * Routing code that ChannelCore and DataDispatchTask switch on.
     */
    public int type;

    public ProcessData() {
    }

    /**
     * Reads in the exact order writeToParcel writes: type, code, data, action, messageId,
     * modelVersion, payload.
     */
    public ProcessData(Parcel parcel) {
        this.type = parcel.readInt();
        this.code = parcel.readInt();
        this.data = parcel.readString();
        this.action = parcel.readString();
        this.messageId = parcel.readLong();
        this.modelVersion = parcel.readInt();
        // A null payload written by writeByteArray comes back as null here.
        this.payload = parcel.createByteArray();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.code);
        parcel.writeString(this.data);
        parcel.writeString(this.action);
        parcel.writeLong(this.messageId);
        parcel.writeInt(this.modelVersion);
        parcel.writeByteArray(this.payload);
    }

    @Override
    public String toString() {
        // Leaves out data, modelVersion and payload; type 0, code 0, action X and messageId 5
        // print as ProcessData:type:0||code:0||action:X||messageId:5||.
        return new StringBuffer("ProcessData:").append("type").append(":").append(this.type).append("||").append("code").append(":").append(this.code).append("||").append("action").append(":").append(this.action).append("||").append("messageId").append(":").append(this.messageId).append("||").toString();
    }
}
