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

/**
 * Holds one request's settings. Builder a gives method 0 with query parameters, builder b_2 gives
 * method 1 with body fields.
 */
public class b<T extends b> {
    private static final g v = g.a("application/json; charset=utf-8");
    private static final g w = g.a("text/x-markdown; charset=utf-8");
    private int e_2;
    private d b_3;
    private int a_3 = 0;
    private String d_3;
    private Object f_2;
    private int A;
    private Bitmap.Config E;
    private ImageView.ScaleType H;
    private int G;
    private int F;
    private HashMap<String, String> h_2 = new HashMap<>();

    private HashMap<String, String> i = new HashMap<>();

    private HashMap<String, String> j_2 = new HashMap<>();

    private HashMap<String, String> l = new HashMap<>();

    private HashMap<String, String> m = new HashMap<>();

    private HashMap<String, String> k = new HashMap<>();

    private HashMap<String, File> n = new HashMap<>();

    private JSONObject q = null;

    private JSONArray r = null;

    private String s = null;

    private byte[] t = null;

    private File u = null;

    private g x = null;

    private int C = 0;

    private Executor I = null;

    private String J = null;

    private Type K = null;

    private int c_3 = 0;

    private e g_2;

    private com.meizu.cloud.pushsdk.b.d.a D;

    private String o;

    private String p;

    private boolean B;
    private com.meizu.cloud.pushsdk.b.c.a z;

    private static final Object y = new Object();

    /**
     * Only query-side settings are copied; body fields stay null and body maps stay empty.
     */
    public b(a builder) {
        this.a_3 = builder.b;
        this.b_3 = builder.a;
        this.d_3 = builder.c;
        this.f_2 = builder.d_3;
        this.h_2 = builder.i;
        this.E = builder.e;
        this.G = builder.g;
        this.F = builder.f;
        this.H = builder.h;
        this.l = builder.j;
        this.m = builder.k;
        this.I = builder.l;
        this.J = builder.m;
    }

    /**
     * The body media type x is built only when the builder has q; otherwise per-body defaults
     * apply.
     */
    public b(b_2 builder) {
        this.a_3 = builder.b;
        this.b_3 = builder.a;
        this.d_3 = builder.c;
        this.f_2 = builder.d_3;
        this.h_2 = builder.j;
        this.i = builder.k;
        this.j_2 = builder.l;
        this.l = builder.m;
        this.m = builder.n;
        this.q = builder.e;
        this.r = builder.f;
        this.s = builder.g;
        this.u = builder.i;
        this.t = builder.h;
        this.I = builder.o;
        this.J = builder.p;
        if (builder.q != null) {
            this.x = g.a(builder.q);
        }
    }

    /**
     * g_2 must be set before the handoff, since a(k) switches on its ordinal.
     */
    public c a() {
        this.g_2 = e.a;
        return com.meizu.cloud.pushsdk.b.e.c.a(this);
    }

    public int b() {
        return this.a_3;
    }

