// Stands in for the app's backend server: accounts, sessions, SMS codes, profile, certification, bank, wallet, points.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Req.fail;
import static server.Req.ok;
import static server.Store.DAY;
import static server.Store.dbl;
import static server.Store.map;
import static server.Store.num;
import static server.Store.str;

class AccountApi {
    /** Profile and store fields a lawyer may set, sent back by getLawyer.do ("" when unset). */
    static final List<String> TEXT = Arrays.asList("realName", "lawyerLogo", "lawyerEmail", "lawyerOffice", "licenseNo",
            "licenseNoPicture", "licenseYearPic", "identityNo", "identityFront", "identityReverse", "province", "city",
            "address", "intro", "honorInfo", "teachInfo", "lawyerWord", "personalImg", "backgroundImg", "interestType",
            "fastPrice", "telPrice", "letterPrice", "orderPrise", "auditPrise", "privateLawyerPrice", "privateLawyerPic");
    static final List<String> FLAGS = Arrays.asList("fastIsOpen", "telIsOpen", "privateLawyerIsOpen", "productIsOpen");
    /** Certification photos, which the app saves as bare Qiniu keys: sent back under the picture host (UpLoadImageUtil's). */
    static final List<String> PHOTOS = Arrays.asList("licenseNoPicture", "licenseYearPic", "identityFront", "identityReverse");
    static final String PICTURE_HOST = "http://pic.legalapp.example/";

