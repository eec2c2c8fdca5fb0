/*
 * Holds app-wide state for the core package: the Application context, the config, the current
 * activity and a logged-in user mirrored in preferences. init must run first; it restores the
 * stored user and pre-initialises Umeng. initServices then reads version info, starts Umeng,
 * builds the global HTTP parameters, registers push if enabled and starts Bugly. That order
 * matters because initHttp sends the version values and Bugly reads the 'dno' parameter initHttp
 * set. Subclasses supply getUser, and the setters write each change both to that user and to
 * preferences.
 */
package com.app.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.core.ImageLoaderImpl;

import com.app.base.CoreActivity;
import com.app.module.bean.Location;
import com.app.net.NameValuePair;
import com.mixpush.core.MixPushClient;
import com.mixpush.core.MixPushLogger;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.commonsdk.utils.UMUtils;

import app.prefs.PreferenceStore;

import app.net.ApiClient;
import app.net.RequestParams;

import app.util.ActivityUtil;
import app.util.DeviceUtils;
import app.util.Logger;

public abstract class RuntimeData {
    /**
     * Null until init or initServices sets it, and null again after appExit; preference reads pass
     * it to PreferenceStore.
     */
    public Application context;
    public CoreActivity currentActivity=null;
    public String pushToken;
    /**
     * Set only by init; getUrl, initServices and the private initializers read it, so init must
     * run before them.
     */
    private AppConfig appConfig = null;//配置信息
    /**
     * Null until loadOaid finds a stored value or the SDK answers; initHttp sends it as 'dno' when
     * the UseOaid preference is true.
     */
    private String oaid;
    private boolean oaidFinish=false;

