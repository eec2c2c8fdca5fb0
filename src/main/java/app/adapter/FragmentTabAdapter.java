/*
 * Pager adapter over two parallel lists, fragments and titles, that addFragment appends to
 * together. getItem and getPageTitle index them by the same position. instantiateItem also
 * records, under each fragment's simple class name, the tag string makeFragmentName builds, so a
 * page can be found by its class.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    /**
     * Keyed by simple class name, so two pages of the same class share one entry and the last one
     * instantiated wins.
     */
    public Map<String, String> fragmentNames = new HashMap<>();
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }
    //返回每个选项页的内容Fragment
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    //返回fragment的个数
    @Override
    public int getCount() {
        return fragments.size();
    }
    /**
     * Adds to both lists in one step so a page and its title keep the same index.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    //返回每个选项页的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A page restored after recreation takes the place of the one added, so the list holds what shows.
        fragments.set(position, fragment);
        String simpleName = fragment.getClass().getSimpleName();
        // FragmentPagerAdapter's default item id is the position unless getItemId is overridden.
        long itemId = this.getItemId(position);
        String fragmentName = makeFragmentName(container.getId(), itemId);
        fragmentNames.put(simpleName, fragmentName);
        return fragment;
    }

    /**
     * Same shape as the tag FragmentPagerAdapter gives its fragments: view id 100 and index 2 give
     * "android:switcher:100:2".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
