/*
 * A FragmentPagerAdapter over fragments added in order. addFragment appends to two lists of equal
 * length, so position i gives the i-th fragment and the i-th title. Positions outside the added
 * range throw from the lists.
 */
package com.ralvadex.dm.lib.app.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public PagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }
}
