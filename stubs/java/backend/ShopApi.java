/* Part of the stand-in for the app's server (see Backend): the endpoints of the shop tab, shop search, cart and checkout. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi {
    /** The nav of the fresh supermarket: its goods are delivered by time slot and settled apart ("fruit"). */
    static final String FRUIT_NAV = "15";

    private final Backend b;
    private final JsonObject data;
    final Map<String, JsonObject> goods = new LinkedHashMap<>();            // by id
    /** Carts by phone: items {shop_car_id, goods_id, spec_id, count, selected}. */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    /**
     * SHOP ORDERS by order number, as ShopOrderJson.DataBean reads them (order_state 0 unpaid, 1 paid,
     * 2 shipped, 3 finished; price = goods, distribution_fee apart), plus "user" (the owner's phone),
     * "type" (fruit / other) and, once paid, "pay_way", "pay_price", "pay_time".
     */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int seq;

    ShopApi(Backend b) {
        this.b = b;
        this.data = b.load("shop.json");
        for (JsonElement e : data.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    void routes(Map<String, Backend.Endpoint> routes) {
        // shop tab (nav_list and shop_index_data replace Backend's: the supermarket nav is "15" as the app has it)
        routes.put("nav_list", r -> Backend.ok("获取成功", rows("navs", null, null)));                // Navi
        routes.put("nav_images", this::navImages);                                                  // NavImages
        routes.put("shop_index_data", this::navGoods);                                              // ShopIndexData
        routes.put("special_list", this::specials);                                                 // ShopGetSpecialList
        routes.put("goods_recommend", this::newGoods);                                              // ShopGoodsRecommend
        routes.put("guess_like", r -> Backend.ok("获取成功", views(data.getAsJsonArray("guessLike"))));  // ShopGuessLike
        routes.put("shop_index_activity", r -> Backend.ok("获取成功", data.get("indexActivity").deepCopy())); // shopIndexActivity
        routes.put("center_text", this::centerText);                                                // CenterText
        routes.put("get_second_nav", r -> Backend.ok("获取成功", strip(rows("secondNavs", "nav_id", need(r, "nav_id")), "images")));  // GetSecondNav
        routes.put("second_nav_images", this::secondNavImages);                                     // SecondNavImages
        routes.put("get_fruit_goods", r -> paged(r, "second_nav_id", need(r, "second_nav_id")));    // getFruitGoods
        routes.put("shop_fruit_index", r -> Backend.ok("获取成功", rows("fruitZones", "nav_id", need(r, "nav_id"))));  // ShopFruitIndex
        routes.put("fruit_index_data", r -> paged(r, "zone", need(r, "shop_fruit_index_id")));      // FruitIndexData
        routes.put("goods_detail", this::detail);                                                   // ShopGoodsDetail
        routes.put("recommend_goods", this::recommend);                                             // RecommendGoods
        // search
        routes.put("goods_hot_search", this::hotSearch);                                            // ShopHotSearch
        routes.put("search_goods", this::search);                                                   // ShopSearchGoods
        // cart
        routes.put("get_goods_price", this::price);                                                 // GetGoodsPrice
        routes.put("add_shop_car", b.authed(this::addToCart));                                      // ShopAddCar
        routes.put("o_k_a_s_c", b.authed(this::addOne));                                            // OKASC
        routes.put("get_shop_car_count", b.authed(r -> Backend.ok("获取成功", count(r.user))));     // GetShopCarCount
        routes.put("shop_car_list", b.authed(this::cartList));                                      // GetShopCarList
        routes.put("select_shop_car", b.authed(this::select));                                      // SelectShopCar
        routes.put("modify_shop_car", b.authed(this::modify));                                      // ModifyShopCar
        routes.put("delete_shop_car", b.authed(this::delete));                                      // DeleteShopCar
        // checkout
        routes.put("distribution_time", r -> Backend.ok("获取成功", data.get("distributionTime").deepCopy()));  // DistributionTime
        routes.put("sum_distribution_fee", b.authed(this::feeOf));                                  // SumDistributionFee
        routes.put("settle_shop_car", b.authed(this::settle));                                      // SettleShopCar
        routes.put("buy_now", b.authed(this::buyNow));                                              // ShopBuyNow
        routes.put("get_be_used_coupon", b.authed(this::usableCoupons));                            // GetCanUseShopYHQ
        routes.put("pay_for_shop", b.authed(this::pay));                                            // PayForShop
    }

    // ---------------------------------------------------------------- helpers

    static String need(Backend.Req r, String name) {
        Backend.need(r, name);
        return r.get(name);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Copies of the shop.json rows of key whose field equals value (all when field is null). */
    List<JsonObject> rows(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || value.equals(o.get(field).getAsString())) {
                JsonObject c = o.deepCopy();
                if (field != null) {
                    c.remove(field);
                }
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> strip(List<JsonObject> rows, String field) {
        for (JsonObject o : rows) {
            o.remove(field);
        }
        return rows;
    }

    JsonObject good(String id) {
        JsonObject g = goods.get(id);
        if (g == null) {
            throw new Backend.Refusal("5000", "该商品不存在或者已经下架");
        }
        return g;
    }

    /** A good as the goods lists show it. */
    static JsonObject view(JsonObject g) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "goods_name", "price", "image_url"}) {
            v.add(f, g.get(f));
        }
        return v;
    }

    List<JsonObject> views(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            out.add(view(good(id.getAsString())));
        }
        return out;
    }

    /** Page (from 0, pageSize each) of the goods whose field equals value. */
    Map<String, Object> paged(Backend.Req r, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (g.has(field) && value.equals(g.get(field).getAsString())) {
                out.add(view(g));
            }
        }
        int size = r.get("number") == null ? data.get("pageSize").getAsInt() : Integer.parseInt(r.get("number"));
        return Backend.ok("获取成功", Backend.page(out, Integer.parseInt(or(r.get("page"), "0")), size));
    }

    static String or(String v, String otherwise) {
        return Backend.or(v, otherwise);
    }

    JsonObject sku(JsonObject g, String id) {
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Refusal("0", "请选择具体规格属性");
    }

    /** The values of a sku's spec ids, e.g. "5斤装". */
    static String specStr(JsonObject g, JsonObject sku) {
        List<String> values = new ArrayList<>();
        for (String id : sku.get("spec").getAsString().split(",")) {
            for (JsonElement group : g.getAsJsonArray("specs")) {
                for (JsonElement s : group.getAsJsonObject().getAsJsonArray("spec_list")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                        values.add(s.getAsJsonObject().get("value").getAsString());
                    }
                }
            }
        }
        return String.join(",", values);
    }

    static int count(Backend.Req r) {
        int n;
        try {
            n = Integer.parseInt(need(r, "count"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1) {
            throw new Backend.Refusal("0", "购买数量不正确");
        }
        return n;
    }

    static void stock(JsonObject sku, int n) {
        if (n > sku.get("stock").getAsInt()) {
            throw new Backend.Refusal("5001", "库存不足");
        }
    }

    // ---------------------------------------------------------------- shop tab

    Map<String, Object> navImages(Backend.Req r) {
        return Backend.ok("获取成功", rows("navImages", "nav_id", need(r, "nav_id")));
    }

    Map<String, Object> navGoods(Backend.Req r) {
        Backend.need(r, "page", "number");
        return paged(r, "nav_id", need(r, "nav_id"));
    }

    Map<String, Object> specials(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows("specials", null, null)) {
            JsonArray list = new JsonArray();
            for (JsonObject g : views(s.getAsJsonArray("goods"))) {
                JsonObject item = new JsonObject();
                item.add("id", g.get("id"));
                item.add("image_url", g.get("image_url"));
                list.add(item);
            }
            s.remove("goods");
            s.add("goods_list", list);
            out.add(s);
        }
        return Backend.ok("获取成功", out);
    }

    Map<String, Object> newGoods(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : views(data.getAsJsonArray("newGoods"))) {
            JsonObject item = new JsonObject();
            item.add("goods_id", g.get("id"));
            item.add("image_url", g.get("image_url"));
            out.add(item);
        }
        return Backend.ok("获取成功", out);
    }

    Map<String, Object> centerText(Backend.Req r) {
        JsonElement text = data.getAsJsonObject("centerText").get(need(r, "nav_id"));
        JsonObject d = new JsonObject();
        d.addProperty("text", text == null ? "" : text.getAsString());
        return Backend.ok("获取成功", d);
    }

    Map<String, Object> secondNavImages(Backend.Req r) {
        for (JsonObject n : rows("secondNavs", "id", need(r, "second_nav_id"))) {
            return Backend.ok("获取成功", n.get("images"));
        }
        return Backend.fail("栏目不存在");
    }

    Map<String, Object> detail(Backend.Req r) {
        JsonObject g = good(need(r, "goods_id")).deepCopy();
        g.remove("skus");
        g.remove("second_nav_id");
        g.remove("zone");
        g.add("spec_list", g.remove("specs"));
        JsonArray images = new JsonArray();
        images.add(g.get("image_url"));
        g.add("images", images);
        g.addProperty("web_url", String.format(data.get("webUrl").getAsString(), g.get("id").getAsString()));
        return Backend.ok("获取成功", g);
    }

    /** Other goods of the same nav. */
    Map<String, Object> recommend(Backend.Req r) {
        String nav = need(r, "nav_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (nav.equals(g.get("nav_id").getAsString())) {
                out.add(view(g));
            }
        }
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- search

    Map<String, Object> hotSearch(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement k : data.getAsJsonArray("hotSearch")) {
            JsonObject o = new JsonObject();
            o.add("keyword", k);
            out.add(o);
        }
        return Backend.ok("获取成功", out);
    }

    /** Goods whose name or introduction holds the keyword (within nav_id when given). */
    Map<String, Object> search(Backend.Req r) {
        String key = need(r, "keyword").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            boolean inNav = Backend.empty(r.get("nav_id")) || r.get("nav_id").equals(g.get("nav_id").getAsString());
            if (inNav && (g.get("goods_name").getAsString().contains(key) || g.get("goods_introduce").getAsString().contains(key))) {
                out.add(view(g));
            }
        }
        return Backend.ok("获取成功", out);
    }

    // ---------------------------------------------------------------- cart

    /** The sku whose spec ids are spec_str (ids of the chosen values, in group order), its price and spec text. */
    Map<String, Object> price(Backend.Req r) {
        JsonObject g = good(need(r, "goods_id"));
        String chosen = or(r.get("spec_str"), "");
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("spec").getAsString().equals(chosen)) {
                stock(s, count(r));
                JsonObject d = new JsonObject();
                d.add("id", s.get("id"));
                d.add("price", s.get("price"));
                d.addProperty("spec_str", specStr(g, s));
                return Backend.ok("获取成功", d);
            }
        }
        return Backend.fail("请选择具体规格属性");
    }

    List<JsonObject> cart(Backend.User u) {
        return carts.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    Map<String, Object> count(Backend.User u) {
        int n = 0;
        for (JsonObject item : cart(u)) {
            n += item.get("count").getAsInt();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", String.valueOf(n));
        return d;
    }

    /** Puts n of a sku in the cart (adding to the same sku's line), selected. */
    void put(Backend.User u, JsonObject g, JsonObject sku, int n) {
        for (JsonObject item : cart(u)) {
            if (item.get("spec_id").getAsString().equals(sku.get("id").getAsString())) {
                stock(sku, item.get("count").getAsInt() + n);
                item.addProperty("count", item.get("count").getAsInt() + n);
                return;
            }
        }
        stock(sku, n);
        JsonObject item = new JsonObject();
        item.addProperty("shop_car_id", String.valueOf(++seq));
        item.add("goods_id", g.get("id"));
        item.add("spec_id", sku.get("id"));
        item.addProperty("count", n);
        item.addProperty("selected", "1");
        cart(u).add(item);
    }

    Map<String, Object> addToCart(Backend.Req r) {
        JsonObject g = good(need(r, "goods_id"));
        put(r.user, g, sku(g, r.get("spec_id")), count(r));
        return Backend.ok("加入购物车成功", count(r.user));
    }

    /** One of the good's first sku (the lists' quick add button). */
    Map<String, Object> addOne(Backend.Req r) {
        JsonObject g = good(need(r, "goods_id"));
        put(r.user, g, g.getAsJsonArray("skus").get(0).getAsJsonObject(), 1);
        return Backend.ok("加入购物车成功", count(r.user));
    }

    /** A cart line as the cart lists show it (price is the unit price). */
    JsonObject line(JsonObject item) {
        JsonObject g = good(item.get("goods_id").getAsString());
        JsonObject s = sku(g, item.get("spec_id").getAsString());
        JsonObject v = item.deepCopy();
        v.add("goods_name", g.get("goods_name"));
        v.addProperty("spec_str", specStr(g, s));
        v.add("price", s.get("price"));
        v.addProperty("count", item.get("count").getAsString());
        v.add("image_url", g.get("image_url"));
        v.add("nav_id", g.get("nav_id"));
        return v;
    }

    static boolean isFruit(JsonObject line) {
        return FRUIT_NAV.equals(line.get("nav_id").getAsString());
    }

    static BigDecimal amount(JsonObject line) {
        return new BigDecimal(line.get("price").getAsString()).multiply(new BigDecimal(line.get("count").getAsString()));
    }

    /** The lines of one part of the cart ("fruit" / "other"), all or only the selected ones. */
    List<JsonObject> lines(Backend.User u, String type, boolean selectedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : cart(u)) {
            JsonObject line = line(item);
            if (isFruit(line) == "fruit".equals(type) && (!selectedOnly || "1".equals(item.get("selected").getAsString()))) {
                out.add(line);
            }
        }
        return out;
    }

    static BigDecimal total(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            sum = sum.add(amount(line));
        }
        return sum;
    }

    /** Both parts with the totals of their selected lines. */
    Map<String, Object> cartList(Backend.Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        BigDecimal all = BigDecimal.ZERO;
        for (String type : new String[]{"other", "fruit"}) {
            BigDecimal part = total(lines(r.user, type, true));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("price", money(part));
            p.put("list", lines(r.user, type, false));
            d.put(type + "_shop_car", p);
            all = all.add(part);
        }
        d.put("total_price", money(all));
        return Backend.ok("获取成功", d);
    }

    JsonObject item(Backend.User u, String id) {
        for (JsonObject item : cart(u)) {
            if (item.get("shop_car_id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new Backend.Refusal("0", "购物车中没有该商品");
    }

    /** One line (shop_car_id) or all lines of a part (is_all: yes / other / fruit) selected or not. */
    Map<String, Object> select(Backend.Req r) {
        String selected = need(r, "selected");
        if (!"0".equals(selected) && !"1".equals(selected)) {
            return Backend.fail("参数错误：selected");
        }
        if (Backend.empty(r.get("is_all"))) {
            item(r.user, need(r, "shop_car_id")).addProperty("selected", selected);
        } else {
            for (JsonObject item : cart(r.user)) {
                boolean fruit = isFruit(line(item));
                if ("yes".equals(r.get("is_all")) || "fruit".equals(r.get("is_all")) == fruit) {
                    item.addProperty("selected", selected);
                }
            }
        }
        return Backend.ok("操作成功", null);
    }

    Map<String, Object> modify(Backend.Req r) {
        JsonObject item = item(r.user, need(r, "shop_car_id"));
        JsonObject g = good(item.get("goods_id").getAsString());
        JsonObject s = sku(g, or(r.get("spec_id"), item.get("spec_id").getAsString()));
        int n = count(r);
        stock(s, n);
        item.add("spec_id", s.get("id"));
        item.addProperty("count", n);
        return Backend.ok("修改成功", null);
    }

    Map<String, Object> delete(Backend.Req r) {
        String ids = or(r.get("shop_car_ids"), "");
        if (ids.isEmpty()) {
            return Backend.fail("请选择要删除的商品");
        }
        for (String id : ids.split(",")) {
            cart(r.user).remove(item(r.user, id));
        }
        return Backend.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- checkout

    /** Delivery fee of a part: its fee unless the goods reach free_over. */
    String fee(String type, BigDecimal goodsTotal) {
        JsonObject rule = data.getAsJsonObject("fee").getAsJsonObject(type);
        return goodsTotal.compareTo(new BigDecimal(rule.get("free_over").getAsString())) >= 0 ? "0.00" : rule.get("fee").getAsString();
    }

    /** The one line bought now (spec_id, count), as the cart shows lines. */
    JsonObject nowLine(Backend.Req r) {
        JsonObject g = good(need(r, "goods_id"));
        JsonObject s = sku(g, need(r, "spec_id"));
        int n = count(r);
        stock(s, n);
        JsonObject item = new JsonObject();
        item.add("goods_id", g.get("id"));
        item.add("spec_id", s.get("id"));
        item.addProperty("count", n);
        return line(item);
    }

    /** Fee for the selected cart part of type (shop_car) or for count of spec_id bought now. */
    Map<String, Object> feeOf(Backend.Req r) {
        address(r);
        String type = need(r, "type");
        BigDecimal goodsTotal;
        if (r.get("shop_car") != null) {
            goodsTotal = total(lines(r.user, type, true));
        } else {
            JsonObject g = null;
            for (JsonObject s : goods.values()) {
                for (JsonElement k : s.getAsJsonArray("skus")) {
                    if (k.getAsJsonObject().get("id").getAsString().equals(need(r, "spec_id"))) {
                        g = s;
                    }
                }
            }
            if (g == null) {
                return Backend.fail("请选择具体规格属性");
            }
            r.p.put("goods_id", g.get("id").getAsString());
            goodsTotal = amount(nowLine(r));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fee", fee(type, goodsTotal));
        return Backend.ok("获取成功", d);
    }

    HomeApi.Address address(Backend.Req r) {
        String id = need(r, "address_id");
        for (HomeApi.Address a : b.home.addresses) {
            if (a.owner.equals(r.user.phone) && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw new Backend.Refusal("0", "收货地址不存在，请重新选择");
    }

    /** A new unpaid order of lines for the caller, to address; answers it. */
    JsonObject order(Backend.Req r, String type, List<JsonObject> lines, HomeApi.Address a, String remark) {
        BigDecimal goodsTotal = total(lines);
        JsonObject o = new JsonObject();
        o.addProperty("order_number", "SP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq));
        o.addProperty("user", r.user.phone);
        o.addProperty("type", type);
        o.addProperty("order_state", "0");
        o.addProperty("refund_state", "0");
        o.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.addProperty("price", money(goodsTotal));
        o.addProperty("distribution_fee", fee(type, goodsTotal));
        o.addProperty("distribution_time", "fruit".equals(type) ? or(r.get("distribution_time"), "") : "");
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("user_address", a.province + a.city + a.area + a.format_address + a.detail_address);
        o.addProperty("remark", or(remark, ""));
        JsonArray list = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject l = line.deepCopy();
            l.remove("shop_car_id");
            l.remove("selected");
            l.addProperty("is_evaluate", "0");
            list.add(l);
        }
        o.add("goods_list", list);
        orders.put(o.get("order_number").getAsString(), o);
        return o;
    }

    /** Orders the selected lines, one order per part; they leave the cart. */
    Map<String, Object> settle(Backend.Req r) {
        HomeApi.Address address = address(r);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String type : new String[]{"fruit", "other"}) {
            List<JsonObject> lines = lines(r.user, type, true);
            if (lines.isEmpty()) {
                continue;
            }
            JsonObject o = order(r, type, lines, address, r.get(type + "_remark"));
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("order_number", o.get("order_number").getAsString());
            part.put("price", o.get("price").getAsString());
            part.put("fee", o.get("distribution_fee").getAsString());
            d.put(type, part);
            for (JsonObject line : lines) {
                cart(r.user).remove(item(r.user, line.get("shop_car_id").getAsString()));
            }
        }
        return d.isEmpty() ? Backend.fail("您还没有选择商品") : Backend.ok("下单成功", d);
    }

    /** Orders one sku without the cart; price answered is what to pay (goods and fee). */
    Map<String, Object> buyNow(Backend.Req r) {
        HomeApi.Address address = address(r);
        JsonObject line = nowLine(r);
        JsonObject o = order(r, isFruit(line) ? "fruit" : "other", java.util.Collections.singletonList(line), address, r.get("remark"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", o.get("order_number").getAsString());
        d.put("price", money(due(o)));
        return Backend.ok("下单成功", d);
    }

    static BigDecimal due(JsonObject o) {
        return new BigDecimal(o.get("price").getAsString()).add(new BigDecimal(o.get("distribution_fee").getAsString()));
    }

    /** The caller's unpaid orders of order_number ("A" or "A,B"). */
    List<JsonObject> unpaid(Backend.Req r, String numbers) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : numbers.split(",")) {
            JsonObject o = orders.get(n);
            if (o == null || !r.user.phone.equals(o.get("user").getAsString())) {
                throw new Backend.Refusal("0", "订单不存在");
            }
            if (!"0".equals(o.get("order_state").getAsString())) {
                throw new Backend.Refusal("0", "订单已支付，请勿重复支付");
            }
            out.add(o);
        }
        return out;
    }

    static BigDecimal goodsTotal(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(new BigDecimal(o.get("price").getAsString()));
        }
        return sum;
    }

    /** What a shop coupon takes off goods worth total: its price, or the part (1 - percent) a discount leaves off. */
    static BigDecimal off(JsonObject c, BigDecimal total) {
        if ("折扣".equals(c.get("type").getAsString())) {
            return total.multiply(BigDecimal.ONE.subtract(new BigDecimal(c.get("percent").getAsString())));
        }
        return new BigDecimal(c.get("price").getAsString()).min(total);
    }

    /** The caller's unused, unexpired shop coupons whose condition the goods of the orders reach. */
    List<JsonObject> coupons(Backend.Req r, List<JsonObject> orders) {
        BigDecimal total = goodsTotal(orders);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.pay.coupons.getOrDefault(r.user.phone, new ArrayList<>())) {
            if ("2".equals(c.get("service_or_shop").getAsString()) && "0".equals(c.get("state").getAsString())
                    && !java.time.LocalDate.parse(c.get("expire_date").getAsString()).isBefore(java.time.LocalDate.now())
                    && total.compareTo(new BigDecimal(c.get("condition_price").getAsString())) >= 0) {
                out.add(c);
            }
        }
        return out;
    }

    Map<String, Object> usableCoupons(Backend.Req r) {
        String numbers = need(r, "order_number");
        List<JsonObject> mine = unpaid(r, numbers);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coupons(r, mine)) {
            JsonObject v = new JsonObject(), shown = PayApi.view(c);     // type and percent as the app reads them
            for (String f : new String[]{"ucid", "title", "type", "condition_price", "percent"}) {
                v.add(f, shown.get(f));
            }
            v.addProperty("price", money(off(c, goodsTotal(mine))));
            v.add("expire_time", c.get("expire_date"));
            v.addProperty("order_number", numbers);
            out.add(v);
        }
        return Backend.ok("获取成功", out);
    }

    /**
     * Pays the caller's unpaid orders (order_number "A" or "A,B"), less the coupon ucid: from the wallet
     * (password) at once; ali_pay / wx_pay answer what their SDK takes and the orders stay unpaid until
     * the platform's notice (paid()).
     */
    Map<String, Object> pay(Backend.Req r) {
        List<JsonObject> mine = unpaid(r, need(r, "order_number"));
        String way = need(r, "pay_way");
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject o : mine) {
            due = due.add(due(o));
        }
        JsonObject coupon = null;
        if (!Backend.empty(r.get("ucid")) && !"0".equals(r.get("ucid"))) {
            for (JsonObject c : coupons(r, mine)) {
                if (c.get("ucid").getAsString().equals(r.get("ucid"))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return Backend.fail("优惠券不可用");
            }
            due = due.subtract(off(coupon, goodsTotal(mine)));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        String ref = b.newToken();
        switch (way) {
            case "wallet":
                b.pay.walletPay(r.user, r.get("password"), due, "商城订单", r.get("order_number"));
                for (JsonObject o : mine) {
                    paid(o.get("order_number").getAsString(), way);
                }
                if (coupon != null) {
                    coupon.addProperty("state", "1");
                }
                return Backend.ok("支付成功", null);
            case "ali_pay":
                // The stub's order string holds only out_trade_no, total_amount and a new token,
                // and it is unsigned. Alipay's app payment string also carries app_id, method,
                // biz_content, sign_type and a sign made with the merchant's key.
                d.put("order_str", "out_trade_no=" + r.get("order_number") + "&total_amount=" + money(due) + "&trade_ref=" + ref);
                break;
            // The stub sends no "package" field, which WeChat Pay's app payment request includes.
            // Its sign is a SHA-1 of the prepay token and the amount, whereas WeChat Pay signs the
            // request fields with the merchant's key.
            case "wx_pay":
                d.put("appid", "WX_APP_ID_PLACEHOLDER");
                d.put("partnerid", "carwash");
                d.put("prepayid", ref);
                d.put("noncestr", b.newToken());
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("sign", Backend.sha1(ref + money(due)));
                break;
            default:
                return Backend.fail("不支持的支付方式");
        }
        return Backend.ok("获取成功", d);
    }

    /** Marks an unpaid shop order paid (the wallet here, a platform's notice elsewhere); false when it is not one. */
    boolean paid(String number, String payWay) {
        JsonObject o = orders.get(number);
        if (o == null || !"0".equals(o.get("order_state").getAsString())) {
            return false;
        }
        o.addProperty("order_state", "1");
        o.addProperty("pay_way", payWay);
        o.addProperty("pay_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return true;
    }
}
