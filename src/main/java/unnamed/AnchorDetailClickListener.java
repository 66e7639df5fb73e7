/*
 * Handles taps on the anchor detail screen. Each instance holds a kind number and an
 * AnchorDetailActivity as its target, and routes a View click to one of six actions: follow, show
 * details, chat, audio call, video call or gift. The target is stored as Object and cast on every
 * call, so a target of any other type makes invoke throw ClassCastException. Kinds 3 and 4 request
 * runtime permissions through RxPermissions. They hand the grant result to a consumer that wraps a
 * gate built from the activity and its loaded model.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.http.NetworkScheduler;
import com.daltalin.blbl.model.AnchorInfoModel;
import com.daltalin.blbl.other.ActivityBuilder;
import com.daltalin.blbl.ui.activity.AnchorDetailActivity;

import app.callorder.AudioCallGate;
import app.callorder.BoolConsumerFour;
import app.callorder.BooleanConsumer;
import app.callorder.FocusUserResponse;
import app.callorder.VideoCallGate;
import app.ui.callback.BooleanPairFunction;
import app.gift.dialog.GiftDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnchorDetailClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * The object the action works on. Every kind here casts it to AnchorDetailActivity.
     */
    public final Object target;

    @Override
    public final Unit invoke(View obj) {
        // Dispatches on kind. Each branch returns Unit.INSTANCE, as a Kotlin Function1 returning
        // Unit must.
        switch (this.kind) {
            case 0:
                AnchorInfoModel anchorDetailModel = ((AnchorDetailActivity) this.target).detailModel;
                // Until detailModel is loaded, a follow tap does nothing. Kinds 2, 3, 4 and 5 share
                // this guard.
                if (anchorDetailModel != null) {
                    // The model's id is turned into a string once. The same string goes both into
                    // the follow request and into FocusUserResponse, which receives the result
                    // together with that id.
                    String anchorId = String.valueOf(anchorDetailModel.getId());
                    BooleanPairFunction booleanPairFunction = BooleanPairFunction.INSTANCE;
                    // The request passes through NetworkScheduler's transformer before the
                    // subscriber is attached.
                    NetClient.INSTANCE.getApi().followAnchor(anchorId).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new FocusUserResponse(booleanPairFunction, anchorId));
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 does not read detailModel, so it works before the model has loaded and
                // calls straight into the activity.
                AnchorDetailActivity.showDetailFragment((AnchorDetailActivity) this.target);
                return Unit.INSTANCE;
            case 2:
                AnchorDetailActivity anchorDetailActivity = (AnchorDetailActivity) this.target;
                AnchorInfoModel anchorDetailModel2 = anchorDetailActivity.detailModel;
                if (anchorDetailModel2 != null) {
                    // Chat uses the model's userId, not the id that follow and gift use.
                    ActivityBuilder.INSTANCE.startChatActivity(anchorDetailActivity, String.valueOf(anchorDetailModel2.getUserId()));
                }
                return Unit.INSTANCE;
            case 3:
                AnchorDetailActivity anchorDetailActivity2 = (AnchorDetailActivity) this.target;
                AnchorInfoModel anchorDetailModel3 = anchorDetailActivity2.detailModel;
                if (anchorDetailModel3 != null) {
                    AudioCallGate audioCallGate = new AudioCallGate(anchorDetailActivity2, anchorDetailModel3);
                    // Audio calls ask only for RECORD_AUDIO. BooleanConsumer receives the grant
                    // result and wraps the gate built from this activity and model.
                    new RxPermissions(anchorDetailActivity2).request("android.permission.RECORD_AUDIO").subscribe(new BooleanConsumer(audioCallGate));
                }
                return Unit.INSTANCE;
            case 4:
                AnchorDetailActivity anchorDetailActivity3 = (AnchorDetailActivity) this.target;
                AnchorInfoModel anchorDetailModel4 = anchorDetailActivity3.detailModel;
                if (anchorDetailModel4 != null) {
                    VideoCallGate videoCallGate = new VideoCallGate(anchorDetailActivity3, anchorDetailModel4);
                    // Video calls request RECORD_AUDIO and CAMERA together in one request.
                    // BoolConsumerFour, wrapping the video gate, sees the combined result.
                    new RxPermissions(anchorDetailActivity3).request("android.permission.RECORD_AUDIO", "android.permission.CAMERA").subscribe(new BoolConsumerFour<>(videoCallGate));
                }
                return Unit.INSTANCE;
            case 5:
                // The dialog and fragment manager are obtained before the null check. The dialog
                // is therefore created even when no model exists, but it is only shown when one
                // does.
                GiftDialog giftDialog = new GiftDialog();
                FragmentManager supportFragmentManager = ((AnchorDetailActivity) this.target).getSupportFragmentManager();
                AnchorInfoModel anchorDetailModel5 = ((AnchorDetailActivity) this.target).detailModel;
                // Like the other kinds, the gift kind skips a missing model and does nothing
                // while detailModel is still null.
                if (anchorDetailModel5 != null) {
                    // The gift dialog gets the anchor's id as a string, and null as its last
                    // argument.
                    giftDialog.showForAnchor(supportFragmentManager, String.valueOf(anchorDetailModel5.getId()), null);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 5 throws NullPointerException, because throw null
                // raises one.
                throw null;
        }
    }

    /**
     * Arity 1 goes to Lambda, matching the single View argument of invoke.
     */
    public AnchorDetailClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
