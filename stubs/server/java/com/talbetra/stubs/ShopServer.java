/*
 * Stand-in for the Talbetra shop's server (its /api/v1/ API, payment page, media and image host), which can't be had
 * here. It runs in-process on a free loopback port: start(), url() (the base URL for RetrofitAdapter.baseUrl), stop().
 * The catalog comes from shop-catalog.json beside this class; users, tokens, OTPs, carts, orders, purchases and
 * installments are real state kept in memory. OTPs are printed to the log as an SMS gateway would send them, and
 * otpFor(mobileOrEmail) reads the last one sent. Payment is billing: the pay calls answer with <server>/pay/<orderId>,
 * a page that says unpaid (its return link is talbetra://talbetra.app/payment/<cart|product|installment>/0); only a
 * test's call to markPaid(orderId) pays an order, which then counts as a purchase. Nothing left to pay completes an
 * order at once (amount_less); an amount under the gateway's minimum is refused (payment_error).
 *
 * A part's "media" link is encrypted: Base64 (java.util.Base64 standard, no line breaks) of [16 random IV bytes ||
 * AES/CBC/PKCS5Padding ciphertext of the UTF-8 URL], the AES key being SHA-256 of the UTF-8 string "AES_KEY_PLACEHOLDER".
 * The media files at <server>/media/<partId> (small generated WAV tones) are served plain: the player streams them as
 * they are, and the app encrypts the copy it downloads.
 */