    /**
     * After this, methods that read preferences get a null context until init or initServices sets it
     * again.
     */
    public void appExit() {
        currentActivity=null;
        context=null;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Application getContext() {
        return context;
    }

    public CoreActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Uses the OAID only when one is loaded and no 'randomDeviceString' is stored; otherwise it
     * falls back to DeviceUtils.getDeviceNo, which is also what happens before loadOaid has an
     * answer.
     */
    public String getDno() {
        String randomDeviceString = PreferenceStore.getInstance(context).getString("randomDeviceString");
        if (!TextUtils.isEmpty(oaid) && TextUtils.isEmpty(randomDeviceString)) {
            return oaid;
        } else {
            return DeviceUtils.getDeviceNo(context);
        }
    }

    /**
     * The OAID is requested from the SDK once per install. The "getOaid" preference is written before
     * the async call, so later launches read the stored "oaid" even if this request never answers.
     * oaidFinish turns true only after a stored read or a callback, so callers poll isOaidFinish.
     */
    public void loadOaid() {
        boolean oaidRequested = PreferenceStore.getInstance(context).getBoolean("getOaid");
        if (oaidRequested) {//从本地获取oaid
            oaid = PreferenceStore.getInstance(context).getString("oaid");
            oaidFinish=true;
            Logger.debug("本地获取 oaid:" + oaid);
        } else {//从接口获取oaid
            PreferenceStore.getInstance(context).putBoolean("getOaid", true);// 标记为不再获取;
            UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // An empty answer stores nothing and leaves UseOaid untouched, but oaidFinish
                    // still turns true below.
                    if (!TextUtils.isEmpty(oaid)){
                        RuntimeData.this.oaid = oaid;
                        PreferenceStore.getInstance(context).putString("oaid", oaid);
                        //未标记activity时，改用oaid作为设备号
                        if(!PreferenceStore.getInstance(context).getBoolean("activity")){
                            PreferenceStore.getInstance(context).putBoolean("UseOaid", true);
                        }
                    }
                    oaidFinish=true;
                    Logger.debug("从接口获取 oaid:" + oaid);
                }
            });
        }
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getSid() {
        return PreferenceStore.getInstance(context).getString("sid");
    }

    public abstract User getUser();

    /**
     * Adds a '/' between appConfig.url and action only when action lacks a leading one: base "B"
     * with "user/info" or "/user/info" both give "B/user/info". An empty base yields "" rather
     * than a bare path.
     */
    public String getUrl(String action) {
        String baseUrl = appConfig.url;
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        return (action.startsWith("/") ? baseUrl + action : baseUrl + "/" + action);
    }

    /****************
     * 初始化Core包必须的变量
     * @param context
     */
    public void init(Application context, AppConfig appConfig) {
        this.context = context;
        this.appConfig = appConfig;
        // Logger is configured first, so the debug lines below already follow the config's debug
        // flag.
        Logger.isDebug = appConfig.debug;
        Logger.tag = appConfig.tagName;

        // Runs after context is set, because isLogin reads the login flag from preferences.
        initLoginUser();//初始化用户信息

        ImageLoaderImpl.getInstance().setContext(context);
        Logger.debug("打开数据库 是否主线程:" + UMUtils.isMainProgress(this.context));
        // appFunctionRouter defaults to null in AppConfig, so the config must set it before
        // calling init.
        appConfig.appFunctionRouter.init();
        // Only pre-initialises Umeng; the full UMConfigure.init comes later in initServices.
        preInit(this.context);//预初始化友盟
    }

    /**
     * Copies the stored profile into getUser() only when 'login_state' is true. The keys match
     * those setUser writes, so the two methods must change together.
     */
    public void initLoginUser() {
        if (isLogin()) {// 初始化已登录用户信息
            getUser().setId(PreferenceStore.getInstance(context).getString("id"));
            getUser().setName(PreferenceStore.getInstance(context).getString("name"));
            getUser().setNickname(PreferenceStore.getInstance(context).getString("nickname"));
            getUser().setAvatarUrl(PreferenceStore.getInstance(context).getString("avatarUrl"));
            getUser().setSummary(PreferenceStore.getInstance(context).getString("summary"));
            getUser().setPhone(PreferenceStore.getInstance(context).getString("phone"));
            getUser().setSex(PreferenceStore.getInstance(context).getInt("sex", 0));
            getUser().setQqToken(PreferenceStore.getInstance(context).getString("qqToken"));
            getUser().setWeixinToken(PreferenceStore.getInstance(context).getString("weixinToken"));

            getUser().setVipLevel(PreferenceStore.getInstance(context).getInt("vipLevel", 0));
            getUser().setVipExpireAt(PreferenceStore.getInstance(context).getLong("vipExpireAt", 0L));

        }
    }

    /**
     * Forwards MixPush log lines to Logger; the tag is dropped and a throwable's stack trace is
     * printed.
     */
    private MixPushLogger logger = new MixPushLogger() {
        @Override
        public void log(String tag, String msg, Throwable tr) {
            Logger.log(msg);
            if (tr != null) tr.printStackTrace();
        }

        @Override
        public void log(String tag, String msg) {
            Logger.log(msg);
        }
    };

    /**
     * Called from initServices only when appConfig.push is true, and it registers with context, so
     * context must already be set.
     */
    public void initPush() {
        Logger.debug("RuntimeData initPush");
        MixPushClient.getInstance().setLogger(logger);
        //初始化MixPush
        MixPushClient.getInstance().register(context);
    }

    /****************
     * 初始化产品运行需要的东西，例如推送、统计等各种服务
     * @param
     */
    public void initServices(Application context) {
        // Keeps a context already set by init; it only fills the field when init has not run or
        // appExit cleared it.
        if (this.context == null) {
            this.context = context;
        }
        appConfig.initVersionInfo(this.context);// 初始化版本信息
        initUmeng();    //初始化友盟
        // Must precede initBugly, which takes its device id from the 'dno' global parameter built
        // here.
        initHttp();
        if (appConfig.push) {
            initPush();//初始化推送
        }
        // Passes the method argument rather than this.context, so Bugly gets the given Application
        // even when init stored another one.
        initBugly(context);
    }

    public boolean isLogin() {
        return PreferenceStore.getInstance(context).getBoolean("login_state");
    }

    public boolean isOaidFinish() {
        return oaidFinish;
    }

    /**
     * Marks the session logged out first; the sign-off calls report no user id, so the old id is
     * not needed. A non-empty sid replaces the stored one, and the blanked profile fields are
     * written back through setUser.
     */
    public void logout(String sid) {
        setLoginStatus(false);
        if (!TextUtils.isEmpty(sid)) {
            this.setSid(sid);
        }
        User user = getUser();
        user.setId("");
        user.setName("");
        user.setNickname("");
        user.setWeixinToken("");
        user.setQqToken("");
        user.setPhone("");
        user.setAvatarUrl("");
        user.setVipLevel(0);
        user.setVipExpireAt(0);
        setUser(user);
        //退出登录
    }

    public void setCurrentActivity(CoreActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * On sign-in, Umeng and Bugly receive the id getUser() holds at that moment, so the user must
     * be set before calling this with true.
     */
    public void setLoginStatus(boolean status) {
        PreferenceStore.getInstance(context).putBoolean("login_state", status);
        if (status) {
            MobclickAgent.onProfileSignIn(getUser().getId());
            CrashReport.setUserId(getUser().getId());
        } else {
            MobclickAgent.onProfileSignOff();
            CrashReport.setUserId("");
        }
    }

    public void setPhone(String phone) {
        getUser().setPhone(phone);
        PreferenceStore.getInstance(context).putString("phone", phone);
    }

    /**
     * An empty or null sid is ignored, so this never clears a stored session. A non-empty one is
     * stored and set as an ApiClient parameter for later requests.
     */
    public void setSid(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        PreferenceStore.getInstance(context).putString("sid", sid);
        ApiClient.getInstance().setParam("sid", sid);
    }

    /**
     * Only "qq" and "weixin" are handled, and any other type changes nothing. The unionid is kept
     * only for weixin.
     */
    public void setThirdAuth(String type, String token, String unionid) {
        if (TextUtils.equals(type, "qq")) {
            getUser().setQqToken(token);
            PreferenceStore.getInstance(context).putString("qqToken", token);
        } else if (TextUtils.equals(type, "weixin")) {
            getUser().setWeixinToken(token);
            PreferenceStore.getInstance(context).putString("weixinToken", token);
            getUser().setWeixinUnionid(unionid);
            PreferenceStore.getInstance(context).putString("weixinUnionid", unionid);
        }
    }

    /**
     * Writes each field to preferences but does not replace the in-memory user object.
     * weixinUnionid is stored only by setThirdAuth.
     */
    public void setUser(User user) {
        PreferenceStore.getInstance(context).putString("id", user.getId());
        PreferenceStore.getInstance(context).putString("name", user.getName());
        PreferenceStore.getInstance(context).putString("nickname", user.getNickname());
        PreferenceStore.getInstance(context).putString("avatarUrl", user.getAvatarUrl());
        PreferenceStore.getInstance(context).putString("summary", user.getSummary());
        PreferenceStore.getInstance(context).putString("phone", user.getPhone());
        PreferenceStore.getInstance(context).putInt("sex", user.getSex());
        PreferenceStore.getInstance(context).putString("qqToken", user.getQqToken());
        PreferenceStore.getInstance(context).putString("weixinToken", user.getWeixinToken());

        PreferenceStore.getInstance(context).putInt("vipLevel", user.getVipLevel());
        PreferenceStore.getInstance(context).putLong("vipExpireAt", user.getVipExpireAt());
    }

    public void setVipInfo(int vipLevel, long vipExpireAt) {
        getUser().setVipLevel(vipLevel);
        getUser().setVipExpireAt(vipExpireAt);
        PreferenceStore.getInstance(context).putInt("vipLevel", vipLevel);
        PreferenceStore.getInstance(context).putLong("vipExpireAt", vipExpireAt);
    }

    /**
     * A null location leaves the previous lat/lon parameters in place; initHttp starts both as
     * empty strings.
     */
    public void updateLocation(Location location) {
        if (location != null) {
            ApiClient.getInstance().setParam("lat", "" + location.getLatitude());
            ApiClient.getInstance().setParam("lon", "" + location.getLongitude());
        }
    }

    /**
     * Skipped entirely when buglyAppId is empty. The device id comes from the global 'dno'
     * parameter, so if initHttp has not run, no device id is set.
     */
    private void initBugly(Application context) {
        if (!TextUtils.isEmpty(appConfig.buglyAppId)) {
            // 设置Bugly信息采集策略
            BuglyStrategy strategy=new CrashReport.UserStrategy(context);
            NameValuePair deviceNo = ApiClient.getInstance().getGlobalParams().getParam("dno");
            if(deviceNo!=null) {
                strategy.setDeviceID(deviceNo.getValue());
            }
            strategy.setDeviceModel(android.os.Build.BRAND + " " + android.os.Build.MODEL);
            strategy.setAppChannel(appConfig.channel);
            // The strategy was built as a UserStrategy above, so this cast holds.
            CrashReport.initCrashReport(context, appConfig.buglyAppId, appConfig.debug, (CrashReport.UserStrategy) strategy);
            CrashReport.setUserId(getUser().getId());
        }
    }

    /**
     * Builds the parameter set ApiClient sends with its requests: platform and device details, app
     * version, empty lat/lon for updateLocation to fill, the stored sid when there is one, and a
     * device number 'dno'.
     */
    private void initHttp() {
        RequestParams globalParams = new RequestParams();
        globalParams.setGlobal(true);// set global

        globalParams.setDebug(appConfig.debug);
        globalParams.setTag(appConfig.tagName);

        globalParams.add("pf", "android"); 												// 客户端平台
        globalParams.add("pfVer", android.os.Build.VERSION.RELEASE); // 客户端平台版本
        globalParams.add("man", android.os.Build.MANUFACTURER); 			// 生产厂商。华为的是HUAWEI
        globalParams.add("model", android.os.Build.MODEL); 								// 客户端设备型号

        globalParams.add("verc", "" + appConfig.versionCode); 							// 客户端版本号
        globalParams.add("ver", appConfig.versionName); 								// 客户端版本名

        globalParams.add("lat", ""); // 纬度
        globalParams.add("lon", ""); // 经度
        globalParams.add("net", DeviceUtils.getNetworkType(context)); // 网络类型

        globalParams.add("code", appConfig.code); 												// 系统代码
        String sid = getSid();
        if(!TextUtils.isEmpty(sid)) {
            globalParams.add("sid", sid); 													// 当前会话标识
        }
        globalParams.add("fr", appConfig.channel); 														// 分销渠道
        globalParams.add("tz", ActivityUtil.getTimeZone()); 							// 调用接口的时区
        String cky = ActivityUtil.getCkey(context);
        globalParams.add("ckey", cky);
        boolean useOaid = PreferenceStore.getInstance(context).getBoolean("UseOaid");
        Logger.debug("当前cky:" + cky + " 能否使用OAID:" + useOaid + " oaid:" + oaid);
        // The OAID is used when UseOaid is set. For code "BirthdayAssistant" with 'activity' true
        // and no randomDeviceString, a new createDeviceNo is used when randomString is empty, and
        // getChannelDeviceNo otherwise. Every other case uses getDeviceNo.
        if(useOaid){//标记是否用OAID
            globalParams.add("dno", oaid); 														// 设备号
        }else if (TextUtils.equals(appConfig.code, "BirthdayAssistant")) {
            String randomDeviceString = PreferenceStore.getInstance(context).getString("randomDeviceString");
            String randomString = PreferenceStore.getInstance(context).getString("randomString");
            Logger.debug("randomString:" + randomString + " randomDeviceString:" + randomDeviceString);
            boolean channelstate = PreferenceStore.getInstance(context).getBoolean("activity");
            if (channelstate && TextUtils.isEmpty(randomDeviceString)) {
                if (channelstate && TextUtils.isEmpty(randomString)) {
                    globalParams.add("dno", DeviceUtils.createDeviceNo());
                } else {
                    globalParams.add("dno", DeviceUtils.getChannelDeviceNo(context));
                }
            } else {
                globalParams.add("dno", DeviceUtils.getDeviceNo(context));
            }
        }else{
            globalParams.add("dno", DeviceUtils.getDeviceNo(context));
        }

        Logger.debug(" 公共参数数量:" + globalParams.getParams().size());
        ApiClient.getInstance().setGlobalParams(globalParams);
    }

    /**
     * Completes the setup preInit began, using the same key and channel, and has Umeng collect
     * pages automatically.
     */
    private void initUmeng() {
        UMConfigure.init(context, appConfig.umengKey, appConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /** 预初始化友盟 */
    private void preInit(Context context) {
        Logger.debug("preInit");
        UMConfigure.setLogEnabled(appConfig.debug);
        UMConfigure.preInit(context, appConfig.umengKey, appConfig.channel);//预初始化友盟
    }
}
