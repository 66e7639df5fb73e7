/*
 * Provides two shared Boolean callbacks, zeroAction and oneAction, that differ only in kind. Both
 * ignore the value and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final IgnoreBooleanAction oneAction = new IgnoreBooleanAction(1);
    public static final IgnoreBooleanAction zeroAction = new IgnoreBooleanAction(0);
    // Selects which of the actions this instance runs.
    public final int kind;

    @Override
    public final Unit invoke(Boolean obj) {
        // Unboxing throws NullPointerException on a null argument before kind is checked, so even
        // these callbacks reject null.
        obj.booleanValue();
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException. The two shared instances
                // use only 0 and 1.
                throw null;
        }
    }

    public IgnoreBooleanAction(int i) {
        super(1);
        this.kind = i;
    }
}
