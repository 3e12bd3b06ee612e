package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your view hierarchy. Then call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p/>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);
    }

    private float tabIconTextSize = -1;

    private int counterViewId;
    private int[] tabIconResources;
    private int customTabLayoutId;
    private int firstTitleViewId;
    private int secondTitleViewId;
    private int thirdTitleViewId;
    private TextViewCOAFont tabCounterView;

    private int customTabColor;

    /**
     * Padding dp for tab view and icon
     */
    private int tabPaddingDp = 15;

    /**
     * Tab text size
     */
    private int tabTextSizeSp = 14;

    /**
     * True if we need to capitalize text
     */
    private boolean textAllCaps = true;


    /**
     * Sets the custom tab layout and the ids of its views.
     */
    public void setTabLayoutIds(int customTabLayoutId, int firstTitleViewId,
                                int secondTitleViewId, int thirdTitleViewId,
                                int selectedPageCounterDrawablePos, int counterViewId) {
        this.customTabLayoutId = customTabLayoutId;
        this.firstTitleViewId = firstTitleViewId;
        this.secondTitleViewId = secondTitleViewId;
        this.thirdTitleViewId = thirdTitleViewId;
        this.counterViewId = counterViewId;
        tabStrip.setTabLayoutIds(customTabLayoutId, firstTitleViewId, secondTitleViewId,
            thirdTitleViewId, selectedPageCounterDrawablePos, counterViewId);
    }

    /**
     * @param tabSelectedDrawables the tabSelectedDrawables to set
     */
    public void setSelectedPositions(boolean[] tabSelectedDrawables) {
        tabStrip.setSelectedPositions(tabSelectedDrawables);
    }

    private final SlidingTabStrip tabStrip;

    private int edgeOffsetPx;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private SparseArray<String> tabContentDescriptions = new SparseArray<String>();

    public TextViewCOAFont getTabCounterImage(){
        return tabCounterView;
    }

    /**
     * Set the text size of the tab icons
     *
     * @param tabIconTextSize
     */
    public void setTabImageSize(float tabIconTextSize) {
        this.tabIconTextSize = tabIconTextSize;
    }

    /**
     * Sets the associated view page
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // The strip is cleared first, so calling this again never keeps tabs from an earlier
        // pager. Passing null leaves the strip empty and no listener installed.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener the pager already had. Other listeners must be registered
            // through setOnPageChangeListener, and this internal listener forwards every callback
            // to them.
            viewPager.setOnPageChangeListener(new InternalPageListener());
            // The pager must already have an adapter, because the tabs are built from its count
            // and titles at this point.
            populateTabStrip();
        }
    }

    public void setTabIconResources(int... tabIconResources) {
        this.tabIconResources = tabIconResources;
    }

    /**
     * @param color to set the selected view pager tab indicator
     */
    public void setSelectedIndicatorColor(int color) {
        if (tabStrip != null) {
            tabStrip.setSelectedIndicatorColor(color);
        }
    }

    /**
     * @param color to set the unselected view pager tab indicator
     */
    public void setUnselectedIndicatorColor(int color) {
        if (tabStrip != null) {
            tabStrip.setUnselectedIndicatorColor(color);
        }
    }

    /**
     * @param isIconIndicator, if true then indicator will be displayed at the center of the icon
     * @param offset distance between indicator and the tab parent (Title + Icon)
     */
    public void setIndicatorOffset(boolean isIconIndicator, int offset) {
        if(tabStrip != null) {
            tabStrip.setIndicatorOffset(isIconIndicator, offset);
        }
    }

    /**
     * Set the top and bottom padding of the tab views
     *
     * @param paddingDp
     */
    public void setTabViewPaddingDp(int paddingDp) {
        tabPaddingDp = paddingDp;
    }

    /**
     * Set the text size of the tab view
     *
     * @param tabTextSizeSp
     */
    public void setTabViewTextSizeSp(int tabTextSizeSp) {
        try {
            if (getResources().getBoolean(R.bool.config_isphone)) {
                // On phones the requested size is reduced by 2sp, so 14 becomes 12. Other devices
                // use the size as given. If the flag cannot be read, the previous size is kept and
                // the failure is logged.
                this.tabTextSizeSp = tabTextSizeSp - 2;
            } else {
                this.tabTextSizeSp = tabTextSizeSp;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void setCustomTabColor(int customTabColor) {
        this.customTabColor = customTabColor;
    }

    public void setCustomPaddingToTab(float customPaddingToTab) {
        if (tabStrip != null) {
            tabStrip.setTabPaddingPx((int) customPaddingToTab);
        }
    }

    /**
     * Set the {@link TabColorizer} to be used when calculating the color of the indicator/divider.
     * If you would like all of your tabs to be the same color, consider using {@link #setSelectedIndicatorColors(int...)} instead.
     */
    public void setCustomTabColorizer(TabColorizer customTabColorizer) {
        tabStrip.setCustomTabColorizer(customTabColorizer);
    }

    /**
     * Set whether the {@link SlidingTabStrip} should expand to fill the available space.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors which will be used for the indicator along the top/bottom of each tab.
     * The indicator color used for a tab is calculated using the position of the tab.
     *
     * If you would like to be able to define your own color calculations, see
     * {@link #setCustomTabColorizer(TabColorizer)}.
     * @param colors the colors to use for the indicators, with contiguous positions.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * @param textAllCaps is true sets text to all caps
     */
    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
     * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // This is 24dp converted to pixels, so density 2.0 gives 48px. It is subtracted from the
        // scroll target so that a tab other than the first stays clear of the left edge.
        edgeOffsetPx = (int) (getResources().getDisplayMetrics().density * 24);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Going through the setter applies the phone reduction to the default as well, so phones
        // start at 12sp rather than the field's 14.
        setTabViewTextSizeSp(14);
        setTabViewPaddingDp(15);
        setCustomTabColor(R.color.white);

    }

    /**
     * Create default view for tabs
     *
     * @param context
     * @param position
     * @return
     */
    protected View createDefaultTabView(Context context, int position) {
        // If tab icon id is available then first load the tab icon view
        if (tabIconResources != null && tabIconResources.length > 0) {
            // Icons are indexed by page position. Once any icons are set, the array needs at least
            // as many entries as the adapter has pages.
            TabView tabView = new TabView(context, tabIconResources[position]);
            tabView.setGravity(Gravity.CENTER);
            tabView.getTabTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSizeSp);
            // The icon size is overridden only after setTabImageSize has supplied a positive
            // value. The default of -1 keeps the view's own size.
            if (tabIconTextSize > 0) {
                tabView.getTabIcon().setTextSize(TypedValue.COMPLEX_UNIT_SP, tabIconTextSize);
            }
            tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            tabView.setBackgroundResource(outValue.resourceId);
            tabView.getTabTitleTextView().setAllCaps(textAllCaps);
            // Padding is converted from dp to pixels and applied to the top and bottom only. For
            // example, 15dp at density 3.0 gives 45px.
            int paddingPx = (int) (tabPaddingDp * getResources().getDisplayMetrics().density);
            // Only the first tab gets a counter. tabCounterView always refers to the counter from
            // the most recent populate.
            if (position == 0) {
                tabView.setupCounter();
                tabCounterView = tabView.getTabCounter();
            }
            tabView.setPadding(0, paddingPx, 0, paddingPx);
            return tabView;
        } else {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSizeSp);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
            textView.setAllCaps(textAllCaps);

            int paddingPx = (int) (tabPaddingDp * getResources().getDisplayMetrics().density);
            textView.setPadding(0, paddingPx, 0, paddingPx);
            return textView;
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (customTabLayoutId != 0) {
                LabeledTabView customTabView = new LabeledTabView(getContext());
                tabView = customTabView;

                TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue, true);
                customTabView.setBackgroundResource(outValue.resourceId);
                customTabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tabStrip.addTabView(tabView);

                tabTitleView = (TextView) customTabView.getView().findViewById(firstTitleViewId);
                TextView secondTitleView = (TextView) customTabView.getView().findViewById(secondTitleViewId);
                TextView thirdTitleView = (TextView) customTabView.getView().findViewById(thirdTitleViewId);
                // The adapter must return a non-null title for every page when a custom layout is
                // used, because the title is copied into a buffer.
                CharSequence pageTitle = adapter.getPageTitle(i);

                StringBuffer buffer = new StringBuffer(pageTitle);

                // A title such as "A-B-C" fills the three views in order. Any other number of
                // parts leaves all three views as inflated. Because split drops trailing empty
                // parts, "A-B-" counts as two parts.
                String[] seperatedTitle = buffer.toString().split("-");

                if(seperatedTitle != null && seperatedTitle.length > 0 && seperatedTitle.length == 3) {
                    tabTitleView.setText(seperatedTitle[0]);
                    secondTitleView.setText(seperatedTitle[1]);
                    thirdTitleView.setText(seperatedTitle[2]);
                }
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext(), i);
            }

            // The title view is taken from the view itself if it is a TextView, or from a
            // TabView's title text view.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            } else if (tabTitleView == null && TabView.class.isInstance(tabView)) {
                tabTitleView = ((TabView)tabView).getTabTitleTextView();
            }

            // Weight 1 on each tab shares the spare width equally. This relies on every branch
            // above having set LinearLayout.LayoutParams.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.weight = 1;
            }

            // A tab with no resolvable title view is never added to the strip. When that happens,
            // strip child indexes no longer line up with page indexes, and the click and selection
            // code relies on that alignment.
            if (tabTitleView != null) {
                if (customTabLayoutId == 0) {
                    // If we're not using a custom view, set the title
                    tabTitleView.setText(adapter.getPageTitle(i));
                }

                tabView.setOnClickListener(tabClickListener);
                // Content descriptions are keyed by page index. Pages without one get none.
                String desc = tabContentDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }
                tabStrip.addView(tabView);

                // Initial selection mirrors the pager's current page.
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Once attached, the layout scrolls so the current page's tab is in view.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener
    {

        private int lastScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Callbacks for positions outside the strip, including any arriving before tabs exist,
            // are ignored.
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return;
            }

            // positionOffset is the fraction, from 0 to 1, of the way toward the next page.
            tabStrip.setIndicatorPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            lastScrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {

            // During a drag or settle, onPageScrolled already moves the indicator, so it is
            // snapped to the new page here only when the pager reports an idle state.
            if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorPosition(position, 0f);
            }

            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Exactly one tab, the one matching the page, ends up selected.
                tabStrip.getChildAt(i).setSelected(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // A clicked view is matched by identity, and its strip index is used as the page
                // index.
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * positionOffset is in pixels and is added to the tab's left edge.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at offset 0 scrolls exactly to its left edge. Any other tab keeps
            // edgeOffsetPx of space before it. For example, a tab with left 300px at density 2.0
            // gives a target of 300 - 48 = 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= edgeOffsetPx;
            }

            // HorizontalScrollView clamps the target, so a negative value scrolls to the start.
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Whether the Tab Strip should fill the screen. Set by {@link #setDistributeEvenly(boolean)}.
     */
    private boolean distributeEvenly;

}
