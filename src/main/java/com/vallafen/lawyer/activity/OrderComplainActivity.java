/*
 * Collects a written appeal and optional photos for one complaint, then posts them as a reply.
 * When submit is pressed the text is checked first. With photos, the code fetches an upload token,
 * uploads every photo, and collects the returned names in a shared preference keyed by the
 * complaint id. Once every upload has answered, it posts the reply. Without photos it clears that
 * preference and posts at once. requestComplainData reads the preference, so it must be written or
 * cleared before the reply is posted.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.NinePicturesAdapter;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NoScrollGridView;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderComplainActivity extends BaseActivity {
    /**
     * Intent extra key; initData reads the complaint id as an int under it, and the launching
     * intent must carry extras or getExtras() returns null.
     */
    public static final String ORDER_COMPLAIN_ID = "order_complain_id";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.feedback_advice)
    EditText mFeedbackAdvice;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * Matches the picker's result in onActivityResult to the launch in choosePhoto.
     */
    private int REQUEST_CODE = 200;
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Captured when submit is pressed, so the later asynchronous reply sends that text even if the
     * field changes meanwhile.
     */
    private String mAdvice;
    /**
     * Complaint id, sent as complainId and also used as the suffix of the preference key that
     * carries uploaded image names from the upload step to the reply.
     */
    private int mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_complain;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("我要申诉");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mReleaseId = getIntent().getExtras().getInt(ORDER_COMPLAIN_ID);
        // Tapping the adapter's add cell opens the photo picker.
        ninePicturesAdapter = new NinePicturesAdapter(this, 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdvice = mFeedbackAdvice.getText().toString();
                // Empty text only shows a toast; nothing is uploaded or posted.
                if (TextUtils.isEmpty(mAdvice)) {
                    ToastUitl.showShort(getString(R.string.tip_complain_info));
                } else {
                    if (ninePicturesAdapter.getPhotoCount() > 0) {
                        sendUploadRequest();
                    } else {
                        // Clears any names left by an earlier attempt for this complaint, so a
                        // reply without photos carries no images.
                        SharePrefUtil.saveString("upload_complain_url_save" + mReleaseId, "");
                        requestComplainData();
                    }
                }

            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
    }

    private void requestComplainData() {
        String complain_image_url_saves = "";
        // A stored value such as "k1,k2" becomes two prefixed URLs and then a JSON array string;
        // with nothing stored, replyImg is sent as "".
        if (!StringUtils.isEmpty(SharePrefUtil.getString("upload_complain_url_save" + mReleaseId, ""))) {
            List<String> complain_image_url_saved = getPictureList(SharePrefUtil.getString("upload_complain_url_save" + mReleaseId, ""));
            complain_image_url_saves = GsonTools.createGsonString(complain_image_url_saved);
        }
        Request<OutBean> request = new Request<>();
        request.setUrl("https://user.app.example/api/lawyer/saveLawyerReply.do");
        request.put("replyContent", mAdvice);
        request.put("complainId", mReleaseId);
        request.put("replyImg", complain_image_url_saves);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means the reply was accepted; any other code shows the server's message
                // and keeps the screen open.
                if (outBean.getCode() == 0) {
                    showShortToast("发送成功");
                    Intent intent = new Intent();
                    // Result code 4 tells the caller that the appeal was sent.
                    setResult(4, intent);
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Splits on commas, skips empty pieces and prefixes each name with the picture host. For
     * example ",x" yields one URL for "x", and empty or null input yields an empty list.
     */
    public List<String> getPictureList(String images) {
        List<String> filterImages = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            String[] imageArr = images.split(",");
            if (imageArr != null && imageArr.length > 0) {
                for (String imgUrl : imageArr) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        filterImages.add("http://pic.app.example/" + imgUrl);
                    }
                }
            }
        } else {
            filterImages = new ArrayList<>();
        }
        return filterImages;
    }

    private void choosePhoto() {
        // The limit shrinks with the photos already added; with 3 present, the picker allows 6
        // more.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 确定按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // 标题栏背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                // 使用沉浸式状态栏
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.getPhotoCount())
                .build();
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }
    /**
     * Used by the picker to draw its thumbnails through the app's image loader.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed picker result with data is handled; cancels and other requests are
        // ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The "result" extra holds the chosen file paths, which are appended to the grid.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.addData(pathList);
            }

        }
    }

    private void sendUploadRequest() {
        // The loading indicator stays up until the token request fails or every upload has
        // answered.
        LoadingUtil.showLoading(this, false);
        Request request = new Request<>();
        request.setUrl("https://user.app.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 0 yields a token in "data", and that token is used for every photo
                    // upload in this round.
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        upLoadImaget(token);
                        LogUtils.i("token获取成功");
                    } else {
                        LogUtils.i("token获取失败");
                        LoadingUtil.dismiss();
                        showShortToast(getString(R.string.net_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingUtil.dismiss();
                    showShortToast(getString(R.string.net_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    private void upLoadImaget(String token) {
        // One upload starts per path in the adapter's data, and all of them run at once.
        final List<String> uploadBeans = ninePicturesAdapter.getData();
        final StringBuilder allUrl = new StringBuilder();
        // A one-element array lets every anonymous callback increment the same counter.
        final int[] answered = {0};
        // Reset before uploading, so only names from this round are stored.
        SharePrefUtil.saveString("upload_complain_url_save" + mReleaseId, "");
        for (int i = 0; i < uploadBeans.size(); i++) {
            ServiceImageManager.getSingleton().setUploadImage(uploadBeans.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Names are appended in completion order, and the saved copy drops the final
                    // comma. For example "k1" then "k2" gives "k1,k2," in the builder and "k1,k2"
                    // in the preference.
                    allUrl.append(result + ",");
                    if (!TextUtils.isEmpty(allUrl)) {
                        String url = allUrl.toString();
                        url = url.substring(0, url.lastIndexOf(","));
                        SharePrefUtil.saveString("upload_complain_url_save" + mReleaseId, url);
                    }
                    onAnswered();
                }

                @Override
                public void onFailure(String error) {
                    // A failure is only logged but still counts as answered, so the reply goes out
                    // with whichever photos succeeded.
                    Log.i("qiniu", "Upload Fail" + error);
                    onAnswered();
                }

                // the appeal goes once every photo's upload has answered
                private void onAnswered() {
                    // The reply is posted once the answered count equals the number of photos,
                    // whether each upload succeeded or failed.
                    if (++answered[0] == uploadBeans.size()) {
                        LoadingUtil.dismiss();
                        requestComplainData();
                    }
                }
            });
        }
    }
}
