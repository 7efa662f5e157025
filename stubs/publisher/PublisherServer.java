/*
 * Stand-in for the publisher's server, which can't be had here: init gives a token to a package
 * of PACKAGES, login and payinit check it; one thread serves.
 * Alone: java stubs/publisher/PublisherServer.java [port]
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PublisherServer implements HttpHandler {

    /**
     * The packages it knows: package_id, channel, ad flag.
     */
    private static final String[][] PACKAGES = {{"1001", "xiaomi", "true"}, {"1002", "xiaomi_lite", "false"}};

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private long orders = System.currentTimeMillis();

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/publishv1/", new PublisherServer());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        String answer;
        try {
            answer = "{\"code\":0,\"msg\":\"ok\",\"data\":" + answer(exchange.getRequestURI().getPath(), form) + "}";
        } catch (IllegalArgumentException e) {
            answer = "{\"code\":1,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String path, Map<String, String> form) {
        String packageId = required(form, "package_id");
        if (path.equals("/publishv1/init")) {
            for (String[] row : PACKAGES) {
                if (row[0].equals(packageId)) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, packageId);
                    return "{\"token\":\"" + token + "\",\"channel\":\"" + row[1] + "\",\"ad\":" + row[2] + "}";
                }
            }
            throw new IllegalArgumentException("未知的游戏");
        }
        if (!packageId.equals(tokens.get(required(form, "token")))) {
            throw new IllegalArgumentException("token 无效，请重新初始化");
        }
        if (path.equals("/publishv1/login")) {
            String sdkUid = required(form, "sdk_uid");
            required(form, "sdk_session");
            users.putIfAbsent(sdkUid, "u" + (users.size() + 1));
            return "{\"user_id\":\"" + users.get(sdkUid) + "\"}";
        }
        if (!path.equals("/publishv1/payinit")) {
            throw new IllegalArgumentException("未知的接口");
        }
        if (!required(form, "money").matches("[1-9][0-9]*")) {
            throw new IllegalArgumentException("支付金额有误");
        }
        return "{\"order_id\":\"" + ++orders + "\"}";
    }

    private static String required(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return value;
    }
}
