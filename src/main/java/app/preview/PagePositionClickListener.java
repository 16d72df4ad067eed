/*
 * Click handler that jumps the owner's pager to a fixed page index.
 */
package app.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagePositionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Read at click time, so the pager can be attached later. While it is null, clicks do
        // nothing.
        ViewPager viewPager = owner.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public final PreviewPagerAdapter owner;
    public final int index;
    
    public PagePositionClickListener(PreviewPagerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
