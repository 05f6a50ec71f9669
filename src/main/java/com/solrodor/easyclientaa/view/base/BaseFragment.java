package com.solrodor.easyclientaa.view.base;

import android.support.v4.app.Fragment;

/**
 * 类描述：Fragment基类
 * Support-library Fragment base of FormBaseFragment, which adds the injection and helpers. The
 * fragments are hosted by FragmentTabHost and FragmentPagerAdapter, both support-library classes.
 */
public abstract class BaseFragment extends Fragment {
}
