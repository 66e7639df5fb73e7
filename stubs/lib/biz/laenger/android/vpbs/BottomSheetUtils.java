// Stand-in for ViewPagerBottomSheet's BottomSheetUtils: ties a ViewPager inside a bottom sheet to its behavior.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {
    /** Finds the sheet that holds the pager and has its behavior re-find the scrolling child on each page change. */
    public static void setupViewPager(final ViewPager viewPager) {
        View view = viewPager;
        while (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                final ViewPagerBottomSheetBehavior<?> behavior = (ViewPagerBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) lp).getBehavior();
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        viewPager.post(behavior::invalidateScrollingChild);
                    }
                });
                return;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
    }
}
