/*
 * Returns the stored target as a c0_2 after casting it to i0_2. Kinds 0 and 1 behave the same.
 */
package unnamed;

import g.a.a.a.y0.b.c0_2;
import g.a.a.a.y0.b.i0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProvideSourceAction extends Lambda implements Function0<c0_2> {
    // Selects which of the actions this instance runs.
    public final int kind;
    public final Object target;

    @Override
    public final c0_2 invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if target is not an i0_2.
                return (i0_2) this.target;
            case 1:
                return (i0_2) this.target;
            default:
                // Other kinds throw NullPointerException.
                throw null;
        }
    }

    public ProvideSourceAction(int i, Object obj) {
        // Arity 0, because invoke takes no argument.
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
