package com.app.base;

/** Minimal base activity so RuntimeData compiles; the `base` branch brings the full one. */
public class CoreActivity extends androidx.appcompat.app.AppCompatActivity {
}
