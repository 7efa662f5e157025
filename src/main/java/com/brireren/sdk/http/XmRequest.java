/*
 * Posts a form on a background thread and answers on the UI thread: onSuccess(data) for an answer
 * with code 0, else onError with its msg or the failure. Null parameters are left out.
 */
package com.brireren.sdk.http;

import android.app.Activity;

import com.brireren.sdk.callback.HttpCallback;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Keeps no state; each post starts its own thread and returns at once.
 */
public class XmRequest {

    private static final XmRequest mInstance = new XmRequest();

    public static XmRequest getInstance() {
        return mInstance;
    }

    public void post(final Activity activity, final String url, final Map<String, Object> params, final HttpCallback httpCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                JSONObject data = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // Entries with a null value are skipped, and the rest are joined with &, with
                    // keys and values URL-encoded as UTF-8 in the map's iteration order. For
                    // example, a=1, b=null, c="x y" gives "a=1&c=x+y". A null map fails inside the
                    // try and is reported through onError.
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        if (param.getValue() != null) {
                            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    // Turning output on makes HttpURLConnection send a POST; the connect timeout
                    // is 10 seconds.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                    // The \A delimiter makes the scanner return the whole body as one token; an
                    // empty body or non-JSON text throws and lands in the catch below.
                    JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    data = answer.optJSONObject("data");
                    // A missing code counts as -1 and so as an error, and a missing msg then gives
                    // an empty string, which still selects onError. An answer of {"code":0} with
                    // no data selects onSuccess with null.
                    error = answer.optInt("code", -1) == 0 ? null : answer.optString("msg");
                } catch (Exception e) {
                    // Any failure, including an HTTP error status (which makes getInputStream
                    // throw), is reported with this prefix plus the exception's message.
                    error = "网络请求失败：" + e.getMessage();
                }
                final String msg = error;
                final JSONObject result = data;
                // Both outcomes reach the callback on the UI thread; onSuccess is chosen only when
                // msg is null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            httpCallback.onSuccess(result);
                        } else {
                            httpCallback.onError(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
