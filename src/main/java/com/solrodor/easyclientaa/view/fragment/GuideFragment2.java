/*
 * Shows the fragment_guide2 layout and does nothing else; both setup hooks are empty, so no views
 * or listeners are wired.
 */
package com.solrodor.easyclientaa.view.fragment;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_guide2)
public class GuideFragment2 extends FormBaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
