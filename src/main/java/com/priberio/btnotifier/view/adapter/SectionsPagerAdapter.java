/*
 * Feeds the intro pager one page per image. Four drawables are listed in the constructor, the page
 * count is the size of that list, and each page is an IntroFragment made for the image at its
 * position.
 */
package com.priberio.btnotifier.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.view.fragment.IntroFragment;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private List<Integer> imageList = new ArrayList<>();

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        imageList.add(R.drawable.ic_1);
        imageList.add(R.drawable.ic_2);
        imageList.add(R.drawable.ic_3);
        imageList.add(R.drawable.ic_4);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet;
        // position runs from 0 to 3.
        return IntroFragment.newInstance(imageList.get(position));
    }

    @Override
    public int getCount() {
        return imageList.size();
    }
}
