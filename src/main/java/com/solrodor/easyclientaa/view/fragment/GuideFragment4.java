/*
 * Last page of the guide, whose only action is the go button: it opens the main screen and closes
 * the activity hosting the guide.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.fragment_guide4)
public class GuideFragment4 extends FormBaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.go_bt)
    private void goClientClick(View v) {
        goTo(MainActivity.class);
        // Finishing the host activity removes the guide from the back stack, so Back on the main
        // screen does not return to it.
        getActivity().finish();
    }
}
