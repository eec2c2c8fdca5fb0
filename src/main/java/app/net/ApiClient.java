/*
 * Asynchronous GET and POST calls go through enqueue, which builds an OkHttp request via build,
 * runs it on OkHttp's threads and parses the JSON with Gson. The result is then posted to the main
 * thread. The global params are shared mutable state read on every build, so a token set through
 * setParam reaches every later request. The per-URL cache is filled only by successful parses and
 * read only on errors. download is a separate path that streams the body straight to disk and
 * reports percent progress.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import com.app.net.NameValuePair;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.util.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP client (OkHttp + Gson). Every API request carries the global params (RuntimeData.initHttp) in its
 * query string; POST requests send their own params as a form body. The JSON answer is turned into the response
 * class; a transport error, an HTTP status above 299 or an unreadable body gives null. Callbacks run on the main
 * thread through DataCallback.deliver(status, data).
 */
public class ApiClient {
    private static ApiClient instance;

    /**
     * One shared client, so all calls reuse its connection pool; a stalled connect, read or write
     * fails by timeout and takes the error path.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    /**
     * Session is an inner-class instance, so it reads whatever globalParams holds at call time,
     * including a set swapped in by setGlobalParams.
     */
    private final Session session = new Session();
    /** Last good answer per URL for the cached variants: given when the network fails. */
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    /**
     * This field is volatile because it can be replaced from any thread and is read on OkHttp's
     * worker threads in build. setGlobalParams never stores null here.
     */
    private volatile RequestParams globalParams = new RequestParams();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient instance() {
        return getInstance();
    }

    /** The login session: its token is the "sid" global param ("" before activation or login). */
    public class Session {
        public String getToken() {
            // getParam returns the first pair with that name; setParam keeps at most one pair per
            // name.
            NameValuePair sid = globalParams.getParam("sid");
            return sid == null ? "" : sid.getValue();
        }
    }

    public Session getSession() {
        return session;
    }

    /** Sets (replaces) one global param, e.g. the new "sid" after login. */
    public void setParam(String name, String value) {
        // This mutates the current set in place, so every request built afterwards carries the new
        // value.
        globalParams.set(name, value);
    }

    public RequestParams getGlobalParams() {
        return globalParams;
    }

    public void setGlobalParams(RequestParams params) {
        // A null argument resets to an empty set, so build can always iterate globalParams.
        globalParams = params == null ? new RequestParams() : params;
    }

    public RequestParams getCommonParams() {
        return globalParams;
    }

    // ---- GET ----

    public <T> void get(Class<T> cls, String url, DataCallback<T> callback) {
        getWithParams(cls, url, null, callback);
    }

    public <T> void getWithParams(Class<T> cls, String url, List<NameValuePair> params, DataCallback<T> callback) {
        getList(cls, url, params, callback, false);
    }

    /** GET; with cache the last good answer for this URL stands in when the network fails. */
    public <T> void getList(Class<T> cls, String url, List<NameValuePair> params, DataCallback<T> callback, boolean cache) {
        // A null form makes build produce a GET.
        enqueue(cls, url, params, null, callback, cache);
    }

    /** Blocking GET for background threads: the answer, or null. */
    public <T> T getSync(Class<T> cls, String url) {
        // Blocks the calling thread until the response arrives, so this belongs off the main
        // thread.
        Request request = build(url, null, null);
        if (request == null) {
            return null;
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // Unlike the asynchronous path, this ignores the cache; a status above 299, a missing
            // body or a parse failure all give null.
            return response.code() > 299 || body == null ? null : parse(cls, body.bytes());
        } catch (IOException e) {
            Logger.warning("请求失败 " + url + ": " + e);
            return null;
        }
    }

    // ---- POST (form body) ----

    public <T> void postForm(Class<T> cls, String url, List<NameValuePair> form, DataCallback<T> callback) {
        postWithParams(cls, url, null, form, callback, false);
    }

    /** POST: params go into the query, form into the body; the callback may be null. */
    public <T> void postWithParams(Class<T> cls, String url, List<NameValuePair> params, List<NameValuePair> form,
                                   DataCallback<T> callback, boolean cache) {
        // An empty list rather than null keeps build on the POST branch, so a POST with no fields
        // still sends an empty form body.
        enqueue(cls, url, params, form == null ? Collections.<NameValuePair>emptyList() : form, callback, cache);
    }

    public <T> void request(Class<T> cls, String url, List<NameValuePair> form, DataCallback<T> callback) {
        postWithParams(cls, url, null, form, callback, false);
    }

    public <T> void requestCached(Class<T> cls, String url, List<NameValuePair> form, DataCallback<T> callback, boolean cache) {
        // request and requestCached are postWithParams with no query params.
        postWithParams(cls, url, null, form, callback, cache);
    }

    // ---- download ----

