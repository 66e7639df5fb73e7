/*
 * Handles the share buttons of ShareActivity. Kinds 0, 1 and 2 share a web link through UMeng's
 * ShareAction to SHARE_MEDIA.QQ, WEIXIN and WEIXIN_CIRCLE. Kind 3 copies the share URL. Each share
 * kind gets a ShareInfo for its platform and builds a UMWeb from its url, title, description and
 * thumbnail. It then starts the share with a ShareListener that wraps a callback chosen per kind.
 */
package unnamed;

import android.view.View;

import com.daltalin.blbl.model.ShareInfo;
import com.daltalin.blbl.other.OtherUtil;
import com.daltalin.blbl.ui.activity.ShareActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.callorder.ShareListener;
import app.ui.callback.BooleanNoopCallback;
import app.ui.callback.NoOpBooleanAction;
import app.ui.callback.NoOpBooleanAction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * All kinds cast this to ShareActivity.
     */
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                SHARE_MEDIA qq = SHARE_MEDIA.QQ;
                // The ShareInfo also carries the platform. setPlatform below reads
                // buildShareInfo.shareMedia, not the local qq value.
                ShareInfo buildShareInfo = ShareActivity.buildShareInfo((ShareActivity) this.target, qq);
                ShareActivity shareActivity = (ShareActivity) this.target;
                BooleanNoopCallback booleanNoopCallback = BooleanNoopCallback.INSTANCE;
                UMWeb uMWeb = new UMWeb(buildShareInfo.url);
                uMWeb.setTitle(buildShareInfo.title);
                uMWeb.setDescription(buildShareInfo.desc);
                String str = buildShareInfo.imgUrl;
                boolean hasImgUrl = true;
                // A null or zero-length imgUrl sets hasImgUrl to false. The thumbnail then comes
                // from the local resource localImgId instead of the remote URL.
                if (str == null || str.length() == 0) {
                    hasImgUrl = false;
                }
                uMWeb.setThumb(hasImgUrl ? new UMImage(shareActivity, buildShareInfo.imgUrl) : new UMImage(shareActivity, buildShareInfo.localImgId));
                // The callback wrapped by ShareListener differs by kind: BooleanNoopCallback here,
                // NoOpBooleanAction in kind 1 and NoOpBooleanAction2 in kind 2.
                ShareListener shareListener = new ShareListener(booleanNoopCallback);
                // The builder sets the platform, then the media, then the callback. share() starts
                // the share.
                new ShareAction(shareActivity).setPlatform(buildShareInfo.shareMedia).withMedia(uMWeb).setCallback(shareListener).share();
                return Unit.INSTANCE;
            case 1:
                SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
                // Same steps as kind 0, with WEIXIN.
                ShareInfo buildShareInfo2 = ShareActivity.buildShareInfo((ShareActivity) this.target, weixin);
                ShareActivity shareActivity2 = (ShareActivity) this.target;
                NoOpBooleanAction noOpBooleanAction = NoOpBooleanAction.INSTANCE;
                UMWeb uMWeb2 = new UMWeb(buildShareInfo2.url);
                uMWeb2.setTitle(buildShareInfo2.title);
                uMWeb2.setDescription(buildShareInfo2.desc);
                String str2 = buildShareInfo2.imgUrl;
                boolean hasImgUrl2 = true;
                if (str2 == null || str2.length() == 0) {
                    hasImgUrl2 = false;
                }
                uMWeb2.setThumb(hasImgUrl2 ? new UMImage(shareActivity2, buildShareInfo2.imgUrl) : new UMImage(shareActivity2, buildShareInfo2.localImgId));
                ShareListener shareListener2 = new ShareListener(noOpBooleanAction);
                new ShareAction(shareActivity2).setPlatform(buildShareInfo2.shareMedia).withMedia(uMWeb2).setCallback(shareListener2).share();
                return Unit.INSTANCE;
            case 2:
                SHARE_MEDIA weixin_circle = SHARE_MEDIA.WEIXIN_CIRCLE;
                // Same steps as kind 0, with WEIXIN_CIRCLE.
                ShareInfo buildShareInfo3 = ShareActivity.buildShareInfo((ShareActivity) this.target, weixin_circle);
                ShareActivity shareActivity3 = (ShareActivity) this.target;
                NoOpBooleanAction2 noOpBooleanAction2 = NoOpBooleanAction2.INSTANCE;
                UMWeb uMWeb3 = new UMWeb(buildShareInfo3.url);
                uMWeb3.setTitle(buildShareInfo3.title);
                uMWeb3.setDescription(buildShareInfo3.desc);
                String str3 = buildShareInfo3.imgUrl;
                boolean hasImgUrl3 = true;
                if (str3 == null || str3.length() == 0) {
                    hasImgUrl3 = false;
                }
                uMWeb3.setThumb(hasImgUrl3 ? new UMImage(shareActivity3, buildShareInfo3.imgUrl) : new UMImage(shareActivity3, buildShareInfo3.localImgId));
                ShareListener shareListener3 = new ShareListener(noOpBooleanAction2);
                new ShareAction(shareActivity3).setPlatform(buildShareInfo3.shareMedia).withMedia(uMWeb3).setCallback(shareListener3).share();
                return Unit.INSTANCE;
            case 3:
                // Copying is skipped until shareModel is set, so buildShareUrl only runs once a
                // model is present.
                if (((ShareActivity) this.target).shareModel != null) {
                    OtherUtil.INSTANCE.copyStr(((ShareActivity) this.target).buildShareUrl());
                }
                return Unit.INSTANCE;
            default:
                // Kinds outside 0 to 3 throw NullPointerException.
                throw null;
        }
    }

    public ShareClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
