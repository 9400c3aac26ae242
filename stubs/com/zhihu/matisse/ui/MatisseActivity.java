// Stands in for the Matisse library (com.zhihu.matisse.ui.MatisseActivity): the picker grid, handing back content Uris.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

public class MatisseActivity extends ImgSelActivity {
    private SelectionCreator spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        // A theme id of 0 keeps the activity's own theme in this stub, whereas Matisse falls back
        // to its built-in theme.
        if (spec != null && spec.themeId != 0) setTheme(spec.themeId);
        if (spec != null) setRequestedOrientation(spec.orientation);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ImgSelConfig config() {
        if (spec == null) return null;
        return new ImgSelConfig.Builder(this, null).multiSelect(spec.maxSelectable > 1).maxNum(spec.maxSelectable)
                .needCamera(false).rememberSelected(false).title("全部").build();
    }

    @Override
    protected String[] mimeTypes() {
        String[] types = new String[spec.mimeTypes.size()];
        int i = 0;
        for (MimeType type : spec.mimeTypes) types[i++] = type.mimeType;
        return types;
    }

    @Override
    protected int columns() {
        int width = getResources().getDisplayMetrics().widthPixels;
        return spec.gridExpectedSize > 0 ? Math.max(1, width / spec.gridExpectedSize) : 3;
    }

    @Override
    protected void display(int index, ImageView view) {
        // With no engine set, this stub draws no thumbnail, whereas Matisse uses a GlideEngine by
        // default.
        if (spec.imageEngine != null) {
            spec.imageEngine.loadThumbnail(this, Math.max(1, (int) (cellSize * spec.thumbnailScale)), view, uris.get(index));
        }
    }

    @Override
    protected void putResult(Intent data, ArrayList<String> chosenPaths, ArrayList<Uri> chosenUris) {
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosenUris);
    }
}
