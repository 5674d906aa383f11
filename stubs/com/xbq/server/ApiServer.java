/*
 * Serves the app's API on the loopback address at the port named in server.properties. /plugin
 * returns the plug-in file as it is. Other known paths read a JSON body into a string map and
 * answer JSON with code 0, or with code 1 and a message through fail. Register and login check and
 * keep passwords by user name, login also hands out a random token, and deleting oneself drops the
 * password and every token of that user.
 */
package com.xbq.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's API server, on this machine: the configs come from server.properties,
 * users and their tokens are kept in memory, nobody has bought a feature, and /plugin serves the
 * collector plug-in's file. Answers are {"code": 0 on success, "message", "data"}.
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private final Properties settings = new Properties();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();

    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        try (InputStream in = ApiServer.class.getResourceAsStream("/server.properties")) {
            api.settings.load(in);
        }
        int port = Integer.parseInt(api.settings.getProperty("port"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    private Map<String, String> configs() {
        Map<String, String> configs = new HashMap<>();
        settings.stringPropertyNames().forEach(name -> configs.put(name, settings.getProperty(name)));
        configs.remove("port");
        configs.remove("plugin_file");
        configs.put("plugin_url", "http://localhost:" + settings.getProperty("port") + "/plugin");
        return configs;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/plugin")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("/" + settings.getProperty("plugin_file"))) {
                send(exchange, 200, in.readAllBytes());
            }
            return;
        }
        Map<String, String> body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        switch (path) {
            case "/configs":
                answer.put("data", configs());
                break;
            case "/register":
                if (passwords.putIfAbsent(body.get("userName"), body.get("password")) != null) {
                    fail(answer, "用户名已存在");
                }
                break;
            case "/login":
                if (body.get("password").equals(passwords.get(body.get("userName")))) {
                    String token = UUID.randomUUID().toString();
                    users.put(token, body.get("userName"));
                    answer.put("data", Map.of("token", token, "configs", configs(), "features", List.of()));
                } else {
                    fail(answer, "用户名或密码错误");
                }
                break;
            case "/deleteUserBySelf":
                String user = users.remove(body.get("token"));
                if (user == null) {
                    fail(answer, "登录已失效");
                } else {
                    passwords.remove(user);
                    users.values().removeIf(user::equals);
                }
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void fail(Map<String, Object> answer, String message) {
        answer.put("code", 1);
        answer.put("message", message);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // HttpServer takes a length of 0 as chunked streaming, so an empty body is announced as
        // -1, which means no body.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
