/*
 * Supplies the four tabs of the pager. Each tab is an IPhoneFragment over a different tone list,
 * and its title comes from tabTitles at the same position. The FragmentStatePagerAdapter base
 * calls getItem whenever it needs a fragment for a page.
 */
package com.dormefen.phoneringtone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This count must match the length of tabTitles and the cases in getItem, which cover
     * positions 0 to 3.
     */
    final int PAGE_COUNT = 4;
    private String tabTitles[] = new String[] { "iPhone","Hot" ,"Classic","Tiny"};
    public SampleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return IPhoneFragment.newInstance(Utils.iphoneArrayList());
            case 1:
                return IPhoneFragment.newInstance(Utils.hotArraylist());
            case 2:
                return IPhoneFragment.newInstance(Utils.classicArraylist());
            case 3:
                return IPhoneFragment.newInstance(Utils.getTenyTones());
        }
        // Reached only for positions outside 0 to 3, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