    static void routes(Map<String, Req.Handler> on) {
        on.put("/lawyer/login.do", r -> {
            Map<String, Object> l = r.db.lawyerByMobile(r.mobile("username"));
            if (!r.has("username") || !r.has("password")) throw fail("请输入手机号和密码");
            if (l == null) throw fail("该手机号尚未注册");
            if (!r.s("password").equalsIgnoreCase(str(l.get("password")))) throw fail("用户名或密码错误");
            return login(r, l);
        });
        on.put("/lawyer/smsLogin.do", r -> {
            String mobile = r.mobile("username");
            Map<String, Object> l = r.db.lawyerByMobile(mobile);
            if (l == null) throw fail("该手机号尚未注册");
            if (!r.db.useCode("login", mobile, r.s("code"))) throw fail("验证码错误或已失效");
            return login(r, l);
        });
        on.put("/sms/user/login/code.do", r -> sendCode(r, "login", true, "验证码已发送："));
        on.put("/sms/user/register/code.do", r -> sendCode(r, "register", false, "验证码已发送："));
        on.put("/sendVoiceSms.do", r -> sendCode(r, "register", false, "语音验证码已发送，请注意接听："));
        on.put("/sms/user/password/code.do", r -> sendCode(r, "password", true, "验证码已发送："));
        on.put("/lawyer/register.do", r -> {
            String mobile = checkMobile(r.mobile("username"));
            if (r.db.lawyerByMobile(mobile) != null) throw fail("该手机号已注册");
            r.need("password", "请输入密码");
            if (!r.db.useCode("register", mobile, r.s("code"))) throw fail("验证码错误或已失效");
            Map<String, Object> l = r.db.add("lawyers", map("username", mobile, "password", r.s("password"),
                    "mobileBrand", r.s("mobileBrand"), "systemName", r.s("systemName"), "deviceToken", r.s("deviceToken"),
                    "status", 0, "lawyerLevel", "3"));
            r.db.bind(l);
            message(r.db, l.get("id"), 1, "欢迎注册成为平台律师，请尽快完成律师认证后接单。", null);
            return ok(null, "注册成功");
        });
        on.put("/lawyer/updateLawyerPassword.do", r -> {
            String mobile = r.mobile("mobile");
            Map<String, Object> l = r.db.lawyerByMobile(mobile);
            if (l == null) throw fail("该手机号尚未注册");
            r.need("password", "请输入新密码");
            if (!r.db.useCode("password", mobile, r.s("code"))) throw fail("验证码错误或已失效");
            l.put("password", r.s("password"));
            return ok(null, "密码修改成功");
        });
        on.put("/lawyer/exit.do", r -> {
            Integer id = r.db.accessTokens.get(r.s("accessToken"));
            if (id != null) r.db.dropTokens(id);
            return ok(null, "已退出登录");
        });
        on.put("/token/lawyerRefresh.do", r -> {
            Integer id = r.db.refreshTokens.get(r.s("refreshToken"));
            if (id == null) throw new Req.Fail(Req.RELOGIN, "登录已过期，请重新登录");
            String access = r.db.token();
            r.db.accessTokens.put(access, id);
            return ok(map("accessToken", access, "refreshToken", r.s("refreshToken")));
        });
        on.put("/lawyer/getLawyerRole.do", r -> ok(str(r.me().get("seat"))));
        on.put("/lawyer/getLawyerStatus.do", r -> ok(String.valueOf(status(r.db, r.me()))));
        on.put("/lawyer/getLawyer.do", r -> {
            Map<String, Object> l = r.has("lawyerId") ? r.db.byId("lawyers", r.s("lawyerId")) : r.me();
            if (l == null) throw fail("律师不存在");
            return ok(view(r.db, l));
        });
        on.put("/lawyer/updateLawyer.do", r -> {
            edit(r, r.me());
            return ok(null, "修改成功");
        });
        on.put("/lawyer/saveLawyerHomePage.do", r -> {
            edit(r, r.me());
            return ok(null, "保存成功");
        });
        on.put("/lawyer/saveLawyerStroe.do", r -> {
            if (r.s("interestType").split(",").length > 6) throw fail("擅长领域最多选择6项");
            edit(r, r.me());
            return ok(null, "保存成功");
        });
        on.put("/lawyer/saveLawyer.do", r -> {
            Map<String, Object> l = r.me();
            for (String k : new String[]{"realname", "identityNo", "licenseNo", "lawyerOffice", "licenseNoPicture"})
                r.need(k, "请完善认证信息");
            edit(r, l);
            l.put("realName", r.s("realname"));
            l.put("status", 3);
            l.put("certTime", System.currentTimeMillis());
            return ok(null, "认证资料已提交，请等待审核");
        });
        on.put("/lawyer/openOrClosePrivateLawyer.do", r -> {
            r.me().put("privateLawyerIsOpen", r.s("isOpen").equals("1") ? "1" : "0");
            return ok(r.s("isOpen").equals("1") ? "yes" : "no", "设置成功");
        });
        on.put("/lawyer/saveProductInterest.do", r -> {
            Map<String, Object> l = r.me();
            Object me = l.get("id");
            r.db.remove("productInterests", x -> num(x.get("lawyerId")) == num(me) && str(x.get("productCode")).equals(r.s("productCode")));
            // the priced area is one of the lawyer's practice areas (interestType: a JSON list, as the shop editor saves it)
            List<Object> areas = new ArrayList<>();
            if (!str(l.get("interestType")).isEmpty()) areas.addAll(Store.GSON.fromJson(str(l.get("interestType")), List.class));
            if (!areas.contains(r.s("productCode"))) areas.add(r.s("productCode"));
            l.put("interestType", Store.GSON.toJson(areas));
            return ok(r.db.add("productInterests", map("lawyerId", me, "productCode", r.s("productCode"),
                    "priseType", r.s("priseType"), "productPrise", r.s("productPrise"))), "保存成功");
        });

        // bank card
        on.put("/lawyer/sms/bankcard/code.do", r -> {
            Map<String, Object> me = r.meOrNull();
            // The code comes back in the answer's message rather than by SMS, and with no session
            // it is issued under "*".
            return ok(null, "验证码已发送：" + r.db.issueCode("bankcard", me == null ? "*" : str(me.get("username"))));
        });
        Req.Handler saveBank = r -> {
            Map<String, Object> l = r.me();
            r.need("bankCardNo", "请输入银行卡号");
            r.need("realName", "请输入持卡人姓名");
            r.need("bankName", "请选择开户银行");
            if (!r.db.useCode("bankcard", str(l.get("username")), r.s("varCode")) && !r.db.useCode("bankcard", "*", r.s("varCode")))
                throw fail("验证码错误或已失效");
            l.putAll(map("bankCardNo", r.s("bankCardNo"), "bankRealName", r.s("realName"), "bankName", r.s("bankName"),
                    "bankProvince", r.s("bankProvince"), "bankCity", r.s("bankCity"), "bankMobile", l.get("username")));
            return ok(null, "银行卡绑定成功");
        };
        on.put("/lawyer/saveBankInfo.do", saveBank);
        on.put("/lawyer/updateBankInfo.do", saveBank);
        on.put("/lawyer/getBankInfo.do", r -> {
            Map<String, Object> l = r.me();
            return ok(map("bankCardNo", str(l.get("bankCardNo")), "realName", str(l.get("bankRealName")), "bankName", str(l.get("bankName")),
                    "bankProvince", str(l.get("bankProvince")), "bankCity", str(l.get("bankCity")), "bankMobile", str(l.get("bankMobile"))));
        });
        on.put("/lawyer/cancelBankNo", r -> {
            Map<String, Object> l = r.me();
            for (String k : new String[]{"bankCardNo", "bankRealName", "bankName", "bankProvince", "bankCity", "bankMobile"}) l.remove(k);
            return ok(null, "已解除绑定");
        });

        // Alipay binding
        on.put("/oauth/alipay/getOAuthLoginInfo", r -> ok(map("payInfo", "apiname=com.alipay.account.auth&app_id=2021000000000000"
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + r.db.token())));
        on.put("/oauth/bondThirdAppOAuth", r -> {
            Map<String, Object> l = r.db.byId("lawyers", r.s("userId"));
            if (l == null) throw fail("用户不存在");
            l.put("alipayAccont", r.need("openId", "授权失败"));
            return ok(null, "绑定成功");
        });
        on.put("/lawyer/oauth/cancelOauth", r -> {
            r.me().remove("alipayAccont");
            return ok(null, "已解除绑定");
        });

        // wallet, withdrawals, points, rankings
        on.put("/lawyer/getWalletTotal.do", r -> {
            double[] w = wallet(r.db, num(r.me().get("id")));
            return ok(map("walletAmount", Store.money(w[0] + w[1]), "arrivedAmount", Store.money(w[0]),
                    "notArrivedAmount", Store.money(w[1]), "withdrawAmount", Store.money(w[2])));
        });
        on.put("/lawyer/getWalletDetail.do", r -> {
            long me = num(r.me().get("id")), now = System.currentTimeMillis();
            boolean arrived = r.s("isArrived").equals("1");
            return r.page(Req.newest(r.db.where("wallet", x -> num(x.get("lawyerId")) == me
                    && (num(x.get("arriveTime")) <= now) == arrived)));
        });
        on.put("/lawyer/getIntegralTotal.do", r -> ok(map("integralAmount", str(sum(r.db, "integral", "looseIntegral", num(r.me().get("id")), 0)))));
        on.put("/lawyer/getIntegralDetail.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(sortBy(r.db.where("integral", x -> num(x.get("lawyerId")) == me), "arriveTime"));
        });
        on.put("/pay/applyWithDraw.do", r -> {
            Map<String, Object> l = r.me();
            if (str(l.get("alipayAccont")).isEmpty()) throw fail("请先绑定支付宝账号");
            Map<String, Object> w = withdraw(r, l, "支付宝");
            w.put("aliPayAccount", l.get("alipayAccont"));
            return ok("提现申请已提交，预计1-3个工作日到账", "提现申请已提交");
        });
        on.put("/lawyer/saveBankOut.do", r -> {
            Map<String, Object> l = r.me();
            if (str(l.get("bankCardNo")).isEmpty()) throw fail("请先绑定银行卡");
            if (r.has("password") && !r.s("password").equalsIgnoreCase(str(l.get("password")))) throw fail("密码错误");
            withdraw(r, l, str(l.get("bankName"))).put("bankcardNo", l.get("bankCardNo"));
            return ok(null, "提现申请已提交，预计1-3个工作日到账");
        });
        on.put("/lawyer/pay/transferList.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(Req.newest(r.db.where("withdrawals", x -> num(x.get("lawyerId")) == me)));
        });
        on.put("/pay/transferDetail.do", r -> {
            Map<String, Object> w = r.db.byId("withdrawals", r.s("id"));
            if (w == null) throw fail("记录不存在");
            return ok(w);
        });
        on.put("/lawyer/getIntegralSort.do", r -> ranking(r, "integral", "looseIntegral"));
        on.put("/lawyer/getWalletSort.do", r -> ranking(r, "wallet", "looseChange"));
    }

    static String checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return mobile;
    }

    /** Issues a code; the code is in the answer's message (there is no SMS) and in the server's log. */
    static Map<String, Object> sendCode(Req r, String purpose, boolean registered, String text) {
        String mobile = checkMobile(r.mobile("mobile"));
        boolean known = r.db.lawyerByMobile(mobile) != null;
        if (registered && !known) throw fail("该手机号尚未注册");
        if (!registered && known) throw fail("该手机号已注册，请直接登录");
        return ok(null, text + r.db.issueCode(purpose, mobile));
    }

    static Map<String, Object> login(Req r, Map<String, Object> l) {
        String[] tokens = r.db.issueTokens(l);
        if (r.has(" openUdid")) l.put("openid", r.s(" openUdid"));
        l.put("deviceToken", r.s("deviceToken"));
        Map<String, Object> v = view(r.db, l);
        return ok(map("lawyerId", l.get("id"), "username", l.get("username"), "name", v.get("realName"), "logo", v.get("lawyerLogo"),
                "accessToken", tokens[0], "refreshToken", tokens[1], "lawyerLevel", v.get("lawyerLevel"),
                "alipayAccont", l.get("alipayAccont"), "openid", l.get("openid"), "status", v.get("status")), "登录成功");
    }

    /** Certification state: 0 none, 3 in audit (approved, 1, once settings.auditSeconds have passed), 1 certified, 4 rejected. */
    static int status(Store db, Map<String, Object> l) {
        long audit = (long) (dbl(db.settings.getOrDefault("auditSeconds", 60)) * 1000);
        if (num(l.get("status")) == 3 && num(l.get("certTime")) + audit <= System.currentTimeMillis()) {
            l.put("status", 1);
            message(db, l.get("id"), 1, "您的律师认证已审核通过，现在可以接单了。", null);
        }
        return (int) num(l.get("status"));
    }

    static Map<String, Object> view(Store db, Map<String, Object> l) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : TEXT) v.put(k, str(l.get(k)));
        for (String k : PHOTOS) if (!str(l.get(k)).isEmpty() && !str(l.get(k)).contains("://")) v.put(k, PICTURE_HOST + l.get(k));
        for (String k : FLAGS) v.put(k, l.containsKey(k) ? str(l.get(k)) : "0");
        long id = num(l.get("id"));
        List<Map<String, Object>> rates = db.where("appraisals", x -> num(x.get("lawyerId")) == id);
        long good = rates.stream().filter(x -> num(x.get("appraiseStar")) >= 4).count();
        v.putAll(map("lawyerId", id, "mobile", Store.enc(str(l.get("username"))), "gender", num(l.get("gender")),
                "letterIsOpen", num(l.get("letterIsOpen")), "lawyerLevel", l.containsKey("lawyerLevel") ? str(l.get("lawyerLevel")) : "3",
                "status", status(db, l), "serviceCount", db.where("releases", x -> num(x.get("lawyerId")) == id).size()
                        + db.where("answers", x -> num(x.get("lawyerId")) == id).size(),
                "appraiseRate", (rates.isEmpty() ? 100 : 100 * good / rates.size()) + "%",
                "attentionCount", db.where("attentions", x -> num(x.get("lawyerId")) == id).size(),
                "alipayAccont", str(l.get("alipayAccont")), "bankCardNo", str(l.get("bankCardNo"))));
        return v;
    }

    /** Sets every profile / store field sent. */
    static void edit(Req r, Map<String, Object> l) {
        for (Map.Entry<String, String> e : r.p.entrySet())
            if (TEXT.contains(e.getKey()) || FLAGS.contains(e.getKey())) l.put(e.getKey(), e.getValue());
            else if (e.getKey().equals("gender") || e.getKey().equals("letterIsOpen")) l.put(e.getKey(), num(e.getValue()));
    }

    static void message(Store db, Object lawyerId, int msgType, String text, Object releaseId) {
        db.add("messages", map("lawyerId", lawyerId, "msgType", msgType, "msgContent", text, "isRead", "0",
                "releaseId", releaseId == null ? null : str(releaseId)));
    }

    /** Income: arrives (is withdrawable) settings.settleDays after the order is done. */
    static void income(Store db, Object lawyerId, String intro, double amount, Object releaseId) {
        long settle = (long) (dbl(db.settings.getOrDefault("settleDays", 7)) * DAY);
        db.add("wallet", map("lawyerId", lawyerId, "walletIntro", intro, "detailType", "1", "looseChange", Store.money(amount),
                "arriveTime", System.currentTimeMillis() + settle, "releaseId", releaseId));
    }

    static void points(Store db, Object lawyerId, int arriveType, int n) {
        db.add("integral", map("lawyerId", lawyerId, "arriveType", String.valueOf(arriveType), "looseIntegral", n,
                "arriveTime", System.currentTimeMillis()));
    }

    /** {arrived, not yet arrived, withdrawn}: withdrawals are expense rows (detailType "0"). */
    static double[] wallet(Store db, long lawyerId) {
        double[] w = new double[3];
        long now = System.currentTimeMillis();
        for (Map<String, Object> x : db.where("wallet", x -> num(x.get("lawyerId")) == lawyerId)) {
            double a = dbl(x.get("looseChange"));
            if ("0".equals(str(x.get("detailType")))) {
                w[0] -= a;
                w[2] += a;
            } else if (num(x.get("arriveTime")) <= now) w[0] += a;
            else w[1] += a;
        }
        return w;
    }

    static Map<String, Object> withdraw(Req r, Map<String, Object> l, String payway) {
        double amount = dbl(r.need("amount", "请输入提现金额"));
        if (amount < 100) throw fail("提现金额不能少于100元");
        if (amount > wallet(r.db, num(l.get("id")))[0] + 1e-9) throw fail("可提现余额不足");
        r.db.add("wallet", map("lawyerId", l.get("id"), "walletIntro", "提现", "detailType", "0", "looseChange", Store.money(amount),
                "arriveTime", System.currentTimeMillis()));
        return r.db.add("withdrawals", map("lawyerId", l.get("id"), "amount", Store.money(amount), "payway", payway,
                "status", "处理中", "orderId", "TX" + System.currentTimeMillis(), "deviceInfo", r.s("deviceInfo")));
    }

    static double sum(Store db, String table, String field, long lawyerId, long since) {
        double s = 0;
        for (Map<String, Object> x : db.where(table, x -> num(x.get("lawyerId")) == lawyerId
                && !"0".equals(str(x.get("detailType"))) && num(x.getOrDefault("arriveTime", x.get("createTime"))) >= since))
            s += dbl(x.get(field));
        return s;
    }

    static List<Map<String, Object>> sortBy(List<Map<String, Object>> rows, String field) {
        rows.sort((a, b) -> Long.compare(num(b.get(field)), num(a.get(field))));
        return rows;
    }

    /** Lawyers ranked by points or income, all time or (sortName=week) the last 7 days. */
    static Map<String, Object> ranking(Req r, String table, String field) {
        r.me();
        long since = r.s("sortName").equals("week") ? System.currentTimeMillis() - 7 * DAY : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : r.db.t("lawyers")) {
            double s = sum(r.db, table, field, num(l.get("id")), since);
            if (s <= 0) continue;
            Map<String, Object> v = view(r.db, l);
            rows.add(map("lawyerId", l.get("id"), "integralAmount", table.equals("wallet") ? Store.money(s) : str(Math.round(s)),
                    "sortValue", s, "lawyerLogo", v.get("lawyerLogo"), "realName", v.get("realName"), "city", v.get("city"),
                    "lawyerOffice", v.get("lawyerOffice"), "lawyerLevel", v.get("lawyerLevel"), "interestType", v.get("interestType")));
        }
        rows.sort((a, b) -> Double.compare(dbl(b.get("sortValue")), dbl(a.get("sortValue"))));
        return r.page(rows);
    }
}
