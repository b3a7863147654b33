/**
 * Stand-in for the maker's framework (stark, not served): fetches a page of resources from the content
 * server with an HTTP GET on a background thread and answers on the main thread.
 * System property "stk.res.host" (e.g. "http://127.0.0.1:8787") replaces the URL's scheme, host and port.
 */
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import resapi.ResApiCallback;
import stark.common.bean.StkResBean;

public class StkResApi {

    /** The server's answer: {"code":0,"msg":"...","data":[...]}. */
    private static class Result {
        int code;
        String msg;
        List<StkResBean> data;
    }

    /** owner and cache are not used. */
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params,
                                          boolean cache, ResApiCallback<List<StkResBean>> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<StkResBean> data = null;
            String msg;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(buildUrl(url, params)).openConnection();
                try {
                    int status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        msg = "HTTP " + status;
                    } else {
                        try (Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                            Result r = new Gson().fromJson(in, Result.class);
                            msg = r.msg;
                            if (r.code == 0 && r.data != null) data = r.data;
                            else if (r.code == 0) msg = "no data";
                        }
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                msg = e.toString();
            }
            List<StkResBean> result = data;
            String message = msg;
            main.post(() -> callback.onResult(result != null, message, result));
        }).start();
    }

    private static String buildUrl(String url, Map<String, String> params) throws Exception {
        String host = System.getProperty("stk.res.host");
        if (host != null && !host.isEmpty()) {
            int start = url.indexOf("://");
            int path = url.indexOf('/', start < 0 ? 0 : start + 3);
            url = host + (path < 0 ? "" : url.substring(path));
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }
}
