/*
 * Describes one video entry as a plain bean, with public fields that each have a getter and setter
 * passing the value through unchanged. It holds the uploader's display data, the media and cover
 * locations, counters, and three flags. Unlike UserInfoModel it does not implement Serializable,
 * so as it stands it cannot be passed as a Serializable extra or through Java object streams.
 */
package com.daltalin.blbl.model;

public class VideoDetailModel {
    public String avatar;
    public String coverImgUrl;
    public String createTime;
    /**
     * Duration and creation time are plain strings, so any arithmetic or sorting on them needs
     * parsing by the caller.
     */
    public String duration;
    public int id;
    public int likeNum;
    public String nickName;
    public int resourceType;
    public String resourceUrl;
    public int shareNum;
    public int userId;
    public boolean overt;
    /**
     * follow and praise can be changed through their setters, but that changes only this copy, and
     * nothing in this class reports the change elsewhere.
     */
    public boolean follow;
    public boolean praise;

    public String getAvatar() {
        return avatar;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isOvert() {
        return overt;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOvert(boolean overt) {
        this.overt = overt;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
