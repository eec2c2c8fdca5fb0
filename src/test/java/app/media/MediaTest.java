/*
 * Exercises the media layer under Robolectric. It runs the real ffmpeg on the host through
 * FFmpegRunner using commands from AudioUtils and PathUtils, and checks the outputs with ffprobe.
 * It also plays audio through AudioPlayer against ShadowMediaPlayer and drives the permission
 * helpers with ShadowApplication's grants. run records every handler message code and pumps the
 * main looper until a final code arrives; sh runs a host command and returns its trimmed, combined
 * output. The permission tests answer each request themselves by passing checkSelfPermission's
 * result to onRequestPermissionsResult.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.media2.FFmpegRunner;
import app.player.AudioPlayer;
import com.app.base.CoreActivity;
import com.app.permission.PermissionManager;
import permissions.PermissionInfo;
import app.dialog.PermissionResultDialog;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import l3.Permissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs a command through FFmpegRunner and returns the handler's message codes, ending with 1112 or 2012. */
    private List<Integer> run(String[] cmd, boolean cancelOnProgress) throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        // The one-element array lets the handler, which is built before the runner exists, reach
        // the runner in order to cancel it.
        FFmpegRunner[] runner = new FFmpegRunner[1];
        runner[0] = new FFmpegRunner(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
                // With cancelOnProgress set, the first 1002 message cancels the run, and the
                // cancel test then expects 2012 as the last code.
                if (msg.what == 1002 && cancelOnProgress) {
                    runner[0].cancelTask(true);
                }
            }
        });
        runner[0].execute(cmd);
        // Messages arrive only when the main looper is idled, so the loop idles and sleeps 20 ms
        // per turn for up to 60 s. On timeout it returns whatever codes arrived, and the caller's
        // assertions fail.
        long end = System.currentTimeMillis() + 60000;
        while (!codes.contains(1112) && !codes.contains(2012) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return codes;
    }

    private static String sh(String... cmd) throws IOException, InterruptedException {
        // redirectErrorStream merges stderr into the output, so ffprobe and ffmpeg errors appear
        // in the returned text. The output is read fully before waitFor so that the process cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }

    private static String probe(File f, String entry) throws Exception {
        // Only the first line is kept; for example, a file with several streams yields the first
        // stream's codec_name.
        return sh("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", f.getPath()).split("\n")[0];
    }

    private File sine(int seconds) throws Exception {
        File wav = tmp.newFile("in.wav");
        // The lavfi sine source generates a 440 Hz tone lasting the given number of seconds, and
        // -y overwrites the empty file that newFile created.
        sh("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, wav.getPath());
        return wav;
    }

    @Test
    public void convertsWavToMp3() throws Exception {
        File wav = sine(2);
        File mp3 = new File(tmp.getRoot(), "out.mp3");
        // An empty target format produces null instead of a command, so nothing is run.
        assertNull(AudioUtils.convertAudioFormat(wav.getPath(), "", mp3.getPath()));
        List<Integer> codes = run(AudioUtils.convertAudioFormat(wav.getPath(), "mp3", mp3.getPath()), false);
        assertEquals(9012, (int) codes.get(0));
        assertTrue(codes.contains(1002));
        assertEquals(1112, (int) codes.get(codes.size() - 1));
        assertEquals("mp3", probe(mp3, "stream=codec_name"));
    }

    @Test
    public void cutsTwoSecondsOutOfFive() throws Exception {
        File wav = sine(5);
        File cut = new File(tmp.getRoot(), "cut.wav");
        // The times are in milliseconds here: cutting from 1000 to 3000 out of a 5 s tone must
        // leave 2.0 s, within 0.05 s.
        run(AudioUtils.cutAudio(wav.getPath(), 1000, 3000, cut.getPath()), false);
        assertEquals(2.0, Double.parseDouble(probe(cut, "format=duration")), 0.05);
    }

    @Test
    public void extractsSoundOfVideo() throws Exception {
        File video = tmp.newFile("clip.mp4");
        sh("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=10", "-f", "lavfi",
                "-i", "sine=duration=2", "-c:v", "mpeg4", "-shortest", video.getPath());
        File audio = new File(MediaFiles.getExportFilePath());
        run(command.PathUtils.buildExtractAudioCommand(video.getPath(), audio.getPath()), false);
        assertEquals("audio", probe(audio, "stream=codec_type"));
        assertEquals(2.0, Double.parseDouble(probe(audio, "format=duration")), 0.1);
    }

    @Test
    public void failedAndCancelledRuns() throws Exception {
        // Extracting from a missing input must report 2222 at some point and still end with 1112.
        List<Integer> failed = run(command.PathUtils.buildExtractAudioCommand(tmp.getRoot() + "/missing.mp4",
                tmp.getRoot() + "/x.mp3"), false);
        assertTrue(failed.contains(2222));
        assertEquals(1112, (int) failed.get(failed.size() - 1));
        // -re reads the 30 s source in real time, so the run is still going when the first 1002
        // arrives and the cancel lands mid-run.
        List<Integer> cancelled = run(new String[]{"ffmpeg", "-y", "-re", "-f", "lavfi", "-i", "sine=duration=30",
                tmp.getRoot() + "/long.wav"}, true);
        assertEquals(2012, (int) cancelled.get(cancelled.size() - 1));
    }

    @Test
    public void playsToTheEnd() {
        String path = tmp.getRoot() + "/a.mp3";
        // MediaInfo(1500, 10) registers a duration of 1500 ms and a preparation delay of 10 ms;
        // idling 2000 ms of looper time covers both, so onComplete has fired by the check.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 10));
        boolean[] done = new boolean[1];
        AudioPlayer.getInstance().initPlayer();
        AudioManager audio = AudioPlayer.getInstance().audioManager;
        audio.abandonAudioFocus(change -> { }); // some other listener abandoned last, until the player gives its focus back
        AudioPlayer.getInstance().play(path, new AudioPlayer.PlayerListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(done[0]);
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    /** Asks for RECORD_AUDIO through the stand-in; the system answers as ShadowApplication's grants say. */
    private StringBuilder ask(FragmentActivity activity, PermissionInterceptor interceptor, boolean userGrants) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from a denial makes the library actually issue a system request, which the code
        // below then answers.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        StringBuilder answer = new StringBuilder();
        Permissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).rationale(interceptor)
                .request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                answer.append("granted ").append(permissions).append(allGranted);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                answer.append("denied ").append(permissions).append(doNotAskAgain).append(' ');
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The request Robolectric recorded supplies the request code and permission list to answer
        // with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (userGrants) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // The answer passed on is whatever ShadowApplication now reports, so userGrants alone
        // decides between granted and denied.
        int result = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
        // Once answered, the helper's PermissionFragment must have been removed from the activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment"));
        return answer;
    }

    @Test
    public void permissionGrantedAndDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ask runs twice on the same activity; each call denies the permission again before
        // requesting.
        assertEquals("granted [android.permission.RECORD_AUDIO]true", ask(activity, null, true).toString());
        assertEquals("denied [android.permission.RECORD_AUDIO]true ", ask(activity, null, false).toString());
    }

    @Test
    public void deniedForGoodThenGrantedInSettings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With PermissionResultDialog as the rationale, the denial shows an AlertDialog whose
        // positive button opens the app's details settings for a result.
        StringBuilder answer = ask(activity, new PermissionResultDialog(), false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Granting the permission and then returning from settings, even with RESULT_CANCELED,
        // produces a grant. The callback therefore fires twice, denied and then granted, and trim
        // drops the trailing space left by the denial.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("denied [android.permission.RECORD_AUDIO]true granted [android.permission.RECORD_AUDIO]true",
                answer.toString().trim());
    }

    @Test
    public void permissionManagerForcedSettingsGivesThePageItsResultListenerBack() {
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        app.callback.ActivityResultListener page = (code, result, data) -> { };
        activity.setActivityResultListener(page);
        PermissionInfo info = new PermissionInfo();
        info.permission = Manifest.permission.RECORD_AUDIO;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // In this test, passing true as the fourth argument is what sends the denial on to the
        // settings page.
        new PermissionManager().request(8, "", Collections.singletonList(info), true, null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)});
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // After the settings result comes back, the activity holds the page's own listener again,
        // the very same instance.
        assertSame(page, activity.getActivityResultListener());
    }

    @Test
    public void permissionManagerReportsGrantAndDenial() {
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        PermissionInfo info = new PermissionInfo();
        info.permission = Manifest.permission.RECORD_AUDIO;
        StringBuilder answer = new StringBuilder();
        permissions.PermissionCallback callback = new permissions.PermissionCallback() {
            public void onGranted(int code) {
                answer.append("granted ").append(code).append(' ');
            }

            public void onDenied(int code, List<PermissionInfo> denied) {
                answer.append("denied ").append(code).append(' ').append(denied.get(0).permission);
            }

            public void onCancel(int code) {
                answer.append("cancel ").append(code);
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // This request is made while the permission is granted, and it reports "granted 6" without
        // any system answer being given.
        new PermissionManager().request(6, "", Collections.singletonList(info), false, callback);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        new PermissionManager().request(7, "", Collections.singletonList(info), false, callback);
        // Only the second request, made while the permission was denied, is answered, and the
        // callback receives the denied list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)});
        assertEquals("granted 6 denied 7 android.permission.RECORD_AUDIO", answer.toString());
    }

}
