package com.daltalin.blbl.model;

/**
 * An anchor the user follows; follow turns false when the user unfollows from the list.
 */
public class FocusUserModel {
    public int userId;
    public int anchorId;
    public String avatar;
    public String nickName;
    public int beFollowNum;
    public boolean follow;

    public boolean isFollow() {
        return follow;
    }
}
