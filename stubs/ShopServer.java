/*
 * Stand-in for the shop server that the app's app.network.ApiService talks to. It is not the
 * shop's server: it answers the app's 21 endpoints from state kept in memory, seeded from
 * shop-data.txt, so the app and its tests can run against this machine.
 *
 * Run:   java stubs/ShopServer.java [PORT [DATA_DIR]]   (PORT 0 or none picks a free port)
 * The first line printed is "PORT <n>". It binds to 127.0.0.1 only. DATA_DIR holds shop-data.txt
 * and defaults to the system property shop.data, else "stubs". In-process: ShopServer.start(port)
 * or start(port, dir), then port() and stop().
 *
 * Every answer is the envelope {code, message, data}: code 200 on success, otherwise another code
 * (400 bad input, 401 no or unknown token, 404 unknown record or path) with the message the app
 * shows. SMS codes are six random digits printed as "SMS <mobile> <source> <code>"; they stand in
 * for the text message and last ten minutes. Prices are cents per kg, quantities grams, times Unix
 * seconds. Images are URLs back to this server (/img/...), answered with a plain generated PNG.
 *
 * Seed accounts (mobile / password): 13800000001 / 123456 (张三, profile filled),
 * 13800000002 / 123456 (李四, profile filled), 13800000003 / 123456 (empty profile).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    static final long SMS_TTL_SECONDS = 600;

    record Region(int id, int parent, String name) {}

    record Sms(String code, long expiresAt) {}

    static final class User {
        int id, provinceId, cityId, districtId;
        String mobile, password, name = "", cardNo = "", address = "";
    }

    static final class Product {
        int id, userId, publishTypeId, typeId, provinceId, cityId, districtId, duration, status;
        long number, price, createdAt;
        String name, origin, pic, no, remark;
    }

    static final class Order {
        int id, typeId, productId, traderId, status, paymentMethod;
        long number, totalAmount, createdAt;
        Long paidAt;
        String no;
    }

    /** A failure the app shows: code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form and query fields merged, the Host it came by and its Authorization. */
    record Call(String method, String path, Map<String, String> in, String host, String auth) {
        String text(String key, String otherwise) {
            String value = in.get(key);
            return value == null ? otherwise : value.trim();
        }

        int num(String key, int otherwise) {
            try {
                return Integer.parseInt(text(key, "" + otherwise));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        long amount(String key, long otherwise) {
            try {
                return Math.round(Double.parseDouble(text(key, "" + otherwise)));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        String url(String pic) {
            return pic.startsWith("/") ? "http://" + host + pic : pic;
        }
    }

    private final Map<Integer, Region> provinces = new LinkedHashMap<>();
    private final Map<Integer, Region> cities = new LinkedHashMap<>();
    private final Map<Integer, Region> areas = new LinkedHashMap<>();
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> carousels = new ArrayList<>();
    private final List<Map<String, Object>> shortcuts = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = start(port, Path.of(args.length > 1 ? args[1] : System.getProperty("shop.data", "stubs")));
        System.out.println("PORT " + server.port());
        System.out.flush();
    }

    public static ShopServer start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("shop.data", "stubs")));
    }

    public static ShopServer start(int port, Path dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ShopServer server = new ShopServer();
        server.load(dataDir.resolve("shop-data.txt"));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- seed data ----

    private void load(Path file) throws IOException {
        long now = now();
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "province" -> provinces.put(i(f[1]), new Region(i(f[1]), 0, f[2]));
                case "city" -> cities.put(i(f[1]), new Region(i(f[1]), i(f[2]), f[3]));
                case "area" -> areas.put(i(f[1]), new Region(i(f[1]), i(f[2]), f[3]));
                case "type" -> types.put(i(f[1]), f[2]);
                case "user" -> {
                    User u = new User();
                    u.id = i(f[1]);
                    u.mobile = f[2];
                    u.password = f[3];
                    u.name = f[4];
                    u.cardNo = f[5];
                    u.provinceId = i(f[6]);
                    u.cityId = i(f[7]);
                    u.districtId = i(f[8]);
                    u.address = f[9];
                    users.put(u.id, u);
                }
                case "product" -> {
                    Product p = new Product();
                    p.id = i(f[1]);
                    p.userId = i(f[2]);
                    p.publishTypeId = i(f[3]);
                    p.typeId = i(f[4]);
                    p.name = f[5];
                    place(p, i(f[6]));
                    p.origin = f[7];
                    p.number = i(f[8]);
                    p.price = i(f[9]);
                    p.duration = i(f[10]);
                    p.status = i(f[11]);
                    p.remark = f[12];
                    p.pic = "/img/product-" + p.id + ".png";
                    p.no = number("P", p.id);
                    p.createdAt = now - 3600L * (100 - p.id);
                    products.put(p.id, p);
                }
                case "carousel" -> carousels.add(map("id", i(f[1]), "title", f[2], "pic", f[3], "url", f[4], "sort", i(f[5])));
                case "shortcut" -> shortcuts.add(map("id", i(f[1]), "product_type_id", i(f[2]), "name", f[3],
                        "icon", f[4], "url", f[5], "sort", i(f[6])));
                default -> throw new IllegalArgumentException("Unknown line in " + file + ": " + line);
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, "image/png", png(path));
                return;
            }
            Map<String, String> in = form(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                in.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Call call = new Call(exchange.getRequestMethod(), path, in, host == null ? "127.0.0.1:" + port() : host,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Map<String, Object> envelope;
            try {
                envelope = map("code", 200, "message", "success", "data", route(call));
            } catch (Fail fail) {
                envelope = map("code", fail.code, "message", fail.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope = map("code", 500, "message", "服务器错误：" + e, "data", null);
            }
            send(exchange, "application/json; charset=utf-8", json(envelope, new StringBuilder()).toString().getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object route(Call c) {
        return switch (c.method() + " " + c.path()) {
            case "GET /api/sms-code" -> sendSmsCode(c);
            case "GET /api/sms-code/is-valid" -> checkSmsCode(mobile(c.text("mobile", "")), c.text("sms_code", ""));
            case "POST /api/b2b/register" -> register(c);
            case "POST /api/b2b/login" -> login(c);
            case "PUT /api/b2b/reset-password-for-sms" -> resetPassword(c);
            case "GET /api/districts/provinces" -> regions(provinces, 0);
            case "GET /api/districts/cities" -> regions(cities, c.num("province_id", -1));
            case "GET /api/districts/areas" -> regions(areas, c.num("city_id", -1));
            case "GET /api/b2b/product-types" -> types.entrySet().stream().map(t -> map("id", t.getKey(), "name", t.getValue())).toList();
            case "GET /api/b2b/home" -> home(c);
            case "GET /api/b2b/profile" -> view(user(c));
            case "PUT /api/b2b/profile" -> updateProfile(c);
            case "GET /api/b2b/user-center" -> userCenter(user(c));
            case "GET /api/b2b/my-products" -> myProducts(c);
            case "POST /api/b2b/my-products" -> publish(c);
            case "PUT /api/b2b/my-products/cancel" -> cancelProduct(c);
            case "GET /api/b2b/my-orders" -> myOrders(c);
            case "POST /api/b2b/my-orders" -> createOrder(c);
            case "PUT /api/b2b/my-orders/update-status" -> updateOrderStatus(c);
            default -> {
                if (c.method().equals("GET") && (c.path().equals("/api/b2b/products") || c.path().startsWith("/api/b2b/products/"))) {
                    yield searchProducts(c, c.path().replaceFirst("^/api/b2b/products/?", ""));
                }
                if (c.method().equals("GET") && c.path().startsWith("/api/b2b/my-orders/")) {
                    User u = user(c);
                    yield orderView(myOrder(u, c.path().substring("/api/b2b/my-orders/".length())), u, c);
                }
                throw new Fail(404, "接口不存在：" + c.method() + " " + c.path());
            }
        };
    }

    // ---- SMS codes and accounts ----

    private Object sendSmsCode(Call c) {
        String mobile = mobile(c.text("mobile", "")), source = c.text("source", "");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + " " + source, new Sms(code, now() + SMS_TTL_SECONDS));
        System.out.println("SMS " + mobile + " " + source + " " + code);
        System.out.flush();
        return null;
    }

    /** A code is valid for its mobile whatever source it was issued for, since the app checks it without one. */
    private Object checkSmsCode(String mobile, String code) {
        long now = now();
        boolean valid = smsCodes.entrySet().stream().anyMatch(e -> e.getKey().startsWith(mobile + " ")
                && e.getValue().code().equals(code) && e.getValue().expiresAt() > now);
        if (!valid) {
            throw new Fail(400, "短信验证码错误或已过期");
        }
        return null;
    }

    private Object register(Call c) {
        String mobile = mobile(c.text("mobile", "")), password = password(c.text("password", ""));
        if (byMobile(mobile) != null) {
            throw new Fail(400, "该手机号已注册，请直接登录");
        }
        checkSmsCode(mobile, c.text("code", ""));
        smsCodes.keySet().removeIf(key -> key.startsWith(mobile + " "));
        User u = new User();
        u.id = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        u.mobile = mobile;
        u.password = password;
        users.put(u.id, u);
        return session(u);
    }

    private Object login(Call c) {
        User u = byMobile(c.text("mobile", ""));
        if (u == null || !u.password.equals(c.text("password", ""))) {
            throw new Fail(400, "手机号码或密码错误");
        }
        return session(u);
    }

    private Object resetPassword(Call c) {
        String mobile = mobile(c.text("mobile", "")), password = password(c.text("password", ""));
        User u = byMobile(mobile);
        if (u == null) {
            throw new Fail(404, "该手机号未注册");
        }
        checkSmsCode(mobile, c.text("sms_code", ""));
        smsCodes.keySet().removeIf(key -> key.startsWith(mobile + " "));
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    private Map<String, Object> session(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, u.id);
        Map<String, Object> data = view(u);
        data.put("token_type", "Bearer");
        data.put("token", token);
        return data;
    }

    private User user(Call c) {
        String auth = c.auth();
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            throw new Fail(401, "请先登录");
        }
        Integer id = tokens.get(auth.substring(7).trim());
        if (id == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不正确");
        }
        return mobile;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(400, "密码应为6~20位");
        }
        return password;
    }

    // ---- profile and user center ----

    private Object updateProfile(Call c) {
        User u = user(c);
        String name = c.text("name", u.name), mobile = mobile(c.text("mobile", u.mobile));
        int provinceId = c.num("province_id", u.provinceId), cityId = c.num("city_id", u.cityId);
        int districtId = c.num("district_id", u.districtId);
        if (name.isEmpty()) {
            throw new Fail(400, "姓名未输入");
        }
        User other = byMobile(mobile);
        if (other != null && other != u) {
            throw new Fail(400, "该手机号已被其他账号使用");
        }
        Region city = cities.get(cityId), area = areas.get(districtId);
        if (!provinces.containsKey(provinceId) || city == null || city.parent() != provinceId || area == null || area.parent() != cityId) {
            throw new Fail(400, "请选择正确的省、市、区县");
        }
        u.name = name;
        u.mobile = mobile;
        u.cardNo = c.text("card_no", u.cardNo);
        u.provinceId = provinceId;
        u.cityId = cityId;
        u.districtId = districtId;
        u.address = c.text("address", u.address);
        return view(u);
    }

    private Object userCenter(User u) {
        List<Order> mine = orders.values().stream().filter(o -> involves(o, u)).toList();
        return map("user", view(u), "publish_count", products.values().stream().filter(p -> p.userId == u.id && p.status != 3).count(),
                "order_count", mine.size(), "deal_count", mine.stream().filter(o -> o.status == 2).count());
    }

    /** The profile fields of LoginBean and MeBean.User; an unset region is null with an empty name. */
    private Map<String, Object> view(User u) {
        return map("id", u.id, "name", u.name, "avatar", "", "mobile", u.mobile, "card_no", u.cardNo,
                "province_id", u.provinceId == 0 ? null : u.provinceId, "city_id", u.cityId == 0 ? null : u.cityId,
                "district_id", u.districtId == 0 ? null : u.districtId, "province_name", name(provinces, u.provinceId),
                "city_name", name(cities, u.cityId), "district_name", name(areas, u.districtId), "address", u.address);
    }

    // ---- districts, home and products ----

    private Object regions(Map<Integer, Region> level, int parent) {
        return level.values().stream().filter(r -> r.parent() == parent).map(r -> map("id", r.id(), "name", r.name())).toList();
    }

    private Object home(Call c) {
        Map<Integer, Long> sold = new HashMap<>();
        orders.values().forEach(o -> sold.merge(o.productId, 1L, Long::sum));
        List<Product> hot = products.values().stream().filter(p -> p.status == 1)
                .sorted(Comparator.comparing((Product p) -> sold.getOrDefault(p.id, 0L)).thenComparing(p -> p.createdAt).reversed())
                .limit(6).toList();
        return map("carousels", carousels.stream().map(m -> withUrl(m, "pic", c)).toList(),
                "shortcuts", shortcuts.stream().map(m -> withUrl(m, "icon", c)).toList(),
                "hot_products", hot.stream().map(p -> productView(p, c)).toList());
    }

    /** Product search: product_id in the path (empty for all), then keywords and filters; -1 or empty means any. */
    private Object searchProducts(Call c, String productId) {
        int typeId = c.num("type_id", -1), publishTypeId = c.num("publish_type_id", -1);
        int provinceId = c.num("province_id", -1), cityId = c.num("city_id", -1);
        String keywords = c.text("keywords", "");
        Predicate<Product> match = p -> p.status == 1 && (productId.isEmpty() || productId.equals("" + p.id))
                && (keywords.isEmpty() || (p.name + p.origin + types.getOrDefault(p.typeId, "")).contains(keywords))
                && (typeId == -1 || p.typeId == typeId) && (publishTypeId == -1 || p.publishTypeId == publishTypeId)
                && (provinceId == -1 || p.provinceId == provinceId) && (cityId == -1 || p.cityId == cityId);
        Comparator<Product> order = newest();
        if ("price".equals(c.text("sort_field", "price")) && c.text("sort_by", "").matches("asc|desc")) {
            order = Comparator.comparingLong((Product p) -> p.price);
            order = (c.text("sort_by", "").equals("desc") ? order.reversed() : order).thenComparing(newest());
        }
        return page(c, products.values().stream().filter(match).sorted(order).toList(), p -> productView(p, c));
    }

    private Object myProducts(Call c) {
        User u = user(c);
        return page(c, products.values().stream().filter(p -> p.userId == u.id && p.status != 3).sorted(newest()).toList(),
                p -> productView(p, c));
    }

    /** Publishes with MainBean.HotProduct's field names; the place comes from district_id, else origin, else the profile. */
    private Object publish(Call c) {
        User u = user(c);
        Product p = new Product();
        p.id = products.keySet().stream().max(Integer::compare).orElse(0) + 1;
        p.userId = u.id;
        p.publishTypeId = c.num("publish_type_id", -1);
        p.typeId = c.num("type_id", -1);
        p.name = c.text("name", "");
        p.price = c.amount("price", 0);
        p.number = c.amount("number", 0);
        if (p.publishTypeId != 0 && p.publishTypeId != 1) {
            throw new Fail(400, "请选择发布类型");
        } else if (!types.containsKey(p.typeId)) {
            throw new Fail(400, "请选择商品类型");
        } else if (p.name.isEmpty()) {
            throw new Fail(400, "商品名称未输入");
        } else if (p.price <= 0) {
            throw new Fail(400, "单价不正确");
        } else if (p.number <= 0) {
            throw new Fail(400, "数量不正确");
        }
        p.origin = c.text("origin", "");
        int areaId = c.num("district_id", 0);
        if (!areas.containsKey(areaId)) {
            areaId = areas.values().stream().filter(a -> p.origin.contains(name(cities, a.parent()) + a.name()))
                    .map(Region::id).findFirst().orElse(u.districtId);
        }
        place(p, areaId);
        if (p.origin.isEmpty()) {
            p.origin = name(provinces, p.provinceId) + name(cities, p.cityId) + name(areas, p.districtId);
        }
        p.duration = c.num("duration", 0);
        p.pic = c.text("pic", "").isEmpty() ? "/img/product-" + p.id + ".png" : c.text("pic", "");
        p.remark = c.text("remark", "");
        p.no = number("P", p.id);
        p.status = 1;
        p.createdAt = now();
        products.put(p.id, p);
        return productView(p, c);
    }

    /** Withdraws one of the user's products: status 3, gone from the lists and the search. */
    private Object cancelProduct(Call c) {
        User u = user(c);
        Product p = products.get(c.num("product_id", -1));
        if (p == null || p.userId != u.id || p.status == 3) {
            throw new Fail(404, "产品不存在或已撤销");
        }
        p.status = 3;
        return productView(p, c);
    }

    private Map<String, Object> productView(Product p, Call c) {
        User owner = users.get(p.userId);
        return map("id", p.id, "user_id", p.userId, "publish_type_id", p.publishTypeId, "type_id", p.typeId, "origin", p.origin,
                "name", p.name, "pic", c.url(p.pic), "no", p.no, "number", p.number, "duration", p.duration, "price", p.price,
                "remark", p.remark, "status", p.status, "created_at", p.createdAt, "type_name", types.getOrDefault(p.typeId, ""),
                "user_name", owner.name, "user_phone", owner.mobile, "province_id", p.provinceId, "city_id", p.cityId,
                "district_id", p.districtId);
    }

    private void place(Product p, int areaId) {
        Region area = areas.get(areaId);
        p.districtId = area == null ? 0 : area.id();
        p.cityId = area == null ? 0 : area.parent();
        p.provinceId = area == null ? 0 : cities.get(area.parent()).parent();
    }

    // ---- orders ----

    /**
     * An order's type_id is the opposite of its product's publish_type_id: 0 when the trader buys a
     * supply (1), 1 when the trader supplies a purchase (0). The total is price (cents/kg) times grams / 1000.
     */
    private Object createOrder(Call c) {
        User u = user(c);
        Product p = products.get(c.num("product_id", -1));
        if (p == null || p.status != 1) {
            throw new Fail(404, "产品不存在或已下架");
        } else if (p.userId == u.id) {
            throw new Fail(400, "不能对自己发布的产品下单");
        }
        Order o = new Order();
        o.typeId = 1 - p.publishTypeId;
        o.number = c.amount("number", p.number);
        o.totalAmount = Math.round(p.price * o.number / 1000.0);
        if (c.num("type_id", o.typeId) != o.typeId) {
            throw new Fail(400, "订单类型与产品不符");
        } else if (o.number <= 0) {
            throw new Fail(400, "数量不正确");
        } else if (Math.abs(c.amount("total_amount", o.totalAmount) - o.totalAmount) > 1) {
            throw new Fail(400, "订单金额不正确，应为" + o.totalAmount);
        }
        o.id = orders.size() + 1;
        o.no = number("D", o.id);
        o.productId = p.id;
        o.traderId = u.id;
        o.createdAt = now();
        orders.put(o.id, o);
        return orderView(o, u, c);
    }

    /** type_id 0 lists the orders the user buys in, 1 those the user sells in. */
    private Object myOrders(Call c) {
        User u = user(c);
        int type = c.num("type_id", -1);
        return page(c, orders.values().stream().filter(o -> involves(o, u) && (type == -1 || (buyer(o) == u.id) == (type == 0)))
                .sorted(Comparator.comparingLong((Order o) -> o.createdAt).thenComparingInt(o -> o.id).reversed()).toList(),
                o -> orderView(o, u, c));
    }

    /** 1 paid (by the buyer, from 0), 2 done (from 1), 3 cancelled (from 0). */
    private Object updateOrderStatus(Call c) {
        User u = user(c);
        Order o = myOrder(u, c.text("order_id", ""));
        int status = c.num("status", -1);
        boolean allowed = switch (status) {
            case 1 -> o.status == 0 && buyer(o) == u.id;
            case 2 -> o.status == 1;
            case 3 -> o.status == 0;
            default -> false;
        };
        if (!allowed) {
            throw new Fail(400, "当前订单状态不能进行此操作");
        }
        o.status = status;
        if (status == 1) {
            o.paidAt = now();
            o.paymentMethod = 1;
        }
        return orderView(o, u, c);
    }

    private Order myOrder(User u, String id) {
        Order o = id.matches("\\d{1,9}") ? orders.get(Integer.parseInt(id)) : null;
        if (o == null || !involves(o, u)) {
            throw new Fail(404, "订单不存在");
        }
        return o;
    }

    private boolean involves(Order o, User u) {
        return o.traderId == u.id || products.get(o.productId).userId == u.id;
    }

    private int buyer(Order o) {
        return o.typeId == 0 ? o.traderId : products.get(o.productId).userId;
    }

    /** BillBean.Data, with the product as it stands now. */
    private Map<String, Object> orderView(Order o, User u, Call c) {
        Product p = products.get(o.productId);
        User trader = users.get(o.traderId), publisher = users.get(p.userId);
        return map("id", o.id, "no", o.no, "type_id", o.typeId, "trader_id", trader.id, "trader_name", trader.name,
                "trader_mobile", trader.mobile, "product_id", p.id, "product_name", p.name, "product_origin", p.origin,
                "status", o.status, "paid_at", o.paidAt, "total_amount", o.totalAmount, "payment_method", o.paymentMethod,
                "created_at", o.createdAt, "product_weight", o.number, "product_price", p.price,
                "am_i_buyer", buyer(o) == u.id ? 1 : 0, "publisher_id", publisher.id, "publisher_name", publisher.name,
                "publisher_mobile", publisher.mobile, "product", productView(p, c));
    }

    // ---- helpers ----

    /** One page of a list, with the paging fields of ProductBean, IssueBean and BillBean. */
    private static <T> Map<String, Object> page(Call c, List<T> all, Function<T, Object> view) {
        int perPage = Math.max(1, c.num("per_page", 10)), page = Math.max(1, c.num("page", 1));
        int total = all.size(), lastPage = Math.max(1, (total + perPage - 1) / perPage);
        int from = (int) Math.min((long) (page - 1) * perPage, total), to = Math.min(from + perPage, total);
        String url = "http://" + c.host() + c.path() + "?per_page=" + perPage + "&page=";
        return map("current_page", page, "data", all.subList(from, to).stream().map(view).toList(),
                "first_page_url", url + 1, "from", from < to ? from + 1 : null, "last_page", lastPage,
                "last_page_url", url + lastPage, "next_page_url", page < lastPage ? url + (page + 1) : null,
                "per_page", perPage, "prev_page_url", page > 1 ? url + (page - 1) : null, "to", from < to ? to : null,
                "total", total);
    }

    private static Comparator<Product> newest() {
        return Comparator.comparingLong((Product p) -> p.createdAt).thenComparingInt(p -> p.id).reversed();
    }

    private static Map<String, Object> withUrl(Map<String, Object> item, String key, Call c) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.put(key, c.url((String) item.get(key)));
        return copy;
    }

    private static String name(Map<Integer, Region> level, int id) {
        Region region = level.get(id);
        return region == null ? "" : region.name();
    }

    private static String number(String prefix, int id) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", id);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int i(String text) {
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return map;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return fields;
    }

    private static StringBuilder json(Object value, StringBuilder out) {
        if (value instanceof Map<?, ?> map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                json(entry.getValue(), json(entry.getKey(), out.append(separator)).append(':'));
                separator = ",";
            }
            return out.append('}');
        } else if (value instanceof Collection<?> list) {
            out.append('[');
            String separator = "";
            for (Object item : list) {
                json(item, out.append(separator));
                separator = ",";
            }
            return out.append(']');
        } else if (value instanceof String text) {
            out.append('"');
            for (char ch : text.toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    out.append('\\').append(ch);
                } else if (ch < 0x20) {
                    out.append(String.format("\\u%04x", (int) ch));
                } else {
                    out.append(ch);
                }
            }
            return out.append('"');
        }
        return out.append(value);
    }

    /** A plain solid square whose colour follows the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
