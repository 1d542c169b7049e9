// Stand-in for WeChat's API server on 127.0.0.1: answers sns/oauth2/access_token for the one app
// it was started with; each code that it issued gives a token once.
package wechatapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatApiServer {
    private final String mAppId;
    private final String mSecret;
    private final Set<String> mCodes = ConcurrentHashMap.newKeySet();
    private final HttpServer mServer;

    public WeChatApiServer(String appId, String secret) throws IOException {
        mAppId = appId;
        mSecret = secret;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/sns/oauth2/access_token", this::accessToken);
        mServer.start();
    }

    /**
     * The API address to give the app as its wx.api setting.
     */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /**
     * A code as WeChat gives the app when the user agrees.
     */
    public String issueCode() {
        String code = UUID.randomUUID().toString();
        // Issued codes stay valid here until they are used, whereas WeChat's codes also lapse
        // after a few minutes if unused.
        mCodes.add(code);
        return code;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject reply = new JsonObject();
        if (!mAppId.equals(query.get("appid")) || !mSecret.equals(query.get("secret"))) {
            reply.addProperty("errcode", 40125);
            reply.addProperty("errmsg", "invalid appsecret");
        } else if (!"authorization_code".equals(query.get("grant_type"))) {
            reply.addProperty("errcode", 40002);
            reply.addProperty("errmsg", "invalid grant_type");
        } else if (!mCodes.remove(query.get("code"))) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
        } else {
            reply.addProperty("access_token", UUID.randomUUID().toString());
            reply.addProperty("expires_in", 7200);
            reply.addProperty("refresh_token", UUID.randomUUID().toString());
            // The openid is derived from the app id alone, so every code gives the same openid,
            // whereas WeChat gives each user a distinct openid within an app.
            reply.addProperty("openid", "o" + Integer.toHexString(mAppId.hashCode()));
            reply.addProperty("scope", "snsapi_userinfo");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
