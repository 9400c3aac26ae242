// Stands in for the app's backend server: orders (releases) of every kind, answers, discussions, quotes, shipping, calls.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Req.fail;
import static server.Req.ok;
import static server.Store.DAY;
import static server.Store.dbl;
import static server.Store.map;
import static server.Store.num;
import static server.Store.str;

/**
 * Registers handlers in the given map, keyed by request path, for release lists, counters, order
 * actions, answers and their discussions, shipping, questions, quotes, entrusted lawsuits, calls
 * and private-lawyer clients; each reads its parameters through Req and works on tables of maps in
 * the request's Store. Most lists go through views, which filters the releases table, orders it
 * newest first, and passes each row through mix; mix copies the record and adds the user, lawyer,
 * counts, this lawyer's answer and quote, and defaults that never overwrite stored fields. Action
 * handlers change the stored maps in place (status, lawyerId, answers, quotes), so later list and
 * counter calls see those changes. Counters call count, which checks involved for every release
 * row and in turn scans the answers and quotes tables.
 */
class OrderApi {
    static final String[] TYPES = {"全部", "劳动人事", "婚姻家庭", "债权债务", "房产土地", "行政纠纷", "刑事纠纷", "交通事故",
            "医疗纠纷", "知识产权", "合同纠纷", "公司法务", "个人维权", "其他"};
    static final List<Integer> CONTRACTS = Arrays.asList(5, 6, 10, 14);
    /** Release states after which an order needs nothing more from the lawyer. */
    static final List<Integer> CLOSED = Arrays.asList(0, 6, 7, 9, 10, 12, 13, 14, 16, 17);
    /** Phone orders (store, seat); with the quick-answer ones (store, seat) the app ends them with 3 (cancelled) or 4 (done). */
    static final List<Integer> PHONE = Arrays.asList(9, 15), QUICK = Arrays.asList(9, 13, 15, 16);

