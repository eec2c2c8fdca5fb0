/*
 * Handles a push notification opened through the Umeng base activity. It logs the intent extras
 * and the "body" string, then shows a non-empty body in the text view of its own layout.
 */
package com.tormeza.recorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.tormeza.recorder.R;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 厂商推送消息处理
 */
public class MfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MfrMessageActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfr_message_activity);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d(TAG, "bundle: " + bundle);
        }
        final String body = intent.getStringExtra("body");
        Log.d(TAG, "body: " + body);
        // A null or empty body leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(body)) {
            // The view update is posted with runOnUiThread, so it runs on the UI thread whichever
            // thread delivers the message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findViewById(R.id.text)).setText(body);
                }
            });
        }
    }
}
