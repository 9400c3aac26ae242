/*
 * Lets a lawyer write an audit opinion for the release id passed in the launching Intent's
 * "orderId" extra, attach pictures if wanted, and submit it. The text comes from the EditText,
 * which the speech button can also fill through AudioRecordManager. Pictures are picked with
 * Matisse. onActivityResult turns the chosen Uris into file paths, fetches an upload token,
 * uploads each file, and adds the returned URLs to the nine-picture grid. The URLs collected so
 * far are serialized into mPhotoUrl, which requestAdvice sends only when non-empty. A successful
 * submit returns RESULT_OK with the same orderId and closes the screen.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.NinePicturesAdapter;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.AudioRecordManager;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.FileUtil;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.view.NoScrollGridView;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditOpinionActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Read from the "orderId" extra, sent to the server as releaseId, and put back into the result
     * Intent under "orderId".
     */
    private String mReleaseId;
    /**
     * Holds the text as it was when submit was pressed, not as it is now.
     */
    private String mAdvice;
    /**
     * JSON array string of every uploaded URL. It stays null until a whole batch succeeds, and
     * while it is null lawyerAuditPic is left out of the submit request.
     */
    private String mPhotoUrl;
    /**
     * Grows with each completed batch and is never cleared, so a later batch's mPhotoUrl also
     * holds the earlier URLs.
     */
    private final List<String> mUploadedUrls = new ArrayList<>();
    @Bind(R.id.new_description_et)
    EditText mNewDescriptionEt;
    AudioRecordManager mRecordManager;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    private NinePicturesAdapter mNinePicturesAdapter;
    /**
     * Passed to Matisse's forResult, so the picker's result comes back through onActivityResult.
     */
    protected static final int REQUEST_CODE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_opinion;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("审核意见");
        mTitleNtb.setRightTitle("提交");
        mTitleNtb.setRightTitleColor(getResources().getColor(R.color.color_base_orange));
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand title text works as the submit button.
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repreareToCommimt();
            }
        });
        mRecordManager = new AudioRecordManager(this);
        // finish() does not return from initData. In the else branch the adapter is still created
        // below, and mReleaseId stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mReleaseId = getIntent().getExtras().getString("orderId");
            LogUtils.d("ahshjk", "传过来的=" + mReleaseId);
        } else {
            showShortToast("数据异常");
            finish();
        }
        // choosePhoto uses the same 10 when it works out how many more pictures may be picked.
        // Tapping the add cell opens the picker.
        mNinePicturesAdapter = new NinePicturesAdapter(this, 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(mNinePicturesAdapter);
    }

    private void repreareToCommimt() {
        mAdvice = mNewDescriptionEt.getText().toString();
        // TextUtils.isEmpty only rejects null or "". Text made only of spaces passes and is
        // submitted.
        if (TextUtils.isEmpty(mAdvice)) {
            showShortToast("请填写审核意见");
        } else {
            requestAdvice();
        }
    }

    @OnClick(R.id.description_iv)
    public void onViewClicked() {
        // Speech results go into the same EditText that the lawyer types in, and it is passed for
        // both arguments.
        mRecordManager.startSpeech(this, mNewDescriptionEt, mNewDescriptionEt);
    }

    private void requestAdvice() {
        Request request = new Request();
        request.setUrl("https://api.lawservice.example/api/lawyer/saveLawyerAudit.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerAuditIdea", mAdvice);
        LogUtils.d("ahshjk", "mReleaseId="+mReleaseId);
        LogUtils.d("ahshjk", "mAdvice="+mAdvice);
        // Pictures are sent only after at least one upload batch has fully succeeded.
        if (!TextUtils.isEmpty(mPhotoUrl)){
            request.put("lawyerAuditPic",  mPhotoUrl);
            LogUtils.d("ahshjk", "lawyerAuditPic==" + mPhotoUrl);
        }

        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("ahshjk", s);
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Only code 0 counts as success. With any other code no toast is shown and the
                // screen stays open.
                if (outBean.getCode() == 0) {
                    showShortToast("提交审核意见成功");
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mReleaseId);
                    // Hands the orderId back so the caller knows which order was audited.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                showShortToast("提交审核意见失败");
            }
        });
        HttpUtils.post(request);

    }

    /**
     * Adapts the imgsel ImageLoader interface to ImageLoaderUtils.display.
     */
    protected ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Example: if the grid already holds 3 pictures, maxSelectable is 10 - 3 = 7. The result comes
     * back to onActivityResult.
     */
    protected void choosePhoto() {
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(10 - mNinePicturesAdapter.getPhotoCount())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.avatar_large_size))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE);
    }

    /**
     * Counts successful uploads in the current batch. onActivityResult resets it to 0 before each
     * new batch.
     */
    int uploadedCount = 0;

    /*上传图片*/
    private void upLoadImage(String token, final List<String> list) {
        // Collects the returned URLs in the order the uploads finish, each one followed by a
        // comma.
        final StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            LogUtils.d("ahshjk", "上传前：==" + list.get(i));
            // Starts one upload per path at once, with no waiting between them, so the callbacks
            // may arrive in any order.
            ServiceImageManager.getSingleton().setUploadImage(list.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("ahshjk", "" + s);
                    allUrl.append(s + ",");
                     uploadedCount++;
                    LogUtils.i("=======" + uploadedCount + "=====" + list.size());
                    // The batch is added to the grid only when the success count reaches the batch
                    // size. After any failure the count stays short, so that batch is never added.
                    if (uploadedCount == list.size()) {
                        showShortToast("照片上传成功");
                        if (!TextUtils.isEmpty(allUrl)) {
                            String url = allUrl.toString();
                            // Strips the trailing comma before parsing. Example: "u1,u2," is cut
                            // at the last comma to "u1,u2". This local list shadows the method's
                            // list parameter only from here on.
                            List<String> list = DatasUtil.getPictureList(url.substring(0, url.lastIndexOf(",")));
                            if (mNinePicturesAdapter != null) {
                                mNinePicturesAdapter.addData(list);
                            }
                            mUploadedUrls.addAll(list);
                            // Rebuilt from the full accumulated list, so the value covers every
                            // earlier batch as well.
                            mPhotoUrl= GsonTools.createGsonString(mUploadedUrls);
                        }
                        // The loading dialog opened in onActivityResult closes here on the last
                        // success, or in onFailure.
                        LoadingUtil.dismiss();
                    }
                }

                @Override
                public void onFailure(String s) {
                    // Each failed upload shows this toast and closes the dialog. Other uploads in
                    // the same batch keep running.
                    showShortToast("照片上传失败，请重新选择上传");
                    LoadingUtil.dismiss();
                    LogUtils.d("ahshjk","qiniuUpload Fail===========" + s);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens when the picker returns no Intent, for example when it is backed out of.
        if (data != null) {
            LoadingUtil.showLoading(this,true);
            // Must be reset before sendUploadRequest, because upLoadImage compares this count with
            // the new batch size.
            uploadedCount=0;
            List<String> pathList = new ArrayList<>();
            List<Uri> mSelected = Matisse.obtainResult(data);
                int size = mSelected.size();
                for (int i = 0; i < size; i++) {
                    // FileUtil turns each content Uri into a file path for the uploader.
                    String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                        pathList.add(realFilePath);
                }
               sendUploadRequest(pathList);
        }
    }
    /**
     * Fetches an upload token first, then passes it and the paths to upLoadImage.
     */
    private void sendUploadRequest(final List<String> list) {
        Request request = new Request();
        request.setUrl("https://api.lawservice.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    //返回状态码
                    int code = jsonObject.getInt("code");
                    // Code 0 means the "data" field holds the token. Any other code ends the batch
                    // with a toast.
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        upLoadImage(token,list);
                        LogUtils.i("token获取成功");
                    }else{
                        LogUtils.i("token获取失败");
                        LoadingUtil.dismiss();
                        showShortToast("图片上传失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingUtil.dismiss();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A network error also closes the loading dialog, so it is not left showing.
                LoadingUtil.dismiss();
                showShortToast("图片上传失败，请稍后重试");
            }
        });
        HttpUtils.post(request);
    }
}
