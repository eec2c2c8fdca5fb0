/*
 * Opens MainActivity logged out and opens its menu. Each test then taps entries on the "me" page
 * and the tools page and checks which activity each entry starts. setUp idles the looper after
 * opening the menu so both fragments are attached before any view lookup. tap finds an entry by
 * its label, and assertOpens takes the next started intent and checks its class and its "str"
 * extra.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.module.BaseRuntimeData;
import com.app.module.protocol.bean.BaseUser;
import com.tormeza.recorder.R;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.UpdateDialog;
import server.StubServer;

/** MainActivity's menu: the "me" page and the tools page under it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestRecorderApplication.server;
        // Logging out first makes the me page start with its login view.
        BaseRuntimeData.getInstance().logout("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both fragments must be attached, or the grid and list lookups below find nothing.
        assertTrue(main.personFragment.isAdded() && main.toolFragment.isAdded());
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<?> page, String str) {
        // Each call removes one intent from the queue, so calls must match the taps one for one.
        Intent intent = next();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // A null expected value means the intent carries no str extra.
        assertEquals(str, intent.getStringExtra("str"));
    }

    /** Taps the grid entry whose label is text. */
    private void tap(int gridId, int textId, String text) {
        RecyclerView grid = main.findViewById(gridId);
        // Only children that are laid out are searched; if no label matches, the method throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(textId)).getText().toString())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsUserChecksUpdateAndSharesApp() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
        main.findViewById(R.id.login_button).performClick();
        assertOpens(LoginActivity.class, null);
        // the router's login dialog opens the same page
        BaseRuntimeData.getInstance().getAppConfig().appFunctionRouter.showLoginDialog("");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertOpens(LoginActivity.class, null);

        // Logs in against the stub server; reopening the menu makes the me page show the new user.
        BaseUser user = login(server, "13900000011");
        main.openMenu();
        // The ID line is a full-width colon prefix followed by the user id.
        waitFor(() -> ("ID：" + user.getId()).equals(text(R.id.user_id_view)));
        assertEquals(user.getNickname(), text(R.id.user_name_view));
        main.findViewById(R.id.user_edit_button).performClick();
        assertOpens(EditUserActivity.class, null);

        // The stub server is set to offer an update with this description, which the dialog must
        // show.
        server.setUpdate(999, "9.9.9", server.url() + "/update.apk", false, "新版本说明");
        tap(R.id.home_grid2, R.id.name_tv, "检查更新");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("新版本说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.home_grid, R.id.name_tv, "分享好友");
        // Sharing starts its intent later, so the test waits before taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the server's root url.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "/"));
        tap(R.id.home_grid2, R.id.name_tv, "设置");
        assertOpens(SettingActivity.class, null);
    }

    @Test
    public void toolsPageOpensEveryTool() {
        tap(R.id.list, R.id.item_name_tv, "音频裁剪");
        // Cropping opens the shared file picker in SelectCropFile mode; noise reduction opens the
        // same picker in audioReduction mode.
        assertOpens(SelectFileActivity.class, "SelectCropFile");
        tap(R.id.list, R.id.item_name_tv, "格式转换");
        assertOpens(FormatConvertActivity.class, null);
        tap(R.id.list, R.id.item_name_tv, "音频合并");
        assertOpens(AudioMergeActivity.class, null);
        tap(R.id.list, R.id.item_name_tv, "语音合成");
        assertOpens(AudioComposeActivity.class, null);
        tap(R.id.list, R.id.item_name_tv, "降噪");
        assertOpens(SelectFileActivity.class, "audioReduction");
        // Logged out, the VIP label leads to login; after login it opens a web page.
        main.findViewById(R.id.vip_label_view).performClick();
        assertOpens(LoginActivity.class, null);
        login(server, "13900000012");
        main.findViewById(R.id.vip_label_view).performClick();
        Intent vip = next();
        assertEquals(WebviewActivity.class.getName(), vip.getComponent().getClassName());
    }
}
