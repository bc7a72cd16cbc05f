/* Part of the stand-in for the app's server (see Backend): the endpoints of paying, wallet, coupons, VIP and time cards. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.env;
import static backend.Backend.fail;
import static backend.Backend.need;
import static backend.Backend.ok;
import static backend.HomeApi.str;

class PayApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend b;
    private final JsonObject data;

    /**
     * Coupons by phone. Stored as the templates are written: type "满减" money off / "折扣" discount with percent the
     * part paid ("0.8"), as the app reads them; service_or_shop "1" services / "2" goods, view() gives the app's "0" / "1".
     */
    final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private int couponSeq, cardSeq, orderSeq;
    /** Pay passwords by phone, as the app sends them (MD5). */
    final Map<String, String> payPasswords = new HashMap<>();
    /** Wallet payments and recharges by phone, newest last. */
    final Map<String, List<JsonObject>> payments = new HashMap<>(), recharges = new HashMap<>();
    /** Owned time cards by phone (count = times left). */
    final Map<String, List<JsonObject>> cards = new HashMap<>();
    /** This area's orders (VIP, time card, recharge) by number: phone, kind, price, name, paid. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Payments started with an outside platform, by order number: the pay way it waits for. */
    final Map<String, String> pending = new HashMap<>();
    /** The coupon a service order holds (use_coupon), by order number. */
    final Map<String, JsonObject> held = new HashMap<>();
    final Map<String, LocalDate> vipEnds = new HashMap<>();
    final Map<String, String> vipDrawn = new HashMap<>();   // phone -> month drawn (yyyy-MM)

    PayApi(Backend b) {
        this.b = b;
        data = b.load("pay.json");
    }

    void routes(Map<String, Backend.Endpoint> routes) {
        // wallet and pay password
        routes.put("get_wallet", b.authed(this::wallet));                       // GetWallet
        routes.put("wallet_history", b.authed(r -> ok("获取成功", list(payments, r.user))));     // WalletPayHistory
        routes.put("wallet_recharge_history", b.authed(r -> ok("获取成功", list(recharges, r.user))));  // GetChong
        routes.put("wallet_get_passwd", b.authed(this::getPwd));                // GetPwd
        routes.put("wallet_set_password", b.authed(this::setPwd));              // PwdSet
        routes.put("wallet_reset_password", b.authed(this::resetPwd));          // PwdRset
        // recharge
        routes.put("get_recharge_list", r -> ok(str(data, "rechargeTips"), data.get("rechargeTiers").deepCopy()));  // GetRechargeList
        routes.put("pay_for_recharge", b.authed(this::payRecharge));            // PayForRecharge
        // coupons
        routes.put("get_my_coupon_new_for_android", b.authed(this::myCoupons)); // NewGetMyCoupon
        routes.put("get_coupon_service", b.authed(r -> couponScope(r, "1")));   // GetCouponService
        routes.put("get_coupon_goods", b.authed(r -> couponScope(r, "2")));     // GetCouponGoods
        // paying a service order
        routes.put("order_detail", b.authed(this::orderDetail));                // GetOrderDetail
        routes.put("get_be_use_coupon", b.authed(this::orderCoupons));          // GetCanUseYHQ
        routes.put("use_coupon", b.authed(this::useCoupon));                    // GetBespeakPrice
        routes.put("pay_for_service", b.authed(this::payService));              // PayForService
        routes.put("zero_order_confirm", b.authed(this::zeroOrder));            // ZeroOrder
        // VIP
        routes.put("load_vip_data", b.authed(this::vipData));                   // LoadVipData
        routes.put("vip_service", r -> ok("获取成功", services(data.getAsJsonObject("vip").getAsJsonArray("services"))));  // VipService
        routes.put("vip_coupons", this::vipCoupons);                            // VipCoupons
        routes.put("draw_vip_coupon", b.authed(this::drawVipCoupons));          // DrawVipCoupon
        routes.put("buy_vip", b.authed(this::buyVip));                          // Vip_OrderNum
        routes.put("pay_for_vip", b.authed(r -> payOrder(r, "vip")));           // PayForVip
        // time cards
        routes.put("times_card_type", this::cardTypes);                         // TimeCardType
        routes.put("buy_times_card", b.authed(this::buyCard));                  // BuyTimesCard
        routes.put("pay_for_times_card", b.authed(r -> payOrder(r, "card")));   // PayForTimesCard
        routes.put("get_be_used_times_card", this::usableCards);                // GetBeUsedTimesCard
        routes.put("get_times_card_detail", b.authed(this::cardDetail));        // getTimesCardDetail
        routes.put("times_card_order", b.authed(this::cardOrders));             // TimesCardOrder
        routes.put("get_times_card_service", r -> ok("获取成功", services(cardType(r.get("id")).getAsJsonArray("services"))));  // GetTimesCardService
        // the payment platforms' notice that a payment started here was made
        routes.put("pay_notify", this::payNotify);
        // after paying a service order; offline (scanned) pay; the scanned hmy member card; the union card number
        routes.put("get_finish_order_coupon", b.authed(r -> ok("本单赠送：" + titles(finishGift(r)), null)));  // GetFinishOrderCoupon
        routes.put("finish_pay_get_coupon", b.authed(this::takeFinishGift));    // FinishPayGetCoupon
        routes.put("service_recommend", r -> ok("获取成功", services(data.getAsJsonArray("recommendAfterPay"))));  // RecommendWithServiceAfter
        routes.put("scan_pay", b.authed(this::scanPay));                        // ScanPay
        routes.put("scan_pay_order", b.authed(this::scanPay));                  // ScanPayOrder
        routes.put("scan_pay_order_detail", b.authed(this::scanOrderDetail));   // GetScanOrderDetail
        routes.put("hmy_card_list", r -> ok("获取成功", data.get("hmyCard").deepCopy()));  // HmyCardList
        routes.put("buy_hmy_card", b.authed(this::buyHmyCard));                 // BuyHmyCard
        routes.put("pay_for_hmy_recharge", b.authed(r -> "wallet".equals(r.get("pay_way")) ? fail("不支持的支付方式") : payOrder(r, "hmy")));  // PayForHmyRecharge
        routes.put("query_card_number", b.authed(this::unionNumber));           // GetUnionNumber
        routes.put("set_union_number", b.authed(this::setUnionNumber));         // SetUnionNumber
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static List<JsonObject> list(Map<String, List<JsonObject>> byPhone, Backend.User u) {
        return byPhone.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- wallet

    /** Gives u an unused copy of a coupon template (cid, title, type, price, ..., days valid); answers the copy. */
    JsonObject giveCoupon(Backend.User u, JsonObject template, String way) {
        JsonObject c = template.deepCopy();
        LocalDate today = LocalDate.now();
        c.addProperty("ucid", String.valueOf(++couponSeq));
        c.addProperty("state", "0");
        c.addProperty("get_way", way);
        c.addProperty("creat_time", today.toString());
        c.addProperty("expire_date", today.plusDays(c.has("days") ? c.remove("days").getAsInt() : 30).toString());
        List<JsonObject> mine = list(coupons, u);
        mine.add(c);
        return c;
    }

    /** Takes amount from u's wallet (User.yu_e): refuses 404 on a wrong pay password, 403 when the balance is short. */
    void walletPay(Backend.User u, String password, BigDecimal amount) {
        if (password == null || !password.equals(payPasswords.get(u.phone))) {
            throw new Backend.Refusal("404", "支付密码错误");
        }
        BigDecimal balance = new BigDecimal(u.yu_e);
        if (balance.compareTo(amount) < 0) {
            throw new Backend.Refusal("403", "余额不足");
        }
        u.yu_e = money(balance.subtract(amount));
    }

    /** walletPay, then the payment's row in the wallet history. */
    void walletPay(Backend.User u, String password, BigDecimal amount, String name, String number) {
        walletPay(u, password, amount);
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("order_number", number);
        row.addProperty("price", money(amount));
        row.addProperty("pay_time_formatter", now());
        list(payments, u).add(row);
    }

    /** Puts what u paid from the wallet for order number (its rows in the wallet history) back in the wallet. */
    void walletRefund(Backend.User u, String number) {
        for (JsonObject row : list(payments, u)) {
            if (str(row, "order_number").equals(number)) {
                u.yu_e = money(new BigDecimal(u.yu_e).add(new BigDecimal(str(row, "price"))));
            }
        }
    }

    Map<String, Object> wallet(Backend.Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("yu_e", r.user.yu_e);
        d.put("password", payPasswords.containsKey(r.user.phone) ? "1" : "");
        return ok("获取成功", d);
    }

    Map<String, Object> getPwd(Backend.Req r) {
        return payPasswords.containsKey(r.user.phone) ? env("200", "已设置支付密码", "1") : env("201", "未设置支付密码", null);
    }

    Map<String, Object> setPwd(Backend.Req r) {
        need(r, "password");
        if (payPasswords.containsKey(r.user.phone)) {
            return fail("已设置过支付密码，请通过忘记密码重置");
        }
        payPasswords.put(r.user.phone, r.get("password"));
        return env("200", "设置成功", null);
    }

    Map<String, Object> resetPwd(Backend.Req r) {
        need(r, "phone", "code", "password");
        if (!r.get("phone").equals(r.user.phone)) {
            return fail("手机号与当前账号不符");
        }
        b.checkCode(r.user.phone, r.get("code"));
        b.smsCodes.remove(r.user.phone);
        payPasswords.put(r.user.phone, r.get("password"));
        return env("200", "重置成功", null);
    }

    // ---------------------------------------------------------------- paying through a platform

    /** What the platform's SDK takes to pay amount for order number; the order waits for pay_notify. */
    Map<String, Object> platform(String way, String number, BigDecimal amount) {
        Map<String, Object> d = new LinkedHashMap<>();
        String ref = b.newToken();
        switch (way) {
            case "ali_pay":
                // Only the trade number, amount and a reference go into this order string, with no
                // app id, biz_content or signature, unlike Alipay's app-pay order string, which
                // the Alipay SDK expects to be signed.
                d.put("order_str", "out_trade_no=" + number + "&total_amount=" + money(amount) + "&trade_ref=" + ref);
                break;
            case "wx_pay":
                // This answer has a fixed app id, a fixed partner id and no "package" field, and
                // signs with SHA-1 over the reference and amount alone. WeChat Pay's app payment
                // instead expects the merchant's real ids, a package value, and a signature over
                // all the sorted parameters made with the merchant key.
                d.put("appid", "WX_APP_ID_PLACEHOLDER");
                d.put("partnerid", "carwash");
                d.put("prepayid", ref);
                d.put("noncestr", b.newToken());
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("sign", Backend.sha1(ref + money(amount)));
                break;
            case "union_pay":
                d.put("tn", ref);
                break;
            default:
                throw new Backend.Refusal("0", "不支持的支付方式");
        }
        pending.put(number, way);
        return ok("获取成功", d);
    }

    /** The platform's notice: order_number paid by pay_way, as started here. */
    Map<String, Object> payNotify(Backend.Req r) {
        need(r, "order_number", "pay_way");
        String number = r.get("order_number");
        if (!r.get("pay_way").equals(pending.get(number))) {
            return fail("未找到该支付");
        }
        pending.remove(number);
        JsonObject o = orders.get(number);
        if (o == null) {
            for (HomeApi.Order s : b.home.orders) {
                if (s.order_number.equals(number)) {
                    servicePaid(s, r.get("pay_way"));
                }
            }
        } else {
            paid(o, r.get("pay_way"));
        }
        return ok("success", null);
    }

    private String newNumber(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
    }

    private JsonObject newOrder(Backend.User u, String kind, String price, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("order_number", newNumber(kind.substring(0, 1).toUpperCase()));
        o.addProperty("phone", u.phone);
        o.addProperty("kind", kind);
        o.addProperty("price", price);
        o.addProperty("name", name);
        o.addProperty("paid", false);
        o.addProperty("create_time", now());
        orders.put(o.get("order_number").getAsString(), o);
        return o;
    }

    /** Pays one of this area's orders of that kind: from the wallet (200) or through a platform. */
    Map<String, Object> payOrder(Backend.Req r, String kind) {
        need(r, "order_number", "pay_way");
        JsonObject o = orders.get(r.get("order_number"));
        if (o == null || !kind.equals(str(o, "kind")) || !r.user.phone.equals(str(o, "phone"))) {
            return fail("订单不存在");
        }
        if (o.get("paid").getAsBoolean()) {
            return fail("订单已支付，请勿重复支付");
        }
        BigDecimal price = new BigDecimal(str(o, "price"));
        if ("wallet".equals(r.get("pay_way"))) {
            walletPay(r.user, r.get("password"), price, str(o, "name"), str(o, "order_number"));
            paid(o, "wallet");
            return env("200", "支付成功", null);
        }
        return platform(r.get("pay_way"), str(o, "order_number"), price);
    }

    /** What a paid order of this area gives its owner. */
    void paid(JsonObject o, String way) {
        Backend.User u = b.users.get(str(o, "phone"));
        o.addProperty("paid", true);
        o.addProperty("pay_way", way);
        switch (str(o, "kind")) {
            case "hmy":
                u.hmy_vip = str(o, "level").compareTo(u.hmy_vip) > 0 ? str(o, "level") : u.hmy_vip;
                // the card's price goes to the wallet as a recharge
            case "recharge":
                BigDecimal amount = new BigDecimal(str(o, "price"));
                u.yu_e = money(new BigDecimal(u.yu_e).add(amount));
                JsonObject row = o.getAsJsonObject("row");
                row.addProperty("chong_state", "1");
                row.addProperty("pay_way", "wx_pay".equals(way) ? "1" : "ali_pay".equals(way) ? "2" : "4");
                row.addProperty("time_chong", now());
                if (!"0".equals(str(row, "money_song"))) {
                    b.misc.addPoints(u, Integer.parseInt(str(row, "money_song")), "3");
                }
                break;
            case "vip":
                LocalDate from = vipEnds.getOrDefault(u.phone, LocalDate.now());
                vipEnds.put(u.phone, (from.isBefore(LocalDate.now()) ? LocalDate.now() : from)
                        .plusDays(data.getAsJsonObject("vip").get("days").getAsInt()));
                u.vip = "1";
                break;
            case "card":
                JsonObject type = cardType(str(o, "times_card_id"));
                JsonObject card = new JsonObject();
                card.addProperty("id", String.valueOf(++cardSeq));
                card.addProperty("times_card_id", str(type, "id"));
                for (String f : new String[]{"name", "price", "count", "rules"}) {
                    card.add(f, type.get(f));
                }
                card.addProperty("service_names", serviceNames(type));
                card.add("regions", type.get("regions").deepCopy());
                card.add("services", type.get("services").deepCopy());
                list(cards, u).add(card);
                u.card_number = String.valueOf(list(cards, u).size());
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- recharge

    Map<String, Object> payRecharge(Backend.Req r) {
        need(r, "jin_e", "pay_way");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("jin_e"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的充值金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(str(data, "rechargeMax"))) > 0) {
            return fail("单次充值金额须在0.01至" + str(data, "rechargeMax") + "元之间");
        }
        if ("wallet".equals(r.get("pay_way"))) {
            return fail("不支持的支付方式");
        }
        String song = "0";
        for (JsonElement t : data.getAsJsonArray("rechargeTiers")) {
            if (new BigDecimal(str(t.getAsJsonObject(), "price")).compareTo(amount) == 0) {
                song = str(t.getAsJsonObject(), "song");
            }
        }
        JsonObject o = rechargeOrder(r.user, "recharge", money(amount), "钱包充值", song);
        return platform(r.get("pay_way"), str(o, "order_number"), amount);
    }

    /** An order of kind that puts price in u's wallet once paid, with its unpaid row in the recharge history (song: the points it gives). */
    private JsonObject rechargeOrder(Backend.User u, String kind, String price, String name, String song) {
        JsonObject o = newOrder(u, kind, price, name);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(o, "order_number"));
        row.addProperty("order_number", str(o, "order_number"));
        row.addProperty("chong_state", "0");
        row.addProperty("money_chong", money(new BigDecimal(price)));
        row.addProperty("money_song", song);
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        list(recharges, u).add(row);
        o.add("row", row);
        return o;
    }

    // ---------------------------------------------------------------- coupons

    /** A stored coupon as the app's coupon beans read it (service_or_shop "0" / "1", state with expiry). */
    static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("service_or_shop", "2".equals(str(c, "service_or_shop")) ? "1" : "0");
        v.addProperty("state", state(c));
        return v;
    }

    /** "0" unused, "1" used, "-1" expired. */
    static String state(JsonObject c) {
        boolean expired = LocalDate.parse(str(c, "expire_date")).isBefore(LocalDate.now());
        return "0".equals(str(c, "state")) && expired ? "-1" : str(c, "state");
    }

    Map<String, Object> myCoupons(Backend.Req r) {
        need(r, "state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(coupons, r.user)) {
            if (state(c).equals(r.get("state"))) {
                out.add(view(c));
            }
        }
        Map<String, Object> m = ok("获取成功", out);
        m.put("unable", new ArrayList<>());
        return m;
    }

    /** The services ("1") or goods ("2") the caller's coupon cid applies to. */
    Map<String, Object> couponScope(Backend.Req r, String scope) {
        need(r, "coupon_id");
        for (JsonObject c : list(coupons, r.user)) {
            if (str(c, "cid").equals(r.get("coupon_id"))) {
                if (!scope.equals(str(c, "service_or_shop"))) {
                    return ok("获取成功", new ArrayList<>());
                }
                if ("2".equals(scope)) {
                    return ok("获取成功", b.select("goods", null, null));
                }
                return ok("获取成功", services(data.getAsJsonArray("couponServices")));
            }
        }
        return fail("优惠券不存在");
    }

    /** What coupon c takes off an order of total. */
    static BigDecimal off(JsonObject c, BigDecimal total) {
        if ("折扣".equals(str(c, "type"))) {
            return total.multiply(BigDecimal.ONE.subtract(new BigDecimal(str(c, "percent"))));
        }
        return new BigDecimal(str(c, "price")).min(total);
    }

    // ---------------------------------------------------------------- service orders

    HomeApi.Order serviceOrder(Backend.Req r) {
        need(r, "order_number");
        HomeApi.Order o = b.home.order(r.user.phone, r.get("order_number"));
        if (o == null) {
            throw new Backend.Refusal("0", "订单不存在");
        }
        return o;
    }

    HomeApi.Order unpaidOrder(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        if (!HomeApi.unpaid(o)) {
            throw new Backend.Refusal("0", "订单已支付或已取消");
        }
        return o;
    }

    /** What the order costs now: its price less the coupon it holds. */
    BigDecimal due(HomeApi.Order o) {
        BigDecimal real = new BigDecimal(o.real_price);
        JsonObject c = held.get(o.order_number);
        return c == null ? real : real.subtract(off(c, real));
    }

    /** The caller's unused service coupons that the order reaches and no other order holds. */
    List<JsonObject> usable(Backend.Req r, HomeApi.Order o) {
        List<JsonObject> out = new ArrayList<>();
        BigDecimal real = new BigDecimal(o.real_price);
        for (JsonObject c : list(coupons, r.user)) {
            JsonObject holder = null;
            for (Map.Entry<String, JsonObject> h : held.entrySet()) {
                holder = h.getValue() == c && !h.getKey().equals(o.order_number) ? c : holder;
            }
            if ("0".equals(state(c)) && "1".equals(str(c, "service_or_shop")) && holder == null
                    && real.compareTo(new BigDecimal(str(c, "condition_price"))) >= 0) {
                out.add(c);
            }
        }
        return out;
    }

    Map<String, Object> orderDetail(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        JsonObject d = b.gson.toJsonTree(b.order.serviceView(o)).getAsJsonObject();    // with the booker, the store and the pay way
        d.addProperty("enterprise_id", "0");
        d.addProperty("is_q", unionMember(r) ? "1" : "0");
        d.addProperty("real_price", money(due(o)));
        // the member price, or the price itself for a user who is no member
        d.addProperty("vip_price", "1".equals(r.user.vip) ? o.vip_price : o.price);
        return ok("获取成功", d);
    }

    Map<String, Object> orderCoupons(Backend.Req r) {
        HomeApi.Order o = unpaidOrder(r);
        if (due(o).signum() == 0) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("price", "0.00");
            return env("100", "该订单无需支付", d);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : usable(r, o)) {
            JsonObject v = view(c);
            v.addProperty("expire_time", str(c, "expire_date"));
            v.addProperty("order_number", o.order_number);
            out.add(v);
        }
        return ok("获取成功", out);
    }

    /** Makes the order hold coupon yhq_id ("0": none); answers the price to pay. */
    Map<String, Object> useCoupon(Backend.Req r) {
        need(r, "yhq_id");
        HomeApi.Order o = unpaidOrder(r);
        held.remove(o.order_number);
        if (!"0".equals(r.get("yhq_id"))) {
            JsonObject chosen = null;
            for (JsonObject c : usable(r, o)) {
                chosen = str(c, "ucid").equals(r.get("yhq_id")) ? c : chosen;
            }
            if (chosen == null) {
                return fail("该优惠券不可用");
            }
            held.put(o.order_number, chosen);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("reckon_price", money(due(o)));
        d.put("order_number", o.order_number);
        return ok("计算成功", d);
    }

    /** A service order paid by way: the owner's order is marked paid and its coupon used. */
    void servicePaid(HomeApi.Order o, String way) {
        b.home.markPaid(o, way);
        JsonObject c = held.remove(o.order_number);
        if (c != null) {
            c.addProperty("state", "1");
        }
    }

    Map<String, Object> payService(Backend.Req r) {
        need(r, "pay_way");
        HomeApi.Order o = unpaidOrder(r);
        switch (r.get("pay_way")) {
            case "wallet":
                walletPay(r.user, r.get("password"), due(o), o.service_name, o.order_number);
                servicePaid(o, "wallet");
                return env("200", "支付成功", null);
            case "times_card":
                need(r, "times_card_id");
                JsonObject card = null;
                for (JsonObject c : usableCards(r.user, o.service_id)) {
                    card = str(c, "id").equals(r.get("times_card_id")) ? c : card;
                }
                if (card == null) {
                    return fail("该次卡不可用于此服务");
                }
                card.addProperty("count", String.valueOf(card.get("count").getAsInt() - 1));
                held.remove(o.order_number);
                b.home.markPaid(o, "times_card");
                return ok("支付成功", null);
            default:
                return platform(r.get("pay_way"), o.order_number, due(o));
        }
    }

    Map<String, Object> zeroOrder(Backend.Req r) {
        HomeApi.Order o = unpaidOrder(r);
        if (due(o).signum() != 0) {
            return fail("该订单需要支付");
        }
        servicePaid(o, "0元订单");
        return ok("订单已确认", null);
    }

    // ---------------------------------------------------------------- VIP

    Map<String, Object> vipData(Backend.Req r) {
        JsonObject vip = data.getAsJsonObject("vip");
        LocalDate end = vipEnds.get(r.user.phone);
        boolean member = "1".equals(r.user.vip) && end != null && !end.isBefore(LocalDate.now());
        JsonObject d = new JsonObject();
        d.addProperty("vip_price", str(vip, "price"));
        d.addProperty("is_draw", month().equals(vipDrawn.get(r.user.phone)) ? "1" : "0");
        if (member) {
            JsonObject v = new JsonObject();
            v.addProperty("end_time", String.valueOf(end.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
            d.add("vip", v);
        }
        JsonObject info = new JsonObject();
        info.addProperty("username", r.user.username);
        info.addProperty("image", r.user.image);
        d.add("info", info);
        d.add("icon", vip.get("icons").deepCopy());
        return env(member ? "1" : "2", member ? "会员" : "非会员", d);
    }

    static String month() {
        return java.time.YearMonth.now().toString();
    }

    Map<String, Object> vipCoupons(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("vip").getAsJsonArray("coupons")) {
            out.add(view(withExpiry(e.getAsJsonObject())));
        }
        return ok("获取成功", out);
    }

    private static JsonObject withExpiry(JsonObject template) {
        JsonObject c = template.deepCopy();
        c.addProperty("state", "0");
        c.addProperty("expire_date", LocalDate.now().toString());
        return c;
    }

    Map<String, Object> drawVipCoupons(Backend.Req r) {
        if (!"1".equals(vipData(r).get("code"))) {
            return env("102", "您还不是会员", null);
        }
        if (month().equals(vipDrawn.get(r.user.phone))) {
            return env("103", "本月红包已领取", null);
        }
        for (JsonElement e : data.getAsJsonObject("vip").getAsJsonArray("coupons")) {
            giveCoupon(r.user, e.getAsJsonObject(), "会员领取");
        }
        vipDrawn.put(r.user.phone, month());
        return ok("领取成功", null);
    }

    Map<String, Object> buyVip(Backend.Req r) {
        JsonObject vip = data.getAsJsonObject("vip");
        JsonObject o = newOrder(r.user, "vip", str(vip, "price"), str(vip, "name"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", str(o, "order_number"));
        d.put("price", new BigDecimal(str(o, "price")));
        return ok("下单成功", d);
    }

    // ---------------------------------------------------------------- time cards

    JsonObject cardType(String id) {
        for (JsonElement e : data.getAsJsonArray("timeCards")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new Backend.Refusal("0", "次卡不存在");
    }

    List<JsonObject> services(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            out.add(b.home.view(b.home.service(id.getAsString())));
        }
        return out;
    }

    String serviceNames(JsonObject type) {
        StringBuilder names = new StringBuilder();
        for (JsonObject s : services(type.getAsJsonArray("services"))) {
            names.append(names.length() == 0 ? "" : "、").append(str(s, "name"));
        }
        return names.toString();
    }

    /** Card types on sale in the region's city when one is given (those serving service_id when given). */
    Map<String, Object> cardTypes(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        String city = HomeApi.city(r);
        for (JsonElement e : data.getAsJsonArray("timeCards")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            boolean sold = city == null || Backend.contains(t, "regions", b.home.cityName(city));
            if (sold && (Backend.empty(r.get("service_id")) || Backend.contains(t, "services", r.get("service_id")))) {
                t.addProperty("service_names", serviceNames(t));
                t.addProperty("services", t.remove("services").toString());
                t.remove("regions");
                out.add(t);
            }
        }
        return ok("获取成功", out);
    }

    Map<String, Object> buyCard(Backend.Req r) {
        need(r, "id");
        JsonObject type = cardType(r.get("id"));
        JsonObject o = newOrder(r.user, "card", str(type, "price"), str(type, "name"));
        o.addProperty("times_card_id", str(type, "id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", str(o, "order_number"));
        d.put("price", str(o, "price"));
        d.put("name", str(o, "name"));
        d.put("times_card_id", str(type, "id"));
        return ok("下单成功", d);
    }

    /** u's cards with times left (serving serviceId when given). */
    List<JsonObject> usableCards(Backend.User u, String serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(cards, u)) {
            if (c.get("count").getAsInt() > 0 && (Backend.empty(serviceId) || Backend.contains(c, "services", serviceId))) {
                out.add(c);
            }
        }
        return out;
    }

    /** 103: no card serves the service; 100: the caller has no usable card; 1: the cards. */
    Map<String, Object> usableCards(Backend.Req r) {
        String service = r.get("service_id");
        if (!Backend.empty(service) && ((List<?>) cardTypes(r).get("data")).isEmpty()) {
            return env("103", "该服务暂无次卡", null);
        }
        List<JsonObject> mine = r.user == null ? new ArrayList<>() : usableCards(r.user, service);
        return mine.isEmpty() ? env("100", "暂无可用次卡", null) : ok("获取成功", mine);
    }

    Map<String, Object> cardDetail(Backend.Req r) {
        need(r, "id");
        for (JsonObject c : list(cards, r.user)) {
            if (str(c, "id").equals(r.get("id"))) {
                return ok("获取成功", c);
            }
        }
        return fail("次卡不存在");
    }

    /** The caller's paid card orders, as the card types they bought. */
    Map<String, Object> cardOrders(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if ("card".equals(str(o, "kind")) && r.user.phone.equals(str(o, "phone")) && o.get("paid").getAsBoolean()) {
                JsonObject t = cardType(str(o, "times_card_id"));
                t.addProperty("service_names", serviceNames(t));
                t.addProperty("services", t.remove("services").toString());
                t.remove("regions");
                out.add(t);
            }
        }
        return ok("获取成功", out);
    }

    // ---------------------------------------------------------------- gifts after paying, offline pay, hmy card, union card

    /** Service order numbers whose gift coupons were taken; the union (秦工卡) card numbers by phone. */
    final Set<String> giftsTaken = new HashSet<>();
    final Map<String, String> unionCards = new HashMap<>();

    /** The gift coupons (templates) of the caller's paid service order, by its category; refuses when there are none left. */
    JsonArray finishGift(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        JsonObject gifts = data.getAsJsonObject("orderGifts");
        if (HomeApi.unpaid(o) || o.state.startsWith("-")) {
            throw new Backend.Refusal("0", "订单未支付");
        }
        if (!gifts.has(o.category) || giftsTaken.contains(o.order_number)) {
            throw new Backend.Refusal("0", gifts.has(o.category) ? "本单赠券已领取" : "本单暂无赠券");
        }
        return gifts.getAsJsonArray(o.category);
    }

    static String titles(JsonArray coupons) {
        StringBuilder t = new StringBuilder();
        for (JsonElement e : coupons) {
            t.append(t.length() == 0 ? "" : "、").append(str(e.getAsJsonObject(), "title"));
        }
        return t.toString();
    }

    Map<String, Object> takeFinishGift(Backend.Req r) {
        for (JsonElement e : finishGift(r)) {
            giveCoupon(r.user, e.getAsJsonObject(), "下单赠送");
        }
        giftsTaken.add(r.get("order_number"));
        return ok("领取成功", null);
    }

    /** A worker's offline order (the scanned "OUTLINE" code) of the data file, kept with this area's orders once asked for; or null. */
    JsonObject outline(String number) {
        for (JsonElement e : data.getAsJsonArray("offlineOrders")) {
            if (!orders.containsKey(number) && str(e.getAsJsonObject(), "order_number").equals(number)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("kind", "outline");
                o.addProperty("paid", false);
                orders.put(number, o);
            }
        }
        JsonObject o = orders.get(number);
        return o != null && "outline".equals(str(o, "kind")) ? o : null;
    }

    Map<String, Object> scanOrderDetail(Backend.Req r) {
        need(r, "order_number");
        JsonObject o = outline(r.get("order_number"));
        if (o == null || o.get("paid").getAsBoolean()) {
            return fail(o == null ? "订单不存在" : "该订单已支付");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", str(o, "name"));
        d.put("price", str(o, "price"));
        return ok("获取成功", d);
    }

    /** Offline pay: the amount typed after scanning a shop's code (scan_pay, no pay_way: the wallet) or a worker's order (scan_pay_order); the wallet answers 1. */
    Map<String, Object> scanPay(Backend.Req r) {
        String kind = "outline";
        if ("scan_pay".equals(r.path)) {
            need(r, "price");
            BigDecimal price;
            try {
                price = new BigDecimal(r.get("price"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            if (price.signum() <= 0) {
                return fail("您不能进行0元支付");
            }
            kind = "scan";
            r.p.put("order_number", str(newOrder(r.user, kind, money(price), "线下支付"), "order_number"));
            r.p.putIfAbsent("pay_way", "wallet");
        } else {
            need(r, "order_number");
            JsonObject o = outline(r.get("order_number"));
            if (o != null && !o.get("paid").getAsBoolean()) {
                o.addProperty("phone", r.user.phone);     // whoever scanned it pays it
            }
        }
        Map<String, Object> answer = payOrder(r, kind);
        return "200".equals(answer.get("code")) ? ok("支付成功", null) : answer;
    }

    Map<String, Object> buyHmyCard(Backend.Req r) {
        need(r, "price");
        JsonObject hmy = data.getAsJsonObject("hmyCard");
        for (JsonElement e : hmy.getAsJsonArray("card")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "price").equals(r.get("price"))) {
                JsonObject o = rechargeOrder(r.user, "hmy", str(c, "price"), str(hmy, "title") + str(c, "price") + "元", "0");
                o.addProperty("level", str(c, "level"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("order_number", str(o, "order_number"));
                d.put("price", str(o, "price"));
                return ok("下单成功", d);
            }
        }
        return fail("该充值卡不存在");
    }

    boolean unionMember(Backend.Req r) {
        return "1".equals(((Map<?, ?>) b.home.isQ(r).get("data")).get("is_q"));
    }

    Map<String, Object> unionNumber(Backend.Req r) {
        if (!unionCards.containsKey(r.user.phone)) {
            return fail("请先绑定您的秦工卡");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("card_number", unionCards.get(r.user.phone));
        return ok("获取成功", d);
    }

    Map<String, Object> setUnionNumber(Backend.Req r) {
        need(r, "card_number");
        if (!unionMember(r)) {
            return fail("您还不是秦工会会员");
        }
        if (!r.get("card_number").matches("\\d{6,19}")) {
            return fail("请输入正确的秦工卡号");
        }
        unionCards.put(r.user.phone, r.get("card_number"));
        return ok("设置成功", null);
    }
}
