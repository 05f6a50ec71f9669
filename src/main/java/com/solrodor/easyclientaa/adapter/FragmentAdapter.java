package com.solrodor.easyclientaa.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.fragment.ContactFragment;
import com.solrodor.easyclientaa.view.fragment.HomePageFragment;
import com.solrodor.easyclientaa.view.fragment.UserCenterFragment;

/**
 * 类描述：首页底部Tab
 * Position i is tab id "i" in MainActivity: 0 home, 1 user centre, 2 customer service. The icon
 * and label are selectors, so the tab widget's selected state colours the current tab.
 */
public class FragmentAdapter implements MainActivity.FragmentDao {

    private static final Class<?>[] FRAGMENTS = {HomePageFragment.class, UserCenterFragment.class, ContactFragment.class};

    private static final String[] LABELS = {"首页", "我的", "客服"};

    private static final int[] ICONS = {R.drawable.tab_icon_home, R.drawable.tab_icon_my, R.drawable.tab_icon_contact};

    private final Context context;

    public FragmentAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Fragment> getFragment(int position) {
        return (Class<? extends Fragment>) FRAGMENTS[position];
    }

    /**
     * A new indicator view on every call; the tab host keeps the one it is given.
     */
    @Override
    public View getView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
        ((ImageView) view.findViewById(R.id.tab_iv)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.tab_tv)).setText(LABELS[position]);
        return view;
    }

    @Override
    public int getCount() {
        return FRAGMENTS.length;
    }
}
