/*
 * Shows a header with a server-fed image banner and five tabs whose clicks are passed on as view
 * ids. The constructor inflates letter_header_layout and configures the Banner, then immediately
 * requests the slider image list. The callback parses the JSON string into an AdverBean, copies
 * each file path into mImageUrlList and starts the banner with that list. Clicks reach the caller
 * only after setOnClickLetterListern.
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

public class LetterHeaderView extends LinearLayout implements View.OnClickListener{

    private Banner mBanner;
    public ILetterListern mLetterListern;
    /**
     * Holds the banner's image URLs. The same list is reused, so a successful response replaces
     * its contents rather than adding to them.
     */
    private ArrayList<String> mImageUrlList=new ArrayList<>();
    public LetterHeaderView(Context context) {
        this(context,null);
    }

    public LetterHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LetterHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        requestBannerData();
    }

    /**
     * Public so the banner can be reloaded. With a code other than 0 the list is not rebuilt, and
     * the banner restarts with the previous URLs, which are empty on the first call. If
     * changeGsonToBean returns null, the banner is left as it is.
     */
    public void requestBannerData() {
        Request<String> request = new Request<>();
        request.put("sysModule", 4);
        request.put("sysName", "android");
        request.put("sysClient", 0);
        request.setUrl("https://user.service.example/api/fileManager/querySliderImgs.do");

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                AdverBean adverBean = GsonTools.changeGsonToBean(t, AdverBean.class);
                if (adverBean != null) {
                    if (adverBean.getCode() == 0) {
                        List<AdverBean.DataBean> data = adverBean.getData();
                        mImageUrlList.clear();
                        for (int i = 0; i < data.size(); i++) {

                            mImageUrlList.add(data.get(i).getFilePath());
                        }
                    }
                    mBanner.setImages(mImageUrlList);
                    mBanner.start();
                }
            }
        });
        HttpUtils.post(request);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.letter_header_layout, this);
        mBanner = (Banner)view.findViewById(R.id.banner);
        // The image loader, indicator gravity and delay time of 3000 are set before any images
        // arrive, because start is only called from the response callback.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(3000);
        view.findViewById(R.id.letter_tab_01).setOnClickListener(this);
        view.findViewById(R.id.letter_tab_02).setOnClickListener(this);
        view.findViewById(R.id.letter_tab_03).setOnClickListener(this);
        view.findViewById(R.id.letter_tab_04).setOnClickListener(this);
        view.findViewById(R.id.letter_tab_05).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (mLetterListern!=null) {
            mLetterListern.onClickLetter(view.getId());
        }
    }

    public void setOnClickLetterListern(ILetterListern listern) {
        mLetterListern = listern;
    }

    public interface ILetterListern{
        void onClickLetter(int id);
    }
}
