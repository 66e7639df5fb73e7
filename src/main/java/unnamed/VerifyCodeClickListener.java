/*
 * Both buttons use the phone of App.user rather than a typed number. Kind 0 sends getVerify and
 * passes the result to VerifyCodeCallback. Kind 1 sends verifyCode with the text of et_vcode and
 * leaves the reply to VerifyCodeObserver. Only the check request is bound to the fragment
 * lifecycle.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.http.NetworkScheduler;
import com.daltalin.blbl.model.UserInfoModel;

import app.callorder.VerifyCodeCallback;
import app.ui.misc.VerifyCodeFragment;
import app.ui.misc.VcodeSendCallback;
import app.ui.misc.VerifyCodeObserver;

import com.trello.rxlifecycle3.kotlin.RxlifecycleKt;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for VerifyCodeFragment. Kind 0 requests a code for the logged-in user's phone,
 * and kind 1 checks the typed code. Both calls pass the same value 3 alongside the phone.
 */
public final class VerifyCodeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * Both kinds cast this to VerifyCodeFragment.
     */
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                VerifyCodeFragment verifyFragment = (VerifyCodeFragment) this.target;
                UserInfoModel userInfoModel = App.user;
                // With no logged-in user or a null phone, phone falls back to an empty string, and
                // the request is still sent.
                String phone = userInfoModel != null ? userInfoModel.getPhone() : null;
                if (phone == null) {
                    phone = "";
                }
                FragmentActivity activity = verifyFragment.getActivity();
                // Throws if the fragment has no activity, before the request goes out.
                Intrinsics.checkNotNull(activity);
                VcodeSendCallback vcodeSendCallback = new VcodeSendCallback(verifyFragment);
                // VerifyCodeCallback receives a VcodeSendCallback on the fragment and the activity
                // twice. This request is not bound to the fragment lifecycle, unlike kind 1.
                NetClient.INSTANCE.getApi().getVerify(phone, 3).compose(NetworkScheduler.INSTANCE.compose()).subscribe(new VerifyCodeCallback(vcodeSendCallback, activity, activity));
                return Unit.INSTANCE;
            case 1:
                VerifyCodeFragment verifyFragment2 = (VerifyCodeFragment) this.target;
                UserInfoModel userInfoModel2 = App.user;
                String phone2 = userInfoModel2 != null ? userInfoModel2.getPhone() : null;
                if (phone2 == null) {
                    phone2 = "";
                }
                // The code is read from et_vcode at tap time.
                EditText editText = (EditText) verifyFragment2.findCachedView(R.id.et_vcode);
                Observable call = NetClient.INSTANCE.getApi().verifyCode(phone2, 3, editText.getText().toString()).compose(NetworkScheduler.INSTANCE.compose());
                // bindToLifecycle ends the stream at the fragment's matching lifecycle event, so
                // VerifyCodeObserver is not reached after that.
                RxlifecycleKt.bindToLifecycle(call, verifyFragment2).subscribe(new VerifyCodeObserver(verifyFragment2, verifyFragment2.getActivity()));
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public VerifyCodeClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
