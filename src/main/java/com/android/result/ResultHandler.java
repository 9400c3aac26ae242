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

    ResultHandler(Activity activity, ParsedResult result) {
        this.activity = activity;
        this.result = result;
    }

    /**
     * rawResult is not kept: no handler reads the raw decode.
     */
    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this(activity, result);
    }

    public final ParsedResult getResult() {
        return result;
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
