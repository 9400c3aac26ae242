/*
 * A two-page swipeable grid of category entries, with page-indicator dots and two fee-calculation
 * buttons. The constructor runs init, initData and initListern in that order. init finds the
 * pager, the dot container and the calc buttons in the inflated header. initData builds the two
 * pages and the dots and looks up the thirteen category items inside those pages. initListern
 * wires all fifteen clickable items and keeps the dots in step with the pager, so reordering these
 * calls would leave fields null when listeners are attached.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.GuideAdapter;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类功能描述：GridView的header布局
 */
public class CategroyHeaderView extends LinearLayout implements View.OnClickListener {

	private ViewPager mCategoryViewPager; // 轮播viewpager
	private LinearLayout categoryDotsLL; // 轮播视图的小圆点
	private LinearLayout category01LL; // 01号项分类圆点
	private LinearLayout category02LL; // 02号项分类圆点
	private LinearLayout category03LL; // 03号项分类圆点
	private LinearLayout category04LL; // 04号项分类圆点
	private LinearLayout category05LL; // 05号项分类圆点
	private LinearLayout category06LL; // 06号项分类圆点
	private LinearLayout category07LL; // 07号项分类圆点
	private LinearLayout category08LL; // 08号项分类圆点
	private LinearLayout category09LL; // 09号项分类圆点
	private LinearLayout category10LL; // 10号项分类圆点
	private LinearLayout category11LL; // 11号项分类圆点
	private LinearLayout category12LL; // 12号项分类圆点
	private LinearLayout category13LL; // 自定义主题分类圆点

	private LinearLayout mLvFeiCalcll, mZhongcaiCalcLL; // 计算费用的2个按钮

	/**
	 * The host tells entries apart by resource id, for example R.id.category_11_ll for the first
	 * item on the second page or R.id.calc_lvfei_ll for a calc button.
	 */
	public interface ICategroyListern {
		public void onClickCategroy(int resID);
	}

	public ICategroyListern mCategroyListern;

	public CategroyHeaderView(Context context) {
		this(context, null);
	}

	public CategroyHeaderView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategroyHeaderView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		initData();
		initListern();
	}

	/**
	 * 监听
	 *
	 * @param listern
	 */
	public void setOnClickCategroyListern(ICategroyListern listern) {
		mCategroyListern = listern;
	}

	private void initListern() {
		mLvFeiCalcll.setOnClickListener(this);
		mZhongcaiCalcLL.setOnClickListener(this);
		category01LL.setOnClickListener(this);
		category02LL.setOnClickListener(this);
		category03LL.setOnClickListener(this);
		category04LL.setOnClickListener(this);
		category05LL.setOnClickListener(this);
		category06LL.setOnClickListener(this);
		category07LL.setOnClickListener(this);
		category08LL.setOnClickListener(this);
		category09LL.setOnClickListener(this);
		category10LL.setOnClickListener(this);
		category11LL.setOnClickListener(this);
		category12LL.setOnClickListener(this);
		category13LL.setOnClickListener(this);

		// Keeps the dots in step with the pager, so that only the dot of the selected page stays
		// enabled.
		mCategoryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 页面滚动事件
				for (int i = 0; i < categoryDotsLL.getChildCount(); i++) {
					// For position 1 the loop disables dot 0 and enables dot 1; this relies on the
					// number of dots equalling the number of pages.
					if(i== position) {
						categoryDotsLL.getChildAt(i).setEnabled(true);
					}else {
						categoryDotsLL.getChildAt(i).setEnabled(false);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initData() {
		// 实例化轮播视图页面布局对象
		View categoryPageView01 = LayoutInflater.from(getContext()).inflate(
				R.layout.home_category_01_page_layout, null);
		View categoryPageView02 = LayoutInflater.from(getContext()).inflate(
				R.layout.home_category_02_page_layout, null);
		// The order of adding sets pager positions 0 and 1, and the dot indices mirror those
		// positions.
		List<View> categoryViewList = new ArrayList<>();
		categoryViewList.add(categoryPageView01);
		categoryViewList.add(categoryPageView02);
		// 设置轮播视图的数据源
		mCategoryViewPager.setAdapter(new GuideAdapter(categoryViewList));
		// 设置轮播视图上小圆点的视图布局，这里设置2个点
		for (int i = 0; i < 2; i++) {
			ImageView imageView = new ImageView(BaseApplication.getAppContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only dots after the first get a 5 dp left margin, so the gaps sit between dots and
			// not before the first one.
			if (i > 0) {
				params.leftMargin = DisplayUtil.dip2px(5);
			}
			imageView.setImageResource(R.drawable.bg_home_point);
			categoryDotsLL.addView(imageView, params);
		}
		// 初始时第二个小圆点为未选中状态
		categoryDotsLL.getChildAt(1).setEnabled(false);

		// Items 01 to 10 are looked up in the first page and 11 to 13 in the second, and they must
		// be found here, before initListern attaches their clicks.
		category01LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_01_ll);
		category02LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_02_ll);
		category03LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_03_ll);
		category04LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_04_ll);
		category05LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_05_ll);

		category06LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_06_ll);
		category07LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_07_ll);
		category08LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_08_ll);
		category09LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_09_ll);
		category10LL = (LinearLayout) categoryPageView01
				.findViewById(R.id.category_10_ll);

		category11LL = (LinearLayout) categoryPageView02
				.findViewById(R.id.category_11_ll);
		category12LL = (LinearLayout) categoryPageView02
				.findViewById(R.id.category_12_ll);
		category13LL = (LinearLayout) categoryPageView02
				.findViewById(R.id.category_13_ll);
	}

	/**
	 * Inflates into this view itself, so the lookups below find children of this header, and
	 * mCategoryViewPager and categoryDotsLL are ready for initData.
	 */
	private void init() {
		// 设置view的视图布局
		View view = View.inflate(getContext(),
				R.layout.categroy_view_header_layout, this);

		// 轮播视图的对象，和小圆点的对象
		mCategoryViewPager = (ViewPager) view
				.findViewById(R.id.category_view_pager);
		mLvFeiCalcll = (LinearLayout) view.findViewById(R.id.calc_lvfei_ll);
		mZhongcaiCalcLL = (LinearLayout) view
				.findViewById(R.id.calc_zhongcai_ll);

		categoryDotsLL = (LinearLayout) view
				.findViewById(R.id.category_dots_ll);
	}

	/**
	 * Passes the id on unchanged; the listener has to be set before any item is clicked.
	 */
	@Override
	public void onClick(View v) {
		//获取点击的视图ID
		mCategroyListern.onClickCategroy(v.getId());
	}
}
