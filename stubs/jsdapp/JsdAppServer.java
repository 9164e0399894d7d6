/*
 * Each request goes through handle, which reads the body as one JSON object (blank or non-object
 * text becomes an empty object; unparsable text is answered with code 400). It then runs route
 * while holding the instance lock, so only one request at a time reads or changes the shared
 * state. Handlers append to the state's arrays, which the constructor adds when the state file
 * lacks them, and call save after each change. JSON answers go out through reply with HTTP status
 * 200 and the outcome in their code field. Only the pay page and the files written by send carry
 * their own HTTP status.
 */
package jsdapp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's HTTP server (the /jsdapp/... endpoints of network/VPService), on
 * 127.0.0.1. It answers {code, msg, data} from its own data files in stubs/jsdapp/data (system
 * property privatehour.serverData): config.json is read again on every config request, so
 * replacing it changes what the app shows; videos.json is the video list; files/ is served under
 * /files/. Users, orders, refunds, feedback, session messages and log reports are kept while it
 * runs, and in the file named by the system property privatehour.serverState when it is set.
 * It takes no payment: every order stays unpaid and nobody is a member; only setPaid, called by
 * code among the tests, makes the user a member.
 */
public final class JsdAppServer {
    public static final int DEFAULT_PORT = 18080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static JsdAppServer running;
    private static boolean paid;

    private final HttpServer server;
    private final String base;
    private final File dataDir = new File(System.getProperty("privatehour.serverData", "stubs/jsdapp/data"));
    private final File stateFile = System.getProperty("privatehour.serverState") == null ? null
            : new File(System.getProperty("privatehour.serverState"));
    private JsonObject state;

