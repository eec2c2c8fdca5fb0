package com.app.module;

import android.content.Context;
import android.text.TextUtils;

import app.ui.FunctionRouter;

import app.util.ActivityUtil;

/**
 * Settings object handed to RuntimeData.init. appFunctionRouter must be set before that call,
 * because init calls its init() with no null check.
 */
public class AppConfig {
    public String buglyAppId;
    public String channel;
    public String code;
    public String corpId;
    public boolean debug=false;
    public String imageCloudUrl;
    public String oppoAppKey;//push信息
    public String oppoAppSecret;
    public String packageName;
    public boolean push=true;
    public String qqAppId;
    public String serviceUrl;
    public String tagName="devtag";
    public String umengKey="";
    public String umengOneKeySecret="";
    public String url;
    /**
     * Stays 0, as versionName stays empty, until initVersionInfo runs. RuntimeData.initServices runs it
     * before initHttp, which sends both values.
     */
    public int versionCode=0;
    public String versionName="";
    public String wechatAppId;
    public String wechatAppSecret;
    public String xiaomiId;
    public String xiaomiKey;
    public FunctionRouter appFunctionRouter=null;
    /**
     * Base URL that stands for the fixed absolute hosts written in the code (SystemApiImpl.getAppList's
     * https://apps.example): when set, resolveFixedHost puts it in place of their scheme and host, keeping the path.
     * Empty keeps those URLs as written.
     */
    public String fixedHostUrl;

    public AppConfig() {
        channel="";
        packageName="";
    }

    /********************
     * 初始化应用版本信息
     * @param context
     */
    public void initVersionInfo(Context context){
        //初始化版本号
        versionCode = ActivityUtil.getVersionCode(context);
        versionName = ActivityUtil.getVersionName(context);
    }

    /** url with its scheme and host replaced by fixedHostUrl (if set), e.g. http://127.0.0.1:8089/birthday_assistant/... */
    public String resolveFixedHost(String url) {
        if (TextUtils.isEmpty(fixedHostUrl) || url == null || !url.contains("://")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        String base = fixedHostUrl.endsWith("/") ? fixedHostUrl.substring(0, fixedHostUrl.length() - 1) : fixedHostUrl;
        return path < 0 ? base : base + url.substring(path);
    }
}
