/*
 * Scans barcodes from the back camera's live preview, then either returns the decoded text to the
 * caller or shows it in a result panel. The camera opens only when both the CAMERA permission and
 * the preview surface are present, from whichever callback sees the second of them, and it closes
 * on every pause. onPreviewFrame starts at most one DecodeTask at a time. The task decodes off the
 * main thread, and onPostExecute passes a hit to handleDecode. Nothing here clears mShowingResult,
 * so scanning stops after the first result.
 */
package com.vallafen.lawyer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.common.executor.AsyncTaskExecInterface;
import com.android.decode.IntentSource;
import com.android.result.ResultHandler;
import com.android.result.ResultHandlerFactory;
import com.android.util.Config;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：识别相机预览帧中的二维码/条形码。由 startAction 启动时把内容放在 extra "result" 返回，
 * 否则交给 ResultHandlerFactory 显示结果
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String KEY_SOURCE = "intent_source";
    private static final int REQUEST_CAMERA = 1;

    /**
     * Shared by every DecodeTask. mDecoding keeps it to one task at a time, and each task resets
     * it after its attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Created with the activity on the main thread, so the focus runs posted to it land there;
     * closeCamera removes them.
     */
    private final Handler mHandler = new Handler();
    private final AsyncTaskExecInterface mTaskExec = new AsyncTaskExecInterface() {
        @Override
        public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        }
    };

    private IntentSource mSource;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed. openCamera needs a live surface in the
     * holder to attach the preview.
     */
    private boolean hasSurface;
    /**
     * Limits the permission request to once per activity instance, so onResume, which runs again
     * after the system dialog closes, does not ask in a loop.
     */
    private boolean mAskedPermission;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private boolean mDecoding;
    private boolean mShowingResult;
    private View mResultLl;
    private TextView mResultTitleTv;
    private TextView mResultTv;
    private Button mResultBtn;

    /**
     * Only this entry point marks the source NATIVE_APP_INTENT, which makes handleDecode return
     * the text and finish instead of showing the panel.
     */
    public static void startAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(KEY_SOURCE, IntentSource.NATIVE_APP_INTENT);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initData() {
        Object source = getIntent().getSerializableExtra(KEY_SOURCE);
        mSource = source instanceof IntentSource ? (IntentSource) source : IntentSource.NONE;
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.title_ntb);
        titleBar.setTitleText("扫一扫");
        titleBar.setBackVisibility(true);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mResultLl = findViewById(R.id.result_ll);
        mResultTitleTv = (TextView) findViewById(R.id.result_title_tv);
        mResultTv = (TextView) findViewById(R.id.result_tv);
        mResultBtn = (Button) findViewById(R.id.result_btn);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if (Config.KEY_DECODE_1D) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if (Config.KEY_DECODE_QR) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (Config.KEY_DECODE_DATA_MATRIX) {
            formats.add(BarcodeFormat.DATA_MATRIX);
        }
        //都未指定时识别全部格式
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Hints are set once here; decodeWithState in DecodeTask reuses them instead of passing
        // them on each call.
        mReader.setHints(hints);

        mHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        // surfaceCreated may fire before or after onResume. Both paths try to open the camera, and
        // openCamera ignores the second call.
        mHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!mAskedPermission) {
                mAskedPermission = true;
                // A denial reaches onRequestPermissionsResult, which toasts and finishes, so the
                // request is not repeated.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else if (hasSurface) {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which an interrupted request produces, counts as a denial and
        // finishes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                openCamera();
            }
        } else {
            showShortToast("请允许使用相机后再扫描");
            finish();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        // Calls from onResume, surfaceCreated and the permission callback are ignored while a
        // camera is already open.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera; throwing sends
            // that case to the catch below.
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters params = mCamera.getParameters();
            mPreviewSize = params.getPreviewSize();
            List<String> focusModes = params.getSupportedFocusModes();
            // Auto focus is set only when the config enables it and the camera lists it; otherwise
            // the camera keeps its default mode.
            if (Config.AOTO_FOCUS && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            List<String> flashModes = params.getSupportedFlashModes();
            if (Config.KEY_FRONT_LIGHT && flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            mCamera.setParameters(params);
            //竖屏显示
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            // The display orientation set above rotates only the on-screen preview. Frames reach
            // onPreviewFrame in sensor orientation, and DecodeTask rotates them itself.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (Config.AOTO_FOCUS) {
                mFocusTask.run();
            }
        } catch (Exception e) {
            closeCamera();
            showShortToast("无法打开相机");
            finish();
        }
    }

    private void closeCamera() {
        // Cancels a scheduled focus run first, so it cannot fire after the camera is released.
        mHandler.removeCallbacks(mFocusTask);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    //每隔两秒对焦一次
    private final Runnable mFocusTask = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                try {
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            // Schedules the next cycle only after the current focus attempt
                            // finishes, so attempts never overlap.
                            mHandler.postDelayed(mFocusTask, 2000);
                        }
                    });
                } catch (RuntimeException e) {
                    mHandler.postDelayed(mFocusTask, 2000);
                }
            }
        }
    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while a task runs, after a result is shown, or before the size is
        // known are dropped.
        if (mDecoding || mShowingResult || mPreviewSize == null) {
            return;
        }
        // Set on the main thread before the task starts and cleared in onPostExecute, so at most
        // one frame is decoded at a time.
        mDecoding = true;
        mTaskExec.execute(new DecodeTask(mPreviewSize.width, mPreviewSize.height), data);
    }

    private void handleDecode(Result rawResult) {
        mShowingResult = true;
        if (Config.KEY_VIBRATE) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (mSource == IntentSource.NATIVE_APP_INTENT) {
            setResult(RESULT_OK, new Intent().putExtra("result", rawResult.getText()));
            finish();
            return;
        }
        final ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        mResultTitleTv.setText(resultHandler.getDisplayTitle());
        mResultTv.setText(resultHandler.getDisplayContents());
        // Only the first button is wired, even when a handler offers more.
        if (resultHandler.getButtonCount() > 0) {
            mResultBtn.setText(resultHandler.getButtonText(0));
            mResultBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultHandler.handleButtonPress(0);
                }
            });
            mResultBtn.setVisibility(View.VISIBLE);
        } else {
            mResultBtn.setVisibility(View.GONE);
        }
        mResultLl.setVisibility(View.VISIBLE);
    }

    /**
     * 在后台识别一帧：只用 YUV 数据的亮度部分，先旋转到竖屏方向
     */
    private class DecodeTask extends AsyncTask<byte[], Void, Result> {
        private final int width;
        private final int height;

        DecodeTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        protected Result doInBackground(byte[]... params) {
            byte[] data = params[0];
            // Returns no result for zero sizes and for frames too short to hold a width-by-height
            // luminance plane.
            if (data == null || width == 0 || height == 0 || data.length < width * height) {
                return null;
            }
            // The luminance plane turned 90 degrees clockwise: source pixel (x, y) goes to row x,
            // column height - 1 - y of an image that is height wide. With width 4 and height 2,
            // pixel (0, 0) lands at index 1 and pixel (3, 1) at index 6.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // Width and height are swapped to match the rotated buffer, and the crop region is the
            // whole image.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
            try {
                return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                // Clears the reader's per-decode state after every attempt, found or not, before
                // the next task reuses it.
                mReader.reset();
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // Cleared whether or not a code was found, so the next frame can start a task.
            mDecoding = false;
            // A result that arrives after the activity has begun finishing is dropped.
            if (result != null && !isFinishing()) {
                handleDecode(result);
            }
        }
    }
}
