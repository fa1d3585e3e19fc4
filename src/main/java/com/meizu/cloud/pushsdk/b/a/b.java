/*
 * Holds the parts of one HTTP request and turns them into the objects needed to send it. An
 * instance is filled from one of two nested builders: a, for method 0 with query and path
 * parameters, or b_2, for method 1 with body parameters, raw bodies and an optional media type
 * string. The builders' maps are taken by reference. Afterwards c() gives the final URL, m() the
 * headers, and k() or l() a single or multipart body. a() hands the request to
 * com.meizu.cloud.pushsdk.b.e.c.a, and a(k) turns the response into a result chosen by
 * responseType, wrapping parse and decode failures instead of throwing them.
 */
package com.meizu.cloud.pushsdk.b.a;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meizu.cloud.pushsdk.b.c.f;
import com.meizu.cloud.pushsdk.b.c.g;
import com.meizu.cloud.pushsdk.b.c.h;
import com.meizu.cloud.pushsdk.b.c.j;
import com.meizu.cloud.pushsdk.b.c.k;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public class b<T extends b> {
    /**
     * Both are built once for the class from their content-type strings and shared by every
     * instance.
     */
    private static final g JSON_MEDIA_TYPE = g.a("application/json; charset=utf-8");
    private static final g MARKDOWN_MEDIA_TYPE = g.a("text/x-markdown; charset=utf-8");
    private int sequenceNumber;
    private d priority;
    /**
     * This is 0 when built by a and 1 when built by b_2, as those builders set it, and b() reads
     * it back.
     */
    private int method = 0;
    private String url;
    private Object f_2;
    /**
     * Written by the g() callback as a percentage, from 0 to 100 while bytesWritten stays within
     * totalSize.
     */
    private int progress;
    private Bitmap.Config decodeConfig;
    private ImageView.ScaleType scaleType;
    private int maxHeight;
    private int maxWidth;
    /**
     * Both constructors replace this with the builder's own map, so the empty map lasts only until
     * construction finishes.
     */
    private HashMap<String, String> headers = new HashMap<>();

    /**
     * Requests from builder a keep the body maps empty, so k() on such a request builds an empty
     * form.
     */
    private HashMap<String, String> bodyParameters = new HashMap<>();

    private HashMap<String, String> encodedBodyParameters = new HashMap<>();

    private HashMap<String, String> queryParameters = new HashMap<>();

    private HashMap<String, String> pathParameters = new HashMap<>();

    private HashMap<String, String> multipartParameters = new HashMap<>();

    private HashMap<String, File> multipartFiles = new HashMap<>();

    private JSONObject jsonObject = null;

    private JSONArray jsonArray = null;

    private String stringBody = null;

    private byte[] bytes = null;

    private File file = null;

    private g customMediaType = null;

    private int C = 0;

    private Executor executor = null;

    private String tag = null;

    private Type K = null;

    private int requestType = 0;

    private e responseType;

    private com.meizu.cloud.pushsdk.b.d.a progressListener;

    private String o;

    private String p;

    private boolean B;
    /**
     * Set by a(call) and read by j(). This class only stores it.
     */
    private com.meizu.cloud.pushsdk.b.c.a call;

    private static final Object DECODE_LOCK = new Object();

    /**
     * The builder's maps are shared, not copied, so later puts on the builder's i, j or k show up
     * in this request's headers, query or path parameters.
     */
    public b(a builder) {
        this.method = builder.b;
        this.priority = builder.a;
        this.url = builder.c;
        this.f_2 = builder.d_3;
        this.headers = builder.i;
        this.decodeConfig = builder.e;
        this.maxHeight = builder.g;
        this.maxWidth = builder.f;
        this.scaleType = builder.h;
        this.queryParameters = builder.j;
        this.pathParameters = builder.k;
        this.executor = builder.l;
        this.tag = builder.m;
    }

    /**
     * The custom media type is built only when the builder has q; otherwise per-body defaults
     * apply.
     */
    public b(b_2 builder) {
        this.method = builder.b;
        this.priority = builder.a;
        this.url = builder.c;
        this.f_2 = builder.d_3;
        // As in the other constructor, each map here is the builder's own instance rather than a
        // copy.
        this.headers = builder.j;
        this.bodyParameters = builder.k;
        this.encodedBodyParameters = builder.l;
        this.queryParameters = builder.m;
        this.pathParameters = builder.n;
        this.jsonObject = builder.e;
        this.jsonArray = builder.f;
        this.stringBody = builder.g;
        this.file = builder.i;
        this.bytes = builder.h;
        this.executor = builder.o;
        this.tag = builder.p;
        if (builder.q != null) {
            this.customMediaType = g.a(builder.q);
        }
    }

    /**
     * responseType must be set before the handoff, since a(k) switches on its ordinal.
     */
    public c a() {
        this.responseType = e.a;
        return com.meizu.cloud.pushsdk.b.e.c.a(this);
    }

    public int b() {
        return this.method;
    }

    // Fills in the path parameters, then appends the query parameters.
    public String c() {
        // Every occurrence of each {key} placeholder is replaced, and a placeholder with no entry
        // stays in the string. For example, "/users/{id}/posts" with {id=7} becomes
        // "/users/7/posts".
        String url = this.url;
        for (Map.Entry entry : pathParameters.entrySet()) {
            url = url.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        f.fa urlBuilder = f.c(url).g();
        // The order of the appended query pairs follows HashMap iteration, so it is not fixed.
        for (HashMap.Entry<String, String> entry : queryParameters.entrySet()) {
            urlBuilder.a(entry.getKey(), entry.getValue());
        }
        return urlBuilder.b().toString();
    }


    public e d() {
        return this.responseType;
    }

    public int e() {
        return this.requestType;
    }


    public void a(String tag) {
        this.tag = tag;
    }

    public String f() {
        return this.tag;
    }

    public com.meizu.cloud.pushsdk.b.d.a g() {
        return new com.meizu.cloud.pushsdk.b.d.a() {
            @Override
            public void a(long bytesWritten, long totalSize) {
                // Multiplying before dividing keeps the percentage: 512 of 2048 bytes gives 51200
                // / 2048 = 25, where dividing first would give 0. A totalSize of 0 makes the long
                // division throw ArithmeticException.
                b.this.progress = (int) ((100 * bytesWritten) / totalSize);
                // progress is updated on every call, but the listener is called only when one is
                // set and B is false.
                if (b.this.progressListener != null && !b.this.B) {
                    b.this.progressListener.a(bytesWritten, totalSize);
                }
            }
        };
    }

    public String h() {
        return o;
    }

    public String i() {
        return p;
    }

    public com.meizu.cloud.pushsdk.b.c.a j() {
        return call;
    }

    public void a(com.meizu.cloud.pushsdk.b.c.a call) {
        this.call = call;
    }

    public c a(k response) {
        // Cases 1 to 3 take the same text from the response and return it as a JSONArray, a
        // JSONObject or a plain string. Any ordinal outside 1 to 5 falls through to null.
        switch (responseType.ordinal()) {
            case 1: {
                c result;
                try {
                    result = c.a(new JSONArray(com.meizu.cloud.pushsdk.b.g.f.a(response.b().a()).h()));
                } catch (Exception e) {
                    // Any exception, including a JSON syntax error, is wrapped in
                    // com.meizu.cloud.pushsdk.b.b.a and returned through c.a, so the caller gets a
                    // result instead of a throw.
                    result = c.a(com.meizu.cloud.pushsdk.b.i.b.b(new com.meizu.cloud.pushsdk.b.b.a(e)));
                }
                return result;
            }
            case 2: {
                c result;
                try {
                    result = c.a(new JSONObject(com.meizu.cloud.pushsdk.b.g.f.a(response.b().a()).h()));
                } catch (Exception e) {
                    result = c.a(com.meizu.cloud.pushsdk.b.i.b.b(new com.meizu.cloud.pushsdk.b.b.a(e)));
                }
                return result;
            }
            case 3: {
                c result;
                try {
                    result = c.a(com.meizu.cloud.pushsdk.b.g.f.a(response.b().a()).h());
                } catch (Exception e) {
                    result = c.a(com.meizu.cloud.pushsdk.b.i.b.b(new com.meizu.cloud.pushsdk.b.b.a(e)));
                }
                return result;
            }
            case 4: {
                c result;
                // Bitmap decoding is serialized across requests
                synchronized (DECODE_LOCK) {
                    try {
                        result = com.meizu.cloud.pushsdk.b.i.b.a(response, maxWidth, maxHeight, decodeConfig, scaleType);
                    } catch (Exception e) {
                        result = c.a(com.meizu.cloud.pushsdk.b.i.b.b(new com.meizu.cloud.pushsdk.b.b.a(e)));
                    }
                }
                return result;
            }
            case 5:
                // Case 5 never reads the response and returns the fixed string "prefetch".
                return c.a("prefetch");
        }
        return null;
    }

    /**
     * Attaches the text read from the error's nested a().b().a() value through error.b, but only
     * when every step of that chain is non-null. Any exception is printed, and the same error
     * object is returned either way.
     */
    public com.meizu.cloud.pushsdk.b.b.a a(com.meizu.cloud.pushsdk.b.b.a error) {
        try {
            if (error.a() != null && error.a().b() != null
                    && error.a().b().a() != null) {
                error.b(com.meizu.cloud.pushsdk.b.g.f.a(error.a().b().a()).h());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }



    /**
     * Builder whose requests carry method 0 and start with priority d.b. Its one setter merges
     * query parameters, and a() passes the builder to b's first constructor.
     */
    public static class a<T extends a> {
        private d a = d.b;
        private int b = 0;
        private String c;
        private Object d_3;
        private Bitmap.Config e;
        private int f;
        private int g;
        private ImageView.ScaleType h;
        private HashMap<String, String> i = new HashMap<>();
        private HashMap<String, String> j = new HashMap<>();
        private HashMap<String, String> k = new HashMap<>();
        private Executor l;
        private String m;

        public a(String url) {
            this.c = url;
            this.b = 0;
        }


        /**
         * Merged into j, which becomes queryParameters; a later key overwrites an earlier one.
         */
        @SuppressWarnings("unchecked")
        public T a(HashMap<String, String> queryParameterMap) {
            if (queryParameterMap != null) {
                for (HashMap.Entry<String, String> entry : queryParameterMap.entrySet()) {
                    j.put(entry.getKey(), entry.getValue());
                }
            }
            return (T) this;
        }

        public b a() {
            return new b(this);
        }
    }


    /**
     * Builder whose requests carry method 1. Its fields supply the body sources that k() chooses
     * from, plus the header, query and path maps.
     */
    public static class b_2<T extends b_2> {
        private d a = d.b;
        private int b = 1;
        private String c;
        private Object d_3;
        private JSONObject e = null;
        private JSONArray f = null;
        private String g = null;
        private byte[] h = null;
        private File i = null;
        private HashMap<String, String> j = new HashMap<>();
        private HashMap<String, String> k = new HashMap<>();
        private HashMap<String, String> l = new HashMap<>();
        private HashMap<String, String> m = new HashMap<>();
        private HashMap<String, String> n = new HashMap<>();
        private Executor o;
        private String p;
        private String q;

        public b_2(String url) {
            this.c = url;
            this.b = 1;
        }


        /**
         * Each pair goes into k, which the constructor installs as bodyParameters. A null map adds
         * nothing, and a repeated key keeps the newest value.
         */
        @SuppressWarnings("unchecked")
        public T a(HashMap<String, String> bodyParameterMap) {
            if (bodyParameterMap != null) {
                for (HashMap.Entry<String, String> entry : bodyParameterMap.entrySet()) {
                    k.put(entry.getKey(), entry.getValue());
                }
            }
            return (T) this;
        }


        public b a() {
            return new b(this);
        }
    }

    // Body precedence: JSON object, JSON array, string, file, bytes, then form fields.
    public j k() {
        // Only the first non-null source is sent. For example, a request with both a string body
        // and body parameters sends the string and ignores the parameters.
        if (jsonObject != null) {
            // customMediaType, when set, overrides the defaults: JSON for JSON, markdown for the rest.
            if (customMediaType != null) {
                return j.a(customMediaType, jsonObject.toString());
            } else {
                return j.a(JSON_MEDIA_TYPE, jsonObject.toString());
            }
        } else if (jsonArray != null) {
            if (customMediaType != null) {
                return j.a(customMediaType, jsonArray.toString());
            } else {
                return j.a(JSON_MEDIA_TYPE, jsonArray.toString());
            }
        } else if (stringBody != null) {
            if (customMediaType != null) {
                return j.a(customMediaType, stringBody);
            } else {
                return j.a(MARKDOWN_MEDIA_TYPE, stringBody);
            }
        } else if (file != null) {
            if (customMediaType != null) {
                return j.a(customMediaType, file);
            } else {
                return j.a(MARKDOWN_MEDIA_TYPE, file);
            }
        } else if (bytes != null) {
            if (customMediaType != null) {
                return j.a(customMediaType, bytes);
            } else {
                return j.a(MARKDOWN_MEDIA_TYPE, bytes);
            }
        } else {
            com.meizu.cloud.pushsdk.b.c.b.a formBuilder = new com.meizu.cloud.pushsdk.b.c.b.a();
            // If adding a field throws, the fields added before it stay, the rest are skipped, and
            // the form is still built from what was added.
            try {
                // Entries with an empty key or value are dropped. Encoded entries go through b, the
                // others through a.
                for (HashMap.Entry<String, String> entry : bodyParameters.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        formBuilder.a(entry.getKey(), entry.getValue());
                    }
                }
                for (HashMap.Entry<String, String> entry : encodedBodyParameters.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        formBuilder.b(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return formBuilder.a();
        }
    }


    public j l() {
        h.a multiPartRequestBodyBuilder =
                new h.a()
                        .a(h.e);
        try {
            // Each string entry becomes a part with a form-data Content-Disposition naming its
            // key, and a body built with a null type.
            for (HashMap.Entry<String, String> entry : multipartParameters.entrySet()) {
                multiPartRequestBodyBuilder.a(com.meizu.cloud.pushsdk.b.c.c.a("Content-Disposition",
                        "form-data; name=\"" + entry.getKey() + "\""),
                        j.a(null, entry.getValue()));

            }
            // Each non-null file becomes a part whose disposition names the key and the file, for
            // example form-data; name="avatar"; filename="photo.png". Its type is built by g.a
            // from b.i.b.a(fileName).
            for (HashMap.Entry<String, File> entry : multipartFiles.entrySet()) {
                if (entry.getValue() == null) continue;
                String fileName = entry.getValue().getName();
                multiPartRequestBodyBuilder
                        .a(
                                com.meizu.cloud.pushsdk.b.c.c.a("Content-Disposition",
                                        "form-data; name=\"" + entry.getKey() +
                                                "\"; filename=\"" + fileName + "\""),
                                j.a(g.a(com.meizu.cloud.pushsdk.b.i.b.a(fileName)),
                                        entry.getValue()));
                // customMediaType is passed to the builder only when it is set.
                if (customMediaType == null) continue;
                multiPartRequestBodyBuilder.a(customMediaType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is built even after an exception, from the parts added before it.
        return multiPartRequestBodyBuilder.a();
    }

    public com.meizu.cloud.pushsdk.b.c.c m() {
        // Builds headers from the headers map. A failure is printed and the headers added so far are kept.
        com.meizu.cloud.pushsdk.b.c.c.a headerBuilder = new com.meizu.cloud.pushsdk.b.c.c.a();
        try {
            for (HashMap.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerBuilder.a();
    }

    @Override
    public String toString() {
        // Only the sequence number, method, priority, request type and URL are printed. Headers,
        // parameters and bodies are left out.
        return "ANRequest{" +
                "sequenceNumber='" + sequenceNumber +
                ", mMethod=" + method +
                ", mPriority=" + priority +
                ", mRequestType=" + requestType +
                ", mUrl=" + url +
                '}';
    }
}
