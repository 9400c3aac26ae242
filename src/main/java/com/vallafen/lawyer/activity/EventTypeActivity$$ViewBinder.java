/*
 * Binds the required dropDownMenu and title_ntb views into the activity's fields and casts each
 * one to its field type. A missing view makes findRequiredView fail with the quoted field name.
 * unbind nulls both fields so the activity stops holding the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

public class EventTypeActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.EventTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mDropDownMenu = null;
    target.mTitleNtb = null;
  }
}
