/* Part of the stand-in for the app's server (see Backend): the endpoints of home page, search, services and booking, addresses, cars, scanning, weather. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.empty;
import static backend.Backend.fail;
import static backend.Backend.need;
import static backend.Backend.ok;

class HomeApi {
    /** A saved address; the fields are MineAddressJson's (has_wash_station is computed when listed). */
    static class Address {
        int id, default_address;
        String name, phone, province, city, area, street = "", format_address = "", detail_address, latitude, longitude, tag;
        transient String owner;
    }

    static class Car {
        int id;
        String car_number, car_color, brand = "";
        transient String owner;
    }

    /**
     * A service order as booking creates it. state: car wash (category 1) "0" unpaid, "1" paid,
     * "10" to serve, "2" to review, "3" reviewed; other categories "11" unpaid, "12" waiting to be
     * accepted, "10" accepted, "2" done, "3" reviewed; any category "-1" cancelled (or refunded), "-2"
     * deleted.
     */
    static class Order {
        String order_number, phone, service_id, service_name, category, price, vip_price, real_price;
        String address, service_car = "", bespeak_time, remark = "", state, create_time, wsid, store_id, pay_way = "";
        int address_id, car_id;
    }

    private final Backend b;
    private final JsonObject data;
    private int nextId = 1, nextOrder = 1;
    final List<Address> addresses = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> redeemedCards = new HashMap<>();   // card number -> phone
    final Set<String> giftsTaken = new HashSet<>();              // gift id/phone

    HomeApi(Backend b) {
        this.b = b;
        data = b.load("home.json");
    }

    void routes(Map<String, Backend.Endpoint> routes) {
        routes.put("get_bd_wash_station", this::station);                       // Dingwei
        routes.put("get_admin_city", this::cities);                             // GetAdminCity
        Backend.Endpoint catalogueBanners = routes.get("get_activities");
        routes.put("get_activities", r -> banners(catalogueBanners, r));        // FirstGetActivities
        routes.put("get_weather_data", this::weather);                          // GetWeather
        routes.put("v3/geocode/regeo", this::regeo);    // the AMap web service MyHttpUtils asks for region_id
        // search
        routes.put("hot_search", this::hotSearch);                              // HotSearch
        routes.put("search_category_data", this::searchCategories);             // SearchCategoryData
        routes.put("search_service", this::searchService);                      // SearchService
        routes.put("search_all", this::searchAll);                              // SearchAll
        // service lists and detail
        routes.put("service_category_types", this::categoryTypes);              // ServiceCategoryTypes
        routes.put("service_list_with_category_type", this::servicesOfType);    // ServiceListWithCategoryType
        routes.put("service_type_list", this::typeCategories);                  // ServiceTypeList
        routes.put("service_list_with_service_type", this::servicesOfType);     // GetMoudleServiceList
        routes.put("service_detail", this::serviceDetail);                      // CarCleanDetailBanner
        routes.put("is_q", this::isQ);                                          // GetIsQ
        routes.put("get_service_time", this::serviceTime);                      // GetServiceTime
        routes.put("near_wash_stores", this::stores);                           // NearWashStore_new
        // booking
        routes.put("place_wash_car_order", b.authed(this::washCarOrder));       // PlaceYuYueWashCar
        routes.put("place_other_order", b.authed(this::otherOrder));            // YuYue
        routes.put("place_wash_store_order", b.authed(this::storeOrder));       // PlaceWashStoreOrder
        // addresses
        routes.put("get_all_my_address", b.authed(this::addressList));          // GETDiZhi
        routes.put("add_address", b.authed(this::saveAddress));                 // AddAddress
        routes.put("edit_address", b.authed(this::saveAddress));                // EditAddress
        routes.put("delete_address", b.authed(this::deleteAddress));            // DeleteDiZhi
        routes.put("set_default_address", b.authed(this::defaultAddress));      // MorenDiZhi
        // cars
        routes.put("get_my_cars", b.authed(this::carList));                     // GetCar
        routes.put("add_car", b.authed(this::addCar));                          // NewAddCar / AddCar
        routes.put("delete_car", b.authed(this::deleteCar));                    // DelCar
        routes.put("get_colors", r -> ok("获取成功", data.get("colors").deepCopy()));   // CarCleanColor
        // recharge cards behind the scanned "redeem" QR codes
        routes.put("redeem", b.authed(this::cardInfo));
        routes.put("do_redeem", b.authed(this::doRedeem));                      // doRedeem
        routes.put("gift_coupons", b.authed(this::gift));   // behind the scanned gift QR codes (GivingCoupons, GivingCouponsOld)
    }

    // ---------------------------------------------------------------- orders (also used by PayApi, OrderApi)

    /** The order of that number belonging to phone, or null. */
    Order order(String phone, String number) {
        for (Order o : orders) {
            if (o.order_number.equals(number) && o.phone.equals(phone)) {
                return o;
            }
        }
        return null;
    }

    List<Order> orders(String phone) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.phone.equals(phone)) {
                out.add(o);
            }
        }
        return out;
    }

    static boolean unpaid(Order o) {
        return "0".equals(o.state) || "11".equals(o.state);
    }

    /** Marks an unpaid order paid by way: a car wash waits for its worker, other services to be accepted. */
    void markPaid(Order o, String way) {
        o.state = "1".equals(o.category) ? "1" : "12";
        o.pay_way = way;
    }

    private Order newOrder(Backend.Req r, JsonObject service, String state) {
        for (Order o : orders) {
            if (o.phone.equals(r.user.phone) && o.bespeak_time.equals(r.get("bespeak_time"))
                    && !o.state.startsWith("-")) {
                throw new Backend.Refusal("109", "该时间已有预约，请更换预约时间");
            }
        }
        Order o = new Order();
        o.order_number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.phone = r.user.phone;
        o.service_id = str(service, "id");
        o.service_name = str(service, "name");
        o.category = str(service, "category");
        o.price = str(service, "price");
        o.vip_price = str(service, "vip_price");
        o.real_price = "1".equals(r.user.vip) ? o.vip_price : o.price;
        o.bespeak_time = r.get("bespeak_time");
        o.remark = Backend.or(r.get("remark"), "");
        o.state = state;
        o.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.add(o);
        return o;
    }

    private Map<String, Object> prices(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_number", o.order_number);
        d.put("price", o.price);
        d.put("real_price", o.real_price);
        d.put("vip_price", o.vip_price);
        return d;
    }

    /** Home car wash: a located address served by a station, signed with service, station, time, phone. */
    Map<String, Object> washCarOrder(Backend.Req r) {
        need(r, "service_id", "wsid", "bespeak_time", "address", "latitude", "longitude", "sign");
        if (!Backend.sha1(r.get("service_id") + r.get("wsid") + r.get("bespeak_time") + r.get("user_phone")).equals(r.get("sign"))) {
            return fail("签名错误");
        }
        JsonObject s = service(r.get("service_id"));
        if (s == null || !"1".equals(str(s, "category"))) {
            return fail("服务不存在");
        }
        JsonObject st = nearest(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")));
        if (st == null || !str(st, "wsid").equals(r.get("wsid"))) {
            return Backend.env("121", "当前城市没有开通该服务", null);
        }
        Car car = empty(r.get("car_id")) ? null : mine(cars, r.user.phone, r.get("car_id"));
        if (!empty(r.get("car_id")) && car == null) {
            return fail("车辆不存在");
        }
        Order o = newOrder(r, s, "0");
        o.wsid = r.get("wsid");
        o.address = r.get("address");
        if (car != null) {
            o.car_id = car.id;
            o.service_car = car.car_number + " " + car.car_color;
        }
        return ok("下单成功", prices(o));
    }

    /** Other home services: booked at one of the user's addresses, accepted and priced later. */
    Map<String, Object> otherOrder(Backend.Req r) {
        need(r, "service_id", "bespeak_time", "sign");
        Address a = empty(r.get("address_id")) ? null : mine(addresses, r.user.phone, r.get("address_id"));
        if (a == null) {
            return Backend.env("101", "无默认地址，请添加地址！", null);
        }
        if (!Backend.sha1(r.get("service_id") + r.get("address_id") + r.get("bespeak_time") + "http://service.shop.example").equals(r.get("sign"))) {
            return fail("签名错误");
        }
        JsonObject s = service(r.get("service_id"));
        if (s == null) {
            return fail("服务不存在");
        }
        Order o = newOrder(r, s, "12");
        o.address_id = a.id;
        o.address = a.province + a.city + a.area + a.format_address + a.detail_address;
        return ok("预约成功", prices(o));
    }

    /** In-store service: booked at a store, paid before going. */
    Map<String, Object> storeOrder(Backend.Req r) {
        need(r, "store_id", "service_id", "bespeak_time", "sign");
        if (!Backend.sha1(r.get("service_id") + r.get("store_id") + r.get("bespeak_time") + "http://service.example").equals(r.get("sign"))) {
            return fail("签名错误");
        }
        JsonObject s = service(r.get("service_id"));
        List<JsonObject> store = b.select("stores", "wsid", r.get("store_id"));
        if (s == null || store.isEmpty()) {
            return fail("服务或门店不存在");
        }
        Order o = newOrder(r, s, "11");
        o.store_id = r.get("store_id");
        o.address = str(store.get(0), "name") + "(" + str(store.get(0), "address") + ")";
        return ok("预约成功", prices(o));
    }

    // ---------------------------------------------------------------- location, city, weather

    /** The nearest station within stationKm of the point, or null. */
    JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bestKm = data.get("stationKm").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject();
            double km = km(lat, lon, st.get("lat").getAsDouble(), st.get("lon").getAsDouble());
            if (km <= bestKm) {
                best = st;
                bestKm = km;
            }
        }
        return best;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private JsonObject stationOf(Backend.Req r, String lat, String lon) {
        return empty(r.get(lat)) || empty(r.get(lon)) ? null
                : nearest(Double.parseDouble(r.get(lat)), Double.parseDouble(r.get(lon)));
    }

    Map<String, Object> station(Backend.Req r) {
        JsonObject st = stationOf(r, "latitude", "longitude");
        if (st == null) {
            return Backend.env("2", "此地暂无洗车服务", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("wsid", str(st, "wsid"));
        d.put("station", str(st, "station"));
        return ok("获取成功", d);
    }

    /** The catalogue's banners of a place, after this file's own (jumps to a screen by class name). */
    @SuppressWarnings("unchecked")
    Map<String, Object> banners(Backend.Endpoint catalogue, Backend.Req r) {
        Map<String, Object> answer = catalogue.handle(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (str(e.getAsJsonObject(), "image_location").equals(r.get("image_location"))) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.remove("image_location");
                list.add(banner);
            }
        }
        list.addAll((List<Object>) answer.get("data"));
        answer.put("data", list);
        return answer;
    }

    /** The names of the cities the service runs in. */
    Map<String, Object> cities(Backend.Req r) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("cities").entrySet()) {
            names.add(c.getValue().getAsString());
        }
        return ok("获取成功", names);
    }

    /** The city (adcode ending in 00) of the request's region_id, a district's or a city's; null without one. */
    static String city(Backend.Req r) {
        return empty(r.get("region_id")) ? null : r.get("region_id").substring(0, 4) + "00";
    }

    /** The name of a city the service runs in, "" for another. */
    String cityName(String city) {
        JsonElement name = data.getAsJsonObject("cities").get(city);
        return name == null ? "" : name.getAsString();
    }

    /** Where the request carries coordinates, they must be served by a station. */
    Map<String, Object> serviceTime(Backend.Req r) {
        if (!empty(r.get("lat")) && stationOf(r, "lat", "lon") == null) {
            return Backend.env("2", "当前位置暂未开通服务", null);
        }
        return ok("获取成功", data.get("serviceTime").deepCopy());
    }

    /** AMap's reverse geocoding ("lon,lat"): the adcode of the nearest district, [] when none is near. */
    Map<String, Object> regeo(Backend.Req r) {
        // Only the location parameter is read, and any other query parameters, the key among them,
        // are ignored. AMap's reverse geocoding instead refuses a request without a valid key,
        // answering status "0". Here the adcode also comes from the nearest listed district within
        // stationKm, rather than from real map data.
        String[] at = r.get("location").split(",");
        double lon = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
        Object adcode = new ArrayList<>();
        double bestKm = data.get("stationKm").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            double km = km(lat, lon, d.get("lat").getAsDouble(), d.get("lon").getAsDouble());
            if (km <= bestKm) {
                adcode = str(d, "adcode");
                bestKm = km;
            }
        }
        Map<String, Object> component = new LinkedHashMap<>(), regeocode = new LinkedHashMap<>(), out = new LinkedHashMap<>();
        component.put("adcode", adcode);
        regeocode.put("addressComponent", component);
        // The answer carries only status and regeocode.addressComponent.adcode. AMap's reply also
        // includes info, infocode, formatted_address and the other address components.
        out.put("status", "1");
        out.put("regeocode", regeocode);
        return out;
    }

    Map<String, Object> weather(Backend.Req r) {
        need(r, "region_id");
        JsonElement w = data.getAsJsonObject("weather").get(city(r));
        return w == null ? fail("暂无该地区天气") : ok("获取成功", w.deepCopy());
    }

    /** Stores nearest first; the catalogue's stores with wsid as their id, status by their open bookings: 0 none, 2 some, 1 capacity reached. */
    Map<String, Object> stores(Backend.Req r) {
        need(r, "latitude", "longitude");
        double lat = Double.parseDouble(r.get("latitude")), lon = Double.parseDouble(r.get("longitude"));
        List<JsonObject> list = b.select("stores", null, null);
        list.sort(Comparator.comparingDouble(s -> km(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
        for (JsonObject s : list) {
            int open = 0, capacity = s.remove("capacity").getAsInt();
            for (Order o : orders) {
                open += s.get("wsid").getAsString().equals(o.store_id) && java.util.Arrays.asList("11", "12", "10").contains(o.state) ? 1 : 0;
            }
            s.addProperty("status", open == 0 ? "0" : open >= capacity ? "1" : "2");
            s.add("id", s.remove("wsid"));
        }
        return ok("获取成功", list);
    }

    // ---------------------------------------------------------------- services and search

    JsonObject service(String id) {
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** A service as the lists show it, with the count of its orders; its member rate percent is the catalogue's. */
    JsonObject view(JsonObject s) {
        int count = 0;
        for (Order o : orders) {
            count += o.service_id.equals(str(s, "id")) ? 1 : 0;
        }
        s.addProperty("count", String.valueOf(count));
        s.addProperty("imgae_url", str(s, "image_url"));
        s.add("city_price", s.get("price"));         // the city's normal price; the rows show it x percent
        return s;
    }

    /** The services offered in the request's city (of a type types(r) has) whose field equals value (all when value is null). */
    private List<JsonObject> services(Backend.Req r, String field, String value) {
        Set<String> offered = new HashSet<>();
        for (JsonObject t : types(r)) {
            offered.add(str(t, "service_type"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("services")) {
            if ((value == null || value.equals(str(e.getAsJsonObject(), field))) && offered.contains(str(e.getAsJsonObject(), "service_type"))) {
                out.add(view(e.getAsJsonObject().deepCopy()));
            }
        }
        return out;
    }

    /** Service types of the catalogue offered in the request's city (as the home blocks) and of this file (store types). */
    private List<JsonObject> types(Backend.Req r) {
        List<JsonObject> all = b.types(r);
        for (JsonElement e : data.getAsJsonArray("storeTypes")) {
            all.add(e.getAsJsonObject().deepCopy());
        }
        return all;
    }

    Map<String, Object> categoryTypes(Backend.Req r) {
        need(r, "category");
        List<Object> tabs = new ArrayList<>();
        for (JsonObject t : types(r)) {
            if (str(t, "category_value").equals(r.get("category"))) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("id", str(t, "service_type"));
                tab.put("name", str(t, "name"));
                tabs.add(tab);
            }
        }
        return tabs.isEmpty() ? fail("该分类暂无服务") : ok("获取成功", tabs);
    }

    /** Services of a type (type_id or service_type), within a category when one is given. */
    Map<String, Object> servicesOfType(Backend.Req r) {
        String type = Backend.or(r.get("type_id"), r.get("service_type"));
        if (empty(type)) {
            throw new Backend.Refusal("0", "缺少参数：service_type");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : services(r, "service_type", type)) {
            if (empty(r.get("category")) || r.get("category").equals(str(s, "category"))) {
                out.add(s);
            }
        }
        return ok("获取成功", out);
    }

    /** The categories offering a type, as the person/car/family page's tabs. */
    Map<String, Object> typeCategories(Backend.Req r) {
        need(r, "service_type");
        Set<String> seen = new HashSet<>();
        List<Object> tabs = new ArrayList<>();
        for (JsonObject s : services(r, "service_type", r.get("service_type"))) {
            if (seen.add(str(s, "category"))) {
                for (JsonObject c : b.select("categories", "category_value", str(s, "category"))) {
                    Map<String, Object> tab = new LinkedHashMap<>();
                    tab.put("name", str(c, "category_name"));
                    tab.put("category_value", str(c, "category_value"));
                    tabs.add(tab);
                }
            }
        }
        return tabs.isEmpty() ? fail("暂无该类服务") : ok("获取成功", tabs);
    }

    Map<String, Object> serviceDetail(Backend.Req r) {
        need(r, "id");
        JsonObject s = service(r.get("id"));
        if (s == null) {
            return fail("服务不存在");
        }
        view(s).add("images", new com.google.gson.JsonArray());
        s.getAsJsonArray("images").add(str(s, "image_url"));
        return ok("获取成功", s);
    }

    Map<String, Object> isQ(Backend.Req r) {
        boolean member = r.user != null && data.getAsJsonArray("unionPhones").contains(new com.google.gson.JsonPrimitive(r.user.phone));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_q", member ? "1" : "0");
        return ok("获取成功", d);
    }

    Map<String, Object> hotSearch(Backend.Req r) {
        List<Object> words = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("hotSearch")) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("keyword", e.getAsString());
            words.add(w);
        }
        return ok("获取成功", words);
    }

    /** Each category with its service types as the search page's groups. */
    Map<String, Object> searchCategories(Backend.Req r) {
        List<Object> groups = new ArrayList<>();
        List<JsonObject> types = types(r);
        for (JsonObject c : b.select("categories", null, null)) {
            List<Object> subs = new ArrayList<>();
            for (JsonObject t : types) {
                if (str(t, "category_value").equals(str(c, "category_value"))) {
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("title", str(t, "name"));
                    subs.add(sub);
                }
            }
            if (!subs.isEmpty()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("title", str(c, "category_name"));
                g.put("icon", str(c, "cimage"));
                g.put("sub_data", subs);
                groups.add(g);
            }
        }
        return ok("获取成功", groups);
    }

    /** Services of the request's city whose name or type name contains the keyword. */
    private List<Object> matching(Backend.Req r, String keyword) {
        Map<String, String> typeNames = new HashMap<>();
        for (JsonObject t : types(r)) {
            typeNames.put(str(t, "service_type"), str(t, "name"));
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject s : services(r, null, null)) {
            if (str(s, "name").contains(keyword) || typeNames.getOrDefault(str(s, "service_type"), "").contains(keyword)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "name", "price", "desc", "image_url", "category"}) {
                    m.put(k, str(s, k));
                }
                out.add(m);
            }
        }
        return out;
    }

    Map<String, Object> searchService(Backend.Req r) {
        need(r, "keyword");
        return ok("获取成功", matching(r, r.get("keyword")));
    }

    Map<String, Object> searchAll(Backend.Req r) {
        need(r, "keyword");
        List<Object> goods = new ArrayList<>();
        for (JsonObject g : b.select("goods", null, null)) {
            if (str(g, "goods_name").contains(r.get("keyword"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(g, "id"));
                m.put("name", str(g, "goods_name"));
                m.put("price", str(g, "price"));
                m.put("image_url", str(g, "image_url"));
                m.put("desc", "");
                goods.add(m);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("service", matching(r, r.get("keyword")));
        d.put("goods", goods);
        return ok("获取成功", d);
    }

    // ---------------------------------------------------------------- addresses and cars

    /** The item of list with that id whose owner is phone, or null. */
    private <T> T mine(List<T> list, String phone, String id) {
        for (T t : list) {
            boolean own = t instanceof Address ? ((Address) t).owner.equals(phone) && String.valueOf(((Address) t).id).equals(id)
                    : ((Car) t).owner.equals(phone) && String.valueOf(((Car) t).id).equals(id);
            if (own) {
                return t;
            }
        }
        return null;
    }

    Map<String, Object> addressList(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.owner.equals(r.user.phone)) {
                JsonObject o = b.gson.toJsonTree(a).getAsJsonObject();
                boolean served = !empty(a.latitude) && nearest(Double.parseDouble(a.latitude), Double.parseDouble(a.longitude)) != null;
                o.addProperty("has_wash_station", served ? "1" : "0");
                out.add(o);
            }
        }
        return ok("获取成功", out);
    }

    /** Adds (no id) or edits (id) an address; the user's first address becomes the default. */
    Map<String, Object> saveAddress(Backend.Req r) {
        need(r, "name", "phone", "province", "city_name", "area", "detail_address");
        if (!Backend.PHONE.matcher(r.get("phone")).matches()) {
            return fail("请输入正确的联系方式！");
        }
        Address a;
        if (r.path.equals("edit_address")) {
            need(r, "id");
            a = mine(addresses, r.user.phone, r.get("id"));
            if (a == null) {
                return fail("地址不存在");
            }
        } else {
            a = new Address();
            a.id = nextId++;
            a.owner = r.user.phone;
            a.default_address = 1;
            for (Address other : addresses) {
                a.default_address = other.owner.equals(r.user.phone) ? 0 : a.default_address;
            }
            addresses.add(a);
        }
        a.name = r.get("name");
        a.phone = r.get("phone");
        a.province = r.get("province");
        a.city = r.get("city_name");
        a.area = r.get("area");
        a.detail_address = r.get("detail_address");
        a.format_address = Backend.or(r.get("format_address"), a.format_address);
        a.latitude = Backend.or(r.get("latitude"), a.latitude);
        a.longitude = Backend.or(r.get("longitude"), a.longitude);
        a.tag = r.get("tag");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(a.id));
        return ok("保存成功", d);
    }

    Map<String, Object> deleteAddress(Backend.Req r) {
        need(r, "id");
        Address a = mine(addresses, r.user.phone, r.get("id"));
        if (a == null) {
            return fail("地址不存在");
        }
        addresses.remove(a);
        return ok("删除成功", null);
    }

    Map<String, Object> defaultAddress(Backend.Req r) {
        need(r, "id");
        Address a = mine(addresses, r.user.phone, r.get("id"));
        if (a == null) {
            return fail("地址不存在");
        }
        for (Address other : addresses) {
            if (other.owner.equals(r.user.phone)) {
                other.default_address = other == a ? 1 : 0;
            }
        }
        return ok("设置成功", null);
    }

    Map<String, Object> carList(Backend.Req r) {
        List<Car> out = new ArrayList<>();
        for (Car c : cars) {
            if (c.owner.equals(r.user.phone)) {
                out.add(c);
            }
        }
        return ok("获取成功", out);
    }

    Map<String, Object> addCar(Backend.Req r) {
        need(r, "car_number", "car_color");
        for (Car c : cars) {
            if (c.owner.equals(r.user.phone) && c.car_number.equalsIgnoreCase(r.get("car_number"))) {
                return fail("该车辆已添加");
            }
        }
        Car c = new Car();
        c.id = nextId++;
        c.owner = r.user.phone;
        c.car_number = r.get("car_number").toUpperCase();
        c.car_color = r.get("car_color");
        c.brand = Backend.or(r.get("brand"), "");
        cars.add(c);
        return ok("添加成功", null);
    }

    Map<String, Object> deleteCar(Backend.Req r) {
        need(r, "id");
        Car c = mine(cars, r.user.phone, r.get("id"));
        if (c == null) {
            return fail("车辆不存在");
        }
        cars.remove(c);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- recharge cards

    private JsonObject card(Backend.Req r) {
        need(r, "card_number", "card_password");
        for (JsonElement e : data.getAsJsonArray("rechargeCards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "card_number").equals(r.get("card_number")) && str(c, "card_password").equals(r.get("card_password"))) {
                if (redeemedCards.containsKey(r.get("card_number"))) {
                    throw new Backend.Refusal("0", "该卡已被使用");
                }
                JsonObject info = c.deepCopy();
                info.addProperty("phone", r.user.phone);
                return info;
            }
        }
        throw new Backend.Refusal("0", "卡号或密码错误");
    }

    Map<String, Object> cardInfo(Backend.Req r) {
        return ok("获取成功", card(r));
    }

    /** Redeems the card once: its coupon_number coupons go to the user. */
    Map<String, Object> doRedeem(Backend.Req r) {
        JsonObject card = card(r);
        redeemedCards.put(r.get("card_number"), r.user.phone);
        for (int i = 0; i < card.get("coupon_number").getAsInt(); i++) {
            b.pay.giveCoupon(r.user, card.getAsJsonObject("coupon"), "充值卡兑换");
        }
        return ok("充值成功", null);
    }

    /** Gives a gift's coupons once per user (2003 after that); answers the gift as the gift screens show it. */
    Map<String, Object> gift(Backend.Req r) {
        need(r, "id");
        JsonObject g = data.getAsJsonObject("gifts").getAsJsonObject(r.get("id"));
        if (g == null) {
            return fail("礼包不存在");
        }
        if (!giftsTaken.add(r.get("id") + "/" + r.user.phone)) {
            return Backend.env("2003", "您已领取过该礼包", null);
        }
        List<Object> coupons = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("coupons")) {
            JsonObject c = PayApi.view(b.pay.giveCoupon(r.user, e.getAsJsonObject(), "扫码领取"));
            c.add("expire_time", e.getAsJsonObject().get("days"));
            coupons.add(c);
        }
        Map<String, Object> activity = new LinkedHashMap<>(), d = new LinkedHashMap<>();
        activity.put("activity_name", str(g, "activity_name"));
        d.put("activity", activity);
        d.put("coupons", coupons);
        return ok("领取成功", d);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
