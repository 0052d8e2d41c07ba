/*
 * Gives direct references to the views of the tone-table screen. inflate builds the layout and
 * passes its root to bind, which looks up the sixteen required views under that root in a fixed
 * order. The first lookup that returns null ends the search and raises a NullPointerException
 * naming that view's id. Only when all sixteen are found is the constructor called, so every view
 * field of a binding made this way is non-null.
 */
package com.elnetra.pinyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.pinyin.R;
import com.elnetra.pinyin.view.NavBar;

/**
 * Binds R.layout.activity_sdb: the tone tables of the four groups in one scroll view, the titles of groups 2 to 4,
 * the four section tabs tab1 to tab4 and toastLayout, which shows the letter being played.
 */
public final class ActivitySdbBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to this type and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Sits in the same root as the scroll view, so it can overlay the tables.
   */
  @NonNull
  public final ConstraintLayout toastLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView danyunmuList;

  @NonNull
  public final RecyclerView fuyunmuList;

  @NonNull
  public final RecyclerView biyunmuList;

  @NonNull
  public final RecyclerView zhengtiList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fuyunmuTitle;

  @NonNull
  public final TextView biyunmuTitle;

  @NonNull
  public final TextView zhengtiTitle;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  /**
   * Stores the views as passed without checking them; bind is the path that looks each one up
   * first.
   */
  public ActivitySdbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastLayout,
      @NonNull NavBar navBar,
      @NonNull ScrollView scrollView,
      @NonNull RecyclerView danyunmuList,
      @NonNull RecyclerView fuyunmuList,
      @NonNull RecyclerView biyunmuList,
      @NonNull RecyclerView zhengtiList,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView fuyunmuTitle,
      @NonNull TextView biyunmuTitle,
      @NonNull TextView zhengtiTitle,
      @NonNull LinearLayout tabBar,
      @NonNull TextView tab1,
      @NonNull TextView tab2,
      @NonNull TextView tab3,
      @NonNull TextView tab4) {
    this.rootView = rootView;
    this.toastLayout = toastLayout;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.danyunmuList = danyunmuList;
    this.fuyunmuList = fuyunmuList;
    this.biyunmuList = biyunmuList;
    this.zhengtiList = zhengtiList;
    this.contentLayout = contentLayout;
    this.fuyunmuTitle = fuyunmuTitle;
    this.biyunmuTitle = biyunmuTitle;
    this.zhengtiTitle = zhengtiTitle;
    this.tabBar = tabBar;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Hands the root to whoever attaches the screen, e.g. setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySdbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; the root is
    // added below when asked, and a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.activity_sdb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn; the first one missing leaves the block with its id.
   */
  @NonNull
  public static ActivitySdbBinding bind(@NonNull View rootView) {
    // Updated before each lookup; the code after the block reads it to build the error message.
    int id;
    missingId: {
      id = R.id.toast_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      ConstraintLayout toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.danyunmu_list;
      RecyclerView danyunmuList = ViewBindings.findChildViewById(rootView, id);
      if (danyunmuList == null) {
        break missingId;
      }

      id = R.id.fuyunmu_list;
      RecyclerView fuyunmuList = ViewBindings.findChildViewById(rootView, id);
      if (fuyunmuList == null) {
        break missingId;
      }

      id = R.id.biyunmu_list;
      RecyclerView biyunmuList = ViewBindings.findChildViewById(rootView, id);
      if (biyunmuList == null) {
        break missingId;
      }

      id = R.id.zhengti_list;
      RecyclerView zhengtiList = ViewBindings.findChildViewById(rootView, id);
      if (zhengtiList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fuyunmu_title;
      TextView fuyunmuTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuyunmuTitle == null) {
        break missingId;
      }

      id = R.id.biyunmu_title;
      TextView biyunmuTitle = ViewBindings.findChildViewById(rootView, id);
      if (biyunmuTitle == null) {
        break missingId;
      }

      id = R.id.zhengti_title;
      TextView zhengtiTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhengtiTitle == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all sixteen views were found.
      id = R.id.tab4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySdbBinding((ConstraintLayout) rootView, toastLayout, navBar, scrollView, danyunmuList, fuyunmuList, biyunmuList, zhengtiList, contentLayout, fuyunmuTitle, biyunmuTitle, zhengtiTitle, tabBar, tab1, tab2, tab3, tab4);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, ending
    // in id/tab4 when tab4 is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
