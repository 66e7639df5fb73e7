/*
 * Carries the details of one app update as a plain bean, with public fields and matching getters
 * and setters that copy values in and out unchanged. Nothing here acts on the data: whether the
 * update is mandatory, where to download it and its checksum are only stored.
 */
package com.daltalin.blbl.model;

public class VersionModel {
    public String androidOnly;
    public String downloadUrl;//下载地址
    public String md5;//MD5
    public boolean must;//是否强制更新
    public String  updateContent;//更新内容
    public String updateTime;//更新时间
    /**
     * The version code is text, so ordering two codes needs numeric parsing first; compared as
     * strings, "10" sorts before "9".
     */
    public String versionCode;//更新版本号
    public String versionName;//更新版本名

    public String getAndroidOnly() {
        return androidOnly;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isMust() {
        return must;
    }

    public void setAndroidOnly(String androidOnly) {
        this.androidOnly = androidOnly;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
