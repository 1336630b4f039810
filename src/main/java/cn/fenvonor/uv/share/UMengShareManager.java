package cn.fenvonor.uv.share;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the platform share sheet with a title, a text and a link (the Umeng share SDK is not
 * used); the picture is not shared.
 */
public class UMengShareManager {

    private Context mContext;

    public UMengShareManager(Context context) {
        mContext = context;
    }

    /**
     * drawable is not used. Only the title, the text and the link are sent.
     */
    public void openShare(String title, String text, String url, int drawable) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link rides inside EXTRA_TEXT, after a space, so apps that read only the text still
        // get it.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        mContext.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * imageUrl is ignored; both overloads send the same plain-text intent.
     */
    public void openShare(String title, String text, String url, String imageUrl) {
        openShare(title, text, url, 0);
    }
}
