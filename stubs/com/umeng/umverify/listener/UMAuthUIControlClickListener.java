// Stand-in for Umeng U-Verify's auth-page click listener (see com.umeng.umverify.UMVerifyHelper).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
