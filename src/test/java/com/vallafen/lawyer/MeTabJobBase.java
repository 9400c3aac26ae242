package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.fragment.me.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that start on MainActivity's Me tab: a logged-in lawyer there, picture files, picker results. */
public abstract class MeTabJobBase extends JobTestBase {
    protected static final String PASSWORD = "abc12345";
    protected ActivityController<MainActivity> main;

    /** Logs the lawyer in (registering it), opens MainActivity on its Me tab once the tabs' calls are answered. */
    protected MeFragment openMeTab(String mobile) throws IOException {
        return openMeTab(logIn(mobile, PASSWORD));
    }

    /** Opens MainActivity from the intent the login made (the home tab's calls answered), then its Me tab once its calls are answered. */
    protected MeFragment openMeTab(Intent loggedIn) {
        main = Robolectric.buildActivity(MainActivity.class, loggedIn).setup();
        settle();
        MeFragment me = (MeFragment) tab(main.get(), "me");
        settle();
        return me;
    }

    /** Taps a row of the Me tab; the intent of the screen it starts. */
    protected Intent tapMe(MeFragment me, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(me.getView(), id);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap, and the main looper idled (ButterKnife takes the next tap only after that). */
    protected void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list (the index after its headers), or a view of the row, as a finger would: down and up on its centre. */
    protected void tapRow(RecyclerView list, int index, int... child) {
        int headers = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        View row = list.findViewHolderForAdapterPosition(headers + index).itemView;
        View target = child.length > 0 ? row.findViewById(child[0]) : row;
        fingerTap(target);
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    protected void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG file of one colour, as a picture on the device. */
    protected File picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    protected void answer(Activity caller, Intent request, Intent data) {
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a file on the server as the Qiniu form upload does (what the server then gives back under /key). */
    protected void publish(String key, byte[] data) throws IOException {
        String token = new JsonParser().parse(api("/api/fileManager/getQiNiuCloudToken.do", "")).getAsJsonObject().get("data").getAsString();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("key", key).addFormDataPart("file", key, RequestBody.create(MediaType.parse("application/octet-stream"), data)).build();
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("lawyer.api.base") + "/").post(form).build()).execute()) {
            assertEquals(200, answer.code());
        }
    }

    /** The certification photos' views (licence, its yearly page, ID front, ID back) of a screen that shows them, and their test colours. */
    protected static final int[] PHOTO_VIEWS = {R.id.certificate_photo_iv, R.id.certificate_photo_year_iv, R.id.id_photo_front_iv, R.id.id_photo_reverse_iv};
    protected static final int[] PHOTO_COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** Waits until the screen shows the four certification photos. */
    protected void waitForPhotos(Activity screen) {
        for (int i = 0; i < PHOTO_VIEWS.length; i++) {
            final ImageView view = (ImageView) screen.findViewById(PHOTO_VIEWS[i]);
            final int color = PHOTO_COLORS[i];
            waitFor(() -> shownColor(view) == color);
        }
    }

    /** The colour at the centre of the bitmap the view shows (Glide's drawables included), or 0 while it shows none. */
    protected static int shownColor(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        Bitmap b = d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap()
                : d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap()
                : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
