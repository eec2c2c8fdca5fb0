/*
 * A synchronized, ordered list of name/value pairs plus global, debug and tag fields. ApiClient
 * copies the pairs into the query on every request build and reads the debug flag to decide
 * whether to log requests.
 */
package app.net;

import com.app.net.NameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An ordered set of request parameters; ApiClient's global set goes into the query of every request. */
public class RequestParams {
    /**
     * Every pair accessor holds this object's lock; add allows duplicate names.
     */
    private final List<NameValuePair> params = new ArrayList<>();
    private boolean global;
    private boolean debug;
    private String tag;

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Adds a parameter; a null value is kept as "" (ParamsEncoder leaves it empty). */
    public synchronized void add(String name, String value) {
        params.add(new NameValuePair(name, value == null ? "" : value));
    }

    /** Replaces every parameter of that name with one holding value. */
    public synchronized void set(String name, String value) {
        // With pairs a=1, b=2, a=3, set("a","9") leaves b=2, a=9, so the replacement moves to the
        // end.
        params.removeIf(p -> p.getName().equals(name));
        add(name, value);
    }

    public synchronized List<NameValuePair> getParams() {
        // Returns a copy, so callers can iterate without holding the lock and cannot change the
        // set.
        return new ArrayList<>(params);
    }

    /**
     * Returns the first match, or null when the name is absent.
     */
    public synchronized NameValuePair getParam(String name) {
        for (NameValuePair p : params) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Later duplicates overwrite the value but keep the first occurrence's position; a=1, b=2, a=3
     * gives {a=3, b=2}.
     */
    public synchronized Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (NameValuePair p : params) {
            map.put(p.getName(), p.getValue());
        }
        return map;
    }
}
