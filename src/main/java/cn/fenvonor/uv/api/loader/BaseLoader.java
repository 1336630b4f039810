package cn.fenvonor.uv.api.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import cn.fenvonor.uv.api.UvApi;
import cn.fenvonor.uv.context.UvApp;

import java.lang.reflect.Type;

/**
 * Posts its action in the background through UvApp's UvApi; calls that carry a password go signed.
 * The action is kept by reference: screens change it and call forceLoad again (UiUtils.loadData
 * already calls forceLoad, so onStartLoading does not). A result that comes while the loader is
 * stopped is held and handed back when it is started again.
 */
public abstract class BaseLoader<A, R> extends AsyncTaskLoader<R> {
    protected final A action;
    private final Type type;
    private final String funcName;
    private final boolean sensitive;
    private R result;

    public BaseLoader(Context context, A action, Type type, String funcName, boolean sensitive) {
        super(context);
        this.action = action;
        this.type = type;
        this.funcName = funcName;
        this.sensitive = sensitive;
    }

    @Override
    public void deliverResult(R data) {
        // Kept even while stopped so onStartLoading can hand it back. Delivering null clears what
        // is held.
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // With nothing held, this starts no load, so the first load must come from forceLoad.
        if (result != null) {
            deliverResult(result);
        }
    }

    @Override
    public R loadInBackground() {
        UvApi api = UvApp.getInstance().getUvApi();
        // The choice between the signed and the plain post is fixed per loader class by the
        // constructor flag.
        return sensitive ? api.<R>postSensitiveRequest(type, action, funcName) : api.<R>postRequest(type, action, funcName);
    }
}
