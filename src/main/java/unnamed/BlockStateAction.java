/*
 * Runs when a block or unblock result reaches ChatMenuSelectListener. Kind 0 marks the chat
 * activity's user detail as blocked and kind 1 as not blocked, and each then shows a toast. The
 * Boolean argument is unboxed, but its value does not change which branch runs or what it does.
 */
package unnamed;

import com.daltalin.blbl.model.UserDetailModel;
import com.daltalin.blbl.other.ExtendKt;

import app.ui.callback.ChatMenuSelectListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockStateAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    // Selects which of the actions this instance runs.
    public final int kind;
    public final Object target;

    @Override
    public final Unit invoke(Boolean obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException on a null argument. Otherwise the value is
                // unused.
                obj.booleanValue();
                UserDetailModel userDetails = ((ChatMenuSelectListener) this.target).getActivity().getUserDetail();
                // Throws when the activity holds no user detail, so neither the flag change nor
                // the toast happens then.
                Intrinsics.checkNotNull(userDetails);
                userDetails.setBlock(true);
                ExtendKt.toast("拉黑成功");
                return Unit.INSTANCE;
            case 1:
                obj.booleanValue();
                UserDetailModel userDetails2 = ((ChatMenuSelectListener) this.target).getActivity().getUserDetail();
                Intrinsics.checkNotNull(userDetails2);
                userDetails2.setBlock(false);
                ExtendKt.toast("已从黑名单移出");
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public BlockStateAction(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
