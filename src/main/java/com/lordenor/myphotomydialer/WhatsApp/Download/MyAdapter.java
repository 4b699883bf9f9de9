/*
 * Pager adapter that creates Image_Down for position 0 and Video_Down for position 1, and returns
 * null for any other position. getCount reports totalTabs exactly as passed, so callers must pass
 * at most 2.
 */
package com.lordenor.myphotomydialer.WhatsApp.Download;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyAdapter extends FragmentPagerAdapter {

    int totalTabs;
    private Context myContext;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Image_Down();
            case 1:
                return new Video_Down();

        }
        return null;
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
