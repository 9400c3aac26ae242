package com.vallafen.lawyer.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of Alipay's AuthTask.authV2. Its "result" entry is a query string such as
 * success="true"&auth_code="..."&result_code="200"&user_id="2088..."; removeBrackets strips the
 * quotes around each value.
 */
public class AuthResult {

    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        String result = rawResult == null ? null : rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("user_id=")) {
                String value = pair.substring("user_id=".length());
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                userId = value;
            }
        }
    }

    public String getUserId() {
        return userId;
    }
}
