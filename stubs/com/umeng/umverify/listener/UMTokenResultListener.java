// Stand-in for Umeng U-Verify's token listener (see com.umeng.umverify.UMVerifyHelper); ret is a UMTokenRet as JSON.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
