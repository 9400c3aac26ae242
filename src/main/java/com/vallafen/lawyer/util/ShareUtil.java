/*
 * Shares a web link through the Umeng social library to WEIXIN, WEIXIN_CIRCLE, QQ, QZONE or SINA,
 * or copies it to the clipboard. One shared instance holds the listener built by initUmShare and
 * the optional title, image and link set through setShareData. shareByDataBean reads both, so
 * initUmShare must run first for result toasts to appear, and setShareData values stay in force on
 * later shares until they are overwritten. share opens an option dialog whose click maps a row id
 * to a platform and hands it to shareByDataBean. Results come back to CustomShareListener, which
 * shows a toast naming the platform.
 */
package com.vallafen.lawyer.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.ShareDataBean;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.dialog.ShareOptionDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtil {
    /**
     * Created lazily by getInstance and kept for the life of the process, so the fields below are
     * shared by every caller.
     */
    private static ShareUtil instance;
    /**
     * Set only in initUmShare; shareByDataBean passes it as the callback, so before initUmShare
     * has run it is still null.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private String content;
    private String shareTitle;
    private String shareImgUrl;
    /**
     * When non-empty it takes precedence over both the stored link and the fallback link, for
     * copying as well as for sharing.
     */
    private String shareUrl;//分享链接

    /**
     * These values persist on the singleton; a non-empty title also makes shareByDataBean use the
     * custom image and title.
     */
    public void setShareData(String shareTitle, String shareImg, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareImgUrl = shareImg;
        this.shareUrl = shareUrl;
    }

    public static ShareUtil getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void initUmShare(final Activity context) {
        mShareListener = new CustomShareListener(context);
        // Only these four platforms appear on the board built here.
        mShareAction = new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board path always shares this fixed link with resource texts,
                        // ignoring setShareData values and stored preferences.
                        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.vallafen.lawyer";
                        UMWeb web = new UMWeb(url);
                        // WEIXIN_CIRCLE shows only a title, so it gets the share content as its
                        // title; the other listed platforms get the title plus the content as
                        // description.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.QQ ||
                                share_media == SHARE_MEDIA.QZONE || share_media == SHARE_MEDIA.SINA) {
                            web.setTitle(context.getResources().getString(R.string.umeng_share_title));
                            web.setDescription(context.getResources().getString(R.string.umeng_share_content));
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            web.setTitle(context.getResources().getString(R.string.umeng_share_content));
                        }
                        // Each board click builds a new ShareAction for the chosen platform; the
                        // stored one only supplies the board and its callback.
                        web.setThumb(new UMImage(context, R.mipmap.ic_launcher));
                        new ShareAction(context).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    /**
     * The click handler uses the context and activity of this call; the singleton keeps neither.
     */
    public void share(Context context, Activity activity) {
        // The dialog can be dismissed by back or by an outside touch, in which case no share
        // happens.
        ShareOptionDialog dialog = new ShareOptionDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnQuickOptionformClickListener(new ShareOptionDialog.OnQuickOptionformClick() {
            @Override
            public void onQuickOptionClick(int i) {
                ShareDataBean shareDataBean = new ShareDataBean();
                // Row ids map to platforms; any other id leaves the bean's platform at its default
                // and still calls shareByDataBean.
                switch (i) {
                    case R.id.wx_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.pyq_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.qq_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case R.id.qq_zone_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                    case R.id.wb_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.SINA);
                        break;
                    default:
                        break;
                }
                shareByDataBean(context, activity, shareDataBean);
            }
        });
        dialog.show();

    }

    /**
     * 根据选择的平台shareDataBean中的平台携带的数据进行分享
     */
    public void shareByDataBean(Context mContext, Activity mActivity, ShareDataBean shareDataBean) {

        // The copy branch uses shareUrl when it is non-empty, otherwise the fixed fallback link,
        // and does not start any share action.
        if (shareDataBean.getPlatform() == SHARE_MEDIA.convertToEmun("copy")) {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
                cmb.setText(shareUrl);
            } else {
                cmb.setText("http://a.app.qq.com/o/simple.jsp?pkgname=com.vallafen.lawyer");
            }
            ToastUitl.showShort("复制链接成功");
        } else {
            UMImage image;
            if (TextUtils.isEmpty(Constants.SHRES_PIC)) {
                image = new UMImage(mContext, R.mipmap.ic_launcher);
            } else {
                image = new UMImage(mContext, R.mipmap.ic_launcher);
            }
            // Link precedence is shareUrl if non-empty, else the stored link preference, else the
            // fixed fallback; with shareUrl empty and the preference unset, the fallback is
            // shared.
            String url = SharePrefUtil.getString(Constants.SHRES_LINK_STRING,"http://a.app.qq.com/o/simple.jsp?pkgname=com.vallafen.lawyer");
            UMWeb web = new UMWeb(url);
            if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
                web = new UMWeb(shareUrl);
            }
            // Title and content come from preferences, defaulting to the app name and the share
            // content string.
            String title = SharePrefUtil.getString(Constants.SHRES_TITLE, mContext.getResources().getString(R.string.app_name));
            String content = SharePrefUtil.getString(Constants.SHRES_CONTENT_STRING, mContext.getResources().getString(R.string.umeng_share_content));

            // A non-empty shareTitle overrides the rest: the image loads from shareImgUrl, the
            // title becomes shareTitle, and the content resets to the resource string even when a
            // preference was stored.
            if (!TextUtils.isEmpty(shareTitle)) {
                image = new UMImage(mContext, shareImgUrl);
                title = shareTitle;
                content = mContext.getResources().getString(R.string.umeng_share_content);
            }

            image.compressStyle = UMImage.CompressStyle.SCALE;
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.compressFormat = Bitmap.CompressFormat.PNG;
            // Same split as on the board path: WEIXIN_CIRCLE gets the content as its title, and a
            // platform outside these five gets neither title nor description.
            if (shareDataBean.getPlatform() == SHARE_MEDIA.WEIXIN ||
                    shareDataBean.getPlatform() == SHARE_MEDIA.QQ ||
                    shareDataBean.getPlatform() == SHARE_MEDIA.QZONE ||
                    shareDataBean.getPlatform() == SHARE_MEDIA.SINA) {
                web.setTitle(title);
                web.setDescription(content);

            } else if (shareDataBean.getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE) {
                web.setTitle(content);
            }
            web.setThumb(image);

            // The callback is the listener from initUmShare, so its toasts use that activity's
            // resources rather than this call's context.
            new ShareAction(mActivity).withMedia(web)
                    .setPlatform(shareDataBean.getPlatform())
                    .setCallback(mShareListener)
                    .share();
        }
    }


    /**
     * An inner class, so it can read the singleton's content field; it keeps the context given to
     * initUmShare for string lookups.
     */
    private class CustomShareListener implements UMShareListener {

        private Context mContext;

        private CustomShareListener(Context context) {
            this.mContext = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String platformStr = getPlatformString(platform);
            // The toast text is the platform name followed by the status; a platform without a
            // name gives an empty prefix.
            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_success));
            if (!TextUtils.isEmpty(content)) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String platformStr = getPlatformString(platform);
            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_failure));
            // A null throwable only skips the log line; the failure toast is still shown.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String platformStr = getPlatformString(platform);
            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_cancel));
        }

        @NonNull
        private String getPlatformString(SHARE_MEDIA platform) {
            // Starts empty, so any platform not matched below, such as copy, produces no name.
            String platformStr = "";
            if (platform == SHARE_MEDIA.WEIXIN) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_weixin_key);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_weixin_circle_key);
            } else if (platform == SHARE_MEDIA.QQ) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_qq_key);
            } else if (platform == SHARE_MEDIA.QZONE) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_qq_zone_key);
            } else if (platform == SHARE_MEDIA.SINA) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_sina_key);
            }
            return platformStr;
        }
    }
}
