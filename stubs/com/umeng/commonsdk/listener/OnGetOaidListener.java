// Stand-in for Umeng's common SDK (not served on Maven Central): the OAID answer listener.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
