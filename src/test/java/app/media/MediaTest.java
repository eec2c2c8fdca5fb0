package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import app.media2.FFmpegRunner;
import app.player.AudioPlayer;
import com.app.module.BaseRuntimeData;
import app.permission.PermissionCallback;
import l3.Permissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs a command through FFmpegRunner and returns the handler's message codes, ending with 1112 or 2012. */
    private List<Integer> run(String[] cmd, boolean cancelOnProgress) throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        FFmpegRunner[] runner = new FFmpegRunner[1];
        runner[0] = new FFmpegRunner(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
                if (msg.what == 1002 && cancelOnProgress) {
                    runner[0].cancelTask(true);
                }
            }
        });
        runner[0].execute(cmd);
        long end = System.currentTimeMillis() + 60000;
        while (!codes.contains(1112) && !codes.contains(2012) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return codes;
    }

    private static String sh(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }

    private static String probe(File f, String entry) throws Exception {
        return sh("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", f.getPath()).split("\n")[0];
    }

    @Test
    public void extractsSoundOfVideo() throws Exception {
        File video = tmp.newFile("clip.mp4");
        sh("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10", "-f", "lavfi",
                "-i", "sine=duration=2", "-c:v", "mpeg4", "-shortest", video.getPath());
        File audio = new File(tmp.getRoot(), "export_1.mp3");
        run(command.PathUtils.buildAudioPaths(video.getPath(), audio.getPath()), false);
        assertEquals("audio", probe(audio, "stream=codec_type"));
        assertEquals(2.0, Double.parseDouble(probe(audio, "format=duration")), 0.1);
    }

    @Test
    public void failedAndCancelledRuns() throws Exception {
        List<Integer> failed = run(command.PathUtils.buildAudioPaths(tmp.getRoot() + "/missing.mp4",
                tmp.getRoot() + "/x.mp3"), false);
        assertTrue(failed.contains(2222));
        assertEquals(1112, (int) failed.get(failed.size() - 1));
        List<Integer> cancelled = run(new String[]{"ffmpeg", "-y", "-re", "-f", "lavfi", "-i", "sine=duration=30",
                tmp.getRoot() + "/long.wav"}, true);
        assertEquals(2012, (int) cancelled.get(cancelled.size() - 1));
    }

    @Test
    public void playsToTheEnd() {
        BaseRuntimeData.getInstance().context = RuntimeEnvironment.getApplication();
        String path = tmp.getRoot() + "/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 10));
        boolean[] done = new boolean[1];
        AudioPlayer.getInstance().play(path, new AudioPlayer.PlayerListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(done[0]);
    }

    /** Asks for RECORD_AUDIO through the stand-in; the system answers as ShadowApplication's grants say. */
    private String ask(boolean userGrants) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        StringBuilder answer = new StringBuilder();
        Permissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                answer.append("granted ").append(permissions).append(allGranted);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                answer.append("denied ").append(permissions).append(doNotAskAgain);
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (userGrants) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        int result = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment"));
        return answer.toString();
    }

    @Test
    public void permissionGrantedAndDenied() {
        assertEquals("granted [android.permission.RECORD_AUDIO]true", ask(true));
        assertEquals("denied [android.permission.RECORD_AUDIO]true", ask(false));
    }
}
