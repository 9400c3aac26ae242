/*
 * Opens a scanned link with one button, whose label is the same whatever the index; a press parses
 * the result's URI and starts a view intent, so the system chooses the app that opens it.
 */
package com.android.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.vallafen.lawyer.R;

/**
 * Handles a scanned link: its one button opens it in the browser.
 */
public final class URIResultHandler extends ResultHandler {

    public URIResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getButtonCount() {
        return 1;
    }

    @Override
    public int getButtonText(int index) {
        return R.string.button_2;
    }

    @Override
    public void handleButtonPress(int index) {
        // Assumes the result given to the constructor is a URIParsedResult; any other type fails
        // this cast.
        String uri = ((URIParsedResult) getResult()).getURI();
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @Override
    public int getDisplayTitle() {
        return R.string.button_3;
    }
}
