/*
 * Defines one permission name as a constant string for the app.
 */
package cn.fenvonor.uv;

public final class Manifest {
    public static final class permission {
        public static final String uv = "getui.permission.GetuiService.cn.xxcb.uv";
    }
}
