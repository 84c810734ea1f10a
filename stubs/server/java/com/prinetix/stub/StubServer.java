/*
 * Stand-in for the app's HTTP API (see com.prinetix.controller.api.Api), for development and
 * tests only. It is not the real server: it keeps everything in memory, seeded from
 * stubs/server/seed.json (override with -Dstub.seed=<path>); each start() begins from the seed again.
 *
 * Conventions: every known endpoint answers HTTP 200 with a JSON body whose "status" is 200 on
 * success, or 400 (bad input) / 404 (unknown id) together with a "msg". Unknown paths get a real
 * HTTP 404, a wrong method a real HTTP 405. One-time codes are "sent" by printing
 * "SMS to <mobileno>: your code is <code>" and can be read back with lastCode(mobileno).
 * current_time is the server clock as "HH:mm"; -Dstub.time=HH:mm pins it for tests.
 *
 * Run alone: java -cp <classes>:gson-2.8.5.jar com.prinetix.stub.StubServer [port]   (default 8089)
 */
package com.prinetix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {

    /** Restaurants farther than this from the requested point are not listed. */
    public static final double RADIUS_KM = 10.0;

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new SecureRandom();
    private static final Pattern HH_MM = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Endpoint name (path without the leading "/") to the HTTP method Api.java uses. */
    private static final Map<String, String> METHODS = new HashMap<>();
    static {
        for (String p : new String[]{"login", "register", "verify-otp", "restaurant-details", "add-address",
                "delete-address", "edit-address", "place-order", "payment-response"}) METHODS.put(p, "POST");
        for (String p : new String[]{"user-profile", "home", "search", "get-all-address", "get-address",
                "my-orders"}) METHODS.put(p, "GET");
    }

    /** The SMS stand-in's inbox: mobile number to the last code sent to it. */
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static ExecutorService pool;

    // ---- in-memory state, guarded by LOCK ----
    private static final Object LOCK = new Object();
    private static Seed seed;
    private static byte[] placeholder;
    private static final Map<Integer, User> users = new LinkedHashMap<>();
    private static final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private static final Map<Integer, Order> orders = new LinkedHashMap<>();
    private static int nextUserId, nextAddressId, nextOrderId;

    // ---- seed shapes (Gson reads seed.json straight into these) ----
    static final class Seed { List<Banner> banners; List<Category> categories; List<Restaurant> restaurants; }
    static final class Banner { String image; }
    static final class Category { int id; String category_name; String image; }
    static final class MenuItem { int id; String name; String price; String image; String servetype; }
    static final class Restaurant {
        int id; String name, image, categories, costForTwo, offer, deliveryTime, openTime, closeTime;
        double latitude, longitude; List<Integer> categoryIds; List<MenuItem> menu;
    }

    // ---- runtime records ----
    static final class User {
        int id; String name, email, mobileno, password, referCode, code; boolean verified;
    }
    static final class Address { int id, userId; String type, flatNo, address, landmark, phoneNo; }
    static final class Line { String name; int quantity; }
    static final class Order {
        int id, userId, restaurantId, addressId; String restaurantName, payment, status, dateTime, total, paymentId;
        List<Line> lines = new ArrayList<>();
    }

    /** A reply with a non-200 JSON status; thrown by handlers, answered with HTTP 200. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String msg) { super(msg, null, false, false); this.status = status; }
    }

    private StubServer() { }

    // ---- lifecycle ----

    /** Starts on the loopback address with fresh state from the seed; does nothing if running. */
    public static synchronized void start(int port) {
        if (server != null) return;
        synchronized (LOCK) { load(); }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService p = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.createContext("/", StubServer::handle);
            s.setExecutor(p);
            s.start();
            server = s;
            pool = p;
        } catch (IOException e) {
            throw new UncheckedIOException("Stub server could not listen on port " + port, e);
        }
    }

    /** Stops the server if it is running; the next start() reloads the seed. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    /** The code last "sent by SMS" to this number, or null if none was. */
    public static String lastCode(String mobileno) {
        return mobileno == null ? null : INBOX.get(mobileno.trim());
    }

    /** Serves until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stub server listening on http://" + server.getAddress().getAddress().getHostAddress()
                + ":" + server.getAddress().getPort() + "/  (seed " + seedPath().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    private static void load() {
        Path path = seedPath();
        try {
            seed = GSON.fromJson(new String(Files.readAllBytes(path), StandardCharsets.UTF_8), Seed.class);
            Path png = path.toAbsolutePath().resolveSibling("placeholder.png");
            placeholder = Files.exists(png) ? Files.readAllBytes(png) : null;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed " + path.toAbsolutePath(), e);
        }
        if (seed == null || seed.banners == null || seed.categories == null || seed.restaurants == null)
            throw new IllegalStateException("Seed needs banners, categories and restaurants");
        Set<Integer> restIds = new HashSet<>(), menuIds = new HashSet<>();
        for (Restaurant r : seed.restaurants) {
            if (!restIds.add(r.id)) throw new IllegalStateException("Duplicate restaurant id " + r.id);
            if (!HH_MM.matcher(String.valueOf(r.openTime)).matches() || !HH_MM.matcher(String.valueOf(r.closeTime)).matches())
                throw new IllegalStateException("Restaurant " + r.id + ": times must be HH:mm");
            if (r.offer == null) r.offer = "";
            if (r.categoryIds == null) r.categoryIds = new ArrayList<>();
            if (r.menu == null) r.menu = new ArrayList<>();
            for (MenuItem m : r.menu) {
                if (!menuIds.add(m.id)) throw new IllegalStateException("Duplicate menu item id " + m.id);
                if (!"veg".equals(m.servetype) && !"nonveg".equals(m.servetype))
                    throw new IllegalStateException("Menu item " + m.id + ": servetype must be veg or nonveg");
            }
        }
        users.clear();
        addresses.clear();
        orders.clear();
        INBOX.clear();
        nextUserId = 1;
        nextAddressId = 1;
        nextOrderId = 1001;
    }

    // ---- http plumbing ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/img/placeholder.png") && placeholder != null
                    && (method.equals("GET") || method.equals("HEAD"))) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : placeholder.length);
                if (method.equals("GET")) try (OutputStream os = ex.getResponseBody()) { os.write(placeholder); }
                return;
            }
            String name = path.startsWith("/") ? path.substring(1) : path;
            String wanted = METHODS.get(name);
            if (wanted == null) {
                send(ex, 404, error(404, "No such endpoint: " + path));
                return;
            }
            if (!wanted.equals(method)) {
                ex.getResponseHeaders().set("Allow", wanted);
                send(ex, 405, error(405, "Use " + wanted + " for " + path));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty())
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            String imageBase = "http://" + host + "/img/";
            JsonObject reply;
            try {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded"))
                    params.putAll(parseForm(body)); // form fields (register, login) join the query ones
                synchronized (LOCK) { reply = route(name, params, body, imageBase); }
            } catch (Fail f) {
                reply = error(f.status, f.getMessage());
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error(500, "Stub server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                throw new Fail(400, "Malformed parameter: " + pair);
            }
        }
        return out;
    }

    // ---- endpoints ----

    private static JsonObject route(String name, Map<String, String> p, String body, String img) {
        switch (name) {
            case "register": return register(p);
            case "verify-otp": return verifyOtp(p);
            case "login": return login(p);
            case "user-profile": return profile(p);
            case "home": return home(p, img, true);
            case "search": return home(p, img, false);
            case "restaurant-details": return restaurantDetails(p, img);
            case "add-address": return addAddress(p);
            case "get-all-address": return allAddresses(p);
            case "get-address": return getAddress(p);
            case "edit-address": return editAddress(p);
            case "delete-address": return deleteAddress(p);
            case "place-order": return placeOrder(body);
            case "my-orders": return myOrders(p);
            case "payment-response": return paymentResponse(p);
            default: throw new Fail(404, "No such endpoint");
        }
    }

    private static JsonObject register(Map<String, String> p) {
        String name = need(p, "name"), email = need(p, "email"), mobile = need(p, "mobileno");
        String password = p.get("password");
        if (password == null || password.trim().isEmpty()) throw new Fail(400, "password is required");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) throw new Fail(400, "Invalid email");
        if (findByEmail(email) != null) throw new Fail(400, "Email already registered");
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email;
        u.mobileno = mobile;
        u.password = password;
        u.referCode = opt(p, "refer_code");
        u.code = String.valueOf(1000 + RANDOM.nextInt(9000));
        users.put(u.id, u);
        INBOX.put(mobile, u.code);
        System.out.println("SMS to " + mobile + ": your code is " + u.code);
        return ok("OTP sent to " + mobile, "user", obj("userid", String.valueOf(u.id)));
    }

    private static JsonObject verifyOtp(Map<String, String> p) {
        User u = users.get(toInt(opt(p, "userid")));
        String otp = opt(p, "otp");
        if (u == null || u.code == null || !u.code.equals(otp)) throw new Fail(400, "Invalid OTP");
        u.verified = true;
        u.code = null;
        return ok("Verification successful", "user", obj("userId", String.valueOf(u.id), "name", u.name));
    }

    private static JsonObject login(Map<String, String> p) {
        String email = opt(p, "email"), password = p.get("password");
        if (email.isEmpty() || password == null || password.isEmpty())
            throw new Fail(400, "Email and password are required");
        User u = findByEmail(email);
        if (u == null || !u.password.equals(password)) throw new Fail(400, "Invalid email or password");
        if (!u.verified) throw new Fail(400, "Please verify your mobile number first");
        return ok("Login successful", "user", obj("userId", String.valueOf(u.id), "name", u.name));
    }

    private static JsonObject profile(Map<String, String> p) {
        User u = user(need(p, "userid"));
        return ok("success", "userprofile", obj("name", u.name, "email", u.email, "mobileno", u.mobileno));
    }

    /** home (with banners, categories, category filter and sort) and search (list only). */
    private static JsonObject home(Map<String, String> p, String img, boolean full) {
        double lat = coordinate(p, "latitude", 90), lon = coordinate(p, "longitude", 180);
        List<Restaurant> list = seed.restaurants.stream()
                .filter(r -> distanceKm(lat, lon, r.latitude, r.longitude) <= RADIUS_KM)
                .collect(Collectors.toList());
        JsonObject reply = ok("success");
        if (full) {
            String cat = opt(p, "categoryid");
            if (!cat.isEmpty()) {
                int catId = toInt(cat);
                if (catId < 0) throw new Fail(400, "Invalid categoryid");
                list.removeIf(r -> !r.categoryIds.contains(catId));
            }
            switch (opt(p, "sort")) {
                case "1": list.sort(Comparator.comparingDouble(r -> number(r.costForTwo))); break;
                case "2": list.sort(Comparator.comparingDouble((Restaurant r) -> number(r.costForTwo)).reversed()); break;
                case "3": list.sort(Comparator.comparingDouble(r -> number(r.deliveryTime))); break;
                default: break; // seed order
            }
            JsonArray banners = new JsonArray(), cats = new JsonArray();
            for (Banner b : seed.banners) banners.add(obj("image", url(img, b.image)));
            for (Category c : seed.categories)
                cats.add(obj("id", c.id, "category_name", c.category_name, "image", url(img, c.image)));
            reply.add("banners", banners);
            reply.add("categories", cats);
        }
        JsonArray rs = new JsonArray();
        for (Restaurant r : list)
            rs.add(obj("id", r.id, "name", r.name, "image", url(img, r.image), "categories", r.categories,
                    "costForTwo", r.costForTwo, "offer", r.offer, "deliveryTime", r.deliveryTime,
                    "openTime", r.openTime, "closeTime", r.closeTime));
        reply.add("restaurant", rs);
        reply.addProperty("current_time", currentTime());
        return reply;
    }

    private static JsonObject restaurantDetails(Map<String, String> p, String img) {
        String id = need(p, "restaurant_id");
        Restaurant r = restaurant(toInt(id));
        if (r == null) throw new Fail(404, "Restaurant not found");
        String type = opt(p, "servetype").toLowerCase();
        if (!type.isEmpty() && !type.equals("veg") && !type.equals("nonveg"))
            throw new Fail(400, "servetype must be veg, nonveg or empty");
        JsonArray menu = new JsonArray();
        for (MenuItem m : r.menu)
            if (type.isEmpty() || type.equals(m.servetype))
                menu.add(obj("id", m.id, "name", m.name, "image", url(img, m.image), "price", m.price,
                        "servetype", m.servetype));
        return ok("success", "restaurantdetail", obj("name", r.name, "cost_for_two", r.costForTwo), "menu", menu);
    }

    private static JsonObject addAddress(Map<String, String> p) {
        User u = user(need(p, "user_id"));
        Address a = new Address();
        fillAddress(a, p);
        a.id = nextAddressId++;
        a.userId = u.id;
        addresses.put(a.id, a);
        return ok("Address added", "addressId", String.valueOf(a.id));
    }

    private static JsonObject allAddresses(Map<String, String> p) {
        User u = user(need(p, "user_id"));
        JsonArray list = new JsonArray();
        for (Address a : addresses.values()) if (a.userId == u.id) list.add(addressJson(a));
        return ok("success", "address", list);
    }

    private static JsonObject getAddress(Map<String, String> p) {
        return ok("success", "user", addressJson(address(need(p, "address_id"))));
    }

    private static JsonObject editAddress(Map<String, String> p) {
        Address a = address(need(p, "address_id"));
        Address updated = new Address();
        fillAddress(updated, p); // validates everything before touching the stored one
        a.type = updated.type;
        a.flatNo = updated.flatNo;
        a.address = updated.address;
        a.landmark = updated.landmark;
        a.phoneNo = updated.phoneNo;
        return ok("Address updated");
    }

    private static JsonObject deleteAddress(Map<String, String> p) {
        Address a = address(need(p, "address_id"));
        addresses.remove(a.id);
        return ok("Address deleted");
    }

    private static JsonObject placeOrder(String body) {
        JsonObject root;
        try {
            root = GSON.fromJson(body, JsonObject.class);
        } catch (JsonSyntaxException e) {
            throw new Fail(400, "Body must be JSON {\"order_data\": {...}}");
        }
        if (root == null || !root.has("order_data") || !root.get("order_data").isJsonObject())
            throw new Fail(400, "order_data is required");
        JsonObject d = root.getAsJsonObject("order_data");
        User u = users.get(toInt(str(d, "user_id")));
        if (u == null) throw new Fail(404, "User not found");
        Restaurant r = restaurant(toInt(str(d, "resturant_id")));
        if (r == null) throw new Fail(404, "Restaurant not found");
        String payment = str(d, "payment");
        if (!"cod".equals(payment) && !"online".equals(payment))
            throw new Fail(400, "payment must be cod or online");
        JsonElement placed = d.get("order_placed");
        if (placed == null || !placed.isJsonArray() || placed.getAsJsonArray().size() == 0)
            throw new Fail(400, "order_placed must list at least one item");
        Order o = new Order();
        for (JsonElement e : placed.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new Fail(400, "Bad item in order_placed");
            Line line = new Line();
            line.name = str(e.getAsJsonObject(), "food_name");
            line.quantity = toInt(str(e.getAsJsonObject(), "quantity"));
            if (line.name == null || line.name.trim().isEmpty() || line.quantity < 1)
                throw new Fail(400, "Each item needs a food_name and a quantity of at least 1");
            o.lines.add(line);
        }
        BigDecimal total;
        try {
            total = new BigDecimal(String.valueOf(str(d, "total_amount")));
        } catch (NumberFormatException e) {
            throw new Fail(400, "total_amount must be a number");
        }
        if (total.signum() < 0) throw new Fail(400, "total_amount must not be negative");
        Address a = addresses.get(toInt(str(d, "address_id")));
        if (a == null) throw new Fail(404, "Address not found");
        if (a.userId != u.id) throw new Fail(400, "Address does not belong to this user");
        o.id = nextOrderId++;
        o.userId = u.id;
        o.restaurantId = r.id;
        o.restaurantName = r.name;
        o.addressId = a.id;
        o.payment = payment;
        o.status = payment.equals("cod") ? "placed" : "pending";
        o.total = total.signum() == 0 ? "0" : total.stripTrailingZeros().toPlainString();
        o.dateTime = LocalDateTime.now().format(STAMP);
        orders.put(o.id, o);
        return ok("Order placed", "order_id", String.valueOf(o.id));
    }

    private static JsonObject myOrders(Map<String, String> p) {
        User u = user(need(p, "userid"));
        List<Order> mine = orders.values().stream().filter(o -> o.userId == u.id)
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed()).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (Order o : mine)
            list.add(obj("restaurantName", o.restaurantName, "orderId", String.valueOf(o.id), "orderTotal", o.total,
                    "orderStatus", o.status, "orderDateTime", o.dateTime,
                    "orderedProducts", o.lines.stream().map(l -> l.name).collect(Collectors.joining(",")),
                    "orderedProductsCount",
                    o.lines.stream().map(l -> String.valueOf(l.quantity)).collect(Collectors.joining(","))));
        return ok("success", "orders", list);
    }

    private static JsonObject paymentResponse(Map<String, String> p) {
        Order o = orders.get(toInt(need(p, "payment_request_id")));
        if (o == null) throw new Fail(404, "Order not found");
        boolean success = "success".equalsIgnoreCase(opt(p, "payment_status"));
        o.status = success ? "paid" : "failed";
        o.paymentId = opt(p, "payment_id");
        return ok(success ? "Payment recorded" : "Payment failed", "payment_status", success ? "success" : "failure");
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs; values are strings, numbers or JSON elements. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    /** A success reply: status 200, msg, then the given key, value pairs. */
    private static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj("status", 200, "msg", msg);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static JsonObject error(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    /** Trimmed parameter, or "" when absent. */
    private static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Trimmed, non-empty parameter, else a 400. */
    private static String need(Map<String, String> p, String key) {
        String v = opt(p, key);
        if (v.isEmpty()) throw new Fail(400, key + " is required");
        return v;
    }

    /** A JSON primitive member as text (numbers too), or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** Non-negative integer, or -1 when the text is not one (so lookups simply miss). */
    private static int toInt(String s) {
        if (s == null) return -1;
        try {
            BigDecimal d = new BigDecimal(s.trim());
            return d.signum() < 0 || d.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0 ? -1 : d.intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return -1;
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    private static double coordinate(Map<String, String> p, String key, double limit) {
        try {
            double v = Double.parseDouble(need(p, key));
            if (!Double.isNaN(v) && Math.abs(v) <= limit) return v;
        } catch (NumberFormatException e) {
            // fall through
        }
        throw new Fail(400, "Invalid " + key);
    }

    /** Great-circle distance by the haversine formula. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String currentTime() {
        String pinned = System.getProperty("stub.time");
        if (pinned != null && HH_MM.matcher(pinned).matches()) return pinned;
        return LocalTime.now().format(CLOCK);
    }

    private static String url(String base, String image) {
        if (image == null || image.isEmpty()) return "";
        return image.startsWith("http://") || image.startsWith("https://") ? image : base + image;
    }

    private static User findByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private static User user(String id) {
        User u = users.get(toInt(id));
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private static Restaurant restaurant(int id) {
        for (Restaurant r : seed.restaurants) if (r.id == id) return r;
        return null;
    }

    private static Address address(String id) {
        Address a = addresses.get(toInt(id));
        if (a == null) throw new Fail(404, "Address not found");
        return a;
    }

    private static void fillAddress(Address a, Map<String, String> p) {
        a.type = need(p, "address_type");
        a.flatNo = need(p, "flat_no");
        a.address = need(p, "address");
        a.landmark = need(p, "landmark");
        a.phoneNo = need(p, "phone_no");
    }

    private static JsonObject addressJson(Address a) {
        return obj("addressId", String.valueOf(a.id), "addressType", a.type, "flatNo", a.flatNo,
                "address", a.address, "landmark", a.landmark, "phoneNo", a.phoneNo);
    }
}
