/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that answers each call RemoteRepository posts, and the
 * agreement pages, from books.json beside it and what earlier requests left in memory. Sign-in
 * services (WeChat, one-click, fingerprint) sign in the user the given code, token or fingerprint
 * names; billing can't be had, so every order stays unpaid.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=ireaderserver.AppServer -Dexec.classpathScope=test
 *      -Direader.port=8080   (no port: a free one, printed)
 */
package ireaderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class AppServer {
    private static final String LATEST_VERSION = System.getProperty("ireader.latest", "1.5.4");
    private final JsonObject data = new JsonParser().parse(new InputStreamReader(
            AppServer.class.getResourceAsStream("books.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final JsonArray reports = new JsonArray();
    private final JsonArray lotteryLog = new JsonArray();
    private final Random random = new Random();
    private final HttpServer server;
    private int nextId = 10001;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.getInteger("ireader.port", 0));
        System.out.println("app server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The code last issued for the phone, as the server's log prints it.
     */
    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body;
        int status = 200;
        if (path.equals("agreement")) {
            String title = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring("title=".length()), "UTF-8");
            body = "<html><body><h1>" + title + "</h1><p>" + title + "（乐读）</p></body></html>";
        } else {
            JsonObject request = new JsonParser().parse(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer;
            try {
                answer = answer(path, request);
            } catch (Rejected e) {
                answer = result(1, e.getMessage());
            }
            if (answer == null) {
                status = 404;
                answer = result(404, "no such call: " + path);
            }
            body = answer.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.equals("agreement") ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        String id = req.has("userId") ? str(req, "userId") : str(req, "userID");
        JsonObject user = users.get(id);
        if (!id.isEmpty() && user == null) {
            throw new Rejected("用户不存在");
        }
        switch (path) {
            case "getBookStoreFragmet":
            case "GetSubCategoryList": {
                JsonObject answer = result(0, "ok");
                JsonArray categories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject c = category.getAsJsonObject().deepCopy();
                    if (books(req, "category", str(c, "id")).size() > 0) {
                        c.addProperty("serials", "");
                        c.addProperty("vip", "");
                        categories.add(c);
                    }
                }
                answer.add("categories", categories);
                if (path.equals("getBookStoreFragmet")) {
                    answer.add("rankings", select(data.getAsJsonArray("rankings"), "type", str(req, "type")));
                }
                return answer;
            }
            case "getRankingList":
                return page(req, select(data.getAsJsonArray("books"), "ranking", str(req, "ranking_id")));
            case "getBookStoreList": {
                JsonArray found = books(req, "category", str(req, "category"));
                for (String filter : new String[]{"serials", "vip"}) {
                    if (!str(req, filter).isEmpty()) {
                        found = select(found, filter, str(req, filter));
                    }
                }
                return page(req, found);
            }
            case "getBookTagsList":
                return page(req, select(data.getAsJsonArray("books"), "label", str(req, "label")));
            case "sendValidateCode": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(str(req, "phone"), code);
                System.out.println("validate code for " + str(req, "phone") + ": " + code);
                return result(0, "验证码已发送");
            }
            case "sendLogin":
            case "sendBangDingSJ":
            case "sendGengHuanSJ": {
                String phone = str(req, "Phone");
                if (!str(req, "VerificationCode").equals(codes.get(phone))) {
                    throw new Rejected("验证码错误");
                }
                codes.remove(phone);
                if (path.equals("sendLogin")) {
                    return login(userBy("phone", phone));
                }
                need(user).addProperty("phone", phone);
                return login(user);
            }
            case "sendLoginWX":
                return login(userBy("wx", str(req, "code")));
            case "senBDWX":
                need(user).addProperty("wx", str(req, "code"));
                return login(user);
            case "sendYiJianLogin":
                return login(userBy("token", str(req, "AccessToken")));
            case "sendZhiWenLogin":
                return login(userBy("finger", str(req, "FingerPWD")));
            case "sendEndCancelAcnt":
                users.remove(str(need(user), "id"));
                return result(0, "账号已注销");
            case "getDeviceZhiWen": {
                boolean set = need(user).has("finger");
                JsonObject answer = result(0, set ? "已设置指纹" : "未设置指纹");
                answer.addProperty("total", set ? 1 : 0);
                return answer;
            }
            case "setMyDataInfo":
                for (String field : new String[]{"name", "sex", "image", "is_check_bookshellf"}) {
                    need(user).add(field, req.get(field));
                }
                return me(user);
            case "getMeData":
                return me(need(user));
            case "setMyBadgs":
                need(user).addProperty("badgs", str(req, "badgs"));
                return result(0, "ok");
            case "sendFeedBack":
            case "sendJiuCuo": {
                req.addProperty("path", path);
                req.addProperty("user", id);
                reports.add(req);
                JsonObject answer = result(0, path.equals("sendFeedBack") ? "感谢您的反馈" : "感谢您的纠错");
                answer.addProperty("total", select(select(reports, "path", path), "user", id).size());
                return answer;
            }
            case "getFuLi":
                return fuLi(need(user));
            case "sendReadReward": {
                JsonArray reward = select(data.getAsJsonArray("rewards"), "id", str(req, "id"));
                if (reward.size() == 0 || need(user).has("reward" + str(req, "id"))) {
                    throw new Rejected("奖励不可领取");
                }
                user.addProperty("reward" + str(req, "id"), true);
                user.addProperty("total", user.get("total").getAsInt() + reward.get(0).getAsJsonObject().get("value").getAsInt());
                return fuLi(user);
            }
            case "sendYaoQingMa": {
                JsonObject inviter = users.get(str(req, "code"));
                if (inviter == null || inviter == need(user) || user.has("inviter")) {
                    throw new Rejected("邀请码无效");
                }
                user.addProperty("inviter", str(inviter, "id"));
                return result(0, "邀请成功");
            }
            case "GetMyInvtRwdInfo": {
                JsonArray friends = new JsonArray();
                for (JsonObject friend : users.values()) {
                    if (str(friend, "inviter").equals(str(need(user), "id"))) {
                        friends.add(item(str(friend, "id"), str(friend, "name"), ""));
                    }
                }
                return list(friends);
            }
            case "DrawLottery": {
                JsonArray prizes = data.getAsJsonArray("prizes");
                need(user).addProperty("draw", prizes.get(random.nextInt(prizes.size())).getAsString());
                JsonArray drawn = new JsonArray();
                drawn.add(item(id, str(user, "name"), str(user, "draw")));
                return list(drawn);
            }
            case "AddLotteryLog":
                if (!need(user).has("draw")) {
                    throw new Rejected("请先抽红包");
                }
                lotteryLog.add(item(id, str(user, "name"), str(user, "draw")));
                user.remove("draw");
                return result(0, "已记录");
            case "GetLotteryLog":
                return list(lotteryLog);
            case "GetMyLotteryLog":
                return list(select(lotteryLog, "id", str(need(user), "id")));
            case "getVipBuyList":
                return list(data.getAsJsonArray("vip"));
            case "sendRechargeOrder": {
                JsonArray option = select(data.getAsJsonArray("vip"), "id", str(req, "ActivityID"));
                if (option.size() == 0) {
                    throw new Rejected("没有这个会员选项");
                }
                need(user).addProperty("orders", user.has("orders") ? user.get("orders").getAsInt() + 1 : 1);
                JsonObject answer = result(0, option.get(0).getAsJsonObject().get("name").getAsString() + " 支付方式" + str(req, "PayType"));
                answer.addProperty("orderId", id + "-" + user.get("orders").getAsInt());
                answer.addProperty("state", "未支付");
                return answer;
            }
            case "sendVersionCheck": {
                JsonObject answer = result(0, "ok");
                answer.addProperty("version", LATEST_VERSION);
                return answer;
            }
            default:
                return null;
        }
    }

    /** The books of the request's type whose field has the value. */
    private JsonArray books(JsonObject req, String field, String value) {
        return select(select(data.getAsJsonArray("books"), "type", str(req, "type")), field, value);
    }

    private JsonObject userBy(String field, String value) {
        for (JsonObject user : users.values()) {
            if (str(user, field).equals(value)) {
                return user;
            }
        }
        String id = String.valueOf(nextId++);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", "书友" + id);
        user.addProperty("total", 0);
        user.addProperty(field, value);
        users.put(id, user);
        return user;
    }

    private static JsonObject need(JsonObject user) {
        if (user == null) {
            throw new Rejected("请先登录");
        }
        return user;
    }

    private static JsonObject login(JsonObject user) {
        JsonObject answer = result(0, "登录成功");
        answer.addProperty("userId", str(user, "id"));
        answer.addProperty("name", str(user, "name"));
        return answer;
    }

    private static JsonObject me(JsonObject user) {
        JsonObject answer = result(0, "ok");
        for (String field : new String[]{"name", "sex", "image", "is_check_bookshellf", "total"}) {
            answer.add(field, user.get(field));
        }
        return answer;
    }

    private JsonObject fuLi(JsonObject user) {
        JsonObject answer = list(data.getAsJsonArray("rewards"));
        answer.add("total", user.get("total"));
        return answer;
    }

    private static JsonObject page(JsonObject req, JsonArray books) {
        JsonArray page = new JsonArray();
        int start = req.get("start").getAsInt();
        for (int i = start; i < books.size() && i < start + req.get("limit").getAsInt(); i++) {
            page.add(books.get(i));
        }
        JsonObject answer = result(0, "ok");
        answer.add("books", page);
        return answer;
    }

    private static JsonArray select(JsonArray all, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : all) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    private static JsonObject item(String id, String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("value", value);
        return item;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = result(0, "ok");
        answer.add("list", items);
        return answer;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static class Rejected extends RuntimeException {
        Rejected(String message) {
            super(message);
        }
    }
}
