// Stands in for the app's backend server: one request's form fields, the caller and the answer helpers.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Req {
    /** The code the app's token refresh compares with bean.Code.RELOGIN, also sent for a missing or stale accessToken. */
    static final int RELOGIN = 15;

    final Store db;
    final Map<String, String> p;

    Req(Store db, Map<String, String> params) {
        this.db = db;
        this.p = params;
    }

    interface Handler {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /** Ends a call with a non-0 code and a message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    String need(String key, String message) {
        if (!has(key)) throw fail(message);
        return s(key);
    }

    int i(String key, int def) {
        return has(key) ? (int) Store.num(s(key)) : def;
    }

    /** The mobile sent in a field, decoded when the app sends it in the server's Base64 form. */
    String mobile(String key) {
        return Store.dec(s(key));
    }

    /** The lawyer owning the accessToken sent, or code 15 (log in again). */
    Map<String, Object> me() {
        Map<String, Object> me = meOrNull();
        if (me == null) throw new Fail(RELOGIN, "登录已失效，请重新登录");
        return me;
    }

    /** The token's lawyer, who keeps the last token used (so the session's renewed token can be seen). */
    Map<String, Object> meOrNull() {
        Integer id = db.accessTokens.get(s("accessToken"));
        Map<String, Object> me = id == null ? null : db.byId("lawyers", id);
        if (me != null) {
            me.put("lastAccessToken", s("accessToken"));
            me.put("lastActiveTime", System.currentTimeMillis());
        }
        return me;
    }

    long meId() {
        Map<String, Object> me = meOrNull();
        return me == null ? 0 : Store.num(me.get("id"));
    }

    Map<String, Object> release(String key) {
        Map<String, Object> rel = db.byId("releases", s(key));
        if (rel == null) throw fail("订单不存在");
        return rel;
    }

    static Map<String, Object> ok(Object data) {
        return Store.map("code", 0, "message", "成功", "data", data);
    }

    static Map<String, Object> ok(Object data, String message) {
        return Store.map("code", 0, "message", message, "data", data);
    }

    /** The rows of one page as asked (pageIndex from 1, pageSize, or the app's pageSise), with page.totalSize. */
    Map<String, Object> page(List<Map<String, Object>> rows) {
        int size = Math.max(1, i("pageSize", i("pageSise", 10)));
        int index = Math.max(1, i("pageIndex", 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        Map<String, Object> out = ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        out.put("page", Store.map("pageIndex", index, "pageSize", size, "totalSize", rows.size(),
                "totalPage", (rows.size() + size - 1) / size));
        return out;
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> Store.num(m.get("createTime"))).reversed());
        return rows;
    }
}
