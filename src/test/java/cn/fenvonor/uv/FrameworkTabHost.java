package cn.fenvonor.uv;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators into the TabHost itself instead of its
 * TabWidget, so the home tab bar neither draws nor takes taps. These empty shadows (given in
 * {@code @Config(shadows = ...)}) let the framework's TabHost and TabSpec run as on a device.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
