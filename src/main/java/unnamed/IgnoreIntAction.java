/*
 * Provides two shared Integer callbacks, zeroAction and oneAction, that differ only in kind. Both
 * ignore the value and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreIntAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final IgnoreIntAction oneAction = new IgnoreIntAction(1);
    public static final IgnoreIntAction zeroAction = new IgnoreIntAction(0);
    // Selects which of the actions this instance runs.
    public final int kind;

    @Override
    public final Unit invoke(Integer obj) {
        // Unboxing throws NullPointerException on a null argument before kind is checked.
        obj.intValue();
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException. The shared instances use
                // only 0 and 1.
                throw null;
        }
    }

    public IgnoreIntAction(int i) {
        super(1);
        this.kind = i;
    }
}
