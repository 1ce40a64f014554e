/*
 * Pager adapter that creates one FramesFragment per frame category name. Each fragment receives
 * that category and the same selected photo path through its arguments, and the category name also
 * serves as the page title.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrovan.pictureframe.photoeditor.fragments.FramesFragment;

import java.util.List;

public class FramesPagerAdapter extends FragmentPagerAdapter {

    private List<String> frameCategories;
    private String selectedPhoto;

    public FramesPagerAdapter(FragmentManager fm, List<String> frameCategories, String selectedPhoto) {
        super(fm);
        this.frameCategories = frameCategories;
        this.selectedPhoto = selectedPhoto;
    }

    @Override
    public int getCount() {
        // A null category list gives zero pages instead of failing.
        return this.frameCategories == null ? 0 : this.frameCategories.size();
    }

    @Override
    public Fragment getItem(int position) {
        String cat = this.frameCategories.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_FRAME_CATEGORY", cat);
        bundle.putString("SELECTED_PHOTO", selectedPhoto);
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when no
        // fragment for that position is already held.
        Fragment framesFragment = new FramesFragment();
        framesFragment.setArguments(bundle);
        return framesFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.frameCategories.get(position);
    }


}
