/*
 * Sends one JSON POST to the stored server base joined with the path and turns the reply into a
 * ResultBean. A missing base or a status other than 200 gives a failed result without reading a
 * body. Otherwise the reply's "code", "msg" and "data" fill the result, and only code "0" marks
 * success. Network and JSON errors are thrown to the caller; the connection is disconnected on
 * every path.
 */
package app.sync;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.device2.SharedPrefs;
import app.task.ResultBean;

/**
 * Posts a JSON request to the program's server, whose base address is the "server_url"
 * setting, and reads its {"code", "msg", "data"} answer; code "0" is success.
 */
public final class PosServer {
    public static ResultBean<String> post(Context context, String path, JSONObject body) throws Exception {
        String base = SharedPrefs.getString(context, "server_url");
        if (TextUtils.isEmpty(base)) {
            return new ResultBean<>(false, "未设置服务器地址", null);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The connect and the read each wait at most ten seconds before throwing.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new ResultBean<>(false, "服务器错误:" + conn.getResponseCode(), null);
            }
            JSONObject answer = new JSONObject(readAll(conn.getInputStream()));
            // optString gives "" for a missing key, so a reply without "code" counts as failure
            // and a missing "data" becomes "" rather than null; a "data" object or array comes
            // back as its JSON text.
            return new ResultBean<>("0".equals(answer.optString("code")), answer.optString("msg"),
                    answer.optString("data"));
        } finally {
            conn.disconnect();
        }
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; the loop also stops on 0, which a blocking
            // read into a non-empty buffer does not return.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
