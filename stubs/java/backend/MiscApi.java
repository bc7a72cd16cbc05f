/* Part of the stand-in for the app's server (see Backend): the endpoints of integral, news, messages, customer support, store union, welfare, web pages, sharing. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MiscApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend b;
    private final JsonObject data;
    /** Per phone: integral history (SignHistoryJson rows), exchange orders, messages, feedback, ... */
    final Map<String, List<JsonObject>> integralLog = new HashMap<>();
    final Map<String, List<JsonObject>> exchanges = new HashMap<>();
    final Map<String, List<JsonObject>> messages = new HashMap<>();
    final Map<String, Integer> unread = new HashMap<>();
    final Map<String, List<JsonObject>> feedback = new HashMap<>();
    final Map<String, Set<String>> drawn = new HashMap<>();         // welfare packages and red packet keys taken
    final Map<String, Integer> lotteryChances = new HashMap<>();
    final Map<String, JsonObject> cardOrders = new LinkedHashMap<>(); // by order number
    final Map<String, List<JsonObject>> merchantCoupons = new HashMap<>();
    private int seq;

    MiscApi(Backend b) {
        this.b = b;
        this.data = b.load("misc.json");
    }

    void routes(Map<String, Backend.Endpoint> routes) {
        // accounts of the data file that start with points (users are loaded by now)
        for (JsonElement e : data.getAsJsonArray("users")) {
            String phone = e.getAsJsonObject().get("phone").getAsString();
            b.newUser(phone).integral = e.getAsJsonObject().get("integral").getAsString();
        }
        // news
        routes.put("like_discovery", b.authed(this::likeNews));                 // LikeDiscovery
        routes.put("share_discovery", b.authed(this::shareNews));               // Share
        routes.put("share_order_success", b.authed(this::shareOrderSuccess));   // ShareOrderSuccess
        routes.put("share_call_back", b.authed(this::shareCallBack));           // ShareCallBack
        routes.put("user_share_link", b.authed(this::shareLink));               // GetUserShareLink
        // integral
        routes.put("get_integral", b.authed(this::integral));                   // GetJF
        routes.put("sign", b.authed(this::sign));                               // QianDao
        routes.put("sign_rule", this::signRule);                                // SignRule
        routes.put("integral_recommend_goods", this::recommendProducts);        // IntegralRecommendGoods
        routes.put("get_integral_products", this::products);                    // GetIntegralProducts
        routes.put("redeem_integral_product", b.authed(this::redeem));          // RedeemIntegralProduct
        routes.put("get_integral_list", b.authed(this::integralHistory));       // GetJFhistory
        routes.put("integral_product_order", b.authed(this::exchangeRecord));   // IntegralProductOrder
        // messages
        routes.put("system_message", b.authed(this::systemMessages));           // IMSystem
        routes.put("get_count_user", b.authed(this::messageCount));             // GetMsgCount
        // customer support
        routes.put("submit_feedback", b.authed(this::submitFeedback));          // FeedBack
        routes.put("feedback_history", b.authed(this::feedbackHistory));        // FeedbackHistory
        routes.put("get_question_list", this::questions);                       // GetQuestionList
        // store union
        routes.put("merchant_category", this::merchantCategories);              // MerchantCategory
        routes.put("merchant_list", this::merchants);                           // MerchantList
        routes.put("merchant", this::merchant);                                 // Merchant
        routes.put("recharge_card_list", this::cards);                          // RechargeCardList
        routes.put("recharge_card", this::card);                                // RechargeCard
        routes.put("recharge_card_coupons", this::cardCoupons);                 // RechargeCardCoupons
        routes.put("buy_recharge_card", b.authed(this::buyCard));               // BuyRechargeCard
        routes.put("get_merchant_coupon_list", b.authed(this::myMerchantCoupons)); // GetMerchantCouponList
        routes.put("pay_for_recharge_card", b.authed(this::payCard));           // PayForRechargeCard
        routes.put("card_pay_notify", this::cardPayNotify);                     // the platform's notice for a card order
        // welfare
        routes.put("welfare_center", this::welfare);                            // WelfareCenter
        routes.put("one_key_draw", b.authed(this::oneKeyDraw));                 // OneKeyDraw
        routes.put("key_red_package", b.authed(this::redPackage));              // KeyRedPackage
        // web pages the screens open
        routes.put("share_web", Backend.page(this::newsPage));                  // news, notices (NewsWebActivity, OnlyWebActivity)
        routes.put("integral_product_desc", Backend.page(this::productPage));   // IntegralProductDesc
        routes.put("integral_draw", Backend.page(this::drawPage));              // H5Integral
        routes.put("get_question", Backend.page(this::questionPage));           // GetQuestion
        routes.put("user/api/share", Backend.page(this::invitePage));           // H5Invitation
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("rulePages").entrySet()) {
            routes.put(e.getKey(), r -> Backend.html(e.getValue().getAsString()));  // rule/..., title only
        }
    }

    String newNumber(String prefix) {
        return prefix + LocalDate.now().toString().replace("-", "") + String.format("%05d", ++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static <T> List<T> of(Map<String, List<T>> byPhone, Backend.User u) {
        return byPhone.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    /** Adds points (negative: spends) and writes the history row of that kind (SignHistoryJson types). */
    void addPoints(Backend.User u, int points, String type) {
        u.integral = String.valueOf(Integer.parseInt(u.integral) + points);
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("time", now());
        row.addProperty("value", String.valueOf(points));
        of(integralLog, u).add(0, row);
    }

    /** Pushes a message (MessageSystemBean shape) into u's message centre. */
    void notify(Backend.User u, String pushType, String dataId, String title, String imageUrl, String alert) {
        JsonObject m = new JsonObject();
        m.addProperty("push_type", pushType);
        m.addProperty("data_id", dataId);
        m.addProperty("title", title);
        m.addProperty("image_url", imageUrl);
        JsonObject json = new JsonObject();
        json.addProperty("data_id", dataId);
        json.addProperty("alert", alert);
        m.add("jsonData", json);
        userMessages(u).add(0, m);
        unread.merge(u.phone, 1, Integer::sum);
    }

    /** A user's messages; the first time, the broadcast ones of the data file. */
    List<JsonObject> userMessages(Backend.User u) {
        if (!messages.containsKey(u.phone)) {
            messages.put(u.phone, new ArrayList<>());
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                notify(u, m.get("push_type").getAsString(), m.get("data_id").getAsString(), m.get("title").getAsString(),
                        m.get("image_url").getAsString(), m.get("alert").getAsString());
            }
        }
        return messages.get(u.phone);
    }

    JsonObject byField(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Refusal("0", "内容不存在或已下架");
    }

    // ---------------------------------------------------------------- news and sharing

    Map<String, Object> likeNews(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject news = byField(b.list("news"), "id", r.get("id"));
        if (!r.user.likedNews.add(r.get("id"))) {
            return Backend.fail("您已经点过赞了");
        }
        news.addProperty("like_count", String.valueOf(news.get("like_count").getAsInt() + 1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("like_count", news.get("like_count").getAsString());
        return Backend.ok("点赞成功", d);
    }

    /** A WeChat share went out: the article's share count grows, and the share is the sharer's (shared()). */
    Map<String, Object> shareNews(Backend.Req r) {
        if (!Backend.empty(r.get("id"))) {
            JsonObject news = byField(b.list("news"), "id", r.get("id"));
            news.addProperty("share_count", String.valueOf(news.get("share_count").getAsInt() + 1));
        }
        return shared(r.user);
    }

    /** A share of u's: it earns points up to a daily cap (code 100), in u's integral history as a share. */
    Map<String, Object> shared(Backend.User u) {
        JsonObject share = data.getAsJsonObject("share");
        int today = 0;
        String date = LocalDate.now().toString();
        for (JsonObject row : of(integralLog, u)) {
            if ("2".equals(row.get("type").getAsString()) && row.get("time").getAsString().startsWith(date)) {
                today += row.get("value").getAsInt();
            }
        }
        if (today >= share.get("dailyPoints").getAsInt()) {
            return Backend.env("100", "积分已达到本日上限", null);
        }
        addPoints(u, share.get("points").getAsInt(), "2");
        return Backend.ok("分享成功", null);
    }

    /** Each successful share adds one lottery chance. */
    Map<String, Object> shareOrderSuccess(Backend.Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("chances", lotteryChances.merge(r.user.phone, 1, Integer::sum));
        return Backend.ok("增加抽奖次数成功", d);
    }

    /** A shared web activity (id of the page) is recorded for the sharer as Share records one; the page reloads after this answer. */
    Map<String, Object> shareCallBack(Backend.Req r) {
        Backend.need(r, "id");
        return shared(r.user);
    }

    Map<String, Object> shareLink(Backend.Req r) {
        JsonObject d = data.getAsJsonObject("shareLink").deepCopy();
        d.addProperty("url", inviteUrl(r.user));
        return Backend.ok("获取成功", d);
    }

    String inviteUrl(Backend.User u) {
        return b.url() + "user/api/share?invite=" + u.phone;
    }

    /** The user of a page: by the token header, or the "token" the web screens append to the address. */
    Backend.User pageUser(Backend.Req r) {
        return r.user != null ? r.user : b.sessions.get(Backend.or(r.get("token"), ""));
    }

    /** share_web: an article (type discovery) or a notice (type news) by id; NewsWebActivity sends the token as its own "&token=". */
    Map<String, Object> newsPage(Backend.Req r) {
        Backend.need(r, "type", "id");
        String id = r.get("id");
        if ("discovery".equals(r.get("type"))) {
            JsonObject n = byField(b.list("news"), "id", id);
            return Backend.html(n.get("title").getAsString(), n.get("content").getAsString());
        }
        if ("news".equals(r.get("type"))) {
            JsonObject n = byField(b.list("headlines"), "id", id);
            return Backend.html(n.get("title").getAsString(), n.get("creat_time").getAsString(), n.get("desc").getAsString());
        }
        throw new Backend.Refusal("0", "内容不存在或已下架");
    }

    /** The invitation: the logged-in user's own link, or who invites the visitor of a shared link. */
    Map<String, Object> invitePage(Backend.Req r) {
        JsonObject s = data.getAsJsonObject("shareLink");
        Backend.User u = pageUser(r), inviter = b.users.get(Backend.or(r.get("invite"), ""));
        if (u != null) {
            return Backend.html(s.get("title").getAsString(), s.get("desc").getAsString(), "我的邀请链接：" + inviteUrl(u));
        }
        if (inviter != null) {
            return Backend.html(s.get("title").getAsString(), inviter.username + "邀请您加入逸掌帮", s.get("desc").getAsString());
        }
        return Backend.html(s.get("title").getAsString(), s.get("desc").getAsString());
    }

    // ---------------------------------------------------------------- integral

    Map<String, Object> integral(Backend.Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sum", r.user.integral);
        return Backend.ok("获取成功", d);
    }

    /** Once a day: points, the streak (kept when yesterday was signed), and the rule's coupon on its day (code 1), else -1. */
    Map<String, Object> sign(Backend.Req r) {
        Backend.User u = r.user;
        LocalDate today = LocalDate.now();
        LocalDate last = Backend.empty(u.sign_time) ? null
                : java.time.Instant.ofEpochMilli(Long.parseLong(u.sign_time)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        if (today.equals(last)) {
            return Backend.fail("今天已经签到过了");
        }
        int streak = today.minusDays(1).equals(last) ? Integer.parseInt(u.sign_day) + 1 : 1;
        u.sign_day = String.valueOf(streak);
        u.is_sign = "1";
        u.sign_time = String.valueOf(System.currentTimeMillis());
        addPoints(u, data.get("signPoints").getAsInt(), "1");
        for (JsonElement e : data.getAsJsonObject("signRule").getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("sign_day").getAsInt() == streak) {
                return Backend.ok("签到成功", b.pay.giveCoupon(u, e.getAsJsonObject(), "签到礼包"));
            }
        }
        return Backend.env("-1", "签到成功", null);
    }

    Map<String, Object> signRule(Backend.Req r) {
        return Backend.ok("获取成功", data.getAsJsonObject("signRule").deepCopy());
    }

    /** A product as IntegralGoodsJson / IntegralCouponJson read it (a coupon product shows its coupon's fields). */
    JsonObject productView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("recommend");
        JsonObject c = (JsonObject) v.remove("coupon");
        if (c != null) {
            for (String f : new String[]{"title", "type", "price", "condition_price", "percent"}) {
                v.add(f, c.get(f));
            }
            v.addProperty("service_or_shop", "2".equals(c.get("service_or_shop").getAsString()) ? "1" : "0");   // as PayApi.view gives it
            v.addProperty("coupon_id", c.get("cid").getAsString());
            v.addProperty("expire_time", c.get("days").getAsString());   // days valid from the exchange
            JsonArray rules = new JsonArray();
            for (JsonElement rule : c.getAsJsonArray("rules")) {
                rules.add(rule.getAsJsonObject().get("rule").getAsString());
            }
            v.add("rules", rules);
        }
        return v;
    }

    /** A product's description page: its title, text, points and the coupon's rules. */
    Map<String, Object> productPage(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject p = byField(data.getAsJsonArray("integralProducts"), "product_id", r.get("id"));
        List<String> texts = new ArrayList<>();
        if (p.has("desc")) {
            texts.add(p.get("desc").getAsString());
        }
        texts.add("兑换所需积分：" + p.get("product_price").getAsString());
        if (p.has("coupon")) {
            for (JsonElement rule : p.getAsJsonObject("coupon").getAsJsonArray("rules")) {
                texts.add(rule.getAsJsonObject().get("rule").getAsString());
            }
        }
        return Backend.html(p.get("product_title").getAsString(), texts.toArray(new String[0]));
    }

    /** The integral wheel: the user's points and the draws their shares earned. */
    Map<String, Object> drawPage(Backend.Req r) {
        Backend.User u = pageUser(r);
        if (u == null) {
            return Backend.html("积分大转盘", "请登录后参与抽奖");
        }
        return Backend.html("积分大转盘", "我的积分：" + u.integral, "剩余抽奖次数：" + lotteryChances.getOrDefault(u.phone, 0));
    }

    Map<String, Object> recommendProducts(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("integralProducts")) {
            if (e.getAsJsonObject().get("recommend").getAsBoolean()) {
                out.add(productView(e.getAsJsonObject()));
            }
        }
        return Backend.ok("获取成功", out);
    }

    /** type 1: goods, 2: coupons. */
    Map<String, Object> products(Backend.Req r) {
        Backend.need(r, "type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("integralProducts")) {
            if (e.getAsJsonObject().get("product_type").getAsString().equals(r.get("type"))) {
                out.add(productView(e.getAsJsonObject()));
            }
        }
        return Backend.ok("获取成功", out);
    }

    /** Spends the product's points; a coupon goes to the user's coupons, a good needs a delivery address. */
    Map<String, Object> redeem(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject p = byField(data.getAsJsonArray("integralProducts"), "product_id", r.get("id"));
        boolean coupon = p.has("coupon");
        if (!coupon) {
            Backend.need(r, "address_id");
            if (ownAddress(r.user, r.get("address_id")) == null) {
                return Backend.fail("收货地址不存在");
            }
        }
        int price = p.get("product_price").getAsInt();
        if (Integer.parseInt(r.user.integral) < price) {
            return Backend.fail("积分不足，还差" + (price - Integer.parseInt(r.user.integral)) + "积分");
        }
        addPoints(r.user, -price, "4");
        if (coupon) {
            b.pay.giveCoupon(r.user, p.getAsJsonObject("coupon"), "积分兑换");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_number", newNumber("JF"));
        order.addProperty("product_title", p.get("product_title").getAsString());
        order.addProperty("product_price", p.get("product_price").getAsString());
        order.addProperty("image_url", p.get("image_url").getAsString());
        order.addProperty("create_time", now());
        if (!coupon) {
            order.addProperty("address_id", r.get("address_id"));
        }
        of(exchanges, r.user).add(0, order);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", order.get("order_number").getAsString());
        d.put("create_time", order.get("create_time").getAsString());
        d.put("price", p.get("product_price").getAsString());
        return Backend.ok("兑换成功", d);
    }

    /** The user's own saved address (HomeApi's) with that id, or null. */
    HomeApi.Address ownAddress(Backend.User u, String id) {
        for (HomeApi.Address a : b.home.addresses) {
            if (a.owner.equals(u.phone) && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    Map<String, Object> integralHistory(Backend.Req r) {
        return Backend.ok("获取成功", of(integralLog, r.user));
    }

    Map<String, Object> exchangeRecord(Backend.Req r) {
        return Backend.ok("获取成功", of(exchanges, r.user));
    }

    // ---------------------------------------------------------------- messages

    /** The message list; reading it clears the unread count. */
    Map<String, Object> systemMessages(Backend.Req r) {
        List<JsonObject> list = userMessages(r.user);
        unread.put(r.user.phone, 0);
        return Backend.ok("获取成功", list);
    }

    Map<String, Object> messageCount(Backend.Req r) {
        userMessages(r.user);
        return Backend.ok("获取成功", String.valueOf(unread.get(r.user.phone)));
    }

    // ---------------------------------------------------------------- customer support

    Map<String, Object> submitFeedback(Backend.Req r) {
        Backend.need(r, "content");
        JsonObject f = new JsonObject();
        f.addProperty("create_time", now());
        f.addProperty("content", r.get("content"));
        of(feedback, r.user).add(0, f);
        return Backend.ok("提交成功，感谢您的反馈", null);
    }

    Map<String, Object> feedbackHistory(Backend.Req r) {
        return Backend.ok("获取成功", of(feedback, r.user));
    }

    Map<String, Object> questions(Backend.Req r) {
        return Backend.ok("获取成功", data.getAsJsonArray("questions").deepCopy());
    }

    Map<String, Object> questionPage(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject q = byField(data.getAsJsonArray("questions"), "id", r.get("id"));
        return Backend.html(q.get("title").getAsString(), q.get("answer").getAsString());
    }

    // ---------------------------------------------------------------- store union

    Map<String, Object> merchantCategories(Backend.Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            names.add(e.getAsJsonObject().get("category").getAsString());
        }
        return Backend.ok("获取成功", names);
    }

    Map<String, Object> merchants(Backend.Req r) {
        Backend.need(r, "category_merchant");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(r.get("category_merchant"))) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return Backend.ok("获取成功", out);
    }

    Map<String, Object> merchant(Backend.Req r) {
        Backend.need(r, "id");
        return Backend.ok("获取成功", byField(data.getAsJsonArray("merchants"), "id", r.get("id")).deepCopy());
    }

    JsonObject cardView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("coupons");
        return v;
    }

    Map<String, Object> cards(Backend.Req r) {
        Backend.need(r, "merchant_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("rechargeCards")) {
            if (e.getAsJsonObject().get("merchant_id").getAsString().equals(r.get("merchant_id"))) {
                out.add(cardView(e.getAsJsonObject()));
            }
        }
        return Backend.ok("获取成功", out);
    }

    Map<String, Object> card(Backend.Req r) {
        Backend.need(r, "recharge_card_id");
        return Backend.ok("获取成功", cardView(byField(data.getAsJsonArray("rechargeCards"), "id", r.get("recharge_card_id"))));
    }

    /** The coupons a card gives, named with the merchant. */
    List<JsonObject> cardCouponList(JsonObject card) {
        String merchant = byField(data.getAsJsonArray("merchants"), "id", card.get("merchant_id").getAsString())
                .get("merchant_name").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : card.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("merchant_name", merchant);
            c.addProperty("expire_time", LocalDate.now().plusDays(c.get("expire_day").getAsInt()).toString());
            out.add(c);
        }
        return out;
    }

    Map<String, Object> cardCoupons(Backend.Req r) {
        Backend.need(r, "recharge_card_id");
        return Backend.ok("获取成功", cardCouponList(byField(data.getAsJsonArray("rechargeCards"), "id", r.get("recharge_card_id"))));
    }

    /** An unpaid card order; paying it (PayForRechargeCard, through cardPaid) gives the card's coupons. */
    Map<String, Object> buyCard(Backend.Req r) {
        Backend.need(r, "recharge_card_id");
        JsonObject card = byField(data.getAsJsonArray("rechargeCards"), "id", r.get("recharge_card_id"));
        JsonObject order = new JsonObject();
        order.addProperty("order_number", newNumber("SK"));
        order.addProperty("phone", r.user.phone);
        order.addProperty("recharge_card_id", card.get("id").getAsString());
        order.addProperty("price", card.get("price").getAsString());
        order.addProperty("state", "unpaid");
        cardOrders.put(order.get("order_number").getAsString(), order);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", order.get("order_number").getAsString());
        d.put("price", card.get("price").getAsString());
        return Backend.ok("下单成功", d);
    }

    /** The paying area calls this once a card order is paid: the buyer gets the card's merchant coupons. */
    void cardPaid(String orderNumber) {
        JsonObject order = cardOrders.get(orderNumber);
        if (order == null || !"unpaid".equals(order.get("state").getAsString())) {
            throw new Backend.Refusal("0", "订单不存在或已支付");
        }
        order.addProperty("state", "paid");
        Backend.User u = b.users.get(order.get("phone").getAsString());
        for (JsonObject c : cardCouponList(byField(data.getAsJsonArray("rechargeCards"), "id", order.get("recharge_card_id").getAsString()))) {
            c.addProperty("user_coupon_id", String.valueOf(++seq));
            c.addProperty("state", "0");
            of(merchantCoupons, u).add(c);
        }
    }

    /** Pays a card order from the wallet (200, paid at once) or starts a platform payment (paid on its notice). */
    Map<String, Object> payCard(Backend.Req r) {
        Backend.need(r, "order_number", "pay_way");
        JsonObject order = cardOrders.get(r.get("order_number"));
        if (order == null || !order.get("phone").getAsString().equals(r.user.phone)) {
            return Backend.fail("订单不存在");
        }
        if (!"unpaid".equals(order.get("state").getAsString())) {
            return Backend.fail("订单已支付，请勿重复支付");
        }
        BigDecimal price = new BigDecimal(order.get("price").getAsString());
        if ("wallet".equals(r.get("pay_way"))) {
            b.pay.walletPay(r.user, r.get("password"), price, "联盟充值卡", r.get("order_number"));
            cardPaid(r.get("order_number"));
            return Backend.env("200", "支付成功", null);
        }
        return b.pay.platform(r.get("pay_way"), r.get("order_number"), price);
    }

    /** The platform's notice: a card order whose payment was started with that platform is paid. */
    Map<String, Object> cardPayNotify(Backend.Req r) {
        Backend.need(r, "order_number", "pay_way");
        String number = r.get("order_number");
        if (!cardOrders.containsKey(number) || !r.get("pay_way").equals(b.pay.pending.get(number))) {
            return Backend.fail("未找到该支付");
        }
        b.pay.pending.remove(number);
        cardPaid(number);
        return Backend.ok("success", null);
    }

    /** state 0: unused, 1: used. */
    Map<String, Object> myMerchantCoupons(Backend.Req r) {
        Backend.need(r, "state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : of(merchantCoupons, r.user)) {
            if (c.get("state").getAsString().equals(r.get("state"))) {
                out.add(c);
            }
        }
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- welfare

    static JsonArray couponViews(JsonArray templates) {
        JsonArray out = new JsonArray();
        for (JsonElement e : templates) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("expire_time", LocalDate.now().plusDays(c.remove("days").getAsInt()).toString());
            if ("折扣".equals(c.get("type").getAsString())) {   // the welfare lists show a discount's 折 number: "0.8" as 8
                c.addProperty("percent", new BigDecimal(c.get("percent").getAsString()).movePointRight(1).stripTrailingZeros().toPlainString());
            }
            out.add(c);
        }
        return out;
    }

    Map<String, Object> welfare(Backend.Req r) {
        JsonObject w = data.getAsJsonObject("welfare");
        JsonObject d = new JsonObject();
        d.add("new_coupons", couponViews(w.getAsJsonArray("new_coupons")));
        d.add("vip_coupons", couponViews(w.getAsJsonArray("vip_coupons")));
        d.add("rules", w.getAsJsonArray("rules").deepCopy());
        return Backend.ok("获取成功", d);
    }

    /** type 1: the new-user package, 3: the VIP package (members only); each once per user (code 102). */
    Map<String, Object> oneKeyDraw(Backend.Req r) {
        Backend.need(r, "type");
        String key = "1".equals(r.get("type")) ? "new_coupons" : "3".equals(r.get("type")) ? "vip_coupons" : null;
        if (key == null) {
            return Backend.fail("礼包不存在");
        }
        if (key.equals("vip_coupons") && "0".equals(r.user.vip)) {
            return Backend.fail("开通会员后才能领取会员礼包");
        }
        if (!drawn.computeIfAbsent(r.user.phone, k -> new HashSet<>()).add("package" + r.get("type"))) {
            return Backend.env("102", "您已经领取过该礼包了", null);
        }
        for (JsonElement e : data.getAsJsonObject("welfare").getAsJsonArray(key)) {
            b.pay.giveCoupon(r.user, e.getAsJsonObject(), "福利中心");
        }
        return Backend.ok("领取成功", null);
    }

    /** A red packet key gives its coupons once per user; answers their titles. */
    Map<String, Object> redPackage(Backend.Req r) {
        Backend.need(r, "key");
        JsonObject packs = data.getAsJsonObject("redPackages");
        if (!packs.has(r.get("key"))) {
            return Backend.fail("红包口令不正确");
        }
        if (!drawn.computeIfAbsent(r.user.phone, k -> new HashSet<>()).add("key:" + r.get("key"))) {
            return Backend.fail("您已经领取过这个红包了");
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement e : packs.getAsJsonArray(r.get("key"))) {
            titles.add(b.pay.giveCoupon(r.user, e.getAsJsonObject(), "口令红包").get("title").getAsString());
        }
        return Backend.ok("领取成功", titles);
    }
}
