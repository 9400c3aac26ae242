// Stands in for the app's backend server: messages, comments, collections, supports, evaluations, app settings, fees, uploads, pay.
package server;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static server.Req.fail;
import static server.Req.ok;
import static server.Store.dbl;
import static server.Store.map;
import static server.Store.num;
import static server.Store.str;

class MiscApi {
    static void routes(Map<String, Req.Handler> on) {
        // messages
        on.put("/lawyer/getNotReadMessageCount.do", r -> {
            long me = num(r.me().get("id"));
            return ok(map("notReadCount", str(r.db.where("messages", x -> num(x.get("lawyerId")) == me && "0".equals(str(x.get("isRead")))).size())));
        });
        on.put("/lawyer/getMessagePage.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(Req.newest(r.db.where("messages", x -> num(x.get("lawyerId")) == me
                    && (!r.has("msgType") || num(x.get("msgType")) == r.i("msgType", 0)))));
        });
        on.put("/lawyer/getMessageDetail.do", r -> {
            Map<String, Object> m = r.db.byId("messages", r.s("messageId"));
            if (m == null || num(m.get("lawyerId")) != num(r.me().get("id"))) throw fail("消息不存在");
            m.put("isRead", "1");
            return ok(m);
        });

        // comments, collections, supports
        on.put("/comment/page.do", r -> r.page(Req.newest(r.db.where("comments", x -> num(x.get("releaseId")) == num(r.s("releaseId"))))
                .stream().map(c -> {
                    Map<String, Object> v = OrderApi.withUser(r.db, c);
                    Map<String, Object> l = r.db.byId("lawyers", c.get("lawyerId"));
                    if (l != null) {
                        v.put("userName", str(l.get("realName")).isEmpty() ? "律师" : l.get("realName"));
                        v.put("userLogo", str(l.get("lawyerLogo")));
                    }
                    return v;
                }).collect(Collectors.toList())));
        on.put("/lawyer/comment/save.do", r -> {
            Map<String, Object> me = r.me();
            r.db.add("comments", map("releaseId", num(r.release("releaseId").get("id")), "lawyerId", me.get("id"),
                    "content", r.need("content", "请输入评论内容")));
            return ok(null, "评论成功");
        });
        on.put("/lawyer/checkCollect.do", r -> ok(marked(r, "collects").isEmpty() ? "no" : "yes"));
        on.put("/lawyer/checkSupport.do", r -> ok(marked(r, "supports").isEmpty() ? "no" : "yes"));
        on.put("/lawyer/saveOrCancelCollect.do", r -> {
            List<Map<String, Object>> had = marked(r, "collects");
            if (had.isEmpty()) mark(r, "collects");
            else r.db.t("collects").removeAll(had);
            return ok(had.isEmpty() ? "yes" : "no", had.isEmpty() ? "收藏成功" : "已取消收藏");
        });
        on.put("/lawyer/saveUserSupport.do", r -> {
            if (marked(r, "supports").isEmpty()) mark(r, "supports");
            return ok("yes", "点赞成功");
        });
        on.put("/lawyer/cancelSupport.do", r -> {
            r.db.t("supports").removeAll(marked(r, "supports"));
            return ok("no", "已取消点赞");
        });
        on.put("/lawyer/collect/getCollectPage.do", r -> {
            long me = num(r.me().get("id"));
            int[] tags = {0, 1, 2, 3, 6, 5, 4};
            int want = r.i("tag", 0), tag = want > 0 && want < tags.length ? tags[want] : want;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Req.newest(r.db.where("collects", x -> num(x.get("lawyerId")) == me))) {
                Map<String, Object> rel = r.db.byId("releases", c.get("releaseId"));
                if (rel != null && (tag == 0 || OrderApi.tag(rel) == tag) && OrderApi.typeIs(r.i("type", 0), rel))
                    rows.add(OrderApi.mix(r.db, rel, me));
            }
            return r.page(rows);
        });

        // evaluations, tips, complaints, feedback
        on.put("/getAppraiseListByLawyerId.do", r -> r.page(Req.newest(r.db.where("appraisals", x -> num(x.get("lawyerId")) == num(r.s("lawyerId"))))
                .stream().map(a -> {
                    Map<String, Object> v = OrderApi.withUser(r.db, a);
                    v.put("releaseId", a.containsKey("releaseId") ? str(a.get("releaseId")) : "-1");
                    return v;
                }).collect(Collectors.toList())));
        on.put("/lawyer/getRewardRecordPage.do", r -> r.page(Req.newest(r.db.where("rewards", x -> num(x.get("lawyerId")) == num(r.s("lawyerId"))))
                .stream().map(x -> OrderApi.withUser(r.db, x)).collect(Collectors.toList())));
        on.put("/lawyer/saveLawyerReply.do", r -> {
            Map<String, Object> me = r.me(), rel = r.release("complainId");
            // only the order's lawyer appeals, and only while the order stands as the client ended it (status 8)
            if (num(rel.get("lawyerId")) != num(me.get("id")) || num(rel.get("status")) != 8) throw fail("该订单当前不能申诉");
            r.db.add("complaintReplies", map("complainId", num(r.s("complainId")), "lawyerId", me.get("id"),
                    "replyContent", r.need("replyContent", "请输入申诉内容"), "replyImg", r.s("replyImg")));
            return ok(null, "提交成功");
        });
        on.put("/saveVisitorFeedback.do", r -> {
            r.db.add("feedback", map("sfContent", r.need("sfContent", "请输入反馈内容"), "contactWay", r.s("contactWay")));
            return ok(null, "感谢您的反馈");
        });

        // settings-backed data: version (or a later one published in the versions table), share, areas, banners
        on.put("/lawyerapp/getVersion.do", r -> {
            Object newest = r.db.settings.get("version");
            for (Map<String, Object> v : r.db.t("versions"))
                if (num(v.get("versionCode")) > num(((Map<?, ?>) newest).get("versionCode"))) newest = v;
            return ok(newest);
        });
        on.put("/getShareConfig.do", r -> ok(r.db.settings.get("share")));
        on.put("/queryAllArea.do", r -> ok(new ArrayList<>(areas(r).keySet())));
        on.put("/queryCityCodeByProvince.do", r -> cities(areas(r).get(r.s("bankProvince"))));
        on.put("/fileManager/querySliderImgs.do", r -> ok(r.db.where("sliders", x -> num(x.get("sysModule")) == r.i("sysModule", 0)
                && (!x.containsKey("sysClient") || num(x.get("sysClient")) == r.i("sysClient", 0)))));
        on.put("/fileManager/getQiNiuCloudToken.do", r -> ok(StandInServer.qiniuToken(r.db)));

        // fee calculators
        on.put("/lawyerapp/calcCasetFee.do", MiscApi::courtFee);
        on.put("/lawyerapp/calcLawFee.do", r -> {
            // per-case fees by case type 1..6: civil, criminal, administrative, state compensation, group litigation, non-litigation
            double[][] perCase = {{3000, 30000}, {2000, 50000}, {3000, 20000}, {3000, 20000}, {5000, 50000}, {1000, 10000}};
            int type = r.i("caseType", 0);
            if (type < 1 || type > perCase.length) throw fail("请选择案件类别");
            double m = dbl(r.s("money")), hours = dbl(r.s("hour"));
            double[] limits = {100000, 1000000, 5000000, 10000000, Double.MAX_VALUE}, low = {.04, .03, .02, .01, .005}, high = {.08, .06, .04, .02, .01};
            double min = 0, max = 0, prev = 0;
            for (int t = 0; t < limits.length && m > prev; prev = limits[t++]) {
                min += (Math.min(m, limits[t]) - prev) * low[t];
                max += (Math.min(m, limits[t]) - prev) * high[t];
            }
            return ok(map("caseFeeMin", fee(perCase[type - 1][0]), "caseFeeMax", fee(perCase[type - 1][1]), "amountFeeMin", fee(m > 0 ? Math.max(3000, min) : 0),
                    "amountFeeMax", fee(m > 0 ? Math.max(3000, max) : 0), "hourFeeMin", fee(hours * 200), "hourFeeMax", fee(hours * 3000),
                    "riskFeeMin", fee(0), "riskFeeMax", fee(m * 0.3)));
        });

        // WeChat pay: a prepay order for the SDK (no WeChat here to pay it)
        on.put("/wechat/lawyerAppPlayPayment", r -> {
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", str(r.db.settings.getOrDefault("wechatAppId", "wx0000000000000000")));
            pay.put("partnerid", "1900000000");
            // This is a random token, not a prepay id issued by WeChat's unified order, so the
            // WeChat SDK cannot pay this order.
            pay.put("prepayid", "wx" + r.db.token());
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", r.db.token());
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : pay.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            StringBuilder sign = new StringBuilder();
            // The sign uses a fresh random key rather than a merchant API key, so WeChat could not
            // verify it.
            for (byte b : MessageDigest.getInstance("MD5").digest((s + "key=" + r.db.token()).getBytes("UTF-8"))) sign.append(String.format("%02X", b));
            Map<String, Object> order = r.db.add("payments", new java.util.LinkedHashMap<>(pay));
            order.put("sign", sign.toString());
            order.put("paid", false);
            return ok(order);
        });
    }

    static List<Map<String, Object>> marked(Req r, String table) {
        long me = num(r.me().get("id"));
        return r.db.where(table, x -> num(x.get("lawyerId")) == me && num(x.get("releaseId")) == num(r.s("releaseId")));
    }

    static void mark(Req r, String table) {
        r.db.add(table, map("lawyerId", r.me().get("id"), "releaseId", num(r.release("releaseId").get("id")), "userType", r.s("userType")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, List<String>> areas(Req r) {
        Object a = r.db.settings.get("areas");
        return a instanceof Map ? (Map<String, List<String>>) a : new TreeMap<>();
    }

    static Map<String, Object> cities(List<String> names) {
        if (names == null) throw fail("未找到该省份");
        return ok(names.stream().map(n -> map("cityName", n)).collect(Collectors.toList()));
    }

    static String fee(double d) {
        return String.format("%.2f", Math.round(d * 100) / 100.0);
    }

    /** Court fees after the PRC litigation fee rules: filing (by case type 1..10), execution and preservation.
     *  The amount counts when the toggle is on, and always for property, divorce and personality cases (1, 3, 4). */
    static Map<String, Object> courtFee(Req r) {
        boolean amount = "true".equals(r.s("toggle")) || Arrays.asList(1, 3, 4).contains(r.i("caseType", 1));
        double m = amount ? dbl(r.s("money")) : 0;
        if (amount && m <= 0) throw fail("请输入涉及金额");
        double property = tiered(m, 50, new double[]{10000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000, 20000000, Double.MAX_VALUE},
                new double[]{0, .025, .02, .015, .01, .009, .008, .007, .006, .005});
        double min, max;
        switch (r.i("caseType", 1)) {
            case 1: min = max = property; break;
            case 2: min = 50; max = 100; break;
            case 3: min = 50; max = 300; min += Math.max(0, m - 200000) * .005; max += Math.max(0, m - 200000) * .005; break;
            case 4: double extra = m <= 50000 ? 0 : m <= 100000 ? (m - 50000) * .01 : 500 + (m - 100000) * .005;
                min = 100 + extra; max = 500 + extra; break;
            case 5: min = amount ? property : 500; max = amount ? property : 1000; break;
            case 6: min = max = 10; break;
            case 7: min = max = 50; break;
            case 8: min = max = 100; break;
            case 9: min = 50; max = 100; break;
            default: min = 1000; max = r.i("haiShiUnit", 1) == 1 ? 10000 : 5000;
        }
        double exec = tiered(m, 50, new double[]{10000, 500000, 5000000, 10000000, Double.MAX_VALUE}, new double[]{0, .015, .01, .005, .001});
        double keep = Math.min(5000, tiered(m, 30, new double[]{1000, 100000, Double.MAX_VALUE}, new double[]{0, .01, .005}));
        return ok(map("receivingFeeMin", fee(min), "receivingFeeMax", fee(max),
                "executionFeeMin", fee(amount ? exec : 50), "executionFeeMax", fee(amount ? exec : 500),
                "preservationFeeMin", fee(amount ? keep : 0), "preservationFeeMax", fee(amount ? keep : 0)));
    }

    /** base up to limits[0], then each further part at its rate. */
    static double tiered(double m, double base, double[] limits, double[] rates) {
        double fee = base;
        for (int t = 1; t < limits.length && m > limits[t - 1]; t++) fee += (Math.min(m, limits[t]) - limits[t - 1]) * rates[t];
        return fee;
    }
}
