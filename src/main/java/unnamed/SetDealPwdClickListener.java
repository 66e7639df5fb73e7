/*
 * Routes two taps on SetDealPwdActivity to its companion methods: kind 0 calls requestVerifyCode
 * and kind 1 calls submitDealPwd. Each receives the activity as its argument.
 */
package unnamed;

import android.view.View;

import com.daltalin.blbl.ui.activity.SetDealPwdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetDealPwdClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                // The activity instance is passed in, so the companion method works on that
                // instance's state.
                SetDealPwdActivity.Companion.requestVerifyCode((SetDealPwdActivity) this.target);
                return Unit.INSTANCE;
            case 1:
                SetDealPwdActivity.Companion.submitDealPwd((SetDealPwdActivity) this.target);
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public SetDealPwdClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
