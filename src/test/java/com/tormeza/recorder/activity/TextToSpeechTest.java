/*
 * Drives the compose screen end to end under Robolectric. Each test signs in through
 * AppTests.login where it needs to and opens AudioComposeActivity. It then follows the for-result
 * launch the screen makes into a picker or history screen, acts there, and hands the result back
 * before checking what the compose screen shows. Two things are shared between tests and must be
 * reset or set up in setUp: the login held by BaseRuntimeData and the MediaPlayer shadow's media
 * info provider. Everything asynchronous is awaited with waitFor, which idles the main looper
 * until a condition holds.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.login;
import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.module.BaseRuntimeData;
import com.tormeza.recorder.R;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabAdapter;
import app.fragment.AnchorSelectFragment;
import app.player.AudioPlayer;
import app.util.FileUtil;
import server.StubServer;

/**
 * The text-to-speech screen with its anchor picker, text templates and compose history,
 * against the stub server, with the cloud synthesizer stand-in (espeak-ng, ffmpeg).
 */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {
    /**
     * PHONE is never granted VIP here. VIP_PHONE is granted VIP in the last test, which is how
     * that test shows the text limit only applies to non-VIP users.
     */
    private static final String PHONE = "13800000018";
    private static final String VIP_PHONE = "13800000019";
    private StubServer server;
    /**
     * Set by openCompose. follow and back both read it, so openCompose must run before either of
     * them.
     */
    private ActivityController<AudioComposeActivity> compose;

    @Before
    public void setUp() {
        // The static field TestRecorderApplication.onCreate filled for this sandbox.
        server = TestRecorderApplication.server;
        // the runtime data outlives a test: start signed out
        if (BaseRuntimeData.getInstance().isLogin()) {
            BaseRuntimeData.getInstance().logout("");
        }
        // Players get the real length of the files the app writes; anchor previews are the server's 1.5 s clips.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            File[] files = new File(FileUtil.getAudioDir()).listFiles();
            // listFiles gives null when the audio directory does not exist yet; that case is
            // treated as no files.
            for (File f : files == null ? new File[0] : files) {
                if (DataSource.toDataSource(f.getPath()).equals(ds)) {
                    return new ShadowMediaPlayer.MediaInfo(probeMillis(f), 0);
                }
            }
            return new ShadowMediaPlayer.MediaInfo(1500, 0);
        });
    }

    /**
     * Runs ffprobe from the PATH, which prints the duration in seconds as a bare number. For
     * example, "2.3456" becomes 2345 ms, because the int cast truncates. Output is read fully
     * before waitFor. Any failure becomes an AssertionError, for example ffprobe missing or empty
     * output making parseDouble throw.
     */
    private static int probeMillis(File f) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                    f.getPath()).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            p.waitFor();
            return (int) (Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores the controller in compose for follow and back. It returns only after the anchor
     * loaded from the server is set.
     */
    private AudioComposeActivity openCompose() {
        compose = Robolectric.buildActivity(AudioComposeActivity.class).setup();
        AudioComposeActivity a = compose.get();
        waitFor(() -> a.anchor != null); // the server's recommended anchor
        return a;
    }

    /** Follows the for-result launch the compose screen just made into the screen it opens. */
    private <T extends Activity> ActivityController<T> follow(Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(compose.get()).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        compose.pause();
        ActivityController<T> page = Robolectric.buildActivity(type, started.intent).setup();
        shadowOf(page.get()).setCallingActivity(compose.get().getComponentName());
        return page;
    }

    /** The opened screen finished with a result: it goes back to the compose screen, as the system would. */
    private void back(ActivityController<? extends Activity> page) {
        Activity a = page.get();
        assertTrue(a.isFinishing());
        int code = shadowOf(a).getResultCode();
        page.pause().stop().destroy();
        shadowOf(compose.get()).receiveResult(a.getIntent(), code, null);
        compose.resume();
    }

    /**
     * The list is measured and laid out by hand at 1080×1920 on every round so the adapter binds
     * holders. The wait ends once the holder for that position exists.
     */
    private static View row(RecyclerView list, int position, int id) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Resetting the toasts first keeps an earlier test's toast from ending the wait. The wait
     * stops either at the saved toast or at any second toast. For example, if the text-cut notice
     * is followed by a failure toast, the assert fails at once instead of after the 20 s timeout.
     */
    private String composeAndWait(AudioComposeActivity a) {
        ShadowToast.reset();
        a.findViewById(R.id.tv_compose).performClick();
        String saved = a.getString(R.string.compose_saved);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()) || ShadowToast.shownToastCount() > 1);
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        return saved;
    }

    @Test
    public void anchorPickedFromACategoryWithPreviewAndUseRecorded() {
        login(PHONE);
        AudioComposeActivity a = openCompose();
        // The name shown is the server's recommended anchor, loaded in openCompose.
        assertEquals(a.getString(R.string.compose_anchor, "知甜"), a.anchorName.getText().toString());

        a.findViewById(R.id.tv_anchor_change).performClick();
        ActivityController<SelectAnchorActivity> pick = follow(SelectAnchorActivity.class, AudioComposeActivity.REQUEST_ANCHOR);
        SelectAnchorActivity p = pick.get();
        waitFor(() -> p.adapter != null);
        assertEquals("新闻播报", p.adapter.getPageTitle(1));
        // Selecting page 1 must recolour its tab title with the primary colour.
        p.viewPager.setCurrentItem(1);
        assertEquals(p.getColor(R.color.colorPrimary), p.tabLayout.getTitleView(1).getCurrentTextColor());
        // turned: the recreated page lists its own category again
        pick.recreate();
        // After recreate, pick.get() is a new activity, so p is stale and the adapter is awaited
        // again on the new instance.
        waitFor(() -> pick.get().adapter != null);
        // Looked up by the tag the pager adapter gives position 1, so this is the restored
        // fragment rather than a fresh one.
        AnchorSelectFragment news = (AnchorSelectFragment) pick.get().getSupportFragmentManager()
                .findFragmentByTag(FragmentTabAdapter.makeFragmentName(R.id.view_pager, 1));
        waitFor(() -> news.anchorAdapter != null && news.anchorAdapter.getItemCount() == 2);

        // Tapping the row's audio view starts a preview from the server's media URL. The provider
        // reports 1500 ms for it.
        row(news.anchorList, 0, R.id.audio).performClick();
        waitFor(() -> AudioPlayer.getInstance().player.isPlaying());
        assertEquals(server.url() + "/media/anchor/103.wav", AudioPlayer.getInstance().source);
        assertTrue(news.anchorPresenter.getAnchor(0).isPlay());

        // Tapping the row itself chooses the anchor. The server must count one use of 103, and the
        // preview must stop before the page closes.
        row(news.anchorList, 0, R.id.layout_ll).performClick();
        waitFor(() -> server.useCount("103") == 1);
        assertFalse(AudioPlayer.getInstance().player.isPlaying());
        back(pick);
        assertEquals("zhida", a.anchor.getLinkId());
        assertEquals(a.getString(R.string.compose_anchor, "知达"), a.anchorName.getText().toString());
    }

    @Test
    public void templateComposedIntoALibraryAudioAndSeenInTheHistory() throws Exception {
        // setUp left the user signed out, so pressing compose only raises a dialog.
        AudioComposeActivity a = openCompose();
        a.textInput.setText("你好");
        a.findViewById(R.id.tv_compose).performClick();
        assertNotNull("compose asks to log in first", ShadowDialog.getLatestDialog());
        login(PHONE);

        a.findViewById(R.id.tv_template).performClick();
        ActivityController<TextTemplateActivity> pick = follow(TextTemplateActivity.class, AudioComposeActivity.REQUEST_TEMPLATE);
        TextTemplateActivity t = pick.get();
        waitFor(() -> t.adapter != null);
        t.viewPager.setCurrentItem(1);
        com.tormeza.recorder.fragment.TextTemplateListFragment wishes =
                (com.tormeza.recorder.fragment.TextTemplateListFragment) t.adapter.getItem(1);
        waitFor(() -> wishes.adapter != null && wishes.adapter.getItemCount() == 2);
        // turned: the recreated page lists its own group again
        pick.recreate();
        com.tormeza.recorder.fragment.TextTemplateListFragment again = (com.tormeza.recorder.fragment.TextTemplateListFragment)
                pick.get().getSupportFragmentManager().findFragmentByTag(FragmentTabAdapter.makeFragmentName(R.id.view_pager, 1));
        waitFor(() -> again.adapter.getItemCount() == 2);
        // Position 1 is the second template. Choosing it makes the server count one use of
        // template 204.
        row(again.recyclerView, 1, R.id.select_tv).performClick();
        waitFor(() -> server.useCount("204") == 1);
        back(pick);
        // The leading [500ms] pause is why the composed audio must be longer than 1500 ms.
        String text = "[500ms]祝你生日快乐，愿你每一天都充满阳光与欢笑。";
        assertEquals(text, a.textInput.getText().toString());

        composeAndWait(a);
        // An empty query matches every row. Exactly one is expected, because this is the only
        // compose in the test.
        List<Audio> audios = AudioMapper.dbOperator().findBy(q -> { });
        assertEquals(1, audios.size());
        Audio audio = audios.get(0);
        File file = new File(audio.getPath());
        assertEquals(new File(FileUtil.getAudioDir()), file.getParentFile());
        assertTrue(file.getName().endsWith(".wav"));
        // A WAV file starts with "RIFF" in bytes 0–3 and "WAVE" in bytes 8–11. Bytes 4–7 hold the
        // chunk size and are not checked.
        byte[] head = new byte[12];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(12, in.read(head));
        }
        assertEquals("RIFF", new String(head, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(head, 8, 4, StandardCharsets.US_ASCII));
        // speech with the half-second pause in front: a few seconds, as long as the file says
        assertTrue(audio.getDuration() > 1500);
        // The stored duration must equal ffprobe's length, which the media info provider handed to
        // the player that measured the file.
        assertEquals(probeMillis(file), audio.getDuration());
        assertEquals(BaseRuntimeData.getInstance().getUser().getId(), audio.getUserId());

        a.findViewById(R.id.tv_title_right).performClick();
        ActivityController<TtsRecordActivity> history = follow(TtsRecordActivity.class, AudioComposeActivity.REQUEST_RECORD);
        TtsRecordActivity h = history.get();
        waitFor(() -> h.adapter.getItemCount() > 0);
        assertEquals(text, ((TextView) row(h.recyclerView, 0, R.id.label_tv)).getText().toString());
        assertEquals(9, h.presenter.getCompose(0).getTaskState()); // saved
        assertEquals("zhitian_emo", h.presenter.getCompose(0).getLinkId());
        // The input is cleared before going back, so the text that reappears must come from the
        // history row's use button.
        row(h.recyclerView, 0, R.id.use_tv).performClick();
        a.textInput.setText("");
        back(history);
        assertEquals(text, a.textInput.getText().toString());
    }

    @Test
    public void intelligentDubbingPageOpensAndGoesBack() {
        IntelligentDubbingActivity a = Robolectric.buildActivity(IntelligentDubbingActivity.class).setup().get();
        assertEquals(a.getString(R.string.intelligent_dubbing), ((TextView) a.findViewById(R.id.tv_title_center)).getText().toString());
        a.findViewById(R.id.id_edit_btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nonVipTextCutTo100AndComposedAsMp3() {
        // The create listener is global. It records every MediaPlayer shadow made from here on, so
        // the one that measured the saved file can be found later.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        login(PHONE);
        AudioComposeActivity a = openCompose();
        a.findViewById(R.id.tv_compose_settings).performClick();
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        // The first codec option must switch the compose codec to mp3, as the next assert checks.
        settings.findViewById(R.id.audio_compose_codec1).performClick();
        settings.findViewById(R.id.btn_compose_settings_ok).performClick();
        assertEquals("mp3", a.presenter.getCompose().getCodec());

        StringBuilder text = new StringBuilder();
        // Each phrase is 7 characters, so the loop stops at 18 phrases, or 126 characters, which
        // is over the 100-character limit.
        while (text.length() < 120) {
            text.append("今天天气很好。");
        }
        a.textInput.setText(text);
        composeAndWait(a);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.compose_text_cut)));
        // Only the first 100 characters are kept for a non-VIP user.
        assertEquals(text.substring(0, 100), a.presenter.getCompose().getText());
        Audio audio = AudioMapper.dbOperator().findBy(q -> { }).get(0);
        assertTrue(audio.getPath().endsWith(".mp3"));
        assertEquals(probeMillis(new File(audio.getPath())), audio.getDuration());
        // the player that read the length is released
        players.removeIf(p -> !DataSource.toDataSource(audio.getPath()).equals(p.getDataSource()));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        server.grantVip(VIP_PHONE, 30);
        // Logging in as the VIP replaces the current session. The same text then converts without
        // truncation.
        login(VIP_PHONE);
        a.presenter.toSsml(text.toString());
        assertFalse(a.presenter.isTruncated());
    }
}
