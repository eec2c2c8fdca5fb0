// Stand-in for MixPush (com.mixpush.core, not served on Maven Central): its logger interface.
package com.mixpush.core;

public interface MixPushLogger {
    void log(String tag, String msg, Throwable tr);

    void log(String tag, String msg);
}
