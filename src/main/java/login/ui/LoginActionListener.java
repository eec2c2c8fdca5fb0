/*
 * Callbacks a login page fires when the user taps the QQ, Weixin or switch control.
 */
package login.ui;

public interface LoginActionListener {
    void onQqClick();

    void onWeixinClick();

    void onSwitchClick();
}
