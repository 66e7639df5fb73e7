/*
 * Routes a click on the anchor edit screen to one of seven actions, chosen by an integer code
 * fixed at construction, always acting on the AnchorEditFragment held as the target. Code 0 opens
 * the tag selector. Codes 1 to 3 launch a text-editing activity for result, seeded with the
 * current signature, synopsis or nickname, and then hide the keyboard. Codes 4 to 6 open media
 * pickers through the PictureSelectorHelper singleton. Every launch passes a request-code field
 * read from the fragment, tying each result to the fragment's own codes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daltalin.blbl.model.AnchorInfoModel;
import com.daltalin.blbl.ui.activity.ModifyIntroActivity;
import com.daltalin.blbl.ui.activity.ModifyNickNameActivity;
import com.daltalin.blbl.ui.activity.ModifySignActivity;

import app.callorder.PictureSelectorHelper;
import app.ui.misc.AnchorEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler shared by the anchor edit screen; {@code action} selects which control was clicked.
 */
public final class AnchorInfoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Branch selector for invoke: only 0 to 6 are handled, and any other value reaches the default
     * branch and throws.
     */
    public final int action;
    /**
     * Kept as Object but cast to AnchorEditFragment in every branch, so a target of another type
     * fails with ClassCastException on the first click.
     */
    public final Object target;

    /**
     * The clicked view is only checked for null and is otherwise unused, and every handled branch
     * returns Unit.INSTANCE.
     */
    @Override
    public final Unit invoke(View view) {
        // Starting at the empty string means a null anchorInfo in cases 1 to 3 still sends ""
        // rather than null.
        String str = "";
        AnchorEditFragment anchorEditFragment;
        Context context;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                AnchorEditFragment.openTagSelector((AnchorEditFragment) this.target);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                context = ((AnchorEditFragment) this.target).getContext();
                Intent intent = new Intent(context, ModifySignActivity.class);
                AnchorInfoModel access$getAnchorInfo$p = ((AnchorEditFragment) this.target).anchorInfo;
                if (access$getAnchorInfo$p != null) {
                    str = access$getAnchorInfo$p.getSignature();
                    // A null signature also falls back to "", so the extra put below is never
                    // null.
                    if (str == null) {
                        str = "";
                    }
                }
                // Cases 1 to 3 all use the same "params" key for the value being edited, differing
                // only in target activity and request code.
                intent.putExtra("params", str);
                anchorEditFragment = (AnchorEditFragment) this.target;
                // Launched from the fragment itself with requestSignature, and the keyboard is
                // hidden only after the launch.
                anchorEditFragment.startActivityForResult(intent, anchorEditFragment.requestSignature);
                ((AnchorEditFragment) this.target).hideKeyboard();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                context = ((AnchorEditFragment) this.target).getContext();
                intent = new Intent(context, ModifyIntroActivity.class);
                AnchorInfoModel access$getAnchorInfo$p2 = ((AnchorEditFragment) this.target).anchorInfo;
                if (access$getAnchorInfo$p2 != null) {
                    str = access$getAnchorInfo$p2.getSynopsis();
                    if (str == null) {
                        str = "";
                    }
                }
                intent.putExtra("params", str);
                anchorEditFragment = (AnchorEditFragment) this.target;
                // Same flow as case 1, using the synopsis and requestSynopsis.
                anchorEditFragment.startActivityForResult(intent, anchorEditFragment.requestSynopsis);
                ((AnchorEditFragment) this.target).hideKeyboard();
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                context = ((AnchorEditFragment) this.target).getContext();
                intent = new Intent(context, ModifyNickNameActivity.class);
                AnchorInfoModel access$getAnchorInfo$p3 = ((AnchorEditFragment) this.target).anchorInfo;
                if (access$getAnchorInfo$p3 != null) {
                    str = access$getAnchorInfo$p3.getNickName();
                    if (str == null) {
                        str = "";
                    }
                }
                intent.putExtra("params", str);
                anchorEditFragment = (AnchorEditFragment) this.target;
                // Same flow as case 1, using the nickname and requestNickname.
                anchorEditFragment.startActivityForResult(intent, anchorEditFragment.requestNickname);
                ((AnchorEditFragment) this.target).hideKeyboard();
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PictureSelectorHelper pictureSelectorHelper = PictureSelectorHelper.INSTANCE;
                anchorEditFragment = (AnchorEditFragment) this.target;
                pictureSelectorHelper.openImagePicker(null, anchorEditFragment, anchorEditFragment.requestAvatar);
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PictureSelectorHelper pictureSelectorHelper2 = PictureSelectorHelper.INSTANCE;
                anchorEditFragment = (AnchorEditFragment) this.target;
                // The background slot goes through the video picker rather than the image picker,
                // with requestBackground as its code.
                pictureSelectorHelper2.openVideoPicker(null, anchorEditFragment, anchorEditFragment.requestBackground);
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                PictureSelectorHelper pictureSelectorHelper3 = PictureSelectorHelper.INSTANCE;
                anchorEditFragment = (AnchorEditFragment) this.target;
                // The cover is the only slot whose picker also offers the camera, and it passes
                // two extra arguments, false and 1.
                pictureSelectorHelper3.openImagePickerWithCamera(null, anchorEditFragment, anchorEditFragment.requestCover, false, 1);
                return Unit.INSTANCE;
            default:
                // throw null raises a NullPointerException for any unhandled action code.
                throw null;
        }
    }

    public AnchorInfoClickHandler(int i, Object obj) {
        // Arity 1 matches the single View parameter of Function1.
        super(1);
        this.action = i;
        this.target = obj;
    }
}
