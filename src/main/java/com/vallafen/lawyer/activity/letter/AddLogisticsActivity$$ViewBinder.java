/*
 * Connects AddLogisticsActivity's annotated view fields to views in the given source by resource
 * id, and clears them on unbind. bind looks up each id as a required view, so a missing id fails
 * with the quoted field description. It then casts the view to the field's type. unbind sets the
 * same seven fields to null, so the activity no longer holds its views.
 */
package com.vallafen.lawyer.activity.letter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class AddLogisticsActivity$$ViewBinder<T extends AddLogisticsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup; only the cast result is kept on the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.tv_package_name, "field 'mTvPackageName'");
        target.mTvPackageName = finder.castView(view, R.id.tv_package_name, "field 'mTvPackageName'");
        view = finder.findRequiredView(source, R.id.et_package_no, "field 'mEtPackageNo'");
        target.mEtPackageNo = finder.castView(view, R.id.et_package_no, "field 'mEtPackageNo'");
        view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'");
        target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'");
        view = finder.findRequiredView(source, R.id.tv_package_com, "field 'mTvPackageCom'");
        target.mTvPackageCom = finder.castView(view, R.id.tv_package_com, "field 'mTvPackageCom'");
        view = finder.findRequiredView(source, R.id.ll_package_com, "field 'mLlPackageCom'");
        target.mLlPackageCom = finder.castView(view, R.id.ll_package_com, "field 'mLlPackageCom'");
        view = finder.findRequiredView(source, R.id.btn_delete_recevier, "field 'mBtnDeleteRecevier'");
        target.mBtnDeleteRecevier = finder.castView(view, R.id.btn_delete_recevier, "field 'mBtnDeleteRecevier'");
    }

    /**
     * Must mirror bind: a field bound there but not nulled here would keep its view reachable
     * after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
        target.mTvPackageName = null;
        target.mEtPackageNo = null;
        target.mIvScan = null;
        target.mTvPackageCom = null;
        target.mLlPackageCom = null;
        target.mBtnDeleteRecevier = null;
    }
}
