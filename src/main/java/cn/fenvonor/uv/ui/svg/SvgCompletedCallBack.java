/*
 * Declares a single no-argument callback that implementers receive through onSvgCompleted.
 */
package cn.fenvonor.uv.ui.svg;

public interface SvgCompletedCallBack {
    void onSvgCompleted();
}
