package com.daltalin.blbl.model;

/**
 * Another user as seen from a chat or call; isBlock tells whether the current user blocked them.
 */
public class UserDetailModel {
    public int anchorId;
    public String avatar;
    public String nickName;
    public boolean isAnchor;
    public boolean isBlock;

    public boolean isIsAnchor() {
        return isAnchor;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }
}
