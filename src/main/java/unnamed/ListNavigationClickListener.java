/*
 * Turns a click on the message tab into the start of a list screen. Each tap builds an explicit
 * Intent from the fragment's context for the screen chosen by kind, then starts it through the
 * fragment. The four branches differ only in the target activity class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daltalin.blbl.ui.activity.AtListActivity;
import com.daltalin.blbl.ui.activity.CommentListActivity;
import com.daltalin.blbl.ui.activity.FansListActivity;
import com.daltalin.blbl.ui.activity.PraiseListActivity;

import app.ui.misc.MessageTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for MessageTabFragment. Kinds 0 to 3 open FansListActivity, PraiseListActivity,
 * AtListActivity and CommentListActivity. The target must be a MessageTabFragment.
 */
public final class ListNavigationClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * Held as Object and cast on each tap, so a target of another type makes invoke throw
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                // The fragment is cast twice: once to start the screen and once to read its
                // context.
                MessageTabFragment messageFragment2 = (MessageTabFragment) this.target;
                Context context = ((MessageTabFragment) this.target).getContext();
                // Throws when the fragment currently has no context, so no screen starts.
                Intrinsics.checkNotNull(context);
                // startActivity is called on the fragment rather than on the context.
                messageFragment2.startActivity(new Intent(context, FansListActivity.class));
                return Unit.INSTANCE;
            case 1:
                MessageTabFragment messageFragment22 = (MessageTabFragment) this.target;
                Context context2 = ((MessageTabFragment) this.target).getContext();
                Intrinsics.checkNotNull(context2);
                messageFragment22.startActivity(new Intent(context2, PraiseListActivity.class));
                return Unit.INSTANCE;
            case 2:
                MessageTabFragment messageFragment23 = (MessageTabFragment) this.target;
                Context context3 = ((MessageTabFragment) this.target).getContext();
                Intrinsics.checkNotNull(context3);
                messageFragment23.startActivity(new Intent(context3, AtListActivity.class));
                return Unit.INSTANCE;
            case 3:
                MessageTabFragment messageFragment24 = (MessageTabFragment) this.target;
                Context context4 = ((MessageTabFragment) this.target).getContext();
                Intrinsics.checkNotNull(context4);
                messageFragment24.startActivity(new Intent(context4, CommentListActivity.class));
                return Unit.INSTANCE;
            default:
                // Kinds outside 0 to 3 throw NullPointerException.
                throw null;
        }
    }

    /**
     * Arity 1 matches the View parameter. The fields are final, so kind and target stay fixed for
     * the life of the instance.
     */
    public ListNavigationClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
