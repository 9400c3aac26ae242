/*
 * A header with an image banner and three clickable entries whose ids go to an optional
 * IConsultListern. Every constructor chains to the three-argument one. That constructor inflates
 * and configures the banner before posting the slider-image request, so mBanner exists when the
 * asynchronous reply arrives. On a reply with code 0 the URL list is rebuilt from the returned
 * file paths and the banner is restarted.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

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
 * @类功能描述：GridView的header布局
 */
public class ConsultHeaderView extends LinearLayout implements View.OnClickListener {

	public interface IConsultListern {
		public void onClickConsult(int resID);
	}

	public IConsultListern mContractListern;
	private Banner mBanner;
	/**
	 * Starts empty and belongs to this view, so a non-zero code on the first reply starts the
	 * banner with no images.
	 */
	private ArrayList<String> mImageUrlList = new ArrayList<String>();

	private void init() {
		// 设置view的视图布局
		View view = View.inflate(getContext(),
				R.layout.consult_common_header_layout, this);

		mBanner = (Banner) view.findViewById(R.id.banner);

		mBanner.setImageLoader(new GlideImageLoader());
		// 设置指示器的位置
		mBanner.setIndicatorGravity(6);
		// 设置图片轮播的间隔时间
		mBanner.setDelayTime(3000);

		// The ids of these three rows are what onClick passes on.
		view.findViewById(R.id.rush_ll).setOnClickListener(this);
		view.findViewById(R.id.best_ll).setOnClickListener(this);
		view.findViewById(R.id.free_ll).setOnClickListener(this);
	}

	public void requestBannerData() {
		Request request = new Request();
		// Same request parameters as in BannerView, except that sysModule is 3 here instead of 0.
		request.put("sysModule", 3);
		request.put("sysName", "android");
		request.put("sysClient", 1);
		request.setUrl("https://user.lawapp.example/api/fileManager/querySliderImgs.do");
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean b, String s, okhttp3.Request request,
					@Nullable Response response) {
				AdverBean adverBean = GsonTools.changeGsonToBean(s,
						AdverBean.class);
				// A reply that fails to parse leaves the banner untouched; any parsed reply
				// restarts it with the current list, refilled only when the code is 0.
				if (adverBean != null) {
					int code = adverBean.getCode();
					if (code == 0) { // 成功
						List<AdverBean.DataBean> list = adverBean.getData();
						mImageUrlList.clear();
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

	public ConsultHeaderView(Context context) {
		this(context, null);
	}

	public ConsultHeaderView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConsultHeaderView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		requestBannerData();
	}

	@Override
	public void onClick(View v) {
		// 获取点击的视图ID
		if (mContractListern != null) {
			// Passes the clicked row's id unchanged, for example R.id.free_ll.
			mContractListern.onClickConsult(v.getId());
		}
	}

	public void setOnClickConsultListern(IConsultListern listern) {
		mContractListern = listern;
	}
}