    // Fills in the path parameters, then appends the query parameters.
    public String c() {
        // Path placeholders are replaced before query building, e.g. "/u/{id}" with id=7 becomes
        // "/u/7". Every occurrence is replaced.
        String url = this.d_3;
        for (Map.Entry entry : m.entrySet()) {
            url = url.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        f.fa urlBuilder = f.c(url).g();
        for (HashMap.Entry<String, String> entry : l.entrySet()) {
            urlBuilder.a(entry.getKey(), entry.getValue());
        }
        return urlBuilder.b().toString();
    }


    public e d() {
        return this.g_2;
    }

    public int e() {
        return this.c_3;
    }


    public void a(String tag) {
        this.J = tag;
    }

    public String f() {
        return this.J;
    }

    public com.meizu.cloud.pushsdk.b.d.a g() {
        return new com.meizu.cloud.pushsdk.b.d.a() {
            @Override
            public void a(long bytesWritten, long totalSize) {
                // The product is taken in long before dividing, e.g. 512 of 2048 gives 25. A
                // totalSize of zero throws ArithmeticException.
                b.this.A = (int) ((100 * bytesWritten) / totalSize);
                // The listener is not called while B is true.
                if (b.this.D != null && !b.this.B) {
                    b.this.D.a(bytesWritten, totalSize);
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
        return z;
    }

    public void a(com.meizu.cloud.pushsdk.b.c.a z) {
        this.z = z;
    }

    public c a(k response) {
        // Ordinals 1 to 5 each yield a result; any other ordinal returns null.
        switch (g_2.ordinal()) {
            case 1: {
                c result;
                try {
                    result = c.a(new JSONArray(com.meizu.cloud.pushsdk.b.g.f.a(response.b().a()).h()));
                } catch (Exception e) {
                    // A parse failure becomes an error result instead of propagating.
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
                synchronized (y) {
                    try {
                        result = com.meizu.cloud.pushsdk.b.i.b.a(response, F, G, E, H);
                    } catch (Exception e) {
                        result = c.a(com.meizu.cloud.pushsdk.b.i.b.b(new com.meizu.cloud.pushsdk.b.b.a(e)));
                    }
                }
                return result;
            }
            case 5:
                // No body is read for this case.
                return c.a("prefetch");
        }
        return null;
    }

    /**
     * Copies the response body text into the error when one exists. A failure here is printed and
     * the error is returned as it came in.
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
         * Merged into j, which becomes the query map l; a later key overwrites an earlier one.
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
        if (q != null) {
            // x, when set, overrides the defaults: v for JSON, w for string, file and bytes.
            if (x != null) {
                return j.a(x, q.toString());
            } else {
                return j.a(v, q.toString());
            }
        } else if (r != null) {
            if (x != null) {
                return j.a(x, r.toString());
            } else {
                return j.a(v, r.toString());
            }
        } else if (s != null) {
            if (x != null) {
                return j.a(x, s);
            } else {
                return j.a(w, s);
            }
        } else if (u != null) {
            if (x != null) {
                return j.a(x, u);
            } else {
                return j.a(w, u);
            }
        } else if (t != null) {
            if (x != null) {
                return j.a(x, t);
            } else {
                return j.a(w, t);
            }
        } else {
            com.meizu.cloud.pushsdk.b.c.b.a formBuilder = new com.meizu.cloud.pushsdk.b.c.b.a();
            try {
                // Entries with an empty key or value are dropped. Entries of i go through a and
                // those of j_2 through b.
                for (HashMap.Entry<String, String> entry : i.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        formBuilder.a(entry.getKey(), entry.getValue());
                    }
                }
                for (HashMap.Entry<String, String> entry : j_2.entrySet()) {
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


    /**
     * Builds a multipart body of type h.e. String parts carry no media type, and each file part's
     * type comes from its file name.
     */
    public j l() {
        h.a multiPartRequestBodyBuilder =
                new h.a()
                        .a(h.e);
        try {
            for (HashMap.Entry<String, String> entry : k.entrySet()) {
                multiPartRequestBodyBuilder.a(com.meizu.cloud.pushsdk.b.c.c.a("Content-Disposition",
                        "form-data; name=\"" + entry.getKey() + "\""),
                        j.a(null, entry.getValue()));

            }
            for (HashMap.Entry<String, File> entry : n.entrySet()) {
                // Null files are skipped and add no part.
                if (entry.getValue() == null) continue;
                String fileName = entry.getValue().getName();
                multiPartRequestBodyBuilder
                        .a(
                                com.meizu.cloud.pushsdk.b.c.c.a("Content-Disposition",
                                        "form-data; name=\"" + entry.getKey() +
                                                "\"; filename=\"" + fileName + "\""),
                                j.a(g.a(com.meizu.cloud.pushsdk.b.i.b.a(fileName)),
                                        entry.getValue()));
                // x is passed to the builder only when it is set.
                if (x == null) continue;
                multiPartRequestBodyBuilder.a(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiPartRequestBodyBuilder.a();
    }

    public com.meizu.cloud.pushsdk.b.c.c m() {
        // Builds headers from h_2. A failure is printed and the headers added so far are kept.
        com.meizu.cloud.pushsdk.b.c.c.a headerBuilder = new com.meizu.cloud.pushsdk.b.c.c.a();
        try {
            for (HashMap.Entry<String, String> entry : h_2.entrySet()) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerBuilder.a();
    }

    @Override
    public String toString() {
        return "ANRequest{" +
                "sequenceNumber='" + e_2 +
                ", mMethod=" + a_3 +
                ", mPriority=" + b_3 +
                ", mRequestType=" + c_3 +
                ", mUrl=" + d_3 +
                '}';
    }
}
