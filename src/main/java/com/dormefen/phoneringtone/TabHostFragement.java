/*
 * Hosts the tab strip and pager that show the tone lists. onCreateView inflates the layout, gives
 * the ViewPager a SampleFragmentPagerAdapter, styles the PagerSlidingTabStrip and links it to the
 * pager so the tabs and pages follow each other. The BaseFragment hooks are empty here.
 * getFragmentTag and getTitle return null, so onResume passes a null title to the activity.
 */
package com.dormefen.phoneringtone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;

public class TabHostFragement extends BaseFragment {


    public static TabHostFragement newInstance() {
        TabHostFragement tabHostFragement = new TabHostFragement();
        final Bundle args = new Bundle();
        tabHostFragement.setArguments(args);
        return tabHostFragement;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tab_host, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        // The child fragment manager nests the tab fragments inside this fragment, so they follow
        // its lifecycle.
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager()));

        PagerSlidingTabStrip tabsStrip = rootView.findViewById(R.id.tabs);

        tabsStrip.setTextColorResource(R.color.colorWhite);

        tabsStrip.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        tabsStrip.setIndicatorHeight(3);

        tabsStrip.setIndicatorColor(Color.BLACK);

        tabsStrip.setDividerColor(Color.WHITE);

        // Stretches the tabs to share the strip's full width.
        tabsStrip.setShouldExpand(true);
        // Give the PagerSlidingTabStrip the ViewPager
        tabsStrip.setViewPager(viewPager);
        return rootView;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
