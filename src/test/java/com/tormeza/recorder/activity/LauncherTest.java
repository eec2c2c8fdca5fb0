/*
 * Starts LauncherActivity on a fresh install and follows both answers to its agreement dialog.
 * Accepting must store the activation flag and start MainActivity, whose grid is filled and whose
 * first open saves one library row. Refusing must finish the launcher with nothing started.
 */
package com.tormeza.recorder.activity;

import static com.tormeza.recorder.app.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.prefs.PreferenceStore;
import dao.QueryAction;

/** The program's start: the agreement on first run, activation, then the main screen with its grid. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void agreeingActivatesAndOpensTheHomeGrid() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_dialog_agreement_ok).performClick();
        // The wait ends on either outcome; the asserts below then require that an activity was
        // started.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null || launcher.isFinishing());
        assertTrue(PreferenceStore.of(launcher).getBoolean("activity"));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the launcher's own intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_home);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        // the example audio is copied on first open and saved as a library row
        List<Audio> rows = AudioMapper.dbOperator().findBy((QueryAction<Audio>) q -> {});
        assertEquals(1, rows.size());
    }

    @Test
    public void refusingTheAgreementCloses() {
        ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the launcher at once, without starting MainActivity.
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
