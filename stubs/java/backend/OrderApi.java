/* Part of the stand-in for the app's server (see Backend): the endpoints of service orders, shop orders, value-added orders, enterprise services. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderApi {
    private final Backend b;
    private final JsonObject data;
    final Map<String, String> enterpriseOf = new HashMap<>();            // phone -> enterprise id
    final Map<String, JsonObject> thirdOrders = new LinkedHashMap<>();   // enterprise (second service) and value-added orders by number
    private int serial;

    OrderApi(Backend b) {
        this.b = b;
        data = b.load("order.json");
    }

    void routes(Map<String, Backend.Endpoint> routes) {
        // enterprise services
        routes.put("is_enterprise_user", b.authed(this::isEnterpriseUser));                  // IsEnterpriseUser
        routes.put("hot_second_service", this::hotSecondService);                           // HotSecondService
        routes.put("hot_store", this::hotStore);                                            // HotStore
        routes.put("get_enterprise_list", this::enterpriseList);                            // GetEnterpriseList
        routes.put("join_enterprise", b.authed(this::joinEnterprise));                      // JoinEnterprise
        routes.put("quit_enterprise", b.authed(this::quitEnterprise));                      // QuitEnterprise
        routes.put("get_enterprise_category_type_list", b.authed(this::enterpriseCategories)); // GetEnterpriseCategoryTypeList
        routes.put("enterprise_service_list", b.authed(this::enterpriseServices));          // EnterpriseServiceList
        routes.put("enterprise_service_detail", b.authed(this::enterpriseServiceDetail));   // EnterpriseServiceDetail
        routes.put("second_service_detail", this::secondServiceDetail);                     // SecondServiceDetail
        routes.put("place_second_service_order", b.authed(this::placeSecondOrder));         // PlaceSecondServiceOrder
        routes.put("pay_for_second_service", b.authed(r -> payThird(r, "order_number", "S")));  // PayForEnterpriseService
        routes.put("get_second_order", b.authed(this::secondOrders));                       // GetSecondOrder
        // value-added services (the H5 page's order, its cashier and history)
        routes.put("added_service/place_order", b.authed(this::placeValueAdded));           // the page's script
        routes.put("query_recharge_order", b.authed(this::valueAddedOrder));                // WebPayDetail
        routes.put("pay_for_banma", b.authed(r -> payThird(r, "orderid", "V")));            // PayForbanma
        routes.put("recharge_history", b.authed(this::valueAddedHistory));                  // RechargeHistory
        // service orders (made by booking, HomeApi) after payment
        routes.put("bespeak_order_list", b.authed(this::serviceOrders));                    // GetBespeakOrderList
        routes.put("cancel_bespeak_order", b.authed(this::cancelServiceOrder));             // CancleYuYue
        routes.put("delete_bespeak_order", b.authed(this::deleteServiceOrder));             // DeleteYuYue
        routes.put("user_confirm_finish", b.authed(this::confirmServiceOrder));             // UserConFirmFinish
        routes.put("get_evaluate_config", b.authed(this::evaluateTags));                    // GetevaluateTag
        routes.put("submit_evaluate", b.authed(this::submitEvaluate));                      // SubmitEvaluate
        routes.put("get_service_evaluate", this::serviceEvaluates);                         // GetServiceEvaluate
        routes.put("evaluate_recommend", this::evaluateRecommend);                          // EvaluateRecommend
        // shop orders (made by checkout, ShopApi) after it
        routes.put("shop_order_list", b.authed(this::shopOrders));                          // ShopOrderList
        routes.put("cancel_shop_order", b.authed(this::cancelShopOrder));                   // ShopCancelOrder
        routes.put("delete_order", b.authed(this::deleteShopOrder));                        // ShopDeleteOrder
        routes.put("remind_deliver_goods", b.authed(this::remindDelivery));                 // remindDeliverGoods
        routes.put("confirm_receipt", b.authed(this::confirmReceipt));                      // ShopSureRecv
        routes.put("shop_phone", b.authed(r -> Backend.ok("获取成功", phoneOf(shopOrder(r)))));  // ShopPhone
        routes.put("query_express", b.authed(this::queryExpress));                          // QueryExpress
        routes.put("refund_reason", b.authed(r -> Backend.ok("获取成功", data.getAsJsonObject("refundReasons").get(Backend.or(r.get("type"), "2")))));  // RefundReason
        routes.put("apply_return_goods", b.authed(this::applyRefund));                      // ApplyReturnGoods
        routes.put("refund_order_detail", b.authed(r -> Backend.ok("获取成功", refundOf(shopOrder(r)))));  // RefundOrderDetail
        routes.put("undo_refund", b.authed(this::undoRefund));                              // UndoRefund
        routes.put("express_com", r -> Backend.ok("获取成功", data.get("expressCompanies")));  // ExpressCom
        routes.put("refund_address", r -> Backend.ok("获取成功", data.get("refundAddress")));  // RefundAddress
        routes.put("submit_refund_express_no", b.authed(this::refundExpressNo));            // SubmitRefundExpressNo
        routes.put("submit_refund_time", b.authed(this::refundPickupTime));                 // SubmitRefundTime
        routes.put("query_refund_express", b.authed(r -> Backend.ok("获取成功", track(refundOf(shopOrder(r))))));  // QueryRefundExpress
        routes.put("submit_goods_evaluate", b.authed(this::submitGoodsEvaluate));           // SubmitGoodsEvaluate
        // the shop's back office: ships a paid order
        routes.put("shop_deliver_goods", this::deliver);
        // the worker's app: takes a paid order and starts serving it
        routes.put("workman_take_order", this::workmanTakeOrder);
        // the payment platforms' notice that an order started above was paid
        routes.put("order_pay_notify", this::payNotify);
        // web pages the screens open
        routes.put("second_service_web_detail", Backend.page(this::secondServicePage));  // SecondServiceWebDetail
        routes.put("added_service/", Backend.page(this::valueAddedPage));                // H5ValueAdd
        routes.put("share_order", Backend.page(this::sharedOrderPage));                  // OrderShare
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
    }

    /** Copies of the entries of this area's data list key whose field equals value (all when field is null). */
    List<JsonObject> select(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || value.equals(o.get(field).getAsString())) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    JsonObject one(String key, String id, String missing) {
        List<JsonObject> found = select(key, "id", Backend.or(id, ""));
        if (found.isEmpty()) {
            throw new Backend.Refusal("0", missing);
        }
        return found.get(0);
    }

    /** The order of number that belongs to the caller, of kind prefix; refused otherwise. */
    JsonObject myOrder(Backend.Req r, String number, String prefix) {
        JsonObject o = thirdOrders.get(Backend.or(number, ""));
        if (o == null || !number.startsWith(prefix) || !o.get("uid").getAsString().equals(r.user.phone)) {
            throw new Backend.Refusal("0", "订单不存在");
        }
        return o;
    }

    // ---------------------------------------------------------------- enterprise services

    JsonObject myEnterprise(Backend.Req r) {
        String id = enterpriseOf.get(r.user.phone);
        if (id == null) {
            throw new Backend.Refusal("0", "您还不是企业用户");
        }
        return one("enterprises", id, "您还不是企业用户");
    }

    Map<String, Object> isEnterpriseUser(Backend.Req r) {
        return Backend.ok("获取成功", myEnterprise(r));
    }

    /** The second services marked hot, across the stores. */
    Map<String, Object> hotSecondService(Backend.Req r) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject s : select("secondStores", null, null)) {
            for (JsonElement e : s.getAsJsonArray("service_list")) {
                if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                    hot.add(e.getAsJsonObject());
                }
            }
        }
        return Backend.ok("获取成功", hot);
    }

    /** The stores with their services; nearest first when the caller sends its place. */
    Map<String, Object> hotStore(Backend.Req r) {
        List<JsonObject> stores = select("secondStores", null, null);
        if (!Backend.empty(r.get("latitude")) && !Backend.empty(r.get("longitude"))) {
            double lat = Double.parseDouble(r.get("latitude")), lon = Double.parseDouble(r.get("longitude"));
            stores.sort(Comparator.comparingDouble(s -> Math.pow(s.get("lat").getAsDouble() - lat, 2)
                    + Math.pow(s.get("lon").getAsDouble() - lon, 2)));
        }
        return Backend.ok("获取成功", stores);
    }

    Map<String, Object> enterpriseList(Backend.Req r) {
        return Backend.ok("获取成功", select("enterprises", null, null));
    }

    Map<String, Object> joinEnterprise(Backend.Req r) {
        Backend.need(r, "en_name", "name", "phone");
        if (!Backend.PHONE.matcher(r.get("phone")).matches()) {
            return Backend.fail("请输入正确的手机号！");
        }
        if (enterpriseOf.containsKey(r.user.phone)) {
            return Backend.fail("您已加入企业，请先退出当前企业");
        }
        List<JsonObject> found = select("enterprises", "enterprise_name", r.get("en_name"));
        if (found.isEmpty()) {
            return Backend.fail("未找到该企业，请核对公司名称");
        }
        enterpriseOf.put(r.user.phone, found.get(0).get("id").getAsString());
        return Backend.ok("加入成功", null);
    }

    Map<String, Object> quitEnterprise(Backend.Req r) {
        myEnterprise(r);
        enterpriseOf.remove(r.user.phone);
        return Backend.ok("退出成功", null);
    }

    /** The categories that hold services of the caller's enterprise. */
    Map<String, Object> enterpriseCategories(Backend.Req r) {
        String eid = myEnterprise(r).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : select("enterpriseCategories", null, null)) {
            for (JsonObject s : select("enterpriseServices", "enterprise_id", eid)) {
                if (s.get("type_id").getAsString().equals(c.get("id").getAsString())) {
                    out.add(c);
                    break;
                }
            }
        }
        return Backend.ok("获取成功", out);
    }

    /** The caller's enterprise's services: the catalogue's services (HomeApi) with the enterprise's price. */
    List<JsonObject> myServices(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : select("enterpriseServices", "enterprise_id", myEnterprise(r).get("id").getAsString())) {
            JsonObject s = b.home.view(b.home.service(e.get("id").getAsString()));
            s.add("images", new JsonArray());
            s.getAsJsonArray("images").add(s.get("image_url"));
            s.add("city_price", s.get("vip_price"));    // the list rows show city_price x percent as the member price
            s.addProperty("percent", "1");
            for (String f : new String[]{"enterprise_id", "type_id", "enterprise_price"}) {
                s.add(f, e.get(f));
            }
            out.add(s);
        }
        return out;
    }

    Map<String, Object> enterpriseServices(Backend.Req r) {
        Backend.need(r, "type_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : myServices(r)) {
            if (s.get("type_id").getAsString().equals(r.get("type_id"))) {
                out.add(s);
            }
        }
        return Backend.ok("获取成功", out);
    }

    Map<String, Object> enterpriseServiceDetail(Backend.Req r) {
        Backend.need(r, "id");
        for (JsonObject s : myServices(r)) {
            if (s.get("id").getAsString().equals(r.get("id"))) {
                return Backend.ok("获取成功", s);
            }
        }
        return Backend.fail("该服务不是您所在企业的专享服务");
    }

    /** A second service with the store that offers it (fields store_*). */
    JsonObject secondService(String id) {
        for (JsonObject store : select("secondStores", null, null)) {
            for (JsonElement e : store.getAsJsonArray("service_list")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("id").getAsString().equals(id)) {
                    for (String f : new String[]{"name", "phone", "lat", "lon", "address"}) {
                        s.add("store_" + f, store.get(f));
                    }
                    return s;
                }
            }
        }
        throw new Backend.Refusal("0", "服务不存在或已下架");
    }

    Map<String, Object> secondServiceDetail(Backend.Req r) {
        Backend.need(r, "id");
        return Backend.ok("获取成功", secondService(r.get("id")));
    }

    Map<String, Object> secondServicePage(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject s = secondService(r.get("id"));
        return Backend.html(s.get("name").getAsString(), "￥" + s.get("price").getAsString() + "/" + s.get("unit").getAsString(),
                s.get("store_name").getAsString() + "：" + s.get("store_address").getAsString());
    }

    Map<String, Object> placeSecondOrder(Backend.Req r) {
        Backend.need(r, "id");
        JsonObject s = secondService(r.get("id"));
        JsonObject o = new JsonObject();
        o.addProperty("order_number", newNumber("S"));
        o.addProperty("uid", r.user.phone);
        o.addProperty("service_id", s.get("id").getAsString());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("price", s.get("price").getAsString());
        o.addProperty("store_name", s.get("store_name").getAsString());
        o.addProperty("store_phone", s.get("store_phone").getAsString());
        o.addProperty("address", s.get("store_address").getAsString());
        o.addProperty("lat", s.get("store_lat").getAsString());
        o.addProperty("lon", s.get("store_lon").getAsString());
        o.addProperty("order_state", "0");
        o.addProperty("create_time", now());
        thirdOrders.put(o.get("order_number").getAsString(), o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", o.get("order_number").getAsString());
        return Backend.ok("下单成功", d);
    }

    Map<String, Object> secondOrders(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : thirdOrders.values()) {
            if (o.get("order_number").getAsString().startsWith("S") && o.get("uid").getAsString().equals(r.user.phone)) {
                out.add(0, o.deepCopy());
            }
        }
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- value-added services

    /** The value-added services page: the recharge items with their price and fee. */
    Map<String, Object> valueAddedPage(Backend.Req r) {
        List<String> items = new ArrayList<>();
        for (JsonObject v : select("valueAdded", null, null)) {
            items.add(v.get("recharge_name").getAsString() + "：￥" + v.get("juhe_price").getAsString()
                    + "（服务费￥" + v.get("service_fee").getAsString() + "）");
        }
        return Backend.html("增值服务", items.toArray(new String[0]));
    }

    Map<String, Object> placeValueAdded(Backend.Req r) {
        Backend.need(r, "id", "account");
        JsonObject item = one("valueAdded", r.get("id"), "该充值项目不存在");
        JsonObject o = new JsonObject();
        o.addProperty("order_number", newNumber("V"));
        o.addProperty("uid", r.user.phone);
        o.addProperty("type", item.get("type").getAsString());
        o.addProperty("recharge_name", item.get("recharge_name").getAsString());
        o.addProperty("account", r.get("account"));
        o.addProperty("juhe_price", item.get("juhe_price").getAsString());
        o.addProperty("service_fee", item.get("service_fee").getAsString());
        o.addProperty("price", String.format("%.2f", item.get("juhe_price").getAsDouble() + item.get("service_fee").getAsDouble()));
        o.addProperty("order_state", "0");
        o.addProperty("create_time", now());
        thirdOrders.put(o.get("order_number").getAsString(), o);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", o.get("order_number").getAsString());
        return Backend.ok("下单成功", d);
    }

    Map<String, Object> valueAddedOrder(Backend.Req r) {
        Backend.need(r, "orderid");
        return Backend.ok("获取成功", myOrder(r, r.get("orderid"), "V"));
    }

    /** The caller's paid value-added orders, newest first. */
    Map<String, Object> valueAddedHistory(Backend.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : thirdOrders.values()) {
            if (o.get("order_number").getAsString().startsWith("V") && o.get("uid").getAsString().equals(r.user.phone)
                    && "1".equals(o.get("order_state").getAsString())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", o.get("recharge_name").getAsString() + "（" + o.get("account").getAsString() + "）");
                row.put("price", o.get("price").getAsString());
                row.put("create_time", o.get("pay_time").getAsString());
                out.add(0, row);
            }
        }
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- service orders

    final Map<String, String[]> workmen = new HashMap<>();                 // order number -> name, phone
    final List<JsonObject> reviews = new ArrayList<>();                     // service_id, text, score, tags, images, create_time

    /** The caller's order of that number, not deleted; refused otherwise. */
    HomeApi.Order serviceOrder(Backend.Req r) {
        Backend.need(r, "order_number");
        HomeApi.Order o = b.home.order(r.user.phone, r.get("order_number"));
        if (o == null || "-2".equals(o.state)) {
            throw new Backend.Refusal("0", "订单不存在");
        }
        return o;
    }

    /** An order as the order screens read it (ServiceOrderJson). */
    Map<String, Object> serviceView(HomeApi.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_number", o.order_number);
        m.put("order_state", o.state);
        m.put("order_type", "1".equals(o.category) ? "1" : "3");
        m.put("category", o.category);
        for (JsonObject c : b.select("categories", "category_value", o.category)) {
            m.put("category_name", c.get("category_name").getAsString());
        }
        m.put("service_id", o.service_id);
        m.put("service_name", o.service_name);
        m.put("service_car", o.service_car);
        m.put("price", o.price);
        m.put("real_price", o.real_price);
        m.put("vip_price", o.vip_price);
        m.put("pay_way", o.pay_way);
        m.put("bespeak_time", o.bespeak_time);
        m.put("address", o.address);
        m.put("user_name", b.users.get(o.phone).username);
        m.put("user_phone", o.phone);
        m.put("remark", o.remark);
        for (JsonObject st : b.select("stores", "wsid", Backend.or(o.store_id, ""))) {
            m.put("store_name", st.get("name").getAsString());
            m.put("store_phone", st.get("phone").getAsString());
            m.put("store_address", st.get("address").getAsString());
        }
        String[] w = workmen.get(o.order_number);
        m.put("workman_name", w == null ? "" : w[0]);
        m.put("workman_phone", w == null ? "" : w[1]);
        m.put("create_time", o.create_time);
        return m;
    }

    /** order_state: 100 all, 0 to pay, 1 to be served, 2 to review, 3 done; page from 0. */
    Map<String, Object> serviceOrders(Backend.Req r) {
        Backend.need(r, "order_state", "page", "number");
        String[] states;
        switch (r.get("order_state")) {
            case "0": states = new String[]{"0", "11"}; break;
            case "1": states = new String[]{"1", "12", "10"}; break;
            case "2": states = new String[]{"2"}; break;
            case "3": states = new String[]{"3"}; break;
            default: states = new String[]{"0", "11", "1", "12", "10", "2", "3", "-1"}; break;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (HomeApi.Order o : b.home.orders(r.user.phone)) {
            if (java.util.Arrays.asList(states).contains(o.state)) {
                out.add(0, serviceView(o));
            }
        }
        return Backend.ok("获取成功", Backend.page(out, Integer.parseInt(r.get("page")), Integer.parseInt(r.get("number"))));
    }

    /** A shared service order (the link friends open): the service booked, with its category's share text. */
    Map<String, Object> sharedOrderPage(Backend.Req r) {
        Backend.need(r, "order_number");
        for (HomeApi.Order o : b.home.orders) {
            if (o.order_number.equals(r.get("order_number"))) {
                List<String> texts = new ArrayList<>();
                for (JsonObject t : b.select("shareTexts", "category", o.category)) {
                    texts.add(t.get("share_title").getAsString());
                    texts.add(t.get("share_desc").getAsString());
                }
                return Backend.html(o.service_name, texts.toArray(new String[0]));
            }
        }
        throw new Backend.Refusal("0", "订单不存在");
    }

    /** Unpaid: cancelled; paid and not yet served: refunded (a wallet payment back to the wallet) and cancelled; being served or done: refused. */
    Map<String, Object> cancelServiceOrder(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        if (HomeApi.unpaid(o)) {
            o.state = "-1";
            return Backend.ok("订单已取消", null);
        }
        if ("1".equals(o.state) || "12".equals(o.state)) {
            o.state = "-1";     // refunded: cancelled, the state the list and the detail know
            if ("wallet".equals(o.pay_way)) {
                b.pay.walletRefund(r.user, o.order_number);
            }
            return Backend.ok("退款申请成功，款项将原路退回", null);
        }
        return Backend.fail("服务已开始或已结束，无法取消");
    }

    Map<String, Object> deleteServiceOrder(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        if (!java.util.Arrays.asList("-1", "2", "3").contains(o.state)) {
            return Backend.fail("订单进行中，无法删除");
        }
        o.state = "-2";
        return Backend.ok("删除成功", null);
    }

    Map<String, Object> confirmServiceOrder(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        if (!"10".equals(o.state)) {
            return Backend.fail("服务尚未开始，无法确认完成");
        }
        o.state = "2";
        return Backend.ok("确认完成", null);
    }

    Map<String, Object> workmanTakeOrder(Backend.Req r) {
        Backend.need(r, "order_number", "workman_name", "workman_phone");
        for (HomeApi.Order o : b.home.orders) {
            if (o.order_number.equals(r.get("order_number"))) {
                if (!"1".equals(o.state) && !"12".equals(o.state)) {
                    return Backend.fail("该订单不可接单");
                }
                o.state = "10";
                workmen.put(o.order_number, new String[]{r.get("workman_name"), r.get("workman_phone")});
                return Backend.ok("接单成功", null);
            }
        }
        return Backend.fail("订单不存在");
    }

    /** Tags for a score (up_value 1..5) of a service or of a shop order's goods: praise for 4 and 5, complaints below. */
    Map<String, Object> evaluateTags(Backend.Req r) {
        Backend.need(r, "type", "up_value");
        int score = Integer.parseInt(r.get("up_value"));
        List<Map<String, Object>> out = new ArrayList<>();
        String kind = b.shop.orders.containsKey(Backend.or(r.get("order_number"), "")) ? "goods" : "service";
        for (JsonElement t : data.getAsJsonObject("evaluateTags").getAsJsonObject(kind).getAsJsonArray(score >= 4 ? "good" : "bad")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tag", t.getAsString());
            m.put("select", false);
            out.add(m);
        }
        return Backend.ok("获取成功", out);
    }

    /** Reviews an order waiting for one (state 2): stores it under the service, order done (3). */
    Map<String, Object> submitEvaluate(Backend.Req r) {
        HomeApi.Order o = serviceOrder(r);
        Backend.need(r, "text", "score");
        int score = Integer.parseInt(r.get("score"));
        if (score < 1 || score > 5) {
            return Backend.fail("评分有误");
        }
        if (!"2".equals(o.state)) {
            return Backend.fail("该订单暂不能评价");
        }
        JsonObject review = new JsonObject();
        review.addProperty("service_id", o.service_id);
        review.addProperty("text", r.get("text"));
        review.addProperty("score", r.get("score"));
        review.addProperty("tags", Backend.or(r.get("tags"), ""));
        review.addProperty("images", Backend.empty(r.get("image_str")) ? 0 : r.get("image_str").split("#").length);
        review.addProperty("anonymous", Backend.or(r.get("anonymous"), "0"));
        review.addProperty("create_time", now());
        reviews.add(0, review);
        o.state = "3";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("integral_value", "0");
        return Backend.ok("评价成功", d);
    }

    Map<String, Object> serviceEvaluates(Backend.Req r) {
        Backend.need(r, "service_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : reviews) {
            if (v.get("service_id").getAsString().equals(r.get("service_id"))) {
                out.add(v);
            }
        }
        return Backend.ok("获取成功", out);
    }

    /** Services to try next, shown after a review: the most booked first, with their member rate. */
    Map<String, Object> evaluateRecommend(Backend.Req r) {
        Map<String, Integer> booked = new HashMap<>();
        for (HomeApi.Order o : b.home.orders) {
            if (b.home.service(o.service_id) != null) {
                booked.merge(o.service_id, 1, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        booked.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(4)
                .forEach(e -> out.add(b.home.view(b.home.service(e.getKey()))));
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- shop orders

    /**
     * Refund requests by shop order number: the fields ShopRefundingJson reads; refund_state "1" under
     * review, "2" goods on their way back; refund_type "1" money only, "2" goods and money. An undone
     * request is removed.
     */
    final Map<String, JsonObject> shopRefunds = new HashMap<>();
    final Map<String, List<String[]>> shipments = new HashMap<>();         // order number -> tracking steps (context, time), newest first

    /** The caller's shop order of order_number, not deleted; refused otherwise. */
    JsonObject shopOrder(Backend.Req r) {
        Backend.need(r, "order_number");
        JsonObject o = b.shop.orders.get(r.get("order_number"));
        if (o == null || !o.get("user").getAsString().equals(r.user.phone) || o.has("deleted")) {
            throw new Backend.Refusal("0", "订单不存在");
        }
        return o;
    }

    static String state(JsonObject o) {
        return o.get("order_state").getAsString();
    }

    /** An order as ShopOrderJson reads it; refund_state "10" none, "0" under review, "2" goods sent back. */
    JsonObject shopView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("user");
        JsonObject refund = shopRefunds.get(o.get("order_number").getAsString());
        v.addProperty("refund_state", refund == null ? "10" : "1".equals(refund.get("refund_state").getAsString()) ? "0" : "2");
        return v;
    }

    static final Map<String, String> SHOP_TABS = Map.of("0", ",0,", "1", ",1,", "2", ",2,3,", "3", ",4,5,");

    /** One order (order_number), or a page of 10 of a tab: "" all, 0 to pay, 1 to ship, 2 shipped, 3 finished. */
    Map<String, Object> shopOrders(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (!Backend.empty(r.get("order_number"))) {
            out.add(shopView(shopOrder(r)));
            return Backend.ok("获取成功", out);
        }
        String tab = Backend.or(r.get("order_state"), "");
        for (JsonObject o : b.shop.orders.values()) {
            if (o.get("user").getAsString().equals(r.user.phone) && !o.has("deleted")
                    && (tab.isEmpty() || SHOP_TABS.getOrDefault(tab, "").contains("," + state(o) + ","))) {
                out.add(0, shopView(o));
            }
        }
        return Backend.ok("获取成功", Backend.page(out, Integer.parseInt(Backend.or(r.get("page"), "0")), 10));
    }

    Map<String, Object> cancelShopOrder(Backend.Req r) {
        JsonObject o = shopOrder(r);
        if (!"0".equals(state(o))) {
            return Backend.fail("订单已支付，不能取消");
        }
        o.addProperty("order_state", "-1");
        return Backend.ok("取消成功", null);
    }

    Map<String, Object> deleteShopOrder(Backend.Req r) {
        JsonObject o = shopOrder(r);
        if (!java.util.Arrays.asList("-1", "-2", "5").contains(state(o))) {
            return Backend.fail("订单未完成，不能删除");
        }
        o.addProperty("deleted", true);
        return Backend.ok("删除成功", null);
    }

    Map<String, Object> remindDelivery(Backend.Req r) {
        JsonObject o = shopOrder(r);
        if (!"1".equals(state(o))) {
            return Backend.fail("该订单不是待发货订单");
        }
        if (o.has("reminded")) {
            return Backend.fail("您已提醒过商家，请耐心等待");
        }
        o.addProperty("reminded", now());
        return Backend.ok("提醒成功", null);
    }

    /** The shop ships a paid order without a refund request: with com_num's courier, express_no. */
    Map<String, Object> deliver(Backend.Req r) {
        Backend.need(r, "order_number", "com_num", "express_no");
        JsonObject o = b.shop.orders.get(r.get("order_number"));
        if (o == null || !"1".equals(state(o)) || shopRefunds.containsKey(r.get("order_number"))) {
            return Backend.fail("该订单不能发货");
        }
        List<String[]> steps = new ArrayList<>();
        steps.add(new String[]{"【" + company(r.get("com_num")) + "】已揽收，运单号：" + r.get("express_no"), now()});
        o.addProperty("order_state", "2");
        shipments.put(r.get("order_number"), steps);
        return Backend.ok("发货成功", null);
    }

    String company(String comNum) {
        for (JsonElement e : data.getAsJsonArray("expressCompanies")) {
            if (e.getAsJsonObject().get("com_num").getAsString().equals(comNum)) {
                return e.getAsJsonObject().get("com_name").getAsString();
            }
        }
        throw new Backend.Refusal("0", "请选择物流公司");
    }

    /** ShopLogisticsJson's shape: {list: [{context, time}]}. */
    static Map<String, Object> track(List<String[]> steps) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] s : steps) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("context", s[0]);
            m.put("time", s[1]);
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    static Map<String, Object> track(JsonObject refund) {
        List<String[]> steps = new ArrayList<>();
        if (refund.has("express_no")) {
            steps.add(new String[]{"买家已寄出，【" + refund.get("com_name").getAsString() + "】运单号：" + refund.get("express_no").getAsString(),
                    refund.get("send_time").getAsString()});
        }
        return track(steps);
    }

    Map<String, Object> queryExpress(Backend.Req r) {
        List<String[]> steps = shipments.get(shopOrder(r).get("order_number").getAsString());
        return steps == null ? Backend.fail("订单尚未发货") : Backend.ok("获取成功", track(steps));
    }

    Map<String, Object> confirmReceipt(Backend.Req r) {
        JsonObject o = shopOrder(r);
        if (!"2".equals(state(o)) && !"3".equals(state(o))) {
            return Backend.fail("订单尚未发货");
        }
        if (shopRefunds.containsKey(o.get("order_number").getAsString())) {
            return Backend.fail("订单退款中，请先撤销退款申请");
        }
        o.addProperty("order_state", "4");
        shipments.get(o.get("order_number").getAsString()).add(0, new String[]{"已签收，签收人：" + o.get("name").getAsString(), now()});
        return Backend.ok("确认收货成功", null);
    }

    Map<String, Object> phoneOf(JsonObject o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("phone", data.getAsJsonObject("shopPhones").get(o.get("type").getAsString()).getAsString());
        return d;
    }

    JsonObject refundOf(JsonObject o) {
        JsonObject refund = shopRefunds.get(o.get("order_number").getAsString());
        if (refund == null) {
            throw new Backend.Refusal("0", "该订单没有退款申请");
        }
        return refund;
    }

    /** A paid, not yet reviewed order without a live request: money only before shipping, goods too after. */
    Map<String, Object> applyRefund(Backend.Req r) {
        JsonObject o = shopOrder(r);
        Backend.need(r, "reason", "type");
        if (!java.util.Arrays.asList("1", "2", "3", "4").contains(state(o))) {
            return Backend.fail("该订单不能申请退款");
        }
        if (shopRefunds.containsKey(o.get("order_number").getAsString())) {
            return Backend.fail("该订单已在退款中");
        }
        if ("1".equals(state(o)) && !"1".equals(r.get("type"))) {
            return Backend.fail("订单尚未发货，请申请仅退款");
        }
        String reasons = "fruit".equals(o.get("type").getAsString()) ? "1" : "2";
        if (!Backend.contains(data.getAsJsonObject("refundReasons"), reasons, r.get("reason"))) {
            return Backend.fail("请选择退款原因");
        }
        JsonObject refund = new JsonObject();
        refund.add("name", o.get("name"));
        refund.add("phone", o.get("phone"));
        refund.add("price", o.get("price"));
        refund.addProperty("reason", r.get("reason"));
        refund.addProperty("apply_time", now());
        refund.addProperty("refund_type", r.get("type"));
        refund.addProperty("refund_state", "1");
        refund.addProperty("refund_remark", Backend.or(r.get("remark"), ""));
        refund.addProperty("images", Backend.empty(r.get("images")) ? 0 : r.get("images").split("#").length);
        shopRefunds.put(o.get("order_number").getAsString(), refund);
        return Backend.ok("申请成功", null);
    }

    Map<String, Object> undoRefund(Backend.Req r) {
        refundOf(shopOrder(r));
        shopRefunds.remove(r.get("order_number"));
        return Backend.ok("撤销成功", null);
    }

    /** A goods return under review, not yet sent back. */
    JsonObject returnToSend(Backend.Req r) {
        JsonObject refund = refundOf(shopOrder(r));
        if (!"2".equals(refund.get("refund_type").getAsString()) || !"1".equals(refund.get("refund_state").getAsString())) {
            throw new Backend.Refusal("0", "当前退款无需寄回商品");
        }
        return refund;
    }

    Map<String, Object> refundExpressNo(Backend.Req r) {
        JsonObject refund = returnToSend(r);
        Backend.need(r, "refund_com_num", "refund_express_no");
        refund.addProperty("com_name", company(r.get("refund_com_num")));
        refund.addProperty("express_no", r.get("refund_express_no"));
        refund.addProperty("send_time", now());
        refund.addProperty("refund_state", "2");
        return Backend.ok("提交成功", null);
    }

    /** Fresh goods (the fruit part) are fetched: at the caller's address refund_address_id, at refund_get_goods_time. */
    Map<String, Object> refundPickupTime(Backend.Req r) {
        JsonObject refund = returnToSend(r);
        Backend.need(r, "refund_address_id", "refund_get_goods_time");
        for (HomeApi.Address a : b.home.addresses) {
            if (a.owner.equals(r.user.phone) && String.valueOf(a.id).equals(r.get("refund_address_id"))) {
                refund.addProperty("name", a.name);
                refund.addProperty("phone", a.phone);
                refund.addProperty("user_refund_address", a.province + a.city + a.area + a.format_address + a.detail_address);
                refund.addProperty("refund_get_goods_time", r.get("refund_get_goods_time"));
                refund.addProperty("refund_state", "2");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("name", a.name);
                d.put("phone", a.phone);
                d.put("address", refund.get("user_refund_address").getAsString());
                return Backend.ok("提交成功", d);
            }
        }
        return Backend.fail("请选择退货地址");
    }

    final List<JsonObject> goodsReviews = new ArrayList<>();               // goods_id, text, scores, images, create_time

    /** Reviews one good of a received order without a refund request; the order is done (5) once all are reviewed. */
    Map<String, Object> submitGoodsEvaluate(Backend.Req r) {
        JsonObject o = shopOrder(r);
        Backend.need(r, "goods_id", "text", "goods_score");
        if (!"4".equals(state(o)) || shopRefunds.containsKey(o.get("order_number").getAsString())) {
            return Backend.fail("该订单暂不能评价");
        }
        int score = Integer.parseInt(r.get("goods_score"));
        if (score < 1 || score > 5) {
            return Backend.fail("评分有误");
        }
        JsonObject line = null;
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject l = e.getAsJsonObject();
            if (line == null && l.get("goods_id").getAsString().equals(r.get("goods_id")) && "0".equals(l.get("is_evaluate").getAsString())) {
                line = l;
            } else {
                all &= "1".equals(l.get("is_evaluate").getAsString());
            }
        }
        if (line == null) {
            return Backend.fail("该商品已评价");
        }
        line.addProperty("is_evaluate", "1");
        JsonObject review = new JsonObject();
        for (String f : new String[]{"goods_id", "text", "goods_score", "service_score", "express_score"}) {
            review.addProperty(f, Backend.or(r.get(f), "0"));
        }
        review.addProperty("images", Backend.empty(r.get("image_str")) ? 0 : r.get("image_str").split("#").length);
        review.addProperty("create_time", now());
        goodsReviews.add(0, review);
        if (all) {
            o.addProperty("order_state", "5");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("integral_value", "0");
        return Backend.ok("评价成功", d);
    }

    // ---------------------------------------------------------------- paying these orders

    /** Starts paying an unpaid order of the caller with pay_way; answers what the platform's SDK takes. */
    Map<String, Object> payThird(Backend.Req r, String numberParam, String prefix) {
        Backend.need(r, numberParam, "pay_way");
        JsonObject o = myOrder(r, r.get(numberParam), prefix);
        if (!"0".equals(o.get("order_state").getAsString())) {
            return Backend.fail("订单已支付，请勿重复支付");
        }
        String way = r.get("pay_way");
        Map<String, Object> d = new LinkedHashMap<>();
        String ref = b.newToken();
        switch (way) {
            case "ali_pay":
                // The order string here carries no app id and no signature, while the Alipay app
                // SDK expects an order string that the server has signed with the app's private
                // key and that lists fields such as app_id and biz_content.
                d.put("order_str", "out_trade_no=" + o.get("order_number").getAsString() + "&total_amount=" + o.get("price").getAsString() + "&trade_ref=" + ref);
                break;
            case "wx_pay":
                d.put("appid", "WX_APP_ID_PLACEHOLDER");
                d.put("partnerid", "carwash");
                d.put("prepayid", ref);
                d.put("noncestr", b.newToken());
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is a SHA-1 of only the prepay reference and the price, while
                // WeChat Pay's app payment expects a sign computed over all the fields sent to the
                // SDK together with the merchant key.
                d.put("sign", Backend.sha1(ref + o.get("price").getAsString()));
                break;
            case "union_pay":
                d.put("tn", ref);
                break;
            default:
                return Backend.fail("不支持的支付方式");
        }
        o.addProperty("pending_pay_way", way);
        return Backend.ok("获取成功", d);
    }

    /** Marks an unpaid order of this area paid (also for the wallet, from PayApi); false when it is not one. */
    boolean paid(String number, String payWay) {
        JsonObject o = thirdOrders.get(number);
        if (o == null || !"0".equals(o.get("order_state").getAsString())) {
            return false;
        }
        o.addProperty("order_state", "1");
        o.addProperty("pay_way", payWay);
        o.addProperty("pay_time", now());
        return true;
    }

    /** The platform's notice: a booked service order (HomeApi, as PayApi's pay_notify), a shop order (ShopApi), or an order here whose payment was started with that platform. */
    Map<String, Object> payNotify(Backend.Req r) {
        Backend.need(r, "order_number", "pay_way");
        for (HomeApi.Order s : b.home.orders) {
            if (s.order_number.equals(r.get("order_number"))) {
                return b.pay.payNotify(r);
            }
        }
        if (b.shop.orders.containsKey(r.get("order_number")) && java.util.Arrays.asList("ali_pay", "wx_pay").contains(r.get("pay_way"))) {
            return b.shop.paid(r.get("order_number"), r.get("pay_way")) ? Backend.ok("success", null) : Backend.fail("订单已支付");
        }
        JsonObject o = thirdOrders.get(r.get("order_number"));
        if (o == null || !o.has("pending_pay_way") || !r.get("pay_way").equals(o.get("pending_pay_way").getAsString())) {
            return Backend.fail("未找到该支付");
        }
        return paid(r.get("order_number"), r.get("pay_way")) ? Backend.ok("success", null) : Backend.fail("订单已支付");
    }
}
