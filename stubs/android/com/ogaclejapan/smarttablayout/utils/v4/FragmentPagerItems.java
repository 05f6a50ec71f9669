/*
 * Stand-in for com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems (SmartTabLayout utils-v4),
 * which is not served here. A small replacement written for this project: the ordered page list,
 * built with with(context).add(title, FragmentClass)...create().
 */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    private FragmentPagerItems(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {

        private final FragmentPagerItems items;

        Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            items.add(new FragmentPagerItem(title, clazz));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
