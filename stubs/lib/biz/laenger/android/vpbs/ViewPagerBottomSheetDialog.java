// Stand-in for ViewPagerBottomSheet's ViewPagerBottomSheetDialog: a dialog whose content sits in a bottom sheet driven by ViewPagerBottomSheetBehavior.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetDialog extends AppCompatDialog {
    public ViewPagerBottomSheetDialog(Context context, int theme) {
        super(context, theme != 0 ? theme : sheetTheme(context));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int sheetTheme(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, value, true)
                ? value.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapInBottomSheet(view));
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    private View wrapInBottomSheet(View view) {
        CoordinatorLayout coordinator = new CoordinatorLayout(getContext());
        View outside = new View(getContext());
        // A click outside the sheet always cancels here. The library's dialog cancels on an
        // outside touch only when it is cancelable and set to close on outside touch.
        outside.setOnClickListener(v -> cancel());
        coordinator.addView(outside, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        ViewPagerBottomSheetBehavior<FrameLayout> behavior = new ViewPagerBottomSheetBehavior<>();
        // The sheet is always hideable in this stub, while the library's dialog makes it hideable
        // only when the dialog is cancelable.
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.setBehavior(behavior);
        sheet.addView(view);
        coordinator.addView(sheet, lp);
        return coordinator;
    }
}
