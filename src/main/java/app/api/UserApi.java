package app.api;

import com.app.module.BaseProtocol;
import com.app.module.User;
import com.app.module.protocol.bean.BaseUser;

import app.net.DataCallback;

public interface UserApi {
    void loginWithPassword(String email, String password, DataCallback<User> callback);
    void loginWithSms(String code, String method, DataCallback<User> callback);
    void refreshToken(DataCallback<BaseProtocol> callback);
    void getUserById(String userId, DataCallback<BaseUser> callback);
    void logout(DataCallback<BaseProtocol> callback);
    void saveBaseUser(BaseUser user, DataCallback<BaseUser> callback);
    void changePassword(String old, String newPwd, String confirm, DataCallback<BaseProtocol> callback);
    void resetPassword(String code, String pwd, DataCallback<BaseProtocol> callback);
    void sendSmsCode(String phone, DataCallback<BaseProtocol> callback);
    void bindAccount(String token, User user, String code, DataCallback<BaseUser> callback);
    void updateUserInfo(String username, String gender, DataCallback<BaseUser> callback);
    void getCurrentUser(DataCallback<BaseUser> callback);
    void deleteAccount(DataCallback<BaseProtocol> callback);
}
