/*
 * Holds the inflated root view and an actions listener of type L for a screen component. The
 * initViewComponents overloads chain from a context, to an inflater and layout id, to an inflated
 * view. All of them end in initViewComponents(View), which subclasses override to bind widgets. An
 * override must call the super method so the root view is stored for getRootView and
 * getViewContext.
 */
package com.tortevio.waterbalance.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class BaseView<L> implements IBaseView<L> {
    private View rootView;
    private L actionsListener;

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Zero means no layout was given, which is what the no-argument constructor leaves.
     */
    @LayoutRes
    private int layoutId;

    public BaseView() {
    }

    public BaseView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public final void initViewComponents(Context context, ViewGroup container) {
        initViewComponents(context, container, false);
    }

    public void initViewComponents(Context context, ViewGroup container, boolean attachToRoot) {
        // Views built without a layout id must be given an already inflated view through
        // initViewComponents(View) instead.
        if (layoutId == 0) {
            throw new IllegalArgumentException("Set layoutId to use initViewComponents(Context, ViewGroup)");
        }
        initViewComponents(LayoutInflater.from(context), layoutId, container, attachToRoot);
    }

    public final void initViewComponents(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup container,
                                         boolean attachToRoot) {
        // attachToRoot follows LayoutInflater.inflate: when it is true, the view returned is the
        // container, not the layout's own root.
        initViewComponents(inflater.inflate(layoutId, container, attachToRoot));
    }

    @Override
    public void initViewComponents(View rootView) {
        this.rootView = rootView;
    }

    public void releaseViewComponents() {
        // After this call getViewContext cannot be used until a new root view is set.
        this.rootView = null;
    }

    @Override
    public void setActionsListener(L actionsListener) {
        this.actionsListener = actionsListener;
    }

    protected L getActionsListener() {
        return actionsListener;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getViewContext() {
        // Throws on a null root, which is the state before initViewComponents and after
        // releaseViewComponents.
        return rootView.getContext();
    }
}
