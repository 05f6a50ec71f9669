package com.solrodor.easyclientaa;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test support: lets Android's own TabHost run. Robolectric's built-in ShadowTabHost adds each tab
 * indicator to the TabHost itself, where it covers the tab content; with these empty shadows in
 * place (robolectric.properties names them) the indicators go into the TabWidget as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
