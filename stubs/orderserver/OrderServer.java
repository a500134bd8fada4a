// Stand-in for the game's order server that MiPayAgent posts to. It answers in JsonModel's shape: a
// new orderNum and miOrderNum for a request with a product id, a count and a positive price, and an
// answer that is not success otherwise. It listens on a loopback port.
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
    private final HttpServer mServer;
    private final AtomicLong mOrderSeq = new AtomicLong();

    /**
     * Port 0 takes a free port.
     */
    public OrderServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        String answerText;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            double price = Double.parseDouble(request.optString("price", "0"));
            if (request.optString("productId").isEmpty() || request.optInt("count") <= 0 || !(price > 0)) {
                answer.put("code", 1).put("msg", "productId, count and a positive price are needed");
            } else {
                String orderNum = System.currentTimeMillis() + String.format("%04d", mOrderSeq.incrementAndGet());
                answer.put("code", 0).put("msg", "ok").put("data",
                        new JSONObject().put("orderNum", orderNum).put("miOrderNum", "mi" + orderNum));
            }
            answerText = answer.toString();
        } catch (JSONException | NumberFormatException e) {
            answerText = "{\"code\":2,\"msg\":" + JSONObject.quote("bad request: " + e.getMessage()) + "}";
        }
        byte[] body = answerText.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