    static void routes(Map<String, Req.Handler> on) {
        // release lists
        on.put("/release/page.do", r -> r.page(sort(views(r, x -> tag(x) >= 1 && tag(x) <= 6 && !Arrays.asList(0, 1, 9).contains(status(x))
                && tagIs(r.i("tag", 0), x) && statusIs(r.i("status", 0), x) && typeIs(r.i("type", 0), x)
                && (r.i("notTag", 0) == 0 || tag(x) != r.i("notTag", 0))
                && (r.i("lawyerLevel", 0) == 0 || num(x.get("lawyerLevel")) == r.i("lawyerLevel", 0))), r.i("sort", 0))));
        on.put("/lawyer/release/page.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(views(r, x -> involved(r.db, x, me) && tagIs(r.i("tag", 0), x) && statusIs(r.i("status", 0), x)));
        });
        on.put("/consult/page.do", r -> r.page(views(r, x -> tag(x) >= 1 && tag(x) <= 3 && statusIs(r.i("status", 0), x))));
        String[] kinds = {"free", "optimal", "fast"};
        for (int k = 0; k < 3; k++) {
            int tag = k + 1;
            on.put("/consult/" + kinds[k] + "/page.do", r -> r.page(sort(views(r, x -> tag(x) == tag && statusIs(r.i("status", 0), x)
                    && typeIs(r.i("type", 0), x)), r.i("sort", 0))));
        }
        for (String kind : new String[]{"free", "optimal"})
            on.put("/consult/" + kind + "/info.do", r -> {
                Map<String, Object> v = read(r);
                StringBuilder names = new StringBuilder();
                for (Map<String, Object> a : answers(r.db, num(v.get("id"))))
                    names.append(str(answerView(r.db, a).get("lawyerName"))).append(",");
                v.put("joinAnswerLawyerName", names.toString());
                return ok(v);
            });
        on.put("/letter/page.do", r -> {
            String city = r.s("city");
            List<Map<String, Object>> rows = sort(views(r, x -> tag(x) == 4 && statusIs(r.i("status", 0), x) && typeIs(r.i("type", 0), x)
                    && (r.i("flag", 0) == 0 || num(x.get("flag")) == r.i("flag", 0)) && (city.isEmpty() || str(x.get("city")).contains(city))
                    && (r.i("lawyerLevel", 0) == 0 || num(x.get("lawyerLevel")) == r.i("lawyerLevel", 0))), r.i("sort", 0));
            if (r.i("attention", 0) > 0) rows = sort(rows, r.i("attention", 0) == 1 ? 2 : 1);
            return r.page(byAmount(rows, r.i("price", 0)));
        });
        on.put("/contracts/page.do", r -> r.page(byAmount(views(r, x -> tag(x) == r.i("tag", 5) && statusIs(r.i("status", 0), x)
                && typeIs(r.i("type", 0), x) && str(x.get("city")).contains(r.s("area"))), r.i("amount", 0))));
        on.put("/lawyer/release/firstPageOrder.do", r -> {
            long lawyer = r.meOrNull() != null ? r.meId() : lawyerId(r.db, r.mobile("lawyerMobile"));
            List<Map<String, Object>> rows = views(r, x -> num(x.get("lawyerId")) == lawyer && tag(x) == r.i("tag", 0) && statusIs(r.i("status", 0), x));
            for (Map<String, Object> v : rows) // a phone order's talk time: the seconds of its calls
                if (PHONE.contains(tag(v))) v.put("duration", str(r.db.where("calls", c -> num(c.get("releaseId")) == num(v.get("id"))).stream().mapToLong(c -> num(c.get("duration"))).sum()));
            return r.page(rows);
        });
        on.put("/lawyer/lawyerStoreOrderInfo.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(views(r, x -> num(x.get("lawyerId")) == me && tag(x) == r.i("tag", 0) && statusIs(r.i("status", 0), x)));
        });

        // counters
        on.put("/lawyer/lawyerStoreList.do", r -> ok(counts(r.db, num(r.me().get("id")))));
        on.put("/lawyer/lawyerFirstPayCount.do", r -> ok(counts(r.db, num(r.me().get("id")))));
        on.put("/lawyer/seatsLawyerCount.do", r -> {
            Store db = r.db;
            long me = num(r.me().get("id"));
            Map<String, Object> c = counts(db, me);
            long privateUsers = db.where("privateClients", x -> num(x.get("lawyerId")) == me).size();
            long entrusts = db.where("entrusts", x -> num(x.get("lawyerId")) == me).size();
            c.putAll(map("seatsTelInService", count(db, me, true, 15), "seatsFastInService", count(db, me, true, 16),
                    "seatsLetterInService", count(db, me, true, 17), "seatsTelCount", count(db, me, false, 15),
                    "seatsFastCount", count(db, me, false, 16), "seatsLetterCount", count(db, me, false, 17),
                    "tel", count(db, me, true, 9, 15), "fast", count(db, me, true, 13, 16),
                    "storeLetterInService", count(db, me, true, 11), "storeLetterCount", count(db, me, false, 11),
                    "storeContractOrderService", count(db, me, true, 10), "storeContractOrderCount", count(db, me, false, 10),
                    "storeContractAuditService", count(db, me, true, 14), "storeContractAuditCount", count(db, me, false, 14),
                    "storeTelCount", count(db, me, false, 9), "storeFastCount", count(db, me, false, 13),
                    "storePrivateLawyerCount", count(db, me, false, 12), "storePrivateLawyerUserCount", str(privateUsers),
                    "freeCount", count(db, me, false, 1), "majorCount", count(db, me, false, 2),
                    "orderCount", count(db, me, false, 5), "auditCount", count(db, me, false, 6),
                    "entrustStatus1", str(db.where("entrusts", x -> num(x.get("lawyerId")) == me && "1".equals(str(x.get("status")))).size()),
                    "entrustCount", str(entrusts)));
            return ok(c);
        });

        // order actions
        on.put("/lawyer/lawyerReceiveOrder.do", r -> {
            Map<String, Object> me = r.me();
            if (AccountApi.status(r.db, me) != 1) throw new Req.Fail(15, "请先完成律师认证后再接单");
            Map<String, Object> rel = r.release("releaseId");
            long owner = num(rel.get("lawyerId"));
            if (owner == num(me.get("id"))) throw fail("您已接过该订单");
            if (owner != 0) throw fail("该订单已被其他律师接单");
            if (CLOSED.contains(status(rel)) || status(rel) == 1) throw fail("该订单当前不可接单");
            rel.putAll(map("lawyerId", me.get("id"), "choiceOrChoiced", "0", "status", CONTRACTS.contains(tag(rel)) ? 2 : 5,
                    "receiveTime", System.currentTimeMillis(), "modifyTime", System.currentTimeMillis()));
            AccountApi.message(r.db, me.get("id"), 0, "您已成功接单（订单号" + mix(r.db, rel, 0).get("orderNo") + "），请及时为用户服务。", rel.get("id"));
            return ok(null, "接单成功");
        });
        on.put("/lawyer/userOperateRelease.do", r -> {
            long me = num(r.me().get("id"));
            Map<String, Object> rel = r.release("releaseId");
            int to = r.i("releaseStatus", -1);
            if (num(rel.get("lawyerId")) != me) {
                List<Map<String, Object>> quotes = mine(r.db, "quotes", rel, me);
                if (to != 9 || quotes.isEmpty()) throw fail("无权操作该订单");
                r.db.t("quotes").removeAll(quotes);
                return ok(null, "删除成功");
            }
            if (to < 0) throw fail("订单状态不正确");
            rel.put("status", to);
            rel.put("modifyTime", System.currentTimeMillis());
            if (to == 3) {
                rel.put("completeTime", System.currentTimeMillis());
                AccountApi.income(r.db, me, "订单收入：" + TYPES[type(rel)], dbl(rel.get("amount")), rel.get("id"));
                int kind = tag(rel) == 4 || tag(rel) == 11 || tag(rel) == 17 ? 4 : tag(rel) == 6 || tag(rel) == 14 ? 6 : tag(rel) == 5 || tag(rel) == 10 ? 5 : 3;
                AccountApi.points(r.db, me, kind, 10);
            }
            return ok(null, "操作成功");
        });
        on.put("/getUserInfoByReleaseId.do", r -> {
            Map<String, Object> u = r.db.byId("users", r.release("releaseId").get("userId"));
            if (u == null) throw fail("用户不存在");
            return ok(map("username", str(u.get("username")), "logo", str(u.get("logo")), "name", str(u.get("name"))));
        });
        on.put("/lawyerapp/getReleaseByOrderId.do", r -> ok(mix(r.db, r.release("orderId"), r.meId())));
        on.put("/contractDetail/info.do", r -> ok(read(r)));
        on.put("/lawyerapp/getOrderInfoByOrderId.do", r -> {
            Map<String, Object> rel = r.release("releaseId");
            double due = rel.containsKey("balance") ? dbl(rel.get("balance")) : dbl(rel.get("amount")) - dbl(rel.getOrDefault("totalAlreadyPay", rel.get("amount")));
            return ok(map("amount", Store.money(Math.max(0, due))));
        });
        on.put("/getAppraise.do", r -> {
            List<Map<String, Object>> a = r.db.where("appraisals", x -> num(x.get("releaseId")) == num(r.s("releaseId")));
            return a.isEmpty() ? ok(null, "用户暂未评价") : ok(a.get(0));
        });
        on.put("/lawyer/saveLawyerAudit.do", r -> {
            Map<String, Object> rel = own(r);
            rel.put("lawyerAuditIdea", r.need("lawyerAuditIdea", "请填写意见"));
            for (String k : new String[]{"lawyerAuditPic", "contractCustomWordName", "contractCustomWordPath"})
                if (r.p.containsKey(k)) rel.put(k, r.s(k));
            return ok(null, "提交成功");
        });
        on.put("/lawyer/saveContractCustom.do", r -> {
            Map<String, Object> rel = own(r);
            rel.put("contractCustomWordPath", r.need("contractCustomWordPath", "请上传合同文件"));
            rel.put("contractCustomWordName", r.s("contractCustomWordName"));
            rel.put("contractCustomWordPhoto", r.s("contractCustomWordPhoto"));
            return ok(null, "提交成功");
        });

        // answers and their discussion
        on.put("/getLawyerAnswerPage.do", r -> {
            long rel = num(r.s("releaseId")), lawyer = r.i("lawyerId", 0);
            return r.page(answers(r.db, rel).stream().filter(a -> lawyer == 0 || num(a.get("lawyerId")) == lawyer)
                    .map(a -> answerView(r.db, a)).collect(Collectors.toList()));
        });
        on.put("/lawyer/saveLawyerAnswer.do", r -> answer(r, 1, "answerContent"));
        on.put("/lawyer/saveLawyerOptimalAnswer.do", r -> answer(r, 2, "lawAnalyze", "lawReg", "actionSuggest"));
        on.put("/lawyer/deleteLawyerAnswer.do", r -> {
            long me = num(r.me().get("id"));
            Map<String, Object> a = r.db.byId("answers", r.s("answerId"));
            if (a == null || num(a.get("lawyerId")) != me) throw fail("只能删除自己的回答");
            r.db.t("answers").remove(a);
            r.db.remove("discussions", x -> num(x.get("answerId")) == num(a.get("id")));
            return ok(null, "删除成功");
        });
        on.put("/lawyer/checkLawyerOptimalAnswer.do", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> rel = r.release("releaseId");
            if (AccountApi.status(r.db, me) != 1) throw fail("请先完成律师认证");
            if (CLOSED.contains(status(rel))) throw fail("该咨询已结束");
            if (!mine(r.db, "answers", rel, num(me.get("id"))).isEmpty()) throw fail("您已回答过该咨询");
            return ok(null, "可以回答");
        });
        on.put("/getLawyerAnswerDiscussPage.do", r -> {
            List<Map<String, Object>> rows = r.db.where("discussions", x -> num(x.get("answerId")) == num(r.s("answerId")));
            rows.sort(Comparator.comparingLong(x -> num(x.get("createTime"))));
            return r.page(rows);
        });
        on.put("/lawyer/saveLawyerAnswerDiscuss.do", r -> {
            Map<String, Object> me = r.me();
            if (r.db.byId("answers", r.s("answerId")) == null) throw fail("回答不存在");
            String text = r.has("senderContent") ? r.s("senderContent") : r.need("content", "请输入内容");
            boolean toUser = !"1".equals(r.s("receiverUserType"));
            Map<String, Object> to = r.db.byId(toUser ? "users" : "lawyers", r.s("receiverId"));
            r.db.add("discussions", map("answerId", num(r.s("answerId")), "senderId", me.get("id"), "senderUserType", "1",
                    "senderName", str(me.get("realName")), "senderLogo", str(me.get("lawyerLogo")), "senderContent", text,
                    "receiverUserType", toUser ? "0" : "1", "receiverId", num(r.s("receiverId")),
                    "receiverName", to == null ? "" : str(to.get(toUser ? "name" : "realName"))));
            return ok(null, "发送成功");
        });
        on.put("/lawyer/deleteLawyerAnswerDiscuss.do", r -> {
            long me = num(r.me().get("id"));
            Map<String, Object> d = r.db.byId("discussions", r.s("id"));
            if (d == null || num(d.get("senderId")) != me || !"1".equals(str(d.get("senderUserType")))) throw fail("只能删除自己的回复");
            r.db.t("discussions").remove(d);
            return ok(null, "删除成功");
        });

        // letters: receivers, shipping, questions
        on.put("/lawyer/getUserAddressesByUserId.do", r -> ok(r.release("releaseId").getOrDefault("receivers", new ArrayList<>())));
        on.put("/lawyer/getExpressInfo.do", r -> ok(r.db.where("express", x -> num(x.get("releaseId")) == num(r.s("releaseId")))));
        on.put("/lawyer/saveExpressInfo.do", r -> {
            Map<String, Object> rel = own(r);
            Map<String, Object> row = r.has("id") ? r.db.byId("express", r.s("id")) : r.db.add("express", map("releaseId", rel.get("id")));
            if (row == null || num(row.get("releaseId")) != num(rel.get("id"))) throw fail("物流信息不存在");
            row.put("expressCom", r.need("expressCom", "请选择快递公司"));
            row.put("expressInfo", r.need("expressInfo", "请输入快递单号"));
            return ok(null, "保存成功");
        });
        on.put("/lawyer/deleteReleaseExpress.do", r -> {
            long me = num(r.me().get("id"));
            Map<String, Object> row = r.db.byId("express", r.s("id"));
            Map<String, Object> rel = row == null ? null : r.db.byId("releases", row.get("releaseId"));
            if (rel == null || num(rel.get("lawyerId")) != me) throw fail("物流信息不存在");
            r.db.t("express").remove(row);
            return ok(null, "删除成功");
        });
        on.put("/lawyer/savelawyerAsk.do", r -> {
            Map<String, Object> me = r.me();
            r.db.add("asks", map("releaseId", num(r.release("releaseId").get("id")), "lawyerId", me.get("id"),
                    "toLawyerId", r.i("lawyerId", 0), "askContent", r.need("askContent", "请输入提问内容"), "replyUserName", "", "replyContent", ""));
            return ok(null, "提问成功");
        });
        on.put("/ask/getLawyerAskPage.do", r -> r.page(Req.newest(r.db.where("asks", x -> num(x.get("releaseId")) == num(r.s("releaseId"))))
                .stream().map(a -> withLawyer(r.db, a)).collect(Collectors.toList())));

        // quotes
        on.put("/lawyer/quotePage.do", r -> {
            long me = num(r.me().get("id"));
            int want = r.i("tag", 0), tag = want == 4 ? 6 : want == 6 ? 4 : want;
            return r.page(views(r, x -> !mine(r.db, "quotes", x, me).isEmpty() && (tag == 0 || tag(x) == tag) && typeIs(r.i("type", 0), x)));
        });
        on.put("/lawyer/releaseQuotePage.do", r -> r.page(Req.newest(r.db.where("quotes", x -> num(x.get("releaseId")) == num(r.s("releaseId"))))
                .stream().map(q -> {
                    Map<String, Object> v = withLawyer(r.db, q);
                    v.put("lawyerRealName", v.get("lawyerName"));
                    return v;
                }).collect(Collectors.toList())));
        on.put("/lawyer/saveLawyerQuote.do", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> rel = r.release("releaseId");
            if (AccountApi.status(r.db, me) != 1) throw fail("请先完成律师认证");
            if (num(rel.get("lawyerId")) != 0 || CLOSED.contains(status(rel))) throw fail("该订单已停止报价");
            double amount = dbl(r.need("quoteAmount", "请输入报价金额"));
            if (amount <= 0 || amount < dbl(rel.get("amount"))) throw fail("报价不能低于悬赏金额" + str(rel.get("amount")) + "元");
            r.db.t("quotes").removeAll(mine(r.db, "quotes", rel, num(me.get("id"))));
            r.db.add("quotes", map("releaseId", rel.get("id"), "lawyerId", me.get("id"), "quoteAmount", Store.money(amount),
                    "quoteReason", r.s("quoteReason")));
            return ok(null, "报价成功");
        });

        // entrusted lawsuits
        on.put("/lawyer/getEntrustPage.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(Req.newest(r.db.where("entrusts", x -> num(x.get("lawyerId")) == me
                    && (!r.has("status") || r.s("status").equals(str(x.get("status")))))).stream().map(OrderApi::entrust).collect(Collectors.toList()));
        });
        on.put("/lawyer/getEntrustDetail.do", r -> {
            Map<String, Object> e = r.db.byId("entrusts", r.s("releaseId"));
            if (e == null || num(e.get("lawyerId")) != num(r.me().get("id"))) throw fail("订单不存在");
            return ok(entrust(e));
        });
        on.put("/lawyer/updateEntrustStatus.do", r -> {
            Map<String, Object> e = r.db.byId("entrusts", r.s("id"));
            if (e == null || num(e.get("lawyerId")) != num(r.me().get("id"))) throw fail("订单不存在");
            if (!"1".equals(str(e.get("status")))) throw fail("该订单不在服务中");
            e.put("status", "2");
            return ok(null, "操作成功");
        });

        // phone consults, bridged calls, private-lawyer clients, chat time
        on.put("/lawyer/call/queryClickCallMsg.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(Req.newest(r.db.where("calls", x -> num(x.get("lawyerId")) == me)).stream().map(c -> call(r.db, c)).collect(Collectors.toList()));
        });
        Req.Handler callDetail = r -> {
            Map<String, Object> c = r.db.byId("calls", r.s("id"));
            if (c == null || num(c.get("lawyerId")) != num(r.me().get("id"))) throw fail("通话记录不存在");
            return ok(call(r.db, c));
        };
        on.put("/lawyer/call/queryWaitDetailClickCall.do", callDetail);
        on.put("/lawyer/call/queryOneDetailClickCall.do", callDetail);
        Req.Handler bridge = r -> {
            r.me();
            String caller = r.mobile("callerNbr"), callee = r.mobile("calleeNbr");
            if (callee.isEmpty()) throw fail("对方号码为空");
            String virtual = "1700" + String.format("%07d", r.db.random.nextInt(10000000));
            r.db.add("bridges", map("callerNbr", caller, "calleeNbr", callee, "virtualNumber", virtual, "telCallType", r.s("telCallType")));
            return ok(map("resultcode", "200", "virtualNumber", virtual), "请使用" + caller + "拨打" + virtual);
        };
        on.put("/lawyer/mikang/clickCall.do", bridge);
        on.put("/lawyer/mikang/clickCallAdvisory.do", bridge);
        on.put("/lawyer/getPrivateLawyerCustomerPage.do", r -> {
            long me = num(r.me().get("id"));
            return r.page(Req.newest(r.db.where("privateClients", x -> num(x.get("lawyerId")) == me)).stream().map(c -> {
                Map<String, Object> v = withUser(r.db, c);
                v.put("remainDays", str(Math.max(0, (num(c.get("endDate")) - System.currentTimeMillis() + DAY - 1) / DAY)));
                return v;
            }).collect(Collectors.toList()));
        });
        on.put("/lawyer/getPrivateLawyerRecordPage.do", r -> {
            long me = num(r.me().get("id"));
            String mobile = r.mobile("callMobile");
            return r.page(Req.newest(r.db.where("privateCalls", x -> num(x.get("lawyerId")) == me
                    && Store.dec(str(withUser(r.db, x).get("userMobile"))).equals(mobile))).stream().map(c -> {
                Map<String, Object> v = withUser(r.db, c);
                v.put("startTime", time(num(c.get("startTime"))));
                v.put("duration", str(num(c.get("duration"))));
                return v;
            }).collect(Collectors.toList()));
        });
        on.put("/lawyer/getLawyerLastDuration.do", r -> {
            r.me();
            return ok(map("storeFastEndTime", time(endTime(r.release("releaseId")))));
        });
        on.put("/lawyer/getUserImCount.do", r -> {
            long me = num(r.me().get("id"));
            String mobile = r.mobile("userMobile");
            List<Map<String, Object>> users = r.db.where("users", u -> str(u.get("username")).equals(mobile));
            if (users.isEmpty()) throw fail("用户不存在");
            Map<String, Object> u = users.get(0);
            long end = 0;
            for (Map<String, Object> x : r.db.where("releases", x -> num(x.get("lawyerId")) == me && num(x.get("userId")) == num(u.get("id"))))
                end = Math.max(end, endTime(x));
            for (Map<String, Object> x : r.db.where("privateClients", x -> num(x.get("lawyerId")) == me && num(x.get("userId")) == num(u.get("id"))))
                end = Math.max(end, num(x.get("endDate")));
            return ok(map("endTime", end, "userLogo", str(u.get("logo")), "userName", str(u.get("name"))));
        });
    }

    static int tag(Map<String, Object> x) {
        return (int) num(x.get("tag"));
    }

    static int status(Map<String, Object> x) {
        return (int) num(x.get("status"));
    }

    /** The case category, an index into TYPES. */
    static int type(Map<String, Object> x) {
        return (int) Math.min(TYPES.length - 1, Math.max(0, num(x.get("type"))));
    }

    /** Tag filter: 0 and 7 all, 8 every contract kind. */
    static boolean tagIs(int want, Map<String, Object> x) {
        return want == 0 || want == 7 || (want == 8 ? CONTRACTS.contains(tag(x)) : tag(x) == want);
    }

    /** Status filter: 0, 98 and 99 all. */
    static boolean statusIs(int want, Map<String, Object> x) {
        return want == 0 || want == 98 || want == 99 || status(x) == want;
    }

    static boolean typeIs(int want, Map<String, Object> x) {
        return want == 0 || num(x.get("type")) == want;
    }

    static List<Map<String, Object>> mine(Store db, String table, Map<String, Object> rel, long me) {
        return db.where(table, x -> num(x.get("lawyerId")) == me && num(x.get("releaseId")) == num(rel.get("id")));
    }

    /** Releases this lawyer was assigned, answered or quoted on. */
    static boolean involved(Store db, Map<String, Object> x, long me) {
        return num(x.get("lawyerId")) == me || !mine(db, "answers", x, me).isEmpty() || !mine(db, "quotes", x, me).isEmpty();
    }

    static long lawyerId(Store db, String mobile) {
        Map<String, Object> l = db.lawyerByMobile(mobile);
        return l == null ? -1 : num(l.get("id"));
    }

    static String count(Store db, long me, boolean active, Integer... tags) {
        List<Integer> want = Arrays.asList(tags);
        return str(db.where("releases", x -> want.contains(tag(x)) && involved(db, x, me) && status(x) != 9
                && (!active || !CLOSED.contains(status(x)) && !(QUICK.contains(tag(x)) && (status(x) == 3 || status(x) == 4)))).size());
    }

    /** Orders still needing this lawyer, per kind (professional, free, fast, phone, letter, contract custom / audit). */
    static Map<String, Object> counts(Store db, long me) {
        return map("major", count(db, me, true, 2), "free", count(db, me, true, 1), "fast", count(db, me, true, 3, 13, 16),
                "tel", count(db, me, true, 9, 15), "rewardLetter", count(db, me, true, 4), "rewardOrder", count(db, me, true, 5),
                "rewardAduit", count(db, me, true, 6));
    }

    /** The release asked for (releaseId) as the app's detail, counting the read. */
    static Map<String, Object> read(Req r) {
        Map<String, Object> rel = r.release("releaseId");
        rel.put("readCount", num(rel.get("readCount")) + 1);
        return mix(r.db, rel, r.meId());
    }

    static Map<String, Object> own(Req r) {
        Map<String, Object> rel = r.release("releaseId");
        if (num(rel.get("lawyerId")) != num(r.me().get("id"))) throw fail("无权操作该订单");
        return rel;
    }

    static List<Map<String, Object>> views(Req r, Predicate<Map<String, Object>> p) {
        long me = r.meId();
        return Req.newest(r.db.where("releases", p)).stream().map(x -> mix(r.db, x, me)).collect(Collectors.toList());
    }

    /** sort: 0 newest, 1/2 reads, 3/4 comments, 5/6 answers (odd ascending, even descending). */
    static List<Map<String, Object>> sort(List<Map<String, Object>> rows, int sort) {
        String[] keys = {"readCount", "commentCount", "answerCount"};
        if (sort < 1 || sort > 6) return rows;
        Comparator<Map<String, Object>> c = Comparator.comparingLong(x -> num(x.get(keys[(sort - 1) / 2])));
        rows.sort(sort % 2 == 1 ? c : c.reversed());
        return rows;
    }

    /** 1 amount high to low, 2 low to high. */
    static List<Map<String, Object>> byAmount(List<Map<String, Object>> rows, int order) {
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(x -> dbl(x.get("amount")));
        if (order == 1 || order == 2) rows.sort(order == 2 ? c : c.reversed());
        return rows;
    }

    /** A release as the app's list item / detail: the stored record with its user, counts, lawyer and this lawyer's answer and quote. */
    static Map<String, Object> mix(Store db, Map<String, Object> rel, long me) {
        Map<String, Object> v = withUser(db, rel);
        long id = num(rel.get("id")), created = num(rel.get("createTime"));
        int type = type(rel);
        Map<String, Object> lawyer = db.byId("lawyers", rel.get("lawyerId"));
        Map<String, Object> lv = lawyer == null ? null : AccountApi.view(db, lawyer);
        List<Map<String, Object>> answers = mine(db, "answers", rel, me), quotes = mine(db, "quotes", rel, me);
        v.putAll(map("releaseId", id, "tag", tag(rel), "status", status(rel), "type", type, "typeName", TYPES[type],
                "lawyerId", num(rel.get("lawyerId")), "readCount", num(rel.get("readCount")),
                "answerCount", answers(db, id).size(), "commentCount", db.where("comments", x -> num(x.get("releaseId")) == id).size(),
                "supportCount", num(rel.get("supportCount")) + db.where("supports", x -> num(x.get("releaseId")) == id).size(),
                "lawyerName", lv == null ? "" : lv.get("realName"), "lawyerLogo", lv == null ? "" : lv.get("lawyerLogo"),
                "lawyerLevel", lv == null ? "3" : lv.get("lawyerLevel"),
                "quoteAmount", quotes.isEmpty() ? "" : str(quotes.get(0).get("quoteAmount")),
                "releaseAnswerContent", answers.isEmpty() ? "" : str(answers.get(0).get("answerContent")),
                "lawAnalyzeAnswerContent", answers.isEmpty() ? "" : str(answers.get(0).get("lawAnalyze"))));
        Map<String, Object> defaults = map("intro", "", "attitude", "", "aim", "", "province", "", "city", "",
                "orderNo", "NO" + (created + id), "amount", 0, "days", 0, "serviceDays", 0, "modifyTime", created,
                "img", "[]", "isOpen", 1, "flag", 1, "level", 0, "page", "1", "margin", 0.0, "totalAlreadyPay", rel.getOrDefault("amount", 0),
                "orderType", "0", "choiceOrChoiced", "1", "lawyerAuditIdea", "", "lawyerAuditPic", "[]", "statusName", "",
                "expirationTime", created + num(rel.get("days")) * DAY, "completeTime", 0);
        for (Map.Entry<String, Object> e : defaults.entrySet()) v.putIfAbsent(e.getKey(), e.getValue());
        return v;
    }

    /** A record with its user's name, avatar and (Base64-marked) mobile. */
    static Map<String, Object> withUser(Store db, Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        Map<String, Object> u = db.byId("users", x.get("userId"));
        String mobile = u == null ? "" : str(u.get("username"));
        v.put("userName", u == null ? "" : str(u.get("name")));
        v.put("userLogo", u == null ? "" : str(u.get("logo")));
        v.put("userEmail", u == null ? "" : str(u.get("email")));
        v.put("userMobile", Store.enc(mobile));
        return v;
    }

    /** A record with its lawyer's name, city, office and avatar. */
    static Map<String, Object> withLawyer(Store db, Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        Map<String, Object> l = db.byId("lawyers", x.get("lawyerId"));
        v.put("lawyerName", l == null ? "" : str(l.get("realName")));
        v.put("lawyerCity", l == null ? "" : str(l.get("city")));
        v.put("lawyerOffice", l == null ? "" : str(l.get("lawyerOffice")));
        v.put("lawyerLogo", l == null ? "" : str(l.get("lawyerLogo")));
        return v;
    }

    static List<Map<String, Object>> answers(Store db, long releaseId) {
        List<Map<String, Object>> rows = db.where("answers", x -> num(x.get("releaseId")) == releaseId);
        rows.sort(Comparator.comparing((Map<String, Object> x) -> !"1".equals(str(x.get("isAccept"))))
                .thenComparing(Comparator.comparingLong((Map<String, Object> x) -> num(x.get("createTime"))).reversed()));
        return rows;
    }

    static Map<String, Object> answerView(Store db, Map<String, Object> a) {
        Map<String, Object> v = withLawyer(db, a);
        for (String k : new String[]{"answerContent", "lawAnalyze", "lawReg", "actionSuggest"}) v.put(k, str(a.get(k)));
        v.put("id", str(a.get("id")));
        v.put("isAccept", a.containsKey("isAccept") ? str(a.get("isAccept")) : "0");
        v.put("praiseCount", num(a.get("praiseCount")));
        v.put("discussCount", db.where("discussions", x -> num(x.get("answerId")) == num(a.get("id"))).size());
        return v;
    }

    /** Adds or (when this lawyer already answered) updates the lawyer's answer; kind 1 free text, 2 structured. */
    static Map<String, Object> answer(Req r, int kind, String... fields) {
        Map<String, Object> me = r.me();
        Map<String, Object> rel = r.release("releaseId");
        if (AccountApi.status(r.db, me) != 1) throw fail("请先完成律师认证");
        for (String f : fields) r.need(f, "请填写完整的回答内容");
        List<Map<String, Object>> mineNow = mine(r.db, "answers", rel, num(me.get("id")));
        if (r.i("operatType", 0) == 0 && mineNow.isEmpty()) {
            if (CLOSED.contains(status(rel))) throw fail("该咨询已结束");
            mineNow.add(r.db.add("answers", map("releaseId", rel.get("id"), "lawyerId", me.get("id"), "isAccept", "0", "praiseCount", 0)));
            AccountApi.points(r.db, me.get("id"), kind, kind == 1 ? 2 : 5);
        } else if (mineNow.isEmpty()) throw fail("回答不存在");
        for (String f : fields) mineNow.get(0).put(f, r.s(f));
        return ok(null, "回答成功");
    }

    static Map<String, Object> entrust(Map<String, Object> e) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"province", "city", "amount", "nickName", "intro", "status", "appraiseContent"}) v.put(k, str(e.get(k)));
        v.putAll(map("id", num(e.get("id")), "mobile", Store.enc(str(e.get("mobile"))), "createTime", num(e.get("createTime")),
                "appraiseStar", num(e.get("appraiseStar"))));
        return v;
    }

    static Map<String, Object> call(Store db, Map<String, Object> c) {
        Map<String, Object> v = withUser(db, c);
        Map<String, Object> l = db.byId("lawyers", c.get("lawyerId"));
        Map<String, Object> lv = l == null ? map() : AccountApi.view(db, l);
        v.putAll(map("id", num(c.get("id")), "status", num(c.get("status")), "lawyerName", str(lv.get("realName")),
                "lawyerLogo", str(lv.get("lawyerLogo")), "lawyerLevel", str(lv.get("lawyerLevel")), "serviceCount", lv.get("serviceCount"),
                "appraiseRate", str(lv.get("appraiseRate")), "calling", Store.dec(str(v.get("userMobile"))),
                "called", l == null ? "" : str(l.get("username")), "startTime", time(num(c.get("startTime"))), "endTime", time(num(c.get("endTime"))),
                "duration", str(num(c.get("duration"))), "typeName", TYPES[type(c)], "orderNo", c.containsKey("orderNo") ? c.get("orderNo") : "CALL" + c.get("id"),
                "amount", str(c.get("amount")), "callAmount", str(c.get("callAmount")), "recordFileUrl", str(c.get("recordFileUrl"))));
        return v;
    }

    /** When an order's service ends: createTime plus its service days (or days). */
    static long endTime(Map<String, Object> rel) {
        long days = Math.max(num(rel.get("serviceDays")), num(rel.get("days")));
        return num(rel.get("createTime")) + Math.max(1, days) * DAY;
    }

    static String time(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
