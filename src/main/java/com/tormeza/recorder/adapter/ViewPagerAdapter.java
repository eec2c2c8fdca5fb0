/*
 * Feeds a ViewPager from two lists of fragments and titles, which addFragment keeps index-aligned.
 * instantiateItem also records the tag that FragmentPagerAdapter gives each page, keyed by the
 * fragment's class simple name, so callers can look the page's fragment up later through the
 * FragmentManager.
 */
package com.tormeza.recorder.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    /**
     * Because keys are simple class names, two pages of the same fragment class overwrite each
     * other's entry.
     */
    public Map<String,String> fragmentTags = new HashMap<>();

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public @NonNull
    Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String key = fragment.getClass().getSimpleName();
        long itemId = getItemId(position);
        String tag = makeFragmentName(container.getId(), itemId);
        fragmentTags.put(key, tag);
        return fragment;
    }

    public static String makeFragmentName(int viewId, long id) {
        // Produces the same tag pattern FragmentPagerAdapter uses; container id 5 with item id 2
        // gives android:switcher:5:2.
        return "android:switcher:" + viewId + ":" + id;
    }
}
