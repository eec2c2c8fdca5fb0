/*
 * Builds MainActivity on a 360×640 dp xhdpi screen in native graphics mode, so the home page draws
 * real pixels into a PNG under target/screens. It then taps grid items, checks which activities
 * they start and waits for the logged event. Finally it recreates the activity and counts the
 * FileLibraryFragments across both fragment managers.
 */
package app.fragment;

import static com.tormeza.recorder.app.AppTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioComposeActivity;
import com.tormeza.recorder.activity.MainActivity;
import com.tormeza.recorder.activity.SelectFileActivity;
import com.tormeza.recorder.app.TestRecorderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceStore;

/** The home grid of MainActivity opens each item's page and logs the tap; a screenshot of the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    @Test
    public void gridOpensItsPagesAndLogsTaps() throws Exception {
        // firstOpen seeds the example audio, and the test waits for a non-empty list so the
        // screenshot shows a filled library.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBool("firstOpen", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle(() -> activity.homeFragment.fileLibrary.libraryPresenter.getAudioList().size() > 0);
        View home = activity.getWindow().getDecorView();
        RecyclerView grid = home.findViewById(R.id.rv_home);
        // The grid is expected to hold four items, of which positions 1 and 2 are tapped below.
        assertEquals(4, grid.getAdapter().getItemCount());
        // The bitmap takes the decor view's size, which follows from the configured screen
        // qualifiers.
        Bitmap shot = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(shot));
        // The path is relative to the working directory, and mkdirs does nothing when the
        // directory already exists.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // FileLibraryTest.item lays the grid out before fetching the row, since Robolectric does
        // not.
        FileLibraryTest.item(grid, 1).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFileActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("SelectCropFile", crop.getStringExtra("str"));
        FileLibraryTest.item(grid, 2).performClick();
        assertEquals(AudioComposeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap's event reaches the test server asynchronously, so the test polls until the
        // server has logged it.
        idle(() -> TestRecorderApplication.server.loggedEvents().contains("首页-> 音频合成"));

        // rotated: the page keeps one library, the one its home shows
        controller.recreate();
        idle(() -> true);
        MainActivity again = controller.get();
        // Both managers are searched so that a library restored at either level is counted;
        // exactly one must exist, and it must be the visible one the home fragment points at.
        List<Fragment> fragments = new ArrayList<>(again.getSupportFragmentManager().getFragments());
        fragments.addAll(again.homeFragment.getChildFragmentManager().getFragments());
        assertEquals(1, fragments.stream().filter(f -> f instanceof FileLibraryFragment).count());
        assertTrue(again.homeFragment.fileLibrary.getView().isShown());
        controller.pause().stop().destroy();
    }
}
