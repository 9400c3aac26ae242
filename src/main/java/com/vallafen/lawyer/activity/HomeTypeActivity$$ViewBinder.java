/*
 * Connects the activity's drop-down filter menu and title bar to their views in the layout;
 * findRequiredView fails when an id is absent, and castView converts the found view to each
 * field's type.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

public class HomeTypeActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.HomeTypeActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, T target, Object source) { View view; view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'"); target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'"); target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  /**
   * Clears both view fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) { target.mDropDownMenu = null;
    target.mTitleNtb = null;
  } }
