/*
 * Callbacks the share client calls once a sign-in or a text share has an answer.
 */
package share;

import com.app.module.User;

/**
 * Answers of the QQ share client (qq.QqApi): the user it signed in with and a text share.
 */
public interface ShareView {

    void onUserInfoChanged(User user);

    void onShareText(String text);
}
