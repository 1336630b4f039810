package cn.fenvonor.uv.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.app.CubeFragment;

/**
 * Base of the home tabs: a support Fragment that is also a cube component container, so event
 * handlers can be bound to it. The tabs build their views in onCreateView.
 */
public class BaseFragment extends CubeFragment {

    /**
     * Returns null on purpose: the tabs build their own views in onCreateView, so this cube hook
     * stays unused.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
