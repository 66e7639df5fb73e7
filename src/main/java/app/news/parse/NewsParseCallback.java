/*
 * Wraps another HttpCallback and turns a news-feed JSON response into a list of NewsDetail rows,
 * each tagged with its channel and position. Failures pass through unchanged, and an empty
 * response becomes onFailure with a null code and message. Otherwise, when the context is
 * non-null, the response's "endkey" and "newkey" go to the RefreshState singleton together with
 * the isFirst and isForced flags. The "data" array is then parsed, and onSuccess receives whatever
 * items were built before any error.
 */
package app.news.parse;

import android.content.Context;

import com.sh.sdk.shareinstall.business.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.lib.base.util.CommonUtils;
import app.news.core.http.HttpCallback;
import app.news.core.model.NewsDetail;
import app.news.core.model.NewsImage;
import app.news.core.model.RefreshState;

import java.util.ArrayList;
import java.util.List;

public final class NewsParseCallback implements HttpCallback {

    public final HttpCallback callback;
    /**
     * context, isFirst and isForced are used only for saving the keys; channelId is copied onto
     * every parsed item.
     */
    public final Context context;
    public final boolean isFirst;
    public final boolean isForced;
    public final String channelId;

    public NewsParseCallback(HttpCallback callback, Context context, boolean isFirst, boolean isForced, String channelId) {
        this.callback = callback;
        this.context = context;
        this.isFirst = isFirst;
        this.isForced = isForced;
        this.channelId = channelId;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object content) {
        // The content must be a String; any other type makes this cast throw before any callback
        // is called.
        String result = (String) content;
        if (CommonUtils.isEmpty(result)) {
            callback.onFailure(null, null);
            return;
        }

        if (!CommonUtils.isNull(context) && !CommonUtils.isEmpty(result)) {
            try {
                JSONObject resObj = new JSONObject(result);
                // Missing keys come through as empty strings, so saveKeys is called even when the
                // response has neither key.
                String key_back = resObj.optString("endkey", "");
                String key_forward = resObj.optString("newkey", "");

                // This runs before the items are parsed, so the keys are saved even if item
                // parsing later fails. A null context skips only this step.
                RefreshState.Holder.INSTANCE.saveKeys(context, key_back, key_forward, isFirst, isForced);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<NewsDetail> totalData = new ArrayList<NewsDetail>();
        if (!CommonUtils.isEmpty(result)) {
            try {
                JSONObject resObj = new JSONObject(result);

                // A missing or empty "data" array yields an empty list, which is still passed to
                // onSuccess.
                JSONArray dataArray = resObj.optJSONArray("data");
                if ((dataArray != null) && (dataArray.length() != 0)) {

                    for (int i = 0; i < dataArray.length(); i++) {
                        // getJSONObject throws if an entry is not an object, which ends parsing
                        // for that entry and all later ones; items added before it are kept.
                        JSONObject itemObject = dataArray.getJSONObject(i);
                        NewsDetail item = new NewsDetail();
                        // Each field read with optString defaults to the empty string when its key
                        // is absent.
                        item.batchId = itemObject.optString("batchid", "");
                        item.appUrl = itemObject.optString("appurl", "");
                        item.bigPic = itemObject.optString("bigpic", "");
                        item.commentCount = itemObject.optString("comment_count", "");
                        item.date = itemObject.optString("date", "");
                        item.desc = itemObject.optString("desc", "");
                        item.dfhHeadPic = itemObject.optString("dfh_headpic", "");
                        item.dfhNickname = itemObject.optString("dfh_nickname", "");
                        item.dfhUid = itemObject.optString("dfh_uid", "");
                        item.fileSize = itemObject.optString("filesize", "");
                        item.hiddenDate = itemObject.optString("hiddendate", "");
                        item.hotNews = itemObject.optString("hotnews", "");
                        item.isJian = itemObject.optString("isJian", "");
                        item.isActivity = itemObject.optString("isactivity", "");
                        item.isLiveShow = itemObject.optString("isliveshow", "");
                        item.isPol = itemObject.optString("ispol", "");
                        item.isOriginal = itemObject.optString("isoriginal", "");
                        item.isSpTopic = itemObject.optString("issptopic", "");
                        item.isTuji = itemObject.optString("istuji", "");
                        item.isVideo = itemObject.optString("isvideo", "");

                        // lbImg is set only for a non-empty array; the big-image row shows its
                        // first entry.
                        JSONArray lbimgArray = itemObject.optJSONArray("lbimg");
                        if (lbimgArray != null && lbimgArray.length() > 0) {
                            List<NewsImage> lbImg = new ArrayList<NewsImage>();
                            for (int j = 0; j < lbimgArray.length(); j++) {
                                JSONObject pictureObject = lbimgArray.getJSONObject(j);
                                NewsImage picture = new NewsImage();
                                // Image sizes are read from the keys imgwidth and imgheight and
                                // default to 0.
                                picture.width = pictureObject.optInt("imgwidth", 0);
                                picture.height = pictureObject.optInt("imgheight", 0);
                                picture.src = pictureObject.optString("src", "");
                                lbImg.add(picture);
                            }
                            item.lbImg = lbImg;
                        }

                        // miniImg drives both the itemType choice below and the pictures of the
                        // single-image and three-image rows.
                        JSONArray miniimgArray = itemObject.optJSONArray("miniimg");
                        if (miniimgArray != null && miniimgArray.length() > 0) {
                            List<NewsImage> miniImg = new ArrayList<NewsImage>();
                            for (int j = 0; j < miniimgArray.length(); j++) {
                                JSONObject pictureObject = miniimgArray.getJSONObject(j);
                                NewsImage picture = new NewsImage();
                                picture.width = pictureObject.optInt("imgwidth", 0);
                                picture.height = pictureObject.optInt("imgheight", 0);
                                picture.src = pictureObject.optString("src", "");
                                miniImg.add(picture);
                            }
                            item.miniImg = miniImg;
                        }

                        item.miniImgSize = itemObject.optString("miniimg_size", "");
                        item.picNums = itemObject.optString("picnums", "");
                        item.praiseCnt = itemObject.optString("praisecnt", "");
                        item.trampleCnt = itemObject.optString("tramplecnt", "");
                        item.preload = itemObject.optString("preload", "");
                        item.quality = itemObject.optString("quality", "");
                        item.recommendType = itemObject.optString("recommendtype", "");
                        item.recommendUrl = itemObject.optString("recommendurl", "");
                        item.source = itemObject.optString("source", "");
                        item.type = itemObject.optString("type", "");
                        item.subType = itemObject.optString("subtype", "");
                        item.supTop = itemObject.optString("suptop", "");
                        item.titleDisplay = itemObject.optString("titledisplay", "");
                        item.topic = itemObject.optString("topic", "");
                        item.url = itemObject.optString("url", "");
                        item.urlFrom = itemObject.optString("urlfrom", "");
                        item.urlPv = itemObject.optString("urlpv", "");
                        item.videoLink = itemObject.optString("video_link", "");
                        item.videoAllTime = itemObject.optString("videoalltime", "");
                        item.videoNews = itemObject.optString("videonews", "");
                        item.shareUrl = itemObject.optString("shareurl", "");
                        item.cprUrl = itemObject.optString("cprurl", "");

                        // Item type: 1 big image, 0 single image, 2 three images
                        if ("1".equals(item.bigPic)
                                || "1".equals(item.isVideo)
                                || !CommonUtils.isEmpty(item.videoLink)) {
                            // The video and big-picture checks come first, so they win over image
                            // count. For example, isvideo "1" with one miniimg entry still gives
                            // type 1.
                            item.itemType = 1;
                        } else if (!CommonUtils.isEmptyList(item.miniImg)
                                && item.miniImg.size() == 1) {
                            // Exactly one miniimg entry selects the single-image row; zero
                            // entries, or two or more, fall through to type 2.
                            item.itemType = 0;
                        } else {
                            // Type 2 also covers items with no miniimg at all, for which the
                            // three-image row hides all its pictures.
                            item.itemType = 2;
                        }
                        item.channelId = channelId;
                        // position is the index in this response's "data" array, stored as a
                        // string, and starts again at "0" for each response.
                        item.position = i + "";
                        totalData.add(item);
                    }
                }
            } catch (Exception e) {
                // The exception is only logged; the items parsed so far are still delivered.
                Logger.log(e.getMessage());
            }
        }


        // Called once for every non-empty String response, even when the list is empty.
        callback.onSuccess(totalData);
    }
}
