/*
 * Gives typed, non-null access to six views of the web-view screen layout and creates instances
 * tied to that layout. Each inflate and bind overload ends in a data-binding call on
 * R.layout.activity_web_view. The shorter overloads fill in the library's default binding
 * component, or a null parent with no attaching. The view fields are final and set once in the
 * constructor.
 */
package com.renmetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.R;
import com.renmetix.web.VenomView;

/**
 * Abstract base: a subclass locates the views and passes them to the constructor below.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fmWebContainer;
    @NonNull
    public final ImageView ivWebsiteIcon;
    @NonNull
    public final CoordinatorLayout noConnectionLayout;
    @NonNull
    public final CardView refreshView;
    @NonNull
    public final CoordinatorLayout waitingLayout;
    @NonNull
    public final VenomView wbWebsite;

    /**
     * Each view reference is assigned once and can't be replaced later; _localFieldCount goes
     * straight to the base class, which uses it to size its field listeners.
     */
    protected ActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout fmWebContainer, ImageView ivWebsiteIcon, CoordinatorLayout noConnectionLayout, CardView refreshView, CoordinatorLayout waitingLayout, VenomView wbWebsite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fmWebContainer = fmWebContainer;
        this.ivWebsiteIcon = ivWebsiteIcon;
        this.noConnectionLayout = noConnectionLayout;
        this.refreshView = refreshView;
        this.waitingLayout = waitingLayout;
        this.wbWebsite = wbWebsite;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's current default component, so callers that don't pass
        // one still get a consistent binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // activity_web_view; with attachToRoot false, root only supplies layout parameters.
        return (ActivityWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attaching, so the caller must add the returned root to a container or
        // set it as content.
        return (ActivityWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an activity_web_view tree, because the lookup is keyed by
        // that layout id.
        return (ActivityWebViewBinding) bind(component, view, R.layout.activity_web_view);
    }
}
