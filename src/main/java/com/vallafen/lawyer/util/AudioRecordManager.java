/*
 * Toggles voice recording. The first startSpeech call checks microphone permission, starts a
 * MediaRecorder that writes AMR-NB to a timestamped cache file, and disables the edit box. The
 * next call stops and releases the recorder and restores the tip text and the edit box. A non-null
 * mRecorder marks an active recording and is the only state the toggle checks. The recording is
 * only saved as a file; the edit box text is never changed.
 */
package com.vallafen.lawyer.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.vallafen.lawyer.common.commonutil.ToastUitl;

import java.io.File;
import java.io.IOException;

/**
 * 语音录入：点一次开始用 MediaRecorder 录音到缓存目录的文件，再点一次结束并保存。
 * 录音时提示控件显示“正在录音…”，输入框暂不可编辑；结束后恢复原样。
 */
public class AudioRecordManager {

    private static final int REQUEST_RECORD_AUDIO = 301;

    private final Context mContext;
    private MediaRecorder mRecorder;
    private File mFile;
    private TextView mTipView;
    private CharSequence mTipText;
    private EditText mEditText;

    public AudioRecordManager(Context context) {
        mContext = context;
    }

    /**
     * The context argument is used only for the permission check and request. The output folder
     * comes from the constructor's context.
     */
    public void startSpeech(Context context, TextView tipView, EditText editText) {
        if (mRecorder != null) {
            stop();
            return;
        }
        // Without permission it asks for it, but only when the context is an Activity, and then
        // returns. The user must tap again after granting.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
            ToastUitl.showShort("请允许录音权限后再试");
            return;
        }
        // External cache is preferred, with internal cache used when getExternalCacheDir returns
        // null.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        mFile = new File(dir, "record_" + System.currentTimeMillis() + ".amr");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            ToastUitl.showShort("录音失败");
            return;
        }
        // These fields are set only after start succeeds, so stop always finds the tip view, saved
        // text and edit box filled in.
        mRecorder = recorder;
        mTipView = tipView;
        mTipText = tipView.getText();
        mEditText = editText;
        mEditText.setEnabled(false);
        tipView.setText("正在录音…");
        ToastUitl.showShort("开始录音，再次点击结束");
    }

    private void stop() {
        boolean saved = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example after a very short tap. That file is deleted and the toast reports the
            // recording as too short.
            mRecorder.stop();
        } catch (RuntimeException e) {
            saved = false;
            mFile.delete();
        }
        // Release and reset happen on both paths, so the next call starts a new recording.
        mRecorder.release();
        mRecorder = null;
        mTipView.setText(mTipText);
        mEditText.setEnabled(true);
        ToastUitl.showShort(saved ? "录音已保存：" + mFile.getName() : "录音时间太短");
    }
}
