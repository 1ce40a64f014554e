/*
 * Pager adapter that turns the sticker categories held in AppConfigs into tabs. It makes one
 * StickerTabFragment per category, passes it the category id through its arguments and titles the
 * tab with the upper-cased category name.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.fragments.StickerTabFragment;
import com.galrovan.pictureframe.photoeditor.model.StickerCategory;

import java.util.List;

public class StickerTabFragmentAdapter extends FragmentPagerAdapter {

    private List<StickerCategory> categories;

    public StickerTabFragmentAdapter(FragmentManager fm) {
        super(fm);
        // The list reference is taken once here and must not be null, since getCount reads its
        // size without a null check.
        this.categories = AppConfigs.getInstance().stickers;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StickerTabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(StickerTabFragment.STICKER_CATEGORY_ID, this.categories.get(position).id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase uses the device's default locale.
        return this.categories.get(position).name.toUpperCase();
    }
}