    private JsdAppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = stateFile != null && stateFile.isFile() ? JsonParser.parseString(read(stateFile)).getAsJsonObject() : new JsonObject();
        for (String list : new String[]{"orders", "refunds", "feedback", "messages", "logs"}) {
            if (!state.has(list)) state.add(list, new JsonArray());
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once on 127.0.0.1:port (0 picks a free port); later calls return it. */
    public static synchronized JsdAppServer start(int port) throws IOException {
        if (running == null) running = new JsdAppServer(port);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    /** The base URL the app's privatehour.baseUrl setting must hold. */
    public String getBaseUrl() {
        return base;
    }

    /** Member state of the user; for tests only, nothing else calls it. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject body;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            reply(ex, 400, "请求格式错误", null);
            return;
        }
        try {
            synchronized (this) {
                route(ex, path, body);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "服务器错误: " + e.getMessage(), null);
        }
    }

    private void route(HttpExchange ex, String path, JsonObject body) throws IOException {
        switch (path) {
            case "/jsdapp/getConfig": config(ex, body); return;
            case "/jsdapp/sendalipay/getOrder": order(ex, body, "alipay"); return;
            case "/jsdapp/sendwxpay/getOrderWx": order(ex, body, "wx"); return;
            case "/jsdapp/pay/order/yh": order(ex, body, "yh"); return;
            case "/jsdapp/pay/page": payPage(ex); return;
            case "/jsdapp/vedios/getVedioLists": videos(ex); return;
            case "/jsdapp/fb/clickReturnOrder": refund(ex); return;
            case "/jsdapp/fb/upFBInfo": feedback(ex, body); return;
            case "/jsdapp/fb/getHistoryFBInfo": reply(ex, 200, "ok", newestFirst(list("feedback"))); return;
            case "/jsdapp/fb/saveSessionInfo": saveMessage(ex, body); return;
            case "/jsdapp/fb/getHistoryMessage": messages(ex, body); return;
            case "/jsdapp/log/report":
                body.addProperty("receivedAt", System.currentTimeMillis());
                list("logs").add(body);
                save();
                reply(ex, 200, "ok", null);
                return;
            default:
                if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
                else reply(ex, 404, "no such path: " + path, null);
        }
    }

    private void config(HttpExchange ex, JsonObject body) throws IOException {
        File file = new File(dataDir, "config.json");
        JsonObject config;
        try {
            config = JsonParser.parseString(read(file)).getAsJsonObject();
        } catch (RuntimeException | IOException e) {
            reply(ex, 500, "config.json unreadable: " + e.getMessage(), null);
            return;
        }
        // A new install gets the next user id; a known one keeps its own.
        String userId = str(body, "user_id");
        if (userId.isEmpty()) {
            long next = state.has("nextUserId") ? state.get("nextUserId").getAsLong() : 10000001L;
            userId = String.valueOf(next);
            state.addProperty("nextUserId", next + 1);
            save();
        }
        config.addProperty("user_id", userId);
        config.addProperty("vip", paid);
        reply(ex, 200, "ok", config);
    }

    /** Creates an unpaid order for a product of the config's catalogue. */
    private void order(HttpExchange ex, JsonObject body, String way) throws IOException {
        JsonObject product = findProduct(str(body, "productId"));
        if (product == null) {
            reply(ex, 400, "商品不存在", null);
            return;
        }
        JsonArray orders = list("orders");
        String orderId = "JSD" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("productId", product.get("id").getAsInt());
        order.addProperty("storeName", str(product, "storeName"));
        order.addProperty("amount", product.get("amount").getAsDouble());
        order.addProperty("featureType", body.has("featureType") ? body.get("featureType").getAsInt() : 0);
        order.addProperty("way", way);
        order.addProperty("status", "unpaid");
        order.addProperty("createTime", System.currentTimeMillis());
        orders.add(order);
        save();
        String payUrl = base + "jsdapp/pay/page?orderId=" + orderId;
        JsonObject data = new JsonObject();
        if (way.equals("alipay")) {
            data.addProperty("orderStr", "out_trade_no=" + orderId + "&total_amount=" + order.get("amount").getAsDouble()
                    + "&subject=" + order.get("storeName").getAsString());
        } else if (way.equals("wx")) {
            data.addProperty("orderStr", payUrl);
        } else {
            data.addProperty("orderId", orderId);
            data.addProperty("payUrl", payUrl);
        }
        reply(ex, 200, "ok", data);
    }

    private JsonObject findProduct(String id) throws IOException {
        JsonObject sku = JsonParser.parseString(read(new File(dataDir, "config.json"))).getAsJsonObject().getAsJsonObject("paid_sku");
        if (sku == null) return null;
        for (String name : new String[]{"products", "coupon_sku"}) {
            if (!sku.has(name)) continue;
            for (JsonElement p : sku.getAsJsonArray(name)) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page a web payment opens: it shows the order, which this stand-in never marks paid. */
    private void payPage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String orderId = query == null ? "" : URLDecoder.decode(query.replaceFirst("^orderId=", ""), StandardCharsets.UTF_8);
        JsonObject order = null;
        for (JsonElement o : list("orders")) {
            if (str(o.getAsJsonObject(), "orderId").equals(orderId)) order = o.getAsJsonObject();
        }
        String html = order == null ? "<html><body><p>订单不存在</p></body></html>"
                : "<html><body><p>订单 " + orderId + "</p><p>" + str(order, "storeName") + " ¥" + order.get("amount").getAsDouble()
                + "</p><p>未支付：本地服务不受理付款</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** videos.json; a url without a scheme is a file under data/files, served by this server. */
    private void videos(HttpExchange ex) throws IOException {
        JsonArray videos = JsonParser.parseString(read(new File(dataDir, "videos.json"))).getAsJsonArray();
        for (JsonElement v : videos) {
            JsonObject video = v.getAsJsonObject();
            for (String key : new String[]{"coverUrl", "videoUrl"}) {
                String url = str(video, key);
                if (!url.isEmpty() && !url.contains("://")) video.addProperty(key, base + "files/" + url);
            }
        }
        reply(ex, 200, "ok", videos);
    }

    private void file(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(dataDir, "files"), name);
        if (name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /**
     * Refund of the latest order, asked for on the first call. It is under review ("0") for a day,
     * processing ("1") until the third day, then done ("2"). Only a member has a paid order.
     */
    private void refund(HttpExchange ex) throws IOException {
        JsonArray orders = list("orders");
        if (!paid || orders.size() == 0) {
            reply(ex, 404, "没有可退款的订单", null);
            return;
        }
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        JsonObject refund = null;
        for (JsonElement r : list("refunds")) {
            if (str(r.getAsJsonObject(), "orderId").equals(str(order, "orderId"))) refund = r.getAsJsonObject();
        }
        if (refund == null) {
            refund = new JsonObject();
            refund.addProperty("orderId", str(order, "orderId"));
            refund.addProperty("createTime", System.currentTimeMillis());
            refund.addProperty("payAmount", String.format(java.util.Locale.US, "%.2f", order.get("amount").getAsDouble()));
            refund.addProperty("storeName", str(order, "storeName"));
            list("refunds").add(refund);
            save();
        }
        long days = (System.currentTimeMillis() - refund.get("createTime").getAsLong()) / 86_400_000L;
        JsonObject data = refund.deepCopy();
        data.addProperty("status", days < 1 ? "0" : days < 3 ? "1" : "2");
        reply(ex, 200, "ok", data);
    }

    private void feedback(HttpExchange ex, JsonObject body) throws IOException {
        if (str(body, "content").isBlank()) {
            reply(ex, 400, "反馈内容为空", null);
            return;
        }
        body.addProperty("time", System.currentTimeMillis());
        list("feedback").add(body);
        save();
        reply(ex, 200, "ok", null);
    }

    private void saveMessage(HttpExchange ex, JsonObject body) throws IOException {
        if (str(body, "content").isEmpty() && str(body, "imageUrl").isEmpty()) {
            reply(ex, 400, "消息为空", null);
            return;
        }
        if (!body.has("time")) body.addProperty("time", System.currentTimeMillis());
        list("messages").add(body);
        save();
        reply(ex, 200, "ok", body);
    }

    private void messages(HttpExchange ex, JsonObject body) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement m : list("messages")) {
            if (str(m.getAsJsonObject(), "issueType").equals(str(body, "issueType"))) found.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("messages", found);
        reply(ex, 200, "ok", data);
    }

    private JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    private static JsonArray newestFirst(JsonArray items) {
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) out.add(items.get(i));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void save() throws IOException {
        if (stateFile == null) return;
        stateFile.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(stateFile.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
