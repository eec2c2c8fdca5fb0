package app.callback;

import android.content.Intent;

/**
 * Receives an activity's result; requestCode tells apart which launch returned.
 */
public interface ActivityResultListener {
    /**
     * Callback activity result
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
