package com.daltalin.blbl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a trend. innerCommentList, innerCommentPage and loadComplete are client-only: the
 * replies loaded so far, the next page of replies and whether all were loaded.
 */
public class TrendCommentModel {
    public long id;
    public int userId;
    public String avatar;
    public String nickName;
    public String content;
    public String createTime;
    public int likeNum;
    public boolean praise;
    public int commentNum;
    public int layer;
    public String beNickName;
    public transient List<TrendCommentModel> innerCommentList = new ArrayList<>();
    public transient int innerCommentPage = 1;
    public transient boolean loadComplete;

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }
}