    /** Saves url (plus params) to savePath, reporting start, percent progress and the file on the main thread. */
    public void download(String url, final String savePath, List<NameValuePair> params, final DownloadCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // A missing url or savePath reports onFailure before any onStart, so onFailure can arrive
        // without onStart.
        if (httpUrl == null || savePath == null) {
            post(callback::onFailure);
            return;
        }
        // Download params go only into the query; the global params are not added on this path,
        // unlike in build.
        if (params != null) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (NameValuePair p : params) {
                b.addQueryParameter(p.getName(), p.getValue());
            }
            httpUrl = b.build();
        }
        // onStart is posted before the call is enqueued, so it reaches the main thread ahead of
        // any progress or result.
        post(callback::onStart);
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.warning("下载失败 " + call.request().url() + ": " + e);
                post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                try (Response r = response) {
                    ResponseBody body = r.body();
                    // Status errors are turned into IOException so they share the catch block's
                    // file cleanup and onFailure.
                    if (r.code() > 299 || body == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File dir = file.getParentFile();
                    // Parent folders are created on demand; if they cannot be created, the
                    // download also ends in onFailure.
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // OkHttp gives -1 when the server sends no length, and that turns progress
                    // reports off.
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[16 * 1024];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // A percent is posted only when it changes. With total 200000 and 16
                            // KB reads, the first reads give 8, then 16, so there are at most 101
                            // posts whatever the chunk count.
                            final int percent = total > 0 ? (int) (100L * done / total) : -1;
                            if (percent >= 0 && percent != last) {
                                last = percent;
                                post(() -> callback.onProgress(percent));
                            }
                        }
                    }
                    // This is posted after the inner try has closed the output stream, so the file
                    // is complete when onSuccess runs.
                    post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    Logger.warning("下载失败 " + call.request().url() + ": " + e);
                    // The partly written file is removed so that savePath does not keep a
                    // truncated download.
                    file.delete();
                    post(callback::onFailure);
                }
            }
        });
    }

    // ---- internals ----

    private <T> void enqueue(final Class<T> cls, final String url, List<NameValuePair> params, List<NameValuePair> form,
                             final DataCallback<T> callback, final boolean useCache) {
        Request request = build(url, params, form);
        // A bad url is reported through the callback like any other error, with status -1 and null
        // data.
        if (request == null) {
            deliver(callback, -1, null);
            return;
        }
        client.newCall(request).enqueue(new HttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An exception without a message is reported directly as code -1 with an empty
                // body, without going through the base handling.
                if (e == null || e.getMessage() == null) {
                    onError(-1, new byte[0]);
                    return;
                }
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed here whatever the base handler does; an IOException while
                // reading it becomes error -1 with the exception text as body.
                try (Response r = response) {
                    super.onResponse(call, r);
                } catch (IOException e) {
                    onError(-1, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }

            @Override
            public void onError(int code, byte[] bytes) {
                Logger.warning("请求失败 " + url + " (" + code + "): " + new String(bytes, StandardCharsets.UTF_8));
                // The cache is keyed by the bare url, so calls to one url with different params or
                // forms share one entry.
                byte[] cached = useCache ? cache.get(url) : null;
                // A cached answer is delivered with the failing code, so callers see the error
                // status but still get the old data.
                deliver(callback, code, cached == null ? null : parse(cls, cached));
            }

            @Override
            public void onSuccess(int code, HttpHeader[] headers, byte[] bytes) {
                T data = parse(cls, bytes);
                // Only answers that parse are cached, so an unreadable body never replaces a good
                // entry.
                if (useCache && data != null) {
                    cache.put(url, bytes);
                }
                deliver(callback, code, data);
            }
        });
    }

    /** The request with the global params (and params) in its query and form as its body; null for a bad url. */
    private Request build(String url, List<NameValuePair> params, List<NameValuePair> form) {
        // A null or unparseable url is logged and gives null, which both callers turn into a
        // failure.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Logger.warning("无效的请求地址: " + url);
            return null;
        }
        HttpUrl.Builder b = httpUrl.newBuilder();
        if (params != null) {
            for (NameValuePair p : params) {
                b.addQueryParameter(p.getName(), p.getValue());
            }
        }
        for (NameValuePair p : globalParams.getParams()) {
            // This check looks only at the url's own query. A global param is skipped when the url
            // already names it, but not when params supplies it, and then both copies are sent.
            if (httpUrl.queryParameter(p.getName()) == null) {
                b.addQueryParameter(p.getName(), p.getValue());
            }
        }
        Request.Builder rb = new Request.Builder().url(b.build());
        if (form != null) {
            FormBody.Builder fb = new FormBody.Builder(StandardCharsets.UTF_8);
            for (NameValuePair p : form) {
                // Null form values are sent as empty strings.
                fb.add(p.getName(), p.getValue() == null ? "" : p.getValue());
            }
            rb.post(fb.build());
        }
        if (globalParams.isDebug()) {
            // Only the method, the url and the number of form fields are logged, never the field
            // values.
            Logger.d((form == null ? "GET " : "POST ") + url + (form == null ? "" : " " + form.size() + " params"));
        }
        return rb.build();
    }

    /**
     * Gson reports bad JSON as a RuntimeException, which is logged here and turned into null;
     * callers treat that null like a failed request.
     */
    private <T> T parse(Class<T> cls, byte[] bytes) {
        try {
            return gson.fromJson(new String(bytes, StandardCharsets.UTF_8), cls);
        } catch (RuntimeException e) {
            Logger.warning("解析失败 " + cls.getSimpleName() + ": " + e);
            return null;
        }
    }

    private <T> void deliver(final DataCallback<T> callback, final int code, final T data) {
        // With a null callback the request is fire-and-forget.
        if (callback != null) {
            post(() -> callback.deliver(code, data));
        }
    }

    private static void post(Runnable r) {
        // Each call creates a Handler on the main looper, and the runnables run on the UI thread
        // in the order they were posted.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
