package com.bralevex.edu.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run: Robolectric's built-in ShadowTabHost adds each tab indicator to the
 * host itself instead of its TabWidget, so the tabs pile up on the content and getChildTabViewAt finds none.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose built-in shadow keeps the indicator from the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
