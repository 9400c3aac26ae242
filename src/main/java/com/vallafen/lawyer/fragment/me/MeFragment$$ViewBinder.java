/*
 * Wires the views of a MeFragment to its fields and click handling, the same work the fragment's
 * @Bind and @OnClick annotations ask for. bind runs first: for each view id it finds the view in
 * source, stores it in the matching field, attaches a click listener, or does both. Every listener
 * forwards to the single target.onClick, which switches on the view id. unbind later clears the
 * twelve view fields that bind filled, so the fragment no longer holds those views.
 */
package com.vallafen.lawyer.fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * T is any MeFragment or subclass, so the fields and onClick it touches must stay non-private in
 * MeFragment for this code to reach them.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each step must finish with the previous view before
    // the next lookup replaces it.
    View view;
    // findRequiredView fails with an exception rather than returning null when the id is missing
    // from the layout; the quoted description only names the member in that error message.
    view = finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    // castView casts to the field's declared type, here the ImageView of mAvatarCiv, and fails if
    // the layout holds a view of another type.
    target.mAvatarCiv = finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    target.mUnreadMsgNumber = finder.castView(view, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    view = finder.findRequiredView(source, R.id.unread_msg_number1, "field 'mUnreadMsgStore'");
    target.mUnreadMsgStore = finder.castView(view, R.id.unread_msg_number1, "field 'mUnreadMsgStore'");
    // This id both fills a field and gets a click handler, which is why its description names the
    // field and 'onClick' together.
    view = finder.findRequiredView(source, R.id.my_notification_ll, "field 'mMyNotificationLl' and method 'onClick'");
    target.mMyNotificationLl = finder.castView(view, R.id.my_notification_ll, "field 'mMyNotificationLl'");
    // DebouncingOnClickListener drops a second click that comes before the main thread has run
    // again, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick and passes the clicked view, so the target tells
        // the views apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_shop, "field 'mTvMyShop' and method 'onClick'");
    target.mTvMyShop = finder.castView(view, R.id.tv_my_shop, "field 'mTvMyShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar is bound here and configured later in MeFragment.initView, which reads this
    // field, so bind must run before initView.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.store_phone_number_tv, "field 'mStorePhoneNumberTv'");
    target.mStorePhoneNumberTv = finder.castView(view, R.id.store_phone_number_tv, "field 'mStorePhoneNumberTv'");
    view = finder.findRequiredView(source, R.id.store_fast_number_tv, "field 'mStoreFastNumberTv'");
    target.mStoreFastNumberTv = finder.castView(view, R.id.store_fast_number_tv, "field 'mStoreFastNumberTv'");
    view = finder.findRequiredView(source, R.id.store_best_number_tv, "field 'mStoreBestNumberTv'");
    target.mStoreBestNumberTv = finder.castView(view, R.id.store_best_number_tv, "field 'mStoreBestNumberTv'");
    view = finder.findRequiredView(source, R.id.store_letter_number_tv, "field 'mStoreLetterNumberTv'");
    target.mStoreLetterNumberTv = finder.castView(view, R.id.store_letter_number_tv, "field 'mStoreLetterNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'mTvFileSize'");
    target.mTvFileSize = finder.castView(view, R.id.tv_file_size, "field 'mTvFileSize'");
    // Ids from here on get only a listener and no field; the fragment reaches them solely through
    // onClick, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.my_order_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_favorite_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_center_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggestion_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon only hides the notification banner; onResume decides its visibility again
    // each time the fragment resumes.
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sao_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The profile row goes to showProfile, which picks the login screen or the profile screen from
    // the current user.
    view = finder.findRequiredView(source, R.id.profile_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_price_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_balance_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_app_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_store_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_private_lawyer_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_data_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_consult_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_consult_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.best_consult_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.letter_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve fields set in bind are nulled; the click listeners stay attached to their
   * views, and the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mAvatarCiv = null;
    target.mNameTv = null;
    target.mUnreadMsgNumber = null;
    target.mUnreadMsgStore = null;
    target.mMyNotificationLl = null;
    target.mTvMyShop = null;
    target.mTitleNtb = null;
    target.mStorePhoneNumberTv = null;
    target.mStoreFastNumberTv = null;
    target.mStoreBestNumberTv = null;
    target.mStoreLetterNumberTv = null;
    // After this, code that reads these fields, such as the null checks in
    // successData(StoreList.DataBean), sees null.
    target.mTvFileSize = null;
  }
}