package com.talbetra.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ShopServer {
    private static final long DAY = 86400;

    static class User {
        long id;
        String name = "", mobile = "", email = "", fcmToken = "";
        final Set<String> devices = new HashSet<>();
        final Set<Long> cart = new LinkedHashSet<>();
        final Set<Long> purchased = new LinkedHashSet<>();
        final Set<String> usedCodes = new HashSet<>();
    }

    static class Order {
        long id, userId, amount, installmentId;
        String kind, offCode = "";
        List<Long> productIds = new ArrayList<>();
        boolean installment, paid;
    }

    static class Installment {
        long id, userId, productId, amount, due;
        String title;
        boolean paid;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final long started = now();
    private HttpServer http;
    private String root;
    private JsonObject catalog;
    private int pageSize;
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, String> kinds = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private final List<Installment> installments = new ArrayList<>();

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-catalog.json")) {
            catalog = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{base}", root)).getAsJsonObject();
        }
        pageSize = catalog.get("page_size").getAsInt();
        JsonObject defaults = catalog.getAsJsonObject("product_defaults");
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("id").getAsString();
            for (String key : defaults.keySet()) {
                if (!p.has(key)) p.add(key, JsonParser.parseString(defaults.get(key).toString().replace("{id}", id)));
            }
            kinds.put(p.get("id").getAsLong(), p.remove("kind").getAsString());
            products.put(p.get("id").getAsLong(), p);
        }
        http.createContext("/", this::exchange);
        http.start();
        System.out.println("[ShopServer] serving " + url());
    }

    public String url() {
        return root + "/api/v1/";
    }

    // not synchronized: stop waits for the request in progress, which may be waiting for this server's lock
    public void stop() {
        http.stop(0);
    }

    /** The last code "sent by SMS or email" to this mobile or email, or null. */
    public synchronized String otpFor(String mobileOrEmail) {
        return otps.get(mobileOrEmail);
    }

    /** The messaging token the app last sent for this user ("" if none). */
    public synchronized String fcmTokenOf(long userId) {
        return users.get(userId).fcmToken;
    }

    /** What the payment gateway would report: the order is paid, and the shop completes it. */
    public synchronized void markPaid(long orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (!o.paid) complete(o);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/api/v1/static_page")) {
                JsonElement page = catalog.getAsJsonObject("static_pages").get(p.getOrDefault("type", ""));
                if (page == null) send(ex, 404, "text/plain", "no such page");
                else send(ex, 200, "text/html; charset=utf-8", html("true".equals(p.get("is_dark")), page.getAsString()));
            } else if (path.startsWith("/api/v1/")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(path.substring(8), p)));
            } else if (path.startsWith("/pay/")) {
                String page = payPage(path.substring(5));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "no such order" : page);
            } else if (path.startsWith("/media/") && part(path.substring(7)) != null) {
                send(ex, 200, "application/octet-stream", mediaFile(Long.parseLong(path.substring(7))));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- API

    private synchronized JsonObject api(String call, Map<String, String> p) {
        User u = user(p);
        switch (call) {
            case "splash": {
                JsonObject r = status("success");
                r.add("user", u == null ? null : userJson(u, p.get("token")));
                r.add("setting", catalog.get("setting"));
                r.addProperty("cart_count", u == null ? 0 : u.cart.size());
                return r;
            }
            case "send_otp": return sendOtp(p.getOrDefault("mobile", "").trim());
            case "login": return login(p);
            case "home": return home();
            case "home_products":
                return list(page(products(pr -> kinds.get(id(pr)).equals(p.get("category_type"))), p));
            case "specials": return list(page(array(catalog.getAsJsonArray("specials")), p));
            case "categories": return list(catalog.getAsJsonArray("categories"));
            case "products": {
                JsonObject category = find(catalog.getAsJsonArray("categories"), "id", p.get("category_id"));
                JsonObject r = list(page(products(pr -> pr.get("cat_sub_id").getAsString().equals(p.get("category_id"))), p));
                r.addProperty("title", category == null || page(p) > 0 ? "" : category.get("title").getAsString());
                return r;
            }
            case "search": {
                String word = p.getOrDefault("word", "").trim().toLowerCase();
                return list(page(products(pr -> pr.get("title").getAsString().toLowerCase().contains(word)), p));
            }
            case "off_codes": {
                List<JsonElement> codes = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("off_codes")) {
                    if (remaining(e.getAsJsonObject()) > 0) codes.add(offCodeJson(e.getAsJsonObject()));
                }
                return list(page(codes, p));
            }
            case "detail": {
                JsonObject product = products.get(longOf(p.get("product_id")));
                if (product == null) return status("product_not_found");
                JsonObject r = status("success");
                r.add("data", product);
                r.addProperty("purchased", u != null && u.purchased.contains(id(product)));
                r.add("related", array(products(pr -> pr.get("cat_sub_id").equals(product.get("cat_sub_id")) && pr != product)));
                return r;
            }
        }
        if (u == null) return status("no_auth");
        switch (call) {
            case "cart_count": {
                JsonObject r = status("success");
                r.addProperty("count", u.cart.size());
                return r;
            }
            case "fcm_token":
                u.fcmToken = p.getOrDefault("fcm_token", "");
                return status("success");
            case "update": return update(u, p);
            case "cart": return list(array(products(pr -> u.cart.contains(id(pr)))));
            case "cart/add": {
                long productId = longOf(p.get("product_id"));
                if (!products.containsKey(productId)) return status("product_not_found");
                return status(u.cart.add(productId) ? "success" : "exist_in_cart");
            }
            case "cart/delete":
                return status(u.cart.remove(longOf(p.get("product_id"))) ? "success" : "product_not_found");
            case "cart/clear":
                u.cart.clear();
                return status("success");
            case "cart/check_off_code": {
                JsonObject code = offCode(p.get("off_code"));
                String problem = offCodeProblem(u, code);
                if (problem != null) return status(problem);
                JsonObject r = status("success");
                r.addProperty("reduce_price", code.get("price").getAsLong());
                return r;
            }
            case "cart/pay": return cartPay(u, p.getOrDefault("off_code", ""));
            case "pay_product": return payProduct(u, longOf(p.get("product_id")), "1".equals(p.get("installment")));
            case "installments": {
                List<JsonElement> list = new ArrayList<>();
                for (Installment i : installments) if (i.userId == u.id) list.add(installmentJson(i));
                return list(page(list, p));
            }
            case "installments/pay": return payInstallment(u, longOf(p.get("installment_id")));
            case "purchased": return list(page(u.purchased.stream().map(products::get).collect(Collectors.toList()), p));
            case "part_categories": {
                long productId = longOf(p.get("product_id"));
                if (!products.containsKey(productId)) return status("product_not_found");
                if (!u.purchased.contains(productId)) return status("not_purchased");
                return list(array(array(catalog.getAsJsonArray("part_categories")).stream()
                        .filter(pc -> pc.getAsJsonObject().get("pid").getAsLong() == productId).collect(Collectors.toList())));
            }
            case "parts": {
                JsonObject pc = find(catalog.getAsJsonArray("part_categories"), "id", p.get("part_categories_id"));
                if (pc == null) return status("not_found");
                long productId = pc.get("pid").getAsLong();
                if (!u.purchased.contains(productId)) return status("not_purchased");
                List<JsonElement> parts = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("parts")) {
                    JsonObject part = e.getAsJsonObject();
                    if (!part.get("pc").equals(pc.get("id"))) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", part.get("id"));
                    o.addProperty("product_id", productId);
                    o.add("title", part.get("title"));
                    o.add("type", part.get("type"));
                    o.addProperty("media", encryptLink(root + "/media/" + part.get("id").getAsString()));
                    parts.add(o);
                }
                return list(page(parts, p));
            }
        }
        return status("not_found");
    }

    private JsonObject sendOtp(String to) {
        if (blocked(to)) return status("block");
        String code = String.format("%05d", random.nextInt(100000));
        otps.put(to, code);
        System.out.println("[ShopServer] " + (to.contains("@") ? "email" : "SMS") + " to " + to + ": your Talbetra code is " + code);
        return status("success");
    }

    private JsonObject login(Map<String, String> p) {
        String to = p.getOrDefault("mobile", "").trim();
        if (blocked(to)) return status("block");
        if (!consumeOtp(to, p.get("code"))) return status("code_invalid");
        User u = users.values().stream().filter(x -> to.equals(x.mobile) || to.equals(x.email)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            if (to.contains("@")) u.email = to; else u.mobile = to;
            users.put(u.id, u);
        }
        String device = p.getOrDefault("device_id", "");
        if (!u.devices.contains(device) && u.devices.size() >= catalog.get("max_devices").getAsInt()) {
            return status("device_invalid");
        }
        u.devices.add(device);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = String.format("%032x", new java.math.BigInteger(1, bytes));
        tokens.put(token, u.id);
        JsonObject r = status("success");
        r.add("user", userJson(u, token));
        return r;
    }

    private JsonObject update(User u, Map<String, String> p) {
        String type = p.getOrDefault("type", ""), value = p.getOrDefault("mobile", "").trim();
        if (type.equals("name")) {
            u.name = p.getOrDefault("name", "").trim();
        } else if (type.equals("mobile") || type.equals("email")) {
            if (!consumeOtp(value, p.get("otp"))) return status("code_invalid");
            boolean taken = users.values().stream().anyMatch(x -> x != u && (value.equals(x.mobile) || value.equals(x.email)));
            if (taken) return status("exist_mobile");
            if (type.equals("mobile")) u.mobile = value; else u.email = value;
        } else {
            return status("not_found");
        }
        JsonObject r = status("success");
        r.add("user", userJson(u, p.get("token")));
        return r;
    }

    private JsonObject home() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("home")) {
            JsonObject s = e.getAsJsonObject(), h = new JsonObject();
            String type = s.get("type").getAsString(), data = s.has("data") ? s.get("data").getAsString() : "";
            h.addProperty("type", type);
            h.addProperty("title", s.has("title") ? s.get("title").getAsString() : "");
            h.addProperty("data", data);
            for (String list : new String[]{"slide_list", "simple_list", "banner_list", "category_list", "off_list"}) {
                h.add(list, new JsonArray());
            }
            Predicate<JsonObject> inCategory = pr -> pr.get("cat_sub_id").getAsString().equals(data);
            switch (type) {
                case "slider": h.add("slide_list", catalog.get("slides")); break;
                case "simple_list": h.add("simple_list", array(products(inCategory))); break;
                case "banner_list":
                    h.add("banner_list", array(products(pr -> s.getAsJsonArray("ids").contains(pr.get("id"))))); break;
                case "category_list": h.add("category_list", catalog.get("categories")); break;
                case "off_list":
                    h.add("off_list", array(products(inCategory.and(pr -> buyPrice(pr) < pr.get("price").getAsLong())))); break;
            }
            sections.add(h);
        }
        JsonObject r = status("success");
        r.add("main_list", sections);
        r.addProperty("off_remain_second", Math.max(0, catalog.get("off_seconds").getAsLong() - (now() - started)));
        r.add("off_image", catalog.get("off_image"));
        return r;
    }

    // ---- Off codes, orders and payment

    private JsonObject offCode(String code) {
        for (JsonElement e : catalog.getAsJsonArray("off_codes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim()) && remaining(c) > 0) return c;
        }
        return null;
    }

    private String offCodeProblem(User u, JsonObject code) {
        if (code == null) return "not_found";
        if (u.usedCodes.contains(code.get("code").getAsString())) return "used_prev";
        List<Long> ids = productIds(code);
        if (u.cart.isEmpty() || (!ids.isEmpty() && u.cart.stream().noneMatch(ids::contains))) return "not_found_this_cart";
        return null;
    }

    private JsonObject cartPay(User u, String offCode) {
        if (u.cart.isEmpty()) return status("cart_empty");
        Order o = order(u, "cart");
        o.productIds.addAll(u.cart);
        o.amount = u.cart.stream().mapToLong(id -> cartPrice(products.get(id))).sum();
        if (!offCode.isEmpty()) {
            JsonObject code = offCode(offCode);
            String problem = offCodeProblem(u, code);
            if (problem != null) return status(problem);
            o.offCode = code.get("code").getAsString();
            o.amount -= code.get("price").getAsLong();
        }
        return bill(o);
    }

    private JsonObject payProduct(User u, long productId, boolean installment) {
        JsonObject product = products.get(productId);
        if (product == null) return status("product_not_found");
        if (u.purchased.contains(productId)) return status("amount_less");
        Order o = order(u, "product");
        o.productIds.add(productId);
        o.installment = installment && "1".equals(product.get("installment").getAsString());
        o.amount = o.installment ? shares(buyPrice(product))[0] : cartPrice(product);
        return bill(o);
    }

    private JsonObject payInstallment(User u, long installmentId) {
        Installment i = installments.stream().filter(x -> x.id == installmentId && x.userId == u.id).findFirst().orElse(null);
        if (i == null) return status("installment_not_found");
        if (i.paid) return status("amount_less");
        Order o = order(u, "installment");
        o.installmentId = i.id;
        o.amount = i.amount;
        return bill(o);
    }

    private Order order(User u, String kind) {
        Order o = new Order();
        o.id = 1000 + orders.size() + 1;
        o.userId = u.id;
        o.kind = kind;
        return o;
    }

    /**
     * Nothing left to pay completes the order at once (amount_less); the gateway refuses amounts under its minimum
     * (payment_error); otherwise the buyer is sent to the payment page.
     */
    private JsonObject bill(Order o) {
        if (o.amount > 0 && o.amount < catalog.get("gateway_min_amount").getAsLong()) return status("payment_error");
        orders.put(o.id, o);
        if (o.amount <= 0) {
            complete(o);
            return status("amount_less");
        }
        JsonObject r = status("success");
        r.addProperty("link", root + "/pay/" + o.id);
        return r;
    }

    private void complete(Order o) {
        User u = users.get(o.userId);
        o.paid = true;
        if (o.kind.equals("installment")) {
            installments.stream().filter(i -> i.id == o.installmentId).forEach(i -> i.paid = true);
            return;
        }
        for (long productId : o.productIds) {
            if (!u.purchased.add(productId) || !o.installment) continue;
            long[] shares = shares(buyPrice(products.get(productId)));
            for (int n = 0; n < shares.length; n++) {
                Installment i = new Installment();
                i.id = installments.size() + 1;
                i.userId = u.id;
                i.productId = productId;
                i.title = products.get(productId).get("title").getAsString() + " - installment " + (n + 1) + " of " + shares.length;
                i.amount = shares[n];
                i.due = now() + n * catalog.get("installment_days").getAsLong() * DAY;
                i.paid = n == 0;
                installments.add(i);
            }
        }
        u.cart.removeAll(o.productIds);
        if (!o.offCode.isEmpty()) u.usedCodes.add(o.offCode);
    }

    private String payPage(String orderId) {
        Order o = orders.get(longOf(orderId));
        if (o == null) return null;
        String back = "talbetra://talbetra.app/payment/" + o.kind + "/" + (o.paid ? 1 : 0);
        return html(false, "<h2>Payment</h2><p>Order " + o.id + ": " + o.amount + " Toman</p><p>"
                + (o.paid ? "Paid." : "Unpaid: the payment has not been made.") + "</p><p><a href=\"" + back + "\">Back to Talbetra</a></p>");
    }

    // ---- JSON helpers

    private User user(Map<String, String> p) {
        Long id = tokens.get(p.getOrDefault("token", ""));
        return id != null && id == longOf(p.get("user_id")) ? users.get(id) : null;
    }

    private boolean blocked(String to) {
        return array(catalog.getAsJsonArray("blocked")).stream().anyMatch(e -> e.getAsString().equals(to));
    }

    private boolean consumeOtp(String to, String code) {
        if (code == null || !code.trim().equals(otps.get(to))) return false;
        otps.remove(to);
        return true;
    }

    private static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject r = status("success");
        r.add("list", list);
        return r;
    }

    private static JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject offCodeJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("product_ids", c.get("product_ids"));
        o.add("title", c.get("title"));
        o.add("code", c.get("code"));
        o.add("price", c.get("price"));
        o.addProperty("remain_seconds", remaining(c));
        JsonArray titles = new JsonArray();
        productIds(c).forEach(id -> titles.add(products.get(id).get("title")));
        o.add("titles", titles);
        return o;
    }

    private JsonObject installmentJson(Installment i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("product_id", i.productId);
        o.addProperty("title", i.title);
        o.addProperty("amount", String.valueOf(i.amount));
        o.addProperty("remain_seconds", i.due - now());
        o.addProperty("paid", i.paid ? 1 : 0);
        return o;
    }

    private List<JsonElement> products(Predicate<JsonObject> filter) {
        return products.values().stream().filter(filter).collect(Collectors.toList());
    }

    private JsonArray page(List<? extends JsonElement> all, Map<String, String> p) {
        int from = Math.min(all.size(), page(p) * pageSize);
        return array(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int page(Map<String, String> p) {
        return Integer.parseInt(p.getOrDefault("page", "0"));
    }

    private static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static List<JsonElement> array(JsonArray a) {
        return a.asList();
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static List<Long> productIds(JsonObject code) {
        String ids = code.get("product_ids").getAsString();
        return ids.isEmpty() ? List.of() : Arrays.stream(ids.split(",")).map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
    }

    private static long buyPrice(JsonObject p) {
        String off = p.get("price_off").getAsString();
        return Long.parseLong(off.isEmpty() || off.equals("0") ? p.get("price").getAsString() : off);
    }

    private static long cartPrice(JsonObject p) {
        return "1".equals(p.get("installment").getAsString()) ? p.get("price_installment").getAsLong() : buyPrice(p);
    }

    private long[] shares(long total) {
        long[] shares = new long[catalog.get("installment_count").getAsInt()];
        Arrays.fill(shares, total / shares.length);
        shares[shares.length - 1] += total % shares.length;
        return shares;
    }

    private long remaining(JsonObject code) {
        return code.get("valid_seconds").getAsLong() - (now() - started);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String html(boolean dark, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"font-family:sans-serif;" + (dark ? "background:#121212;color:#eee" : "background:#fff;color:#222")
                + "\">" + body + "</body></html>";
    }

    // ---- Media and images

    private JsonObject part(String id) {
        return find(catalog.getAsJsonArray("parts"), "id", id);
    }

    private static String encryptLink(String url) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] key = MessageDigest.getInstance("SHA-256").digest("AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] text = c.doFinal(url.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + text.length);
            System.arraycopy(text, 0, out, 16, text.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A half-second 8 kHz 8-bit mono WAV tone (pitch by part). */
    private static byte[] mediaFile(long partId) throws IOException {
        int n = 4000;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        wav.write(le(36 + n, 4));
        wav.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.write(le(16, 4));
        wav.write(le(1, 2));
        wav.write(le(1, 2));
        wav.write(le(8000, 4));
        wav.write(le(8000, 4));
        wav.write(le(1, 2));
        wav.write(le(8, 2));
        wav.write("data".getBytes(StandardCharsets.US_ASCII));
        wav.write(le(n, 4));
        for (int i = 0; i < n; i++) wav.write(128 + (int) (60 * Math.sin(2 * Math.PI * (200 + 40 * partId) * i / 8000)));
        return wav.toByteArray();
    }

    private static byte[] le(int value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) b[i] = (byte) (value >> (8 * i));
        return b;
    }

    /** A plain 96x96 picture whose colour comes from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
