package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the program's POS server (data update, member recharge), which can't be had
 * here. It listens on 127.0.0.1, on the port of the "pos.server.port" system property (0, the
 * default, picks a free one), and answers each request from what the request holds.
 */
public final class PosServerStandIn implements AutoCloseable {
    public final HttpServer server;
    public volatile JSONObject lastRequest;

    public PosServerStandIn() throws IOException {
        int port = Integer.getInteger("pos.server.port", 0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pos/data/update", exchange -> answer(exchange, request -> {
            JSONObject data = new JSONObject().put("dataType", request.getString("dataType"))
                    .put("branchCode", request.optString("branchCode")).put("version", request.getInt("version") + 1);
            return new JSONObject().put("code", "0").put("msg", "更新成功").put("data", data.toString());
        }));
        server.createContext("/pos/member/recharge", exchange -> answer(exchange, request -> {
            double balance = request.getDouble("balance") + request.getDouble("storeAmount") + request.getDouble("giftAmount");
            return new JSONObject().put("code", "0").put("msg", "充值成功").put("data", String.valueOf(balance));
        }));
        server.start();
    }

    /** The base address to put in the program's "server_url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    interface Answer {
        JSONObject from(JSONObject request) throws Exception;
    }

    void answer(HttpExchange exchange, Answer answer) throws IOException {
        byte[] body;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            lastRequest = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
            body = answer.from(lastRequest).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
