/*
 * Stand-in for com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem (SmartTabLayout utils-v4),
 * which is not served here. A small replacement written for this project: one pager page, a title
 * and the Fragment class that is instantiated for it.
 */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

public class FragmentPagerItem {

    private final CharSequence title;
    private final String className;

    FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz) {
        this.title = title;
        this.className = clazz.getName();
    }

    CharSequence getTitle() {
        return title;
    }

    Fragment instantiate(Context context) {
        return Fragment.instantiate(context, className);
    }
}
