/*
 * Carries a classification node's ids, path, depth, name, child count, status, owner, sort order
 * and parent id. Two serialization routes are available: Java Serializable, and Android Parcelable
 * through writeToParcel and the protected Parcel constructor. The Parcelable route is symmetric,
 * because the constructor reads back exactly what writeToParcel wrote, in the same order.
 */
package com.zenvivik.online.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SectionClassVoListBean implements Serializable, Parcelable {
    public String acId;
    public String acIdPath;
    public int deep;
    public String acName;
    public int childNum;
    public int acStatus;
    public String belongid;
    public int sort;
    public String parentid;

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public SectionClassVoListBean() {
    }

    /**
     * Writes strings and ints in a fixed order; the Parcel constructor must read them in exactly
     * this order and with the same types, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acId);
        dest.writeString(this.acIdPath);
        dest.writeInt(this.deep);
        dest.writeString(this.acName);
        dest.writeInt(this.childNum);
        dest.writeInt(this.acStatus);
        dest.writeString(this.belongid);
        dest.writeInt(this.sort);
        dest.writeString(this.parentid);
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding it at the same position in
     * both methods.
     */
    protected SectionClassVoListBean(Parcel in) {
        this.acId = in.readString();
        this.acIdPath = in.readString();
        this.deep = in.readInt();
        this.acName = in.readString();
        this.childNum = in.readInt();
        this.acStatus = in.readInt();
        this.belongid = in.readString();
        this.sort = in.readInt();
        this.parentid = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SectionClassVoListBean> CREATOR = new Parcelable.Creator<SectionClassVoListBean>() {
        @Override
        public SectionClassVoListBean createFromParcel(Parcel source) {
            return new SectionClassVoListBean(source);
        }

        @Override
        public SectionClassVoListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new SectionClassVoListBean[size];
        }
    };
}
