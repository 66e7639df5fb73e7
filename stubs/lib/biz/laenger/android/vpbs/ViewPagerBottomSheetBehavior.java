// Stand-in for ViewPagerBottomSheet's ViewPagerBottomSheetBehavior: a material bottom-sheet behavior that re-finds its scrolling child when the page changes.
package biz.laenger.android.vpbs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private V sheet;

    @Override
    public boolean onLayoutChild(androidx.coordinatorlayout.widget.CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** A new layout pass makes the behavior look up the nested scrolling child again. */
    public void invalidateScrollingChild() {
        if (sheet != null) sheet.requestLayout();
    }
}
