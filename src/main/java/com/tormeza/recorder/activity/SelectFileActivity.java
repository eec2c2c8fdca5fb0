package com.tormeza.recorder.activity;

import com.app.base.BaseActivity;

/** Placeholder so the pages that open it compile; its screen is another issue's. */
public class SelectFileActivity extends BaseActivity {
}
