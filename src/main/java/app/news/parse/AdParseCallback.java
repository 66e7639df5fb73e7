/*
 * Wraps another HttpCallback and turns a JSON response string into a List of AdItem before passing
 * it on. Failures are forwarded unchanged, and an empty response becomes onFailure with a null
 * code and message. For a non-empty response it first stores the top-level "passBack" string on
 * the NewsLoader singleton, then parses the "data" array. It ends with onSuccess carrying the
 * list, which is empty if nothing usable was parsed. The two steps parse the string separately, so
 * an error in the first does not stop the second.
 */
package app.news.parse;

import com.sh.sdk.shareinstall.business.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.lib.base.util.CommonUtils;
import app.news.core.http.HttpCallback;
import lockscreen.news.NewsLoader;
import app.news.core.model.AdItem;
import app.news.core.model.AdVideo;
import app.news.core.model.NewsImage;

import java.util.ArrayList;
import java.util.List;

public final class AdParseCallback implements HttpCallback {

    /**
     * Downstream callback that receives either the forwarded failure or the parsed List<AdItem>.
     */
    public final HttpCallback callback;

    public AdParseCallback(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object content) {
        // The content must be a String; any other type makes this cast throw before either
        // callback is called.
        String result = (String) content;
        if (CommonUtils.isEmpty(result)) {
            callback.onFailure(null, null);
            return;
        }

        if (!CommonUtils.isEmpty(result)) {
            try {
                JSONObject resObj = new JSONObject(result);
                String passBack = resObj.optString("passBack", "");
                // passBack is written even when the key is absent, as an empty string, and
                // replaces any earlier value. If the response is not valid JSON, the old value
                // stays and the stack trace is printed.
                NewsLoader.getInstance().passBack = passBack;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Ads are added in the order of the "data" array, and entries that are not JSON objects
        // are skipped.
        List<AdItem> adList = new ArrayList<AdItem>();
        if (!CommonUtils.isEmpty(result)) {
            try {
                JSONObject resObj = new JSONObject(result);

                JSONArray adArray = resObj.optJSONArray("data");
                // A missing or empty "data" array leaves adList empty, and the empty list is still
                // delivered through onSuccess.
                if (!CommonUtils.isNull(adArray) && adArray.length() > 0) {

                    for (int i = 0; i < adArray.length(); i++) {
                        JSONObject sessionData = adArray.optJSONObject(i);
                        if (!CommonUtils.isNull(sessionData)) {
                            AdItem adData = new AdItem();

                            JSONArray clickReport = sessionData.optJSONArray("clickReport");
                            // Each report array is turned into a list by CommonUtils.toList; when
                            // the key is missing, optJSONArray gives null and that null is what
                            // gets passed.
                            adData.clickReport = CommonUtils.toList(clickReport);

                            adData.comments = sessionData.optString("comments", "");
                            adData.deepLink = sessionData.optString("deepLink", "");
                            adData.downLink = sessionData.optString("downLink", "");

                            JSONArray endDownReport = sessionData.optJSONArray("endDownReport");
                            adData.endDownReport = CommonUtils.toList(endDownReport);

                            JSONArray finishReport = sessionData.optJSONArray("finishReport");
                            adData.finishReport = CommonUtils.toList(finishReport);

                            adData.iconUrl = sessionData.optString("iconUrl", "");

                            JSONArray imgMaterialArray = sessionData.optJSONArray("imageMaterial");
                            // imageMaterial is set only when the array has entries; otherwise the
                            // field keeps the value AdItem starts with.
                            if (!CommonUtils.isNull(imgMaterialArray) && imgMaterialArray.length() > 0) {
                                List<NewsImage> imgMaterial = new ArrayList<NewsImage>();
                                for (int j = 0; j < imgMaterialArray.length(); j++) {
                                    JSONObject itemObject = imgMaterialArray.optJSONObject(j);
                                    if (!CommonUtils.isNull(itemObject)) {
                                        NewsImage item = new NewsImage();
                                        // A missing width or height defaults to 0, and a missing
                                        // src to the empty string.
                                        item.height = itemObject.optInt("height", 0);
                                        item.width = itemObject.optInt("width", 0);
                                        item.src = itemObject.optString("src", "");
                                        imgMaterial.add(item);
                                    }
                                }
                                adData.imageMaterial = imgMaterial;
                            }

                            JSONArray inViewReport = sessionData.optJSONArray("inViewReport");
                            adData.inViewReport = CommonUtils.toList(inViewReport);

                            adData.landingLink = sessionData.optString("landingLink", "");
                            adData.mStyle = sessionData.optString("mStyle", "");
                            adData.mType = sessionData.optString("mType", "");
                            adData.rating = sessionData.optString("rating", "");

                            JSONArray showReport = sessionData.optJSONArray("showReport");
                            adData.showReport = CommonUtils.toList(showReport);

                            adData.source = sessionData.optString("source", "");

                            JSONArray startDownReport = sessionData.optJSONArray("startDownReport");
                            adData.startDownReport = CommonUtils.toList(startDownReport);

                            adData.subTitle = sessionData.optString("subTitle", "");
                            adData.title = sessionData.optString("title", "");

                            JSONArray videoMaterialArray = sessionData.optJSONArray("videoMaterial");
                            if (!CommonUtils.isNull(videoMaterialArray) && videoMaterialArray.length() > 0) {
                                List<AdVideo> videoMaterial = new ArrayList<AdVideo>();
                                // One AdVideo is added for each object entry, so a videoMaterial
                                // array with any object in it gives a non-empty list.
                                for (int j = 0; j < videoMaterialArray.length(); j++) {
                                    JSONObject itemObject = videoMaterialArray.optJSONObject(j);
                                    if (!CommonUtils.isNull(itemObject)) {
                                        AdVideo item = new AdVideo();
                                        String videoLink = itemObject.optString("videoLink", "");
                                        String videoTime = itemObject.optString("videoTime", "");
                                        videoMaterial.add(item);
                                    }
                                }
                                adData.videoMaterial = videoMaterial;
                            }
                            // Only ads without video material are kept
                            if (CommonUtils.isEmptyList(adData.videoMaterial)) {
                                // An ad with even one object in videoMaterial fails this test. For
                                // example, videoMaterial [{}] gives a one-element list, and that
                                // ad is dropped.
                                adList.add(adData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops parsing at that point but keeps the ads already added, which
                // are still delivered below.
                Logger.log(e.getMessage());
            }
        }

        // Reached for every non-empty String response, so the callback gets exactly one onSuccess
        // whether or not anything was parsed.
        callback.onSuccess(adList);
    }
}
