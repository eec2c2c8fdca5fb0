/*
 * Declares the account calls: login by phone code or one-click token, sending auth codes, binding
 * or changing a phone, binding and unbinding third-party auth, binding an account, saving and
 * fetching the user, device activation, logout and account deletion. Each reports through a
 * DataCallback typed User for the phone calls, BaseUser for login, account binding and profile
 * calls, and BaseProtocol for the rest.
 */
package app.api;

import com.app.module.BaseProtocol;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import app.net.DataCallback;

public interface UserApi {
    void editPhone(String phone, String code, DataCallback<User> callback);
    void bindPhone(String phone, String code, DataCallback<User> callback);
    void activateDevice(DataCallback<BaseProtocol> callback);
    void onceClickLogin(String token, DataCallback<BaseUser> callback);
    void logout(DataCallback<BaseProtocol> callback);
    void saveBaseUser(BaseUser user, DataCallback<BaseUser> callback);
    void bindThirdAuth(String thirdType, String openId, String unionId, DataCallback<BaseProtocol> callback);
    void sendAuthCode(String phone, String from, DataCallback<BaseProtocol> callback);
    void unbindThirdAuth(String thirdType, DataCallback<BaseProtocol> callback);
    void bindAccount(String token, User user, String code, DataCallback<BaseUser> callback);
    void login(String phone, String code, DataCallback<BaseUser> callback);
    void getCurrentUser(DataCallback<BaseUser> callback);
    void deleteAccount(DataCallback<BaseProtocol> callback);
}
