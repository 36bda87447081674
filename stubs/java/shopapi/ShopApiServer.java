/*
 * A stand-in of the shop's web API (the server behind the app's baseUrl and imagesUrl) for running
 * and testing the app here. The shop's state lives in memory, seeded from stubs/shop-data.json on
 * every start, and every answer is computed from that state and the request. What the real shop
 * would send by e-mail or SMS (password reset codes, the customer's delivery PIN) is written to
 * System.out.
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Every request goes through the one synchronized handle, then route and its helpers, so requests
 * are served one at a time against the in-memory state.
 */
public class ShopApiServer {
    private static final String SEED = "stubs/shop-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** How far (in degrees) a delivery person moves toward the delivery point per position request. */
    private static final double STEP = 0.003;

    // The shop's state. Field names are the JSON names of the app's models where they are sent out as is.
    static class Data {  // all lists are in the seed; orders may be left out
        List<User> users;
        List<Category> categories;
        List<Product> products;
        List<Merchant> merchants;
        List<DeliveryBoy> deliveryBoys;
        List<Promotion> promotions;
        List<Order> orders = new ArrayList<>();
    }
    static class User { String email, password, name, phoneNumber, address, latLong, fbToken, device; int merchantId; }
    static class Category { int categoryId, categoryParent, categoryChild; String categoryName, imageUrl; }
    static class Product {
        int productId, productPrice, productDiscountPrice, productInStock, categoryId;
        String productName, productMeasuringUnit, productBrandName, productImagePath;
    }
    static class Merchant {
        int merchantId, minOrderAmount, deliveryCharges;
        String name, userId, imageURI, merchantCategory, latLong, openingTiming, closingTiming, minDeliveryTime, phoneNumber;
        Double distance;
        float radius, serviceCharges, maxDiscount;
        boolean cardPayment;
    }
    static class DeliveryBoy { int deliveryBoyId; String name, status, latlong, phoneNumber; }
    static class Promotion { int promotionId; String type, title, imageUrl, description; }
    static class Address { String name, phoneNumber, streetAddress, cityCountry, latlong; }
    static class Line { int productId, quantity, price; }
    static class Order {
        int orderId, merchantId, subTotal, serviceCharges, deliveryCharges, total, pin, deliveryBoyId;
        String email, paymentMethod, paymentStatus, orderNotes, orderTime, transactionData, paymentData, userReview;
        float userRating;
        boolean confirmed, received;
        Address billingAddress, shippingAddress;
        List<Line> lines = new ArrayList<>();
    }

