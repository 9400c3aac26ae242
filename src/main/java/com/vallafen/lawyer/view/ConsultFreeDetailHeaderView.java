/*
 * A detail header for one consultation: user name, time, category, description, answer count,
 * reward, optional attitude and aim rows, and a three-step progress strip. Data arrives through
 * setMixBean and is drawn only when initData is called afterwards. initData fills each view from
 * the stored bean and calls getStatus, which returns the status label and, as a side effect, sets
 * the progress strip. Clicks on the read count text are forwarded by view id to an optional
 * IFreeDetailListern.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * @类功能描述：快速和精英咨询详情头
 */
public class ConsultFreeDetailHeaderView extends LinearLayout implements
		View.OnClickListener {

	private FlowViewHorizontal mFlowViewHorizontal;

	public interface IFreeDetailListern {
		public void onClickFree(int resID);
	}

	LinearLayout mLlOrderNo;
	TextView mNameTv;
	TextView mStatusTv;
	TextView mTimeTv;
	TextView mAttitudeTv;
	TextView mPurposeTv;
	TextView mCategoryTv;
	TextView mReadCountTv;
	TextView mDescriptionTv;
	TextView mRewardPriceTv;

	TextView mAnswerCountTv;

	LinearLayout mPurposeLL;
	LinearLayout mAttitudeLL;
	LinearLayout mRewardLL;

	ImageView mAvatarIv;

	public IFreeDetailListern mIFreeDetailListern;

	/**
	 * Set by setMixBean; it stays null until then, which turns initData into a no-op.
	 */
	private MixBean mMixBean;

	public ConsultFreeDetailHeaderView(Context context) {
		super(context);
		init();
	}

	public void setMixBean(MixBean mixBean) {
		mMixBean = mixBean;
	}

	public void setOnClickFreeListern(IFreeDetailListern listern) {
		mIFreeDetailListern = listern;
	}

	/**
	 * Can be run again after a new setMixBean to redraw, since each view it touches is overwritten
	 * rather than merged.
	 */
	public void initData() {
		if (mMixBean != null) {
			mNameTv.setText(mMixBean.getUserName());
			mTimeTv.setText(TimeUtil.formatData(
					TimeUtil.dateFormatYMDHMofChinese, mMixBean.getCreateTime()));
			mCategoryTv.setText(mMixBean.getTypeName());
			ImageLoaderUtils.displayRound(getContext(), mAvatarIv,
					mMixBean.getUserLogo());
			// The intro is parsed as HTML and turned back into a string, which drops the tags and
			// keeps only the text.
			mDescriptionTv.setText(Html.fromHtml(mMixBean.getIntro()).toString());
			mStatusTv.setText(getStatus(mMixBean.getStatus(), mMixBean.getTag()));
			// A count of 0 hides the line; a count of 3 shows 3个律师进行解答.
			if (mMixBean.getAnswerCount() == 0) {
				mAnswerCountTv.setVisibility(View.GONE);
			} else {
				mAnswerCountTv.setVisibility(View.VISIBLE);
				mAnswerCountTv.setText(mMixBean.getAnswerCount() + "个律师进行解答");
			}
			if (mMixBean.getTag() == 2) {
				// 悬赏的时候为可见
				mRewardPriceTv.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the row's space when there is no reward.
				mRewardPriceTv.setVisibility(View.INVISIBLE);
			}
			// The amount text is set whatever the tag, so it is already filled in whenever the
			// view is visible.
			mRewardPriceTv.setText("悬赏: " + String.valueOf(mMixBean.getAmount())
					+ " 元");
			// The attitude and aim rows are hidden when their string is empty, so an optional
			// field leaves no blank label behind.
			if (StringUtils.isEmpty(mMixBean.getAttitude())) {
				mAttitudeLL.setVisibility(View.GONE);
			} else {
				mAttitudeTv.setText(mMixBean.getAttitude());
				mAttitudeLL.setVisibility(View.VISIBLE);
			}
			if (StringUtils.isEmpty(mMixBean.getAim())) {
				mPurposeLL.setVisibility(View.GONE);
			} else {
				mPurposeTv.setText(mMixBean.getAim());
				mPurposeLL.setVisibility(View.VISIBLE);
			}
		}
	}

	private void init() {
		View view = View.inflate(getContext(),
				R.layout.consult_fast_detail_header_layout, this);

		// Must be found before initData can call getStatus, which uses it.
		mFlowViewHorizontal = (FlowViewHorizontal) findViewById(R.id.flow_view);
		mNameTv = (TextView) view.findViewById(R.id.name_tv);
		mTimeTv = (TextView) view.findViewById(R.id.time_tv);
		mAttitudeTv = (TextView) view.findViewById(R.id.attitude_tv);
		mPurposeTv = (TextView) view.findViewById(R.id.purpose_tv);
		mCategoryTv = (TextView) view.findViewById(R.id.category_tv);
		mReadCountTv = (TextView) view.findViewById(R.id.read_count_tv);
		// The read count text is the only view wired to onClick here.
		mReadCountTv.setOnClickListener(this);
		mDescriptionTv = (TextView) view.findViewById(R.id.description_tv);
		mStatusTv = (TextView) view.findViewById(R.id.status_tv);
		mAnswerCountTv = (TextView) view.findViewById(R.id.answer_count_tv);
		mRewardPriceTv = (TextView) view.findViewById(R.id.reward_price_tv);
		mPurposeLL = (LinearLayout) view.findViewById(R.id.purpose_ll);
		mAttitudeLL = (LinearLayout) view.findViewById(R.id.attitude_ll);
		mAvatarIv = (ImageView) view.findViewById(R.id.iv_avatar);
	}

	/**
	 * Maps a status code to its label and sets the progress strip. Tag 1 picks the hflow1 labels
	 * and any other tag picks hflow2. setProgress is first called with 1 and 3. Code 3 keeps 1,
	 * code 15 sets 2, and code 6 or any unlisted code sets 3 with the label 已完成. For example,
	 * status 15 with tag 2 gives 待采纳 and 2 with hflow2, while status 9 gives 已完成 and 3. Codes 1,
	 * 2, 4, 5, 7, 8 and 16 change only the label.
	 */
	private String getStatus(int status, int tag) {
		String statusStr;
		if (tag == 1) {
			mFlowViewHorizontal.setProgress(1, 3,
					getResources().getStringArray(R.array.hflow1), null);
		} else {
			mFlowViewHorizontal.setProgress(1, 3,
					getResources().getStringArray(R.array.hflow2), null);
		}

		switch (status) {
		case 1:
			statusStr = "待付款";
			break;
		case 2:
			statusStr = "悬赏中";
			break;
		case 3:
			statusStr = "咨询中";
			if (tag == 1) {
				mFlowViewHorizontal.setProgress(1, 3,
						getResources().getStringArray(R.array.hflow1), null);
			} else {
				mFlowViewHorizontal.setProgress(1, 3,
						getResources().getStringArray(R.array.hflow2), null);
			}
			break;
		case 4:
			statusStr = "待付余款";
			break;
		case 5:
			statusStr = "服务中";
			break;
		case 6:
			statusStr = "已完成";
			if (tag == 1) {
				mFlowViewHorizontal.setProgress(3, 3,
						getResources().getStringArray(R.array.hflow1), null);
			} else {
				mFlowViewHorizontal.setProgress(3, 3,
						getResources().getStringArray(R.array.hflow2), null);
			}
			break;
		case 7:
			statusStr = "已评价";
			break;
		case 8:
			statusStr = "客户服务";
			break;
		case 15:
			statusStr = "待采纳";
			if (tag == 1) {
				mFlowViewHorizontal.setProgress(2, 3,
						getResources().getStringArray(R.array.hflow1), null);
			} else {
				mFlowViewHorizontal.setProgress(2, 3,
						getResources().getStringArray(R.array.hflow2), null);
			}
			break;
		case 16:
			statusStr = "待评价";
			break;
		default:
			statusStr = "已完成";
			if (tag == 1) {
				mFlowViewHorizontal.setProgress(3, 3,
						getResources().getStringArray(R.array.hflow1), null);
			} else {
				mFlowViewHorizontal.setProgress(3, 3,
						getResources().getStringArray(R.array.hflow2), null);
			}
			break;
		}
		return statusStr;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing.
		if (mIFreeDetailListern != null) {
			mIFreeDetailListern.onClickFree(v.getId());
		}
	}

	public void setSupportText(String text) {
	}

	public void setCollectText(String text) {
	}
}
