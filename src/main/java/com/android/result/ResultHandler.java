package com.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Base of the handlers of a decoded scan: holds the parsed result and says which buttons the
 * result screen offers and what each does.
 */
public abstract class ResultHandler {
    private final Activity activity;
    private final ParsedResult result;
    private final Result rawResult;

    ResultHandler(Activity activity, ParsedResult result) {
        this(activity, result, null);
    }

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.activity = activity;
        this.result = result;
        this.rawResult = rawResult;
    }

    public final ParsedResult getResult() {
        return result;
    }

    /**
     * The raw decode, or null for handlers not given it.
     */
    public final Result getRawResult() {
        return rawResult;
    }

    final Activity getActivity() {
        return activity;
    }

    /**
     * The text to show for the result.
     */
    public CharSequence getDisplayContents() {
        return result.getDisplayResult().replace("\r", "");
    }

    public abstract int getButtonCount();

    /**
     * String resource of the label of button index.
     */
    public abstract int getButtonText(int index);

    public abstract void handleButtonPress(int index);

    /**
     * String resource of the title of the result.
     */
    public abstract int getDisplayTitle();
}
