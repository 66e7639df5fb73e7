/*
 * Handles the two buttons of the phone-binding form in VcodeFragment. Kind 0 asks VerifyCodeHelper
 * to send a code for the number in et_phone. Kind 1 sends that number with the code typed in
 * et_vcode to the bindPhone request. The fields are looked up through findCachedView on each tap,
 * so their text is read at click time.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltalin.blbl.R;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.http.NetworkScheduler;

import app.callorder.VerifyCodeHelper;
import app.ui.misc.BindPhoneObserver;
import app.ui.misc.VcodeFocusCallback;
import app.ui.misc.VcodeFragment;

import com.trello.rxlifecycle3.kotlin.RxlifecycleKt;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPhoneClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * Both kinds cast this to VcodeFragment.
     */
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                VcodeFragment vcodeFragment = (VcodeFragment) this.target;
                FragmentActivity activity = vcodeFragment.getActivity();
                // Throws if the fragment has no activity at tap time, so no code is sent then.
                Intrinsics.checkNotNull(activity);
                EditText editText = (EditText) vcodeFragment.findCachedView(R.id.et_phone);
                TextView textView = (TextView) vcodeFragment.findCachedView(R.id.tv_get_vcode);
                // The phone field and the get-code text view go to the helper together with a
                // VcodeFocusCallback built on the same fragment. The value 1 is passed on
                // unchanged.
                VerifyCodeHelper.INSTANCE.sendVerifyCode(activity, editText, textView, 1, new VcodeFocusCallback((VcodeFragment) this.target));
                return Unit.INSTANCE;
            case 1:
                VcodeFragment vcodeFragment2 = (VcodeFragment) this.target;
                EditText editText2 = (EditText) vcodeFragment2.findCachedView(R.id.et_phone);
                String phone = editText2.getText().toString();
                EditText editText3 = (EditText) vcodeFragment2.findCachedView(R.id.et_vcode);
                Observable call = NetClient.INSTANCE.getApi().bindPhone(phone, editText3.getText().toString()).compose(NetworkScheduler.INSTANCE.compose());
                // bindToLifecycle ends the stream at the fragment's matching lifecycle event, so
                // BindPhoneObserver is not reached after that point.
                RxlifecycleKt.bindToLifecycle(call, vcodeFragment2).subscribe(new BindPhoneObserver(vcodeFragment2, vcodeFragment2.getActivity()));
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public BindPhoneClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
