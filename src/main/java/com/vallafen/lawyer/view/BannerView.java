/*
 * A header holding an image carousel, a message icon and an unread-count badge. The constructor
 * inflates the layout and sets up the Banner, then posts a slider-image request right away. The
 * asynchronous callback refills the image URL list and starts the banner. Clicks on the message
 * icon are passed to the registered IBannerViewListern, and setUnreadMsgNumber shows or hides the
 * badge.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AdverBean;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * @类功能描述：轮播图
 */
public class BannerView extends LinearLayout implements View.OnClickListener {
	/** 标题的ArrayList */
	private ArrayList<String> mTitleList;
	/** 图片地址的ArrayList */
	private ArrayList<String> mImageUrlList;

	private Banner mBanner;
	private TextView mUnreadMsgNumber;

	public interface IBannerViewListern {
		public void onClickBannerView(int resID);
	}

	/**
	 * Receives the view id of a click; only the message icon is registered, so the id passed on is
	 * R.id.iv_message.
	 */
	public IBannerViewListern mBannerViewListern;

	/**
	 * @构造函数描述 : BannerView的构造函数，参数为List，String，初始化了各个控件，并为布局
	 * 
	 * @param context
	 *            上下文
	 * @param titleList
	 *            标题的ArrayList
	 * @param imageUrlList
	 *            图片地址的ArrayList
	 */
	public BannerView(Context context, ArrayList<String> titleList,
			ArrayList<String> imageUrlList) {
		super(context);
		// The list is kept by reference, so a successful reply clears and refills the very list
		// the caller passed in.
		this.mTitleList = titleList;
		this.mImageUrlList = imageUrlList;
		// init must run before the request so that mBanner exists when the callback uses it.
		init();

		requestBannerData();
	}

	/**
	 * Can be called again to reload, and each successful reply replaces the whole image list
	 * rather than appending to it.
	 */
	public void requestBannerData() {
		Request request = new Request();
		request.put("sysModule", 0);
		request.put("sysName", "android");
		request.put("sysClient", 1);
		request.setUrl("https://user.lawapp.example/api/fileManager/querySliderImgs.do");
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean b, String s, okhttp3.Request request,
					@Nullable Response response) {
				AdverBean adverBean = GsonTools.changeGsonToBean(s,
						AdverBean.class);
				// A reply that fails to parse leaves the banner untouched. A non-zero code skips
				// the refill but still hands the banner the list as it stands, for example the
				// URLs given to the constructor.
				if (adverBean != null) {
					int code = adverBean.getCode();
					if (code == 0) { // 成功
						List<AdverBean.DataBean> list = adverBean.getData();
						mImageUrlList.clear();
						// File paths are added in the order the server sends them, so the first
						// entry becomes the first slide.
						for (int i = 0; i < list.size(); i++) {
							mImageUrlList.add(list.get(i).getFilePath());
						}
					}
					mBanner.setImages(mImageUrlList);
					mBanner.start();
				}
			}
		});
		HttpUtils.post(request);
	}

	/**
	 * @函数功能描述 : 初始化控件，给UI布局
	 * @参数 :
	 * @返回值 : void
	 */
	private void init() {
		View view = View.inflate(getContext(), R.layout.bannerview_header_layout,
				this);

		mBanner = (Banner) view.findViewById(R.id.banner);
		mUnreadMsgNumber = (TextView) view.findViewById(R.id.unread_msg_number);
		View mesLL = view.findViewById(R.id.iv_message);
		mesLL.setOnClickListener(this);
		// 设置图片加载器
		mBanner.setImageLoader(new GlideImageLoader());
		// 设置是否可以自动播放，为true，轮播，反之不轮播
		mBanner.isAutoPlay(true);
		// 设置图片轮播的间隔时间
		mBanner.setDelayTime(3000);
		// 设置指示器的位置
		mBanner.setIndicatorGravity(7);

	}

	public void setOnClickBannerViewListern(IBannerViewListern listern) {
		mBannerViewListern = listern;
	}

	@Override
	public void onClick(View v) {
		// Requires a listener set through setOnClickBannerViewListern before the icon is clicked.
		mBannerViewListern.onClickBannerView(v.getId());
	}

	/**
	 * 设置消息
	 * 
	 * @param number
	 */
	public void setUnreadMsgNumber(int number) {
		// Zero hides the badge entirely; any other value, negatives included, is shown as plain
		// text, so 5 shows 5 and -1 shows -1.
		if (mUnreadMsgNumber != null) {
			if (number == 0) {
				mUnreadMsgNumber.setVisibility(View.GONE);
			} else {
				mUnreadMsgNumber.setText(String.valueOf(number));
				mUnreadMsgNumber.setVisibility(View.VISIBLE);
			}
		}
	}
}
