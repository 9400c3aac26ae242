/*
 * Binds the view with the platform id android.R.id.tabhost to MainActivity's mFragmentTabHost as a
 * MyFragmentTabHost, failing if the layout lacks it, and nulls the field on unbind.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.view.MyFragmentTabHost;

public class MainActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mFragmentTabHost'");
    target.mFragmentTabHost = finder.castView(view, android.R.id.tabhost, "field 'mFragmentTabHost'");
  }

  @Override public void unbind(T target) {
    target.mFragmentTabHost = null;
  }
}
