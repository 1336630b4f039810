/*
 * Callbacks for download progress as a percent, for completion with silent flag and version code,
 * and for cancellation.
 */
package cn.fenvonor.uv.update;

public interface DownLoadListener {

    void onPercentUpdate(int percent);

    void onDone(boolean isSilent, int versionCode);

    void onCancel();

}
