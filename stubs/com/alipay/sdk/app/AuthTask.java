// Stands in for the Alipay SDK (com.alipay.sdk.app.AuthTask): authV2 answers as the user's consent would, with no Alipay app.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * The result map of a granted authorisation: resultStatus 9000 and a result string carrying an
     * auth code and the Alipay user id (one id per auth info, the same each time it is asked).
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String userId = String.format("2088%012d", (String.valueOf(authInfo).hashCode() & 0x7fffffffL) % 1000000000000L);
        String authCode = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=\"true\"&auth_code=\"" + authCode + "\"&result_code=\"200\"&user_id=\"" + userId + "\"");
        return result;
    }
}
