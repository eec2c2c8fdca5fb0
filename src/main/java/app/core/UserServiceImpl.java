/*
 * Sends user account requests (login, one-click login, phone and third-party binding, profile
 * edits, device activation, logout and account deletion) through ApiClient, building each URL from
 * BaseRuntimeData and each body as a NameValuePair list. Every method except sendAuthCode wraps
 * the caller's callback. When the response is non-null and successful, the wrapper first writes
 * the result into the shared BaseRuntimeData singleton. It then passes the raw response to the
 * caller unconditionally, including null and failed responses. Login-type responses go through
 * applyUser and saveUser, which store sid, user and login status together.
 */
package app.core;

import app.api.UserApi;

import android.text.TextUtils;

import app.net.ApiClient;
import app.net.DataCallback;
import app.util.Logger;
import app.util.ParamsEncoder;

import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;
import com.app.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * User account requests; successful responses update BaseRuntimeData.
 */
public class UserServiceImpl implements UserApi {

    /**
     * Created by the first getInstance call and reused afterwards; being public and non-final, it
     * can also be assigned directly.
     */
    public static UserServiceImpl instance;

    /**
     * Returns the shared instance typed as UserApi, creating it only when the field is still null.
     */
    public static UserApi getInstance() {
        if (null == instance) {
            instance = new UserServiceImpl();
        }
        return instance;
    }

