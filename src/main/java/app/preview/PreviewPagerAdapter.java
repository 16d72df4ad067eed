/*
 * Navigator adapter holding the preview page titles and the pager that page-position click
 * listeners switch.
 */
package app.preview;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import navigator.NavigatorAdapter;

public class PreviewPagerAdapter extends NavigatorAdapter {
    public List<String> titles;
    public ViewPager viewPager;

    public PreviewPagerAdapter(List<String> titles) {
        this.titles = titles;
    }
}
