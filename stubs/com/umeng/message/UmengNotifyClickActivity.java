// Stand-in for Umeng push's vendor-channel click activity (com.umeng.message.UmengNotifyClickActivity from
// com.umeng.umsdk:push, not served on Maven Central). A plain Activity: the notification click intent that started
// it (or a new one) is handed to onMessage(Intent) off the main thread, as the SDK does after parsing the vendor
// message; subclasses read its extras ("body").
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    /** Called with the click intent on a worker thread; views must be touched through runOnUiThread. */
    public void onMessage(Intent intent) {
    }

    private void deliver(final Intent intent) {
        if (intent == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMessage(intent);
            }
        }, "UmengNotifyClick").start();
    }
}
