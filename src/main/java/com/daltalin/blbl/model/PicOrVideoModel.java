package com.daltalin.blbl.model;

/**
 * A photo or video of an anchor. isAdd (the "add" tile) and isUpload (still uploading) are
 * client-only.
 */
public class PicOrVideoModel {
    public int id;
    public int userId;
    public String resourceUrl;
    public String coverImgUrl;
    public int likeNum;
    public boolean overt;
    public boolean isAdd;
    public boolean isUpload;

    public boolean isOvert() {
        return overt;
    }

    public void setOvert(boolean overt) {
        this.overt = overt;
    }
}
