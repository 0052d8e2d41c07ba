/*
 * Binds the activity_err_book layout to typed fields, so callers reach its twelve views, the root
 * included, without repeated lookups. Callers either use an inflate overload, which hands the
 * inflated root to bind, or call bind on a root they have already inflated. bind resolves every
 * child by id before the constructor runs, so each field of a returned instance is non-null. The
 * instance only holds references and does no work of its own.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;

import com.elnetra.pinyin.view.NavBar;

public final class ActivityErrBookBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout of the layout, and the view that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final FrameLayout tipLayout;
    /**
     * A ConstraintLayout Layer helper, looked up by id like any other child and required in the
     * same way.
     */
    @NonNull
    public final Layer groupLayer;
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView emptyText;

    /**
     * Stores the given views as they are. Each cast is to the parameter's own declared type and so
     * never fails, and no null check is made here, so bind is the path that upholds the NonNull
     * contract.
     */
    public ActivityErrBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView levelText, @NonNull View divider, @NonNull TextView timeText, @NonNull TextView tipText, @NonNull FrameLayout tipLayout, @NonNull Layer groupLayer, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView, @NonNull TextView footerText, @NonNull TextView emptyText) {
        this.rootView = (ConstraintLayout)rootView;
        this.titleText = (TextView)titleText;
        this.levelText = (TextView)levelText;
        this.divider = (View)divider;
        this.timeText = (TextView)timeText;
        this.tipText = (TextView)tipText;
        this.tipLayout = (FrameLayout)tipLayout;
        this.groupLayer = (Layer)groupLayer;
        this.navBar = (NavBar)navBar;
        this.recyclerView = (RecyclerView)recyclerView;
        this.footerText = (TextView)footerText;
        this.emptyText = (TextView)emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityErrBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityErrBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the layout's own
        // root, which bind needs, rather than the parent. When a parent is given, it only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.activity_err_book, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in turn; the first one missing leaves the block with its id.
     */
    @NonNull
    public static ActivityErrBookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the checks decides only which id is reported. If both divider and
            // footerText are missing, divider is checked first and is the one named.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.levelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.tipLayout;
            FrameLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.groupLayer;
            Layer groupLayer = ViewBindings.findChildViewById(rootView, id);
            if (groupLayer == null) {
                break missingId;
            }
            id = R.id.navBar;
            NavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout. Any other root type makes this cast
            // throw ClassCastException, even after every lookup has succeeded.
            return new ActivityErrBookBinding((ConstraintLayout) rootView, titleText, levelText, divider, timeText, tipText, tipLayout, groupLayer, navBar, recyclerView, footerText, emptyText);
        }
        // id still holds the value set just before the failed check. For example, if timeText is
        // absent, getResourceName returns the full package:type/entry name ending in id/timeText.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's NonNull return contract, and the
        // message names exactly the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
