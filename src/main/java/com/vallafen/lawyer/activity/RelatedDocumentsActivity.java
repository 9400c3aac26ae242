/*
 * Shows four document photos whose URLs arrive in the launching intent's extras, and opens any of
 * them full screen on tap. initView reads the four URLs into fields and loads each into its image
 * view. initData sets the title, a back button that finishes the activity, and one click listener
 * per image. The listeners read the fields only when clicked, so they see whatever initView
 * stored. Each opens BigImagePagerActivity with a one-element list starting at index 0.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.imagepager.BigImagePagerActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关证件
 */
public class RelatedDocumentsActivity extends BaseActivity {
    /**
     * These fields hold the image URLs stored under the extras keys identityFront, licenseYearPic,
     * licenseNoPicture and identityReverse. They stay null when the activity starts without
     * extras.
     */
    private String mIdentityFront;
    private String mLicenseYearPic;
    private String mLicenseNoPicture;
    private String mIdentityReverse;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.certificate_photo_iv)
    ImageView mCertificatePhotoIv;
    @Bind(R.id.certificate_photo_year_iv)
    ImageView mCertificatePhotoYearIv;
    @Bind(R.id.id_photo_front_iv)
    ImageView mIdPhotoFrontIv;
    @Bind(R.id.id_photo_reverse_iv)
    ImageView mIdPhotoReverseIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_relate_document;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.related_documents_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIdPhotoFrontIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an image with an empty URL does nothing, so a missing photo never opens
                // the pager.
                if (!StringUtils.isEmpty(mIdentityFront)) {
                    List<String> list = new ArrayList<>();
                    list.add(mIdentityFront);
                    BigImagePagerActivity.startImagePagerActivity(RelatedDocumentsActivity.this, list, 0);
                }
            }
        });

        mCertificatePhotoYearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check and the two listeners below use the same single-image pattern, each
                // reading its own URL field.
                if (!StringUtils.isEmpty(mLicenseYearPic)) {
                    List<String> list = new ArrayList<>();
                    list.add(mLicenseYearPic);
                    BigImagePagerActivity.startImagePagerActivity(RelatedDocumentsActivity.this, list, 0);
                }
            }
        });
        mIdPhotoReverseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(mIdentityReverse)) {
                    List<String> list = new ArrayList<>();
                    list.add(mIdentityReverse);
                    BigImagePagerActivity.startImagePagerActivity(RelatedDocumentsActivity.this, list, 0);
                }
            }
        });

        mCertificatePhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(mLicenseNoPicture)) {
                    List<String> list = new ArrayList<>();
                    list.add(mLicenseNoPicture);
                    BigImagePagerActivity.startImagePagerActivity(RelatedDocumentsActivity.this, list, 0);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Without extras nothing is read or loaded, so all four URL fields stay null.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            mIdentityFront = intent.getString("identityFront");
            mLicenseYearPic = intent.getString("licenseYearPic");
            mLicenseNoPicture = intent.getString("licenseNoPicture");
            mIdentityReverse = intent.getString("identityReverse");
            // The view/URL pairs here must match the pairs in the initData click listeners, or a
            // tap would open a different photo from the one shown.
            ImageLoaderUtils.displayBigPhoto(this, mIdPhotoFrontIv, mIdentityFront);
            ImageLoaderUtils.displayBigPhoto(this, mCertificatePhotoYearIv, mLicenseYearPic);
            ImageLoaderUtils.displayBigPhoto(this, mCertificatePhotoIv, mLicenseNoPicture);
            ImageLoaderUtils.displayBigPhoto(this, mIdPhotoReverseIv, mIdentityReverse);
        }
    }
}