    @Override
    public void bindAccount(final String thirdType, final User user, String code, final DataCallback<BaseUser> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/thirdAuth");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("thirdType", thirdType));
        // The thirdType string picks which token on user becomes openId: "qq" uses the QQ token,
        // "weixin" uses the Weixin token plus its union id, and any other value sends no openId at
        // all.
        if (TextUtils.equals("qq", thirdType)) {
            params.add(new NameValuePair("openId", user.getQqToken()));
        } else if (TextUtils.equals("weixin", thirdType)) {
            params.add(new NameValuePair("openId", user.getWeixinToken()));
            params.add(new NameValuePair("weixinUnionid", user.getWeixinUnionid()));
        }
        // These profile fields are always sent; sex is turned into text by string concatenation,
        // so a value of 1 goes out as "1".
        params.add(new NameValuePair("avatarUrl", user.getAvatarUrl()));
        params.add(new NameValuePair("nickname", user.getNickname()));
        params.add(new NameValuePair("sex", user.getSex() + ""));
        // Phone and authCode are added only when non-null and non-empty, so binding without a
        // phone or code sends neither key.
        if (!TextUtils.isEmpty(user.getPhone())) {
            params.add(new NameValuePair("phone", user.getPhone()));
        }
        if (!TextUtils.isEmpty(code)) {
            params.add(new NameValuePair("authCode", code));
        }
        // Applying the user before notifying the caller means the caller's onDeliver already sees
        // the new sid, user and login status in BaseRuntimeData.
        DataCallback<BaseUser> cb = new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                if (null != data && data.isSuccess()) {
                    applyUser(data);
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(BaseUser.class, url, params, cb);
    }

    @Override
    public void bindThirdAuth(final String thirdType, final String openId, final String weixinUnionid, final DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/bindThirdAuth");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("thirdType", thirdType));
        params.add(new NameValuePair("openId", openId));
        // The union id is only sent for "weixin"; for other types the argument is ignored in the
        // request but still stored on success.
        if (TextUtils.equals(thirdType, "weixin")) {
            params.add(new NameValuePair("weixinUnionid", weixinUnionid));
        }
        // The response is parsed as User and handed to a BaseProtocol callback, which compiles
        // because User is a BaseProtocol subtype.
        DataCallback<User> cb = new DataCallback<User>() {
            @Override
            public void onDeliver(User data) {
                if (null != data && data.isSuccess()) {
                    // Stores the values captured from the arguments, not anything read from the
                    // response.
                    BaseRuntimeData.getInstance().setThirdAuth(thirdType, openId, weixinUnionid);
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(User.class, url, params, cb);
    }

    @Override
    public void editPhone(String account, String password, final DataCallback<User> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/editPhone");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The account argument is sent as "phone" and the password argument as "authCode".
        params.add(new NameValuePair("phone", account));
        params.add(new NameValuePair("authCode", password));
        DataCallback<User> cb = new DataCallback<User>() {
            @Override
            public void onDeliver(User data) {
                if (null != data && data.isSuccess()) {
                    // The stored phone comes from the server's response, not from the account
                    // argument.
                    BaseRuntimeData.getInstance().setPhone(data.getPhone());
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(User.class, url, params, cb);
    }

    @Override
    public void activateDevice(final DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/device/activation");
        DataCallback<BaseProtocol> cb = new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol data) {
                if (null != data && data.isSuccess()) {
                    applyActivation(data);
                }
                callback.onDeliver(data);
            }
        };
        // Activation sends no parameters; on success applyActivation stores only the returned sid.
        ApiClient.instance().request(BaseProtocol.class, url, null, cb);
    }

    @Override
    public void bindPhone(String phone, String code, final DataCallback<User> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/bindPhone");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("phone", phone));
        params.add(new NameValuePair("authCode", code));
        DataCallback<User> cb = new DataCallback<User>() {
            @Override
            public void onDeliver(User data) {
                if (null != data && data.isSuccess()) {
                    BaseRuntimeData.getInstance().setPhone(data.getPhone());
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(User.class, url, params, cb);
    }

    @Override
    public void deleteAccount(final DataCallback<BaseProtocol> callback) {
        // Account deletion calls the "logout" endpoint and, on success, hands the sid from the
        // response to BaseRuntimeData.logout, the same local step logout() performs.
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/logout");
        DataCallback<BaseProtocol> cb = new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol data) {
                if (null != data && data.isSuccess()) {
                    BaseRuntimeData.getInstance().logout(data.getSid());
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(BaseProtocol.class, url, null, cb);
    }

    @Override
    public void unbindThirdAuth(final String type, final DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/unbindThirdAuth");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("thirdType", type));
        DataCallback<User> cb = new DataCallback<User>() {
            @Override
            public void onDeliver(User data) {
                if (null != data && data.isSuccess()) {
                    // Unbinding records empty strings as openId and union id for the given type.
                    BaseRuntimeData.getInstance().setThirdAuth(type, "", "");
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(User.class, url, params, cb);
    }

    @Override
    public void getCurrentUser(final DataCallback<BaseUser> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/getUser");
        DataCallback<BaseUser> cb = new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                if (null != data && data.isSuccess()) {
                    BaseRuntimeData.getInstance().setUser(data);
                }
                callback.onDeliver(data);
            }
        };
        // Unlike the other requests, this one goes through requestCached with a final false
        // argument. On success only the user is replaced; sid and login status are left as they
        // are.
        ApiClient.instance().requestCached(BaseUser.class, url, null, cb, false);
    }

    @Override
    public void login(String userName, String password, final DataCallback<BaseUser> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/login");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // userName is sent as "phone" and password as "authCode", so login here is a phone plus
        // verification-code exchange.
        params.add(new NameValuePair("phone", userName));
        params.add(new NameValuePair("authCode", password));
        DataCallback<BaseUser> cb = new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                if (null != data && data.isSuccess()) {
                    applyUser(data);
                }
                callback.onDeliver(data);
            }
        };
        // Logs ApiClient's common parameters, encoded by ParamsEncoder, before the request is
        // sent.
        Logger.d("公共参数:" + ParamsEncoder.encode(ApiClient.instance().getCommonParams().toMap()));
        ApiClient.instance().request(BaseUser.class, url, params, cb);
    }

    @Override
    public void logout(final DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/logOff");
        DataCallback<BaseProtocol> cb = new DataCallback<BaseProtocol>() {
            @Override
            public void onDeliver(BaseProtocol data) {
                if (null != data && data.isSuccess()) {
                    BaseRuntimeData.getInstance().logout(data.getSid());
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(BaseProtocol.class, url, null, cb);
    }

    @Override
    public void sendAuthCode(String phoneNumber, String area, DataCallback<BaseProtocol> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/sendAuthCode");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("phone", phoneNumber));
        // The caller's callback is passed straight to ApiClient, so sending a code never changes
        // BaseRuntimeData.
        params.add(new NameValuePair("from", area));
        ApiClient.instance().request(BaseProtocol.class, url, params, callback);
    }

    @Override
    public void onceClickLogin(String userId, final DataCallback<BaseUser> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/onceClickLogin");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The userId argument is sent under the key "token".
        params.add(new NameValuePair("token", userId));
        DataCallback<BaseUser> cb = new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                if (null != data && data.isSuccess()) {
                    applyUser(data);
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(BaseUser.class, url, params, cb);
    }

    @Override
    public void saveBaseUser(final BaseUser user, final DataCallback<BaseUser> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/user/editUser");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only non-empty text fields are sent. For example, a user with just a nickname set
        // produces the keys nickname and sex, because sex is always included.
        if (!TextUtils.isEmpty(user.getNickname())) {
            params.add(new NameValuePair("nickname", user.getNickname()));
        }
        if (!TextUtils.isEmpty(user.getPassword())) {
            params.add(new NameValuePair("password", user.getPassword()));
        }
        if (!TextUtils.isEmpty(user.getAvatarUrl())) {
            params.add(new NameValuePair("avatarUrl", user.getAvatarUrl()));
        }
        if (!TextUtils.isEmpty(user.getSummary())) {
            params.add(new NameValuePair("summary", user.getSummary()));
        }
        if (!TextUtils.isEmpty(user.getPhone())) {
            params.add(new NameValuePair("phone", user.getPhone()));
        }
        params.add(new NameValuePair("sex", user.getSex() + ""));
        DataCallback<BaseUser> cb = new DataCallback<BaseUser>() {
            @Override
            public void onDeliver(BaseUser data) {
                if (null != data && data.isSuccess()) {
                    // Only the user object is replaced; unlike saveUser, sid and login status are
                    // untouched.
                    BaseRuntimeData.getInstance().setUser(data);
                }
                callback.onDeliver(data);
            }
        };
        ApiClient.instance().request(BaseUser.class, url, params, cb);
    }

    /**
     * Shared by bindAccount, login and onceClickLogin for their success paths.
     */
    private void applyUser(BaseUser data) {
        saveUser(data);
    }

    /**
     * Public so callers outside the request flow can apply a BaseUser. It stores the sid first,
     * then the user, then marks the session logged in.
     */
    public final void saveUser(BaseUser data) {
        BaseRuntimeData.getInstance().setSid(data.getSid());
        BaseRuntimeData.getInstance().setUser(data);
        BaseRuntimeData.getInstance().setLoginStatus(true);
    }

    /**
     * Used only by activateDevice; activation updates the sid and nothing else.
     */
    private void applyActivation(BaseProtocol data) {
        saveSid(data);
    }

    public final void saveSid(BaseProtocol data) {
        BaseRuntimeData.getInstance().setSid(data.getSid());
    }
}
