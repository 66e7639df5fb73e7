/*
 * Holds one user's account data as a plain bean, in which every field is public and also has a
 * getter and setter that read or write it directly, with no checks or conversion. It implements
 * Serializable, so a whole instance can be written out and read back, for example through Java
 * object streams or as an Android Bundle extra. No serialVersionUID is declared, so Java derives
 * one from the class shape: adding, removing or retyping a field changes it, and data serialized
 * before the change then fails to read back with InvalidClassException.
 */
package com.daltalin.blbl.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoModel implements Serializable {
    public int anchorId;
    public String avatar;
    /**
     * Kept as a long rather than an int, so balances above 2,147,483,647 still fit.
     */
    public long balanceCurrency;
    public boolean isAnchor;
    public boolean isDeal;
    public boolean isVip;
    public int followNum;
    public int id;
    public String nickName;
    public int onlineStatus;
    public String phone;
    public String inviteCode;
    /**
     * Both times are kept as raw text and nothing here parses them, so their format is whatever
     * the source supplied.
     */
    public String lastLoginTime;
    public String vipEndTime;

    public int getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBalanceCurrency() {
        return balanceCurrency;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isDeal() {
        return isDeal;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * The is-prefixed flag fields are written by setAnchor, setDeal and setVip, and read by the
     * matching isAnchor, isDeal and isVip getters.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalanceCurrency(long balanceCurrency) {
        this.balanceCurrency = balanceCurrency;
    }

    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
