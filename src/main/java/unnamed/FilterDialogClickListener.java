/*
 * Handles two taps on LiveTabFragment: kind 0 opens a bottom filter dialog and kind 1 opens
 * SearchActivity. The dialog is built once and kept in the fragment's loadingDialog field. On
 * every open, its radio buttons are reset from the values stored in SPUtils under
 * sp_live_filter_sex and sp_live_filter_connect. The apply button's FilterApplyClickListener
 * receives both radio groups, so it can read the choices made in the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SPUtils;
import com.daltalin.blbl.R;
import com.daltalin.blbl.ui.activity.SearchActivity;
import com.daltalin.blbl.utils.DialogUtil;

import app.ui.misc.FilterApplyClickListener;
import app.ui.misc.LiveTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterDialogClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // Selects which of the click actions this instance runs.
    public final int kind;
    /**
     * Both kinds cast this to LiveTabFragment.
     */
    public final Object target;

    @Override
    public final Unit invoke(View p1) {
        switch (this.kind) {
            case 0:
                LiveTabFragment liveTabFragment = (LiveTabFragment) this.target;
                // The dialog is built only on the first open and reused afterwards. The b_apply
                // listener and the bottom placement are therefore set once per dialog.
                if (liveTabFragment.loadingDialog == null) {
                    Context context = liveTabFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    // Needs the fragment's context, and checkNotNull throws if there is none.
                    liveTabFragment.loadingDialog = new Dialog(context, R.style.BottomDialog);
                    View inflate = liveTabFragment.getLayoutInflater().inflate(R.layout.dialog_filter, null);
                    Dialog dialog = liveTabFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.setContentView(inflate);
                    Dialog dialog2 = liveTabFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog2);
                    RadioGroup radioGroup = (RadioGroup) dialog2.findViewById(R.id.rg_sex);
                    Dialog dialog3 = liveTabFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog3);
                    RadioGroup radioGroup2 = (RadioGroup) dialog3.findViewById(R.id.rg_connect);
                    Dialog dialog4 = liveTabFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog4);
                    dialog4.findViewById(R.id.b_apply).setOnClickListener(new FilterApplyClickListener(liveTabFragment, radioGroup, radioGroup2));
                    DialogUtil dialogUtil = DialogUtil.INSTANCE;
                    Dialog dialog5 = liveTabFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog5);
                    // setDialogBottom is applied once, at creation, before the first show.
                    dialogUtil.setDialogBottom(dialog5);
                }
                Dialog dialog6 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog6);
                // The checks below are set on every open, not only at creation. Picks left in a
                // dismissed dialog without applying are replaced by the stored values.
                RadioButton radioButton = (RadioButton) dialog6.findViewById(R.id.rb_sex_all);
                Dialog dialog7 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog7);
                RadioButton radioButton2 = (RadioButton) dialog7.findViewById(R.id.rb_sex_female);
                Dialog dialog8 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog8);
                RadioButton radioButton3 = (RadioButton) dialog8.findViewById(R.id.rb_sex_male);
                // An absent key returns the default passed here. The null branch only covers a
                // null return, which checks the all button.
                String string = SPUtils.getInstance().getString("sp_live_filter_sex", "");
                if (string == null) {
                    radioButton.setChecked(true);
                } else {
                    // A hashCode switch followed by an equals check per case is how a Java string
                    // switch runs. A string with a matching hash but different text still falls to
                    // the all button. Example: stored "1" checks rb_sex_female, "0" checks
                    // rb_sex_male, and "2" reaches default and checks rb_sex_all.
                    switch (string.hashCode()) {
                        case 48:
                            if (string.equals("0")) {
                                radioButton3.setChecked(true);
                                break;
                            }
                            radioButton.setChecked(true);
                            break;
                        case 49:
                            if (string.equals("1")) {
                                radioButton2.setChecked(true);
                                break;
                            }
                            radioButton.setChecked(true);
                            break;
                        default:
                            radioButton.setChecked(true);
                            break;
                    }
                }
                Dialog dialog9 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog9);
                RadioButton radioButton4 = (RadioButton) dialog9.findViewById(R.id.rb_connect_all);
                Dialog dialog10 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog10);
                RadioButton radioButton5 = (RadioButton) dialog10.findViewById(R.id.rb_connect_video);
                Dialog dialog11 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog11);
                RadioButton radioButton6 = (RadioButton) dialog11.findViewById(R.id.rb_connect_audio);
                // The connection filter follows the same pattern: "audio" checks rb_connect_audio,
                // "video" checks rb_connect_video, and any other value checks rb_connect_all.
                String string2 = SPUtils.getInstance().getString("sp_live_filter_connect", "");
                if (string2 == null) {
                    radioButton4.setChecked(true);
                } else {
                    switch (string2.hashCode()) {
                        case 93166550:
                            if (string2.equals("audio")) {
                                radioButton6.setChecked(true);
                                break;
                            }
                            radioButton4.setChecked(true);
                            break;
                        case 112202875:
                            if (string2.equals("video")) {
                                radioButton5.setChecked(true);
                                break;
                            }
                            radioButton4.setChecked(true);
                            break;
                        default:
                            radioButton4.setChecked(true);
                            break;
                    }
                }
                Dialog dialog12 = liveTabFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog12);
                // Shown on every tap, whether the dialog was just built or reused.
                dialog12.show();
                return Unit.INSTANCE;
            case 1:
                LiveTabFragment liveTabFragment2 = (LiveTabFragment) this.target;
                Context context2 = ((LiveTabFragment) this.target).getContext();
                // Kind 1 does not touch the dialog. It starts SearchActivity through the fragment.
                liveTabFragment2.startActivity(new Intent(context2, SearchActivity.class));
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }

    public FilterDialogClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
