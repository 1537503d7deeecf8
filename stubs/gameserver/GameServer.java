/*
 * Answers on the port taken from the given URL. /redeemcode returns the code's codeID in a JSON
 * array, or [] for an unknown code; any other path echoes its query parameters plus request and
 * result fields.
 */
package gameserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the game's server that Manager talks to: a small HTTP server on this machine, on
 * the port of the URL it is given (the app's server_url setting).
 */
public class GameServer {
    /** Redeem codes this server knows, with their codeIDs. */
    static final Map<String, String> CODES = Map.of("4353453", "101", "20261216", "102");

    public static HttpServer start(String url) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(URI.create(url).getPort()), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        JSONObject sent = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        String reply;
        if (path.equals("/redeemcode")) {
            String codeID = CODES.get(sent.getString("code"));
            reply = codeID == null ? "[]" : "[{\"codeID\":\"" + codeID + "\"}]";
        } else {
            sent.put("request", path.substring(1));
            sent.put("result", "ok");
            reply = sent.toJSONString();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
