/*
 * Binds LetterActivity's two drop-down menus and its title bar by resource id through the finder,
 * which reports the named field when a required view is missing. Unbind clears the same three
 * fields.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.dropdownmenu.DropDownMenu;

public class LetterActivity$$ViewBinder<T extends LetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.dropDownMenu2, "field 'mDropDownMenu2'");
    target.mDropDownMenu2 = finder.castView(view, R.id.dropDownMenu2, "field 'mDropDownMenu2'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind, so the activity no longer references those views after
    // unbinding.
    target.mDropDownMenu = null;
    target.mDropDownMenu2 = null;
    target.mTitleNtb = null;
  }
}
