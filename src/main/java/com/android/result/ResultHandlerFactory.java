/*
 * Picks the handler for a decoded barcode. ZXing's ResultParser turns the raw result into a typed
 * ParsedResult; URI results get a URIResultHandler and every other type falls back to
 * DefaultResultHandler.
 */
package com.android.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.vallafen.lawyer.activity.CaptureActivity;

public final class ResultHandlerFactory {

  private ResultHandlerFactory() {
  }

  public static ResultHandler makeResultHandler(CaptureActivity activity, Result rawResult) {
    ParsedResult result = parseResult(rawResult);
    ResultHandler resultHandler;
    switch (result.getType()) {
        case URI:{
            // The URI handler receives only the parsed result, not the raw one.
            resultHandler = new URIResultHandler(activity, result);
        }
        break;
        default:{
            resultHandler = new DefaultResultHandler(activity, result, rawResult);
        }
        break;
    }
    return resultHandler;
  }

  private static ParsedResult parseResult(Result rawResult) {
    return ResultParser.parseResult(rawResult);
  }

}
