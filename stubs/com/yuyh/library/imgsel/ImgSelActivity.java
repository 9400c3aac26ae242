// Stands in for the ImageSelector library (com.yuyh.library.imgsel.ImgSelActivity): a grid of the device's images; the chosen paths come back under "result".
package com.yuyh.library.imgsel;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";
    private static final int REQUEST_CAMERA = 5;
    private static final int REQUEST_PERMISSION = 6;
    private static ImgSelConfig sConfig;
    /** The last choice, ticked again next time unless rememberSelected(false). */
    private static final ArrayList<String> sRemembered = new ArrayList<>();

    protected ImgSelConfig config;
    protected final ArrayList<String> paths = new ArrayList<>();
    protected final ArrayList<Uri> uris = new ArrayList<>();
    /** Indexes into paths, in the order chosen. */
    private final ArrayList<Integer> selected = new ArrayList<>();
    protected int cellSize;
    private BaseAdapter adapter;
    private Button confirm;
    private Uri cameraUri;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        sConfig = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        sConfig = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    protected ImgSelConfig config() {
        return sConfig;
    }

    protected String[] mimeTypes() {
        return new String[]{"image/jpeg", "image/png"};
    }

    protected int columns() {
        return 3;
    }

    protected void display(int index, ImageView view) {
        config.loader.displayImage(this, paths.get(index), view);
    }

    protected void putResult(Intent data, ArrayList<String> chosenPaths, ArrayList<Uri> chosenUris) {
        data.putStringArrayListExtra(INTENT_RESULT, chosenPaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = config();
        if (config == null) {
            finish();
            return;
        }
        if (!config.rememberSelected) sRemembered.clear();
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        back.setImageResource(config.backResId != 0 ? config.backResId : android.R.drawable.ic_menu_revert);
        back.setPadding(12 * dp, 0, 12 * dp, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(null);
            }
        });
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));

        GridView grid = new GridView(this);
        grid.setNumColumns(columns());
        cellSize = getResources().getDisplayMetrics().widthPixels / columns();
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position - (config.needCamera ? 1 : 0));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(config.statusBarColor);
        updateConfirm();

        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    /** The device's images of the wanted types, newest first. */
    private void load() {
        // Puts every matching image into one grid, newest first, with no choice of folder, unlike
        // the library's picker, which also lets the user pick an image folder.
        Uri files = MediaStore.Files.getContentUri("external");
        String[] types = mimeTypes();
        StringBuilder where = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.length; i++) where.append(i == 0 ? "?" : ",?");
        where.append(")");
        Cursor c = getContentResolver().query(files, new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA},
                where.toString(), types, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    uris.add(ContentUris.withAppendedId(files, c.getLong(0)));
                    paths.add(c.getString(1));
                }
            } finally {
                c.close();
            }
        }
        if (config.multiSelect) {
            for (String path : sRemembered) {
                int index = paths.indexOf(path);
                if (index >= 0 && selected.size() < config.maxNum) selected.add(index);
            }
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void onCellClick(int index) {
        if (index < 0) {
            openCamera();
        } else if (!config.multiSelect) {
            selected.clear();
            selected.add(index);
            finishWith(null);
        } else {
            if (selected.contains(index)) {
                selected.remove(Integer.valueOf(index));
            } else if (selected.size() >= config.maxNum) {
                Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(index);
            }
            adapter.notifyDataSetChanged();
            updateConfirm();
        }
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    private void finishWith(String photoPath) {
        ArrayList<String> chosenPaths = new ArrayList<>();
        ArrayList<Uri> chosenUris = new ArrayList<>();
        for (int index : selected) {
            chosenPaths.add(paths.get(index));
            chosenUris.add(uris.get(index));
        }
        if (photoPath != null) {
            chosenPaths.add(photoPath);
            chosenUris.add(cameraUri);
        }
        sRemembered.clear();
        if (config.rememberSelected) sRemembered.addAll(chosenPaths);
        Intent data = new Intent();
        putResult(data, chosenPaths, chosenUris);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cameraUri == null) throw new ActivityNotFoundException();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || cameraUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor c = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) path = c.getString(0);
                c.close();
            }
        }
        if (path != null) {
            finishWith(path);
        } else {
            getContentResolver().delete(cameraUri, null, null);
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size() + (config.needCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - (config.needCamera ? 1 : 0);
            FrameLayout cell = new FrameLayout(ImgSelActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            if (index < 0) {
                TextView camera = new TextView(ImgSelActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
                return cell;
            }
            ImageView image = new ImageView(ImgSelActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            display(index, image);
            int order = selected.indexOf(index);
            if (order >= 0) {
                TextView mark = new TextView(ImgSelActivity.this);
                mark.setText(String.valueOf(order + 1));
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0x99000000);
                cell.addView(mark, new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
