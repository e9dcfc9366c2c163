/*
 * Holds one member card's data (ids, name, status codes, remaining counts, amounts and validity
 * times) as a mutable object that Android can pass between components in a Parcel. Every field has
 * a plain getter and setter with no checks. writeToParcel and the CREATOR's createFromParcel write
 * and read all fourteen fields in one fixed sequence, so any field added or moved has to change in
 * both methods together.
 */
package com.evletix.maibu.leagueclass.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员卡信息
 */

public class CardBean implements Parcelable {

    /**
     * Identifiers and the card name are kept as strings exactly as given; nothing here parses or
     * checks them, and an unset one stays null.
     */
    private String memberCardId;
    private String cardNumber;
    private String cardName;
    /**
     * Status code stored as a bare int with no named constants in this class; it is 0 until a
     * setter or the Parcel assigns it.
     */
    private int cardStatus;
    private int recent_freeze_reason;//冻结销假方式
    private String punish_money;//请假未销假扣款数
    /**
     * Counts and day totals are held as strings, not numbers, so a value that is not numeric is
     * stored and parcelled without error; any arithmetic has to parse it first.
     */
    private String absentTimes;
    private String surplusTimes;
    private String freeze_way;
    private String miss_about_times;
    private String surplusDay;//剩余天数;

    private String active_time;//激活时间

    private String invalid_time;//失效时间

    private int leaveRecordStatus;//请假记录状态

    /**
     * The accessors below only read or assign the field: no trimming, range check or null check
     * happens on either side.
     */
    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public int getLeaveRecordStatus() {
        return leaveRecordStatus;
    }

    public void setLeaveRecordStatus(int leaveRecordStatus) {
        this.leaveRecordStatus = leaveRecordStatus;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getRecent_freeze_reason() {
        return recent_freeze_reason;
    }

    public void setRecent_freeze_reason(int recent_freeze_reason) {
        this.recent_freeze_reason = recent_freeze_reason;
    }

    public String getPunish_money() {
        return punish_money;
    }

    public void setPunish_money(String punish_money) {
        this.punish_money = punish_money;
    }

    public String getAbsentTimes() {
        return absentTimes;
    }

    public void setAbsentTimes(String absentTimes) {
        this.absentTimes = absentTimes;
    }

    public String getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(String surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public String getFreeze_way() {
        return freeze_way;
    }

    public void setFreeze_way(String freeze_way) {
        this.freeze_way = freeze_way;
    }

    public String getMiss_about_times() {
        return miss_about_times;
    }

    public void setMiss_about_times(String miss_about_times) {
        this.miss_about_times = miss_about_times;
    }

    public String getMemberCardId() {
        return memberCardId;
    }

    public void setMemberCardId(String memberCardId) {
        this.memberCardId = memberCardId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Returns 0 because the class writes only strings and ints, so the Parcel carries no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match createFromParcel field for field: three strings, two
        // ints, six strings, two strings, then an int. Moving one line on either side shifts every
        // later value into the wrong field.
        dest.writeString(this.memberCardId);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardName);
        dest.writeInt(this.cardStatus);
        dest.writeInt(this.recent_freeze_reason);
        dest.writeString(this.punish_money);
        dest.writeString(this.absentTimes);
        dest.writeString(this.surplusTimes);
        dest.writeString(this.freeze_way);
        dest.writeString(this.miss_about_times);
        dest.writeString(this.surplusDay);
        dest.writeString(this.active_time);
        dest.writeString(this.invalid_time);
        dest.writeInt(this.leaveRecordStatus);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild CardBean objects from a
     * Parcel, and newArray gives it arrays of the right type.
     */
    public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            // Builds the object with the no-argument constructor and then fills the private fields
            // directly, which works because this anonymous class sits inside CardBean.
            CardBean cardBean = new CardBean();
            cardBean.memberCardId = source.readString();
            cardBean.cardNumber = source.readString();
            cardBean.cardName = source.readString();
            // Reads must use the same type in the same slot as the matching write: readInt here
            // has to line up with writeInt(cardStatus), and a string read in an int slot returns a
            // wrong value without any exception.
            cardBean.cardStatus = source.readInt();
            cardBean.recent_freeze_reason = source.readInt();
            cardBean.punish_money = source.readString();
            cardBean.absentTimes = source.readString();
            cardBean.surplusTimes = source.readString();
            cardBean.freeze_way = source.readString();
            cardBean.miss_about_times = source.readString();
            cardBean.surplusDay = source.readString();
            cardBean.active_time = source.readString();
            cardBean.invalid_time = source.readString();
            // The last int read matches the last int written, so the whole record is consumed and
            // nothing is left in the Parcel for the next reader.
            cardBean.leaveRecordStatus = source.readInt();
            return cardBean;
        }

        @Override
        public CardBean[] newArray(int size) {
            // Only allocates the array; its slots are null until the framework fills them.
            return new CardBean[size];
        }
    };
}
