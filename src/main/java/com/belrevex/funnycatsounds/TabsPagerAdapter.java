/*
 * Supplies the pack fragment for each pager index, five in all. FragmentPagerAdapter calls getItem
 * only for a page it has not yet stored under its "android:switcher:<pager id>:<index>" tag, so
 * each pack fragment is built once per activity.
 */
package com.belrevex.funnycatsounds;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The five pack pages of the pager. Page i belongs to tab i, in the order the tabs are added in
 * MainMenuActivity.onCreate: move, action, meow, cute, new_.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The pager asks only for indexes below getCount, which is 5, so the null at the end is
     * reached only by a call from outside the pager.
     */
    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new FirstPackFrag();
            case 1:
                return new SecondPackFrag();
            case 2:
                return new ThirdPackFrag();
            case 3:
                return new FourthPackFrag();
            case 4:
                return new FifthPackFrag();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