    /** An answer other than 200, thrown from anywhere in the handling of a request. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object body;
        Fail(int code, Object body) { this.code = code; this.body = body; }
    }

    private final Data d;
    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();      // access token -> email
    private final Map<String, String> resetCodes = new HashMap<>();  // lower-case email -> code
    private final List<JsonElement> errorLog = new ArrayList<>();
    private final Random random = new SecureRandom();

    /** Loads fresh state from stubs/shop-data.json (relative to the working directory) and starts listening on 127.0.0.1:port. */
    public static ShopApiServer start(int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            return new ShopApiServer(GSON.fromJson(r, Data.class), port);
        }
    }

    private ShopApiServer(Data d, int port) throws IOException {
        this.d = d;
        for (Category c : d.categories)
            for (Category x : d.categories) if (x.categoryParent == c.categoryId) c.categoryChild++;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() { server.stop(0); }

    /** The last password-reset code made for this email (the real user gets it by e-mail), or null. */
    public synchronized String lastResetCode(String email) { return resetCodes.get(lower(email)); }

    /** The crash reports the app posted to api/Log/AddError, oldest first. */
    public synchronized List<JsonElement> errorReports() { return new ArrayList<>(errorLog); }

    /** The delivery PIN of the order (the customer's copy, sent by SMS in the real shop), or null. */
    public synchronized String deliveryPin(int orderId) {
        for (Order o : d.orders) if (o.orderId == orderId && o.pin != 0) return String.valueOf(o.pin);
        return null;
    }

    /** The push-notification token the app last sent for this user (api/Account/UpdateFBToken), or null. */
    public synchronized String fbToken(String email) { User u = find(email); return u == null ? null : u.fbToken; }

    public static void main(String[] args) throws IOException {
        start(8089);
        System.out.println("Shop API stand-in listening on http://127.0.0.1:8089/ (seed " + SEED + ")");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            URI uri = ex.getRequestURI();
            // "//api/x" arrives as authority "api" + path "/x"; "/%2Fapi%2Fx" needs decoding.
            String raw = (uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").replaceAll("^/+", "");
            if (path.toLowerCase(Locale.ROOT).startsWith("images/")) {
                sendImage(ex, path);
                return;
            }
            answer = route(path.toLowerCase(Locale.ROOT), form(uri.getRawQuery()),
                    parse(read(ex.getRequestBody())), ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Fail f) {
            code = f.code;
            answer = f.body;
        } catch (Exception e) {
            code = 400;
            answer = msg("The request is invalid: " + e);
        }
        byte[] bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(String p, JsonObject q, JsonElement body, String auth) throws Exception {
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (p) {
            case "token": return token(b);
            case "api/account/register": return register(b);
            case "api/account/forgotpassword": return forgotPassword(b);
            case "api/account/forgotpasswordconfirm": return forgotPasswordConfirm(b);
            case "api/log/adderror":
                errorLog.add(body);
                System.out.println("[shop-api] error report from the app, version " + str(b, "version"));
                return null;
            default:
        }
        User u = userOf(auth);
        String id = p.substring(p.lastIndexOf('/') + 1);
        switch (p) {
            case "api/account/userinfo": return userInfo(u);
            case "api/account/userinfoupdate":
                if (empty(str(b, "PhoneNumber")) || empty(str(b, "Address"))) throw bad("Phone number and address are required.");
                u.phoneNumber = str(b, "PhoneNumber");
                u.address = str(b, "Address");
                return userInfo(u);
            case "api/account/changepassword":
                if (!u.password.equals(str(b, "OldPassword"))) throw bad("Incorrect password.");
                u.password = newPassword(str(b, "NewPassword"), str(b, "ConfirmPassword"));
                return null;
            case "api/account/updatefbtoken":
                u.fbToken = str(b, "FbToken");
                u.device = str(b, "Device");
                return null;
            case "api/product/getproductsbyname":
                String text = lower(str(q, "ProductName") != null ? str(q, "ProductName") : str(b, "ProductName"));
                List<Product> found = new ArrayList<>();
                for (Product x : d.products) if (lower(x.productName).contains(text)) found.add(x);
                return found;
            case "api/locations/getmerchants": return merchantsAround(ll(str(q, "latLong")));
            case "api/locations/updatemerchantlocations":
                String latLong = str(b, "LatLong");
                ll(latLong);
                if (merchant((int) num(b, "MerchantId")) == null) throw bad("Unknown merchant.");
                u.latLong = latLong;
                u.merchantId = (int) num(b, "MerchantId");
                return null;
            case "api/promotions/allpromotions": return d.promotions;
            case "api/orders/placeorder": return placeOrder(u, body);
            case "api/orders/checkout": return checkOut(u, b);
            case "api/orders/pending": return orders(u, false);
            case "api/orders/completedorders": return orders(u, true);
            case "api/orders/orderreceived": return orderReceived(own(u, (int) num(b, "orderId")), (int) num(b, "pin"));
            case "api/orders/addorderreview":
                Order o = own(u, (int) num(b, "orderId"));
                double rating = num(b, "rating");
                if (rating < 0 || rating > 5) throw bad("The rating must be from 0 to 5.");
                o.userReview = str(b, "review");
                o.userRating = (float) rating;
                return map("orderId", o.orderId, "review", o.userReview, "rating", o.userRating);
            case "api/orders/orderpaymentconfirmed":
                Order paid = own(u, (int) num(b, "orderId"));
                paid.paymentData = str(b, "data");
                paid.paymentStatus = "Paid";
                return null;
            case "generatechecksum.php": return checksum(q);
            default:
        }
        if (p.startsWith("api/product/getcategories/")) return children(Integer.parseInt(id));
        if (p.startsWith("api/product/getcategoriesofsamelevel/")) {
            for (Category c : d.categories) if (c.categoryId == Integer.parseInt(id)) return children(c.categoryParent);
            throw new Fail(404, msg("No category " + id + "."));
        }
        if (p.startsWith("api/product/getproducts/")) {
            List<Product> list = new ArrayList<>();
            for (Product x : d.products) if (x.categoryId == Integer.parseInt(id)) list.add(x);
            return list;
        }
        if (p.startsWith("api/orders/orderdetails/")) return detail(confirmed(own(u, Integer.parseInt(id))));
        if (p.startsWith("api/orders/deliveryboylatlong/")) return deliveryBoyPosition(own(u, Integer.parseInt(id)));
        throw new Fail(404, msg("No HTTP resource was found that matches the request URI '" + p + "'."));
    }

    private Object token(JsonObject b) {
        if (!"password".equals(str(b, "grant_type"))) throw new Fail(400, map("error", "unsupported_grant_type"));
        User u = find(str(b, "username"));
        if (u == null || !u.password.equals(str(b, "password")))
            throw new Fail(400, map("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        return tokenFor(u);
    }

    private Object tokenFor(User u) {
        // Tokens are never expired or revoked here, although expires_in announces about two weeks;
        // a token stays valid until the server stops.
        String t = new BigInteger(160, random).toString(36);
        tokens.put(t, u.email);
        return map("access_token", t, "token_type", "bearer", "expires_in", 1209599, "userName", u.email);
    }

    private Object register(JsonObject b) {
        User u = new User();
        u.email = str(b, "registerEmail", "Email");
        u.name = str(b, "registerName", "Name");
        u.phoneNumber = str(b, "registerPhoneNumber", "PhoneNumber");
        u.address = str(b, "registerAddress", "Address");
        String password = str(b, "registerPassword", "Password"), confirm = str(b, "registerConfirmPassword", "ConfirmPassword");
        String error = null;
        if (empty(u.email) || !u.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "The Email field is not a valid e-mail address.";
        else if (find(u.email) != null) error = "Name " + u.email + " is already taken.";
        else if (empty(u.name)) error = "The Name field is required.";
        else if (!strong(password)) error = PASSWORD_RULE;
        else if (confirm != null && !confirm.equals(password)) error = "The password and confirmation password do not match.";
        if (error != null) throw new Fail(400, map("", map("errors", Collections.singletonList(map("errorMessage", error)))));
        u.password = password;
        d.users.add(u);
        return tokenFor(u);
    }

    private Object forgotPassword(JsonObject b) {
        User u = find(str(b, "Email"));
        if (u == null) throw bad("This email is not registered.");
        String code = String.format("%06d", random.nextInt(1000000));
        resetCodes.put(lower(u.email), code);
        System.out.println("[shop-api] password reset code for " + u.email + ": " + code);
        return null;
    }

    private Object forgotPasswordConfirm(JsonObject b) {
        User u = find(str(b, "Email"));
        String code = u == null ? null : resetCodes.get(lower(u.email));
        if (code == null || !code.equals(str(b, "Code"))) throw bad("Invalid code.");
        u.password = newPassword(str(b, "Password"), str(b, "ConfirmPassword"));
        resetCodes.remove(lower(u.email));
        return null;
    }

    private static final String PASSWORD_RULE = "Passwords must have at least 6 characters, with an upper-case letter, a lower-case letter and a digit.";

    private static boolean strong(String pw) {
        return pw != null && pw.length() >= 6 && pw.matches(".*[A-Z].*") && pw.matches(".*[a-z].*") && pw.matches(".*[0-9].*");
    }

    private static String newPassword(String password, String confirm) {
        if (!strong(password)) throw bad(PASSWORD_RULE);
        if (!password.equals(confirm)) throw bad("The new password and confirmation password do not match.");
        return password;
    }

    private User userOf(String auth) {
        String email = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (email == null) throw new Fail(401, msg("Authorization has been denied for this request."));
        return find(email);
    }

    private User find(String email) {
        for (User u : d.users) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    private static Object userInfo(User u) {
        return map("email", u.email, "hasRegistered", true, "name", u.name, "phoneNumber", u.phoneNumber, "address", u.address);
    }

    private List<Category> children(int parent) {
        List<Category> list = new ArrayList<>();
        for (Category c : d.categories) if (c.categoryParent == parent) list.add(c);
        return list;
    }

    private List<Merchant> merchantsAround(double[] point) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant m : d.merchants) {
            m.distance = Math.round(km(point, ll(m.latLong)) * 100) / 100.0;
            if (m.distance <= m.radius) list.add(m);
        }
        list.sort((a, c) -> Double.compare(a.distance, c.distance));
        return list;
    }

    private Merchant merchant(int id) {
        for (Merchant m : d.merchants) if (m.merchantId == id) return m;
        return null;
    }

    private Product product(int id) {
        for (Product p : d.products) if (p.productId == id) return p;
        throw bad("Unknown product " + id + ".");
    }

    private Object placeOrder(User u, JsonElement body) {
        Merchant m = merchant(u.merchantId);
        if (m == null) throw bad("Choose a merchant for your location first.");
        if (!body.isJsonArray()) throw bad("A list of {ProductId, Quantity} is expected.");
        Order o = new Order();
        for (JsonElement e : body.getAsJsonArray()) {
            Line l = new Line();
            l.productId = (int) num(e.getAsJsonObject(), "ProductId");
            l.quantity = (int) num(e.getAsJsonObject(), "Quantity");
            l.price = product(l.productId).productDiscountPrice;
            if (l.quantity > 0) o.lines.add(l);
        }
        if (o.lines.isEmpty()) throw bad("The cart is empty.");
        checkStock(o);
        for (Order x : d.orders) o.orderId = Math.max(o.orderId, x.orderId);
        o.orderId++;
        o.email = u.email;
        o.merchantId = m.merchantId;
        for (Line l : o.lines) o.subTotal += l.price * l.quantity;
        o.serviceCharges = (int) (Math.min(30, m.serviceCharges * o.subTotal / 100.0) + 0.5);
        o.deliveryCharges = m.deliveryCharges;
        o.total = o.subTotal + o.serviceCharges + o.deliveryCharges;
        d.orders.removeIf(x -> x.email.equals(u.email) && !x.confirmed);
        d.orders.add(o);
        List<Object> amounts = new ArrayList<>();
        for (Line l : o.lines) amounts.add(map("productId", l.productId, "total", l.price * l.quantity));
        return map("orderId", o.orderId, "total", o.total, "subTotal", o.subTotal, "gst", 0, "discount", 0,
                "deliveryCharges", o.deliveryCharges, "serviceCharges", o.serviceCharges, "Products", amounts);
    }

    private void checkStock(Order o) {
        List<Object> conflicts = new ArrayList<>();
        for (Line l : o.lines) {
            Product p = product(l.productId);
            if (l.quantity > p.productInStock)
                conflicts.add(map("productName", p.productName, "quantityAvailable", p.productInStock, "requestQuantity", l.quantity));
        }
        if (!conflicts.isEmpty()) throw new Fail(409, conflicts);
    }

    private Object checkOut(User u, JsonObject b) {
        Order o = null;
        for (Order x : d.orders) if (x.email.equals(u.email) && !x.confirmed) o = x;
        if (o == null) throw bad("There is no placed order to check out.");
        Address billing = address(obj(b, "billingAddress"), u), shipping = address(obj(b, "shippingAddress"), u);
        ll(shipping.latlong);
        checkStock(o);
        for (Line l : o.lines) product(l.productId).productInStock -= l.quantity;
        o.billingAddress = billing;
        o.shippingAddress = shipping;
        o.paymentMethod = empty(str(b, "paymentMethod")) ? "Cash on Delivery" : str(b, "paymentMethod");
        if (o.paymentStatus == null) o.paymentStatus = "Pending";
        o.orderNotes = str(b, "orderNotes");
        o.transactionData = str(b, "transactionData");
        Date time;
        try {
            time = GSON.fromJson(member(b, "orderTime"), Date.class);
        } catch (RuntimeException e) {
            time = null;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.orderTime = iso.format(time != null ? time : new Date());
        o.pin = 1000 + random.nextInt(9000);
        System.out.println("[shop-api] delivery PIN for order " + o.orderId + " (customer's copy, to " + u.phoneNumber + "): " + o.pin);
        DeliveryBoy best = null;  // the nearest to the merchant, a free one if there is one
        double[] at = ll(merchant(o.merchantId).latLong);
        for (DeliveryBoy x : d.deliveryBoys) if (best == null || rank(x, at) < rank(best, at)) best = x;
        if (best != null) {
            best.status = "Busy";
            o.deliveryBoyId = best.deliveryBoyId;
        }
        o.confirmed = true;
        return detail(o);
    }

    private static double rank(DeliveryBoy x, double[] at) {
        return km(at, ll(x.latlong)) + ("Busy".equals(x.status) ? 1e6 : 0);
    }

    private static Address address(JsonObject a, User u) {
        Address r = new Address();
        r.name = or(str(a, "name"), u.name);
        r.phoneNumber = or(str(a, "phoneNumber"), u.phoneNumber);
        r.streetAddress = or(str(a, "streetAddress"), u.address);
        r.cityCountry = or(str(a, "cityCountry"), "");
        r.latlong = or(str(a, "latlong"), u.latLong);
        return r;
    }

    private static String line(Address a) { return a.streetAddress + (empty(a.cityCountry) ? "" : ", " + a.cityCountry); }

    private Order own(User u, int id) {
        for (Order o : d.orders) if (o.orderId == id && o.email.equalsIgnoreCase(u.email)) return o;
        throw new Fail(404, msg("No order " + id + "."));
    }

    private static Order confirmed(Order o) {
        if (!o.confirmed) throw new Fail(404, msg("Order " + o.orderId + " is not checked out yet."));
        return o;
    }

    private List<Object> orders(User u, boolean received) {
        List<Object> list = new ArrayList<>();
        for (Order o : d.orders) {
            if (!o.email.equals(u.email) || !o.confirmed || o.received != received) continue;
            DeliveryBoy db = deliveryBoy(o);
            list.add(map("orderId", o.orderId, "orderTime", o.orderTime, "total", o.total, "discount", 0,
                    "paymentMethod", o.paymentMethod, "status", status(o), "paymentStatus", o.paymentStatus,
                    "deliveryStatus", o.received ? "Delivered" : "On the way",
                    "shippingAddress", line(o.shippingAddress),
                    "customerName", or(u.name, ""), "deliveryBoyName", db == null ? "" : db.name));
        }
        return list;
    }

    private static String status(Order o) { return o.received ? "Completed" : "Confirmed"; }

    private DeliveryBoy deliveryBoy(Order o) {
        for (DeliveryBoy x : d.deliveryBoys) if (x.deliveryBoyId == o.deliveryBoyId) return x;
        return null;
    }

    /** One JSON with the fields of both APIOrderDetailResponse and CompleteOrderDetailResponse. */
    private Object detail(Order o) {
        User u = find(o.email);
        Merchant m = merchant(o.merchantId);
        List<Object> products = new ArrayList<>();
        for (Line l : o.lines) {
            Product p = product(l.productId);
            products.add(map("productId", p.productId, "name", p.productName, "imageUrl", p.productImagePath,
                    "quantity", l.quantity, "price", l.price, "totalPrice", l.price * l.quantity, "measuringUnit", p.productMeasuringUnit));
        }
        return map("orderId", o.orderId, "merchantName", m.name, "merchantPhone", m.phoneNumber,
                "customerName", u.name, "customerPhone", u.phoneNumber,
                "orderStatus", status(o), "orderReceivedStatus", o.received ? "Received" : "Not received",
                "orderDate", o.orderTime, "paymentMethod", o.paymentMethod, "paymentStatus", o.paymentStatus,
                "total", o.total, "subTotal", o.subTotal, "gstAmount", 0, "serviceCharges", o.serviceCharges,
                "deliveryCharges", o.deliveryCharges, "discount", 0, "couponCode", "",
                "billingAddress", o.billingAddress, "shippingAddress", o.shippingAddress,
                "deliveryAddress", line(o.shippingAddress),
                "deliveryBoy", deliveryBoy(o), "userRating", o.userRating, "userReview", o.userReview,
                "products", products);
    }

    private Object orderReceived(Order o, int pin) {
        confirmed(o);
        if (o.received) throw bad("Order " + o.orderId + " was already received.");
        if (pin != o.pin) throw bad("Wrong PIN.");
        o.received = true;
        o.paymentStatus = "Paid";
        DeliveryBoy db = deliveryBoy(o);
        if (db != null) {
            db.status = "Free";
            db.latlong = fmt(ll(o.shippingAddress.latlong));
        }
        return null;
    }

    /** "lat,lng" as a JSON string, one step nearer the delivery point per request; "0" while nobody is assigned. */
    private Object deliveryBoyPosition(Order o) {
        DeliveryBoy db = o.confirmed ? deliveryBoy(o) : null;
        if (db == null) return "0";
        double[] a = ll(db.latlong), t = ll(o.shippingAddress.latlong);
        if (o.received) return fmt(t);  // delivered there
        // There is no tracking of a device here: each poll moves the stored position STEP degrees
        // in a straight line toward the shipping point, or onto it once it is within one step. For
        // example, a point 0.009 degrees away is reached on the third request.
        double dist = Math.hypot(t[0] - a[0], t[1] - a[1]), f = dist <= STEP ? 1 : STEP / dist;
        return db.latlong = fmt(new double[]{a[0] + (t[0] - a[0]) * f, a[1] + (t[1] - a[1]) * f});
    }

    private static Object checksum(JsonObject q) throws Exception {
        String id = str(q, "ORDER_ID"), cust = str(q, "CUST_ID"), amount = str(q, "TXN_AMOUNT");
        if (empty(id) || empty(cust) || empty(amount)) throw bad("ORDER_ID, CUST_ID and TXN_AMOUNT are required.");
        // Unlike Paytm's checksum utility, which signs the parameters with the merchant key, this
        // is a plain SHA-256 of ORDER_ID|CUST_ID|TXN_AMOUNT with no secret. Anyone can recompute
        // it from the three values.
        byte[] h = MessageDigest.getInstance("SHA-256").digest((id + "|" + cust + "|" + amount).getBytes(StandardCharsets.UTF_8));
        return map("CHECKSUMHASH", String.format("%064x", new BigInteger(1, h)), "ORDER_ID", id, "payt_STATUS", "1");
    }

    private static void sendImage(HttpExchange ex, String path) throws IOException {
        // No stored picture is read: any path under images/ gets a flat 64x64 PNG, never a 404.
        // Its colour comes from the path's hash, so the same path always gives the same colour.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).brighter().getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
        ex.close();
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** JSON bodies as they are; anything else (a form body, even under a JSON content type) as form fields. */
    private static JsonElement parse(String body) throws IOException {
        String t = body.trim();
        return t.startsWith("{") || t.startsWith("[") ? new JsonParser().parse(t) : form(t);
    }

    private static JsonObject form(String text) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) o.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return o;
    }

    /** The member of o named k, case ignored (the app's models and forms differ in case), or null. */
    private static JsonElement member(JsonObject o, String k) {
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    private static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = member(o, k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private static double num(JsonObject o, String k) {
        String s = str(o, k);
        return empty(s) ? 0 : Double.parseDouble(s.trim());
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = member(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static double[] ll(String s) {
        if (s == null) throw bad("A location \"lat,lng\" is required.");
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static String fmt(double[] p) { return String.format(Locale.ROOT, "%.6f,%.6f", p[0], p[1]); }

    private static double km(double[] a, double[] b) {
        double r = Math.PI / 180, h = Math.pow(Math.sin((b[0] - a[0]) * r / 2), 2)
                + Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.pow(Math.sin((b[1] - a[1]) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String or(String s, String fallback) { return empty(s) ? fallback : s; }

    private static String lower(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object msg(String message) { return map("Message", message); }

    private static Fail bad(String message) { return new Fail(400, msg(message)); }
}
