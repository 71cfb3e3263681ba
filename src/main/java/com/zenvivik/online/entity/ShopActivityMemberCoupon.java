/*
 * Holds a member coupon with a selection flag, a usage indicator, an order id and its promotion
 * rule. It supports both Serializable and Parcelable. The Parcel constructor reads fields back in
 * the same order writeToParcel writes them. The nested rule goes through Java serialization inside
 * the Parcel.
 */
package com.zenvivik.online.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShopActivityMemberCoupon implements Serializable,Parcelable {

    /**
     * Local selection state read and written through isChecked() and setChecked(); it is also
     * written to the Parcel.
     */
    public boolean isChecked;
    public String id;
    public Integer isUser; //是否使用
    public String orderId;
    public ShopActivityPromotionRule shopActivityPromotionRule;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ShopActivityMemberCoupon() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer used here, so the flag is written as one byte: 1 for true,
        // 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        // writeValue keeps a null Integer distinct from 0, which writeInt could not do.
        dest.writeValue(this.isUser);
        dest.writeString(this.orderId);
        // Serializes the whole rule graph, including its ShopActivity and that activity's
        // membership, so each class reached this way must be Serializable or writing fails.
        dest.writeSerializable(this.shopActivityPromotionRule);
    }

    protected ShopActivityMemberCoupon(Parcel in) {
        // Any non-zero byte becomes true, matching the 1 written for true.
        this.isChecked = in.readByte() != 0;
        this.id = in.readString();
        // Reads back the boxed value written by writeValue; the result is null if null was
        // written.
        this.isUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderId = in.readString();
        this.shopActivityPromotionRule = (ShopActivityPromotionRule) in.readSerializable();
    }

    /**
     * Required by the Parcelable mechanism to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ShopActivityMemberCoupon> CREATOR = new Creator<ShopActivityMemberCoupon>() {
        @Override
        public ShopActivityMemberCoupon createFromParcel(Parcel source) {
            return new ShopActivityMemberCoupon(source);
        }

        @Override
        public ShopActivityMemberCoupon[] newArray(int size) {
            return new ShopActivityMemberCoupon[size];
        }
    };
}
