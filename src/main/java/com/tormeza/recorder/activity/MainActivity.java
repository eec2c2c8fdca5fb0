/*
 * Hosts the home page and a side menu in a DrawerLayout, and shows update prompts. HomeFragment is
 * committed at once in onCreateContent. The person and tool fragments are built only the first
 * time the drawer opens. Results from pages the fragments start come back here and are passed to
 * every attached fragment. Back presses are handled in order: close the drawer, let the home file
 * library consume the press, offer the rate dialog, and only then leave.
 */
package com.tormeza.recorder.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.app.base.BaseActivity;
import com.app.module.protocol.bean.Update;
import com.tormeza.recorder.R;

import app.audio.FileLibraryPresenter;
import app.dialog.RateDialog;
import app.fragment.FileLibraryFragment;
import app.fragment.HomeFragment;
import app.ui.BasePresenter;
import app.view.UpdateView;
import com.tormeza.recorder.fragment.PersonFragment;
import com.tormeza.recorder.fragment.ToolFragment;
import dialog.UpdateDialog;
import listener.UpdateListener;
import util.UpdateUtils;

/** The main screen: the home grid with the file library, and the side menu. */
public class MainActivity extends BaseActivity implements UpdateView {
    /**
     * Created in getPresenter. onBackPressed uses it to decide whether to show the rate dialog.
     */
    public FileLibraryPresenter presenter;
    public HomeFragment homeFragment;
    public DrawerLayout drawerLayout;
    public PersonFragment personFragment;
    public ToolFragment toolFragment;

    @Override
    public BasePresenter getPresenter() {
        presenter = new FileLibraryPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreateContent(savedInstanceState);
        drawerLayout = findViewById(R.id.drawer_layout);
        homeFragment = new HomeFragment();
        // commitNow attaches the home fragment synchronously, so later calls such as addAudio and
        // onBackPressed find it in place.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, homeFragment).commitNow();
    }

    @Override
    public void showUpdateInfo(final Update update) {
        // The download starts only when the user confirms. It takes the file URL, version name and
        // force flag from the same Update.
        UpdateDialog dialog = new UpdateDialog(this, update.getFeature(), new UpdateListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                UpdateUtils.downloadUpdate(MainActivity.this, update.getFileUrl(), update.getVersionName(), update.isForceUpdate());
            }
        });
        // The force flag is passed to the dialog as well as to the download, so both get the same
        // value.
        dialog.setForceUpdate(update.isForceUpdate());
        dialog.show();
    }

    /** The home grid's "add audio" item: import an audio of the device (result 104). */
    public void addAudio() {
        // The request goes through homeFragment. Its result (104) reaches onActivityResult below
        // and is forwarded to every fragment.
        homeFragment.openActivityForResult(ImportFileActivity.class, 104);
    }

    /** The title bar's menu icon. */
    public void openMenu() {
        openDrawer();
    }

    /** The side menu: the "me" page with the tools page under it, made on first opening. */
    public void openDrawer() {
        // personFragment doubles as the "already built" flag. The menu layout must be inflated
        // into menu_container first, because it provides the menu_person and menu_tool containers
        // the fragments are added to.
        if (personFragment == null) {
            getLayoutInflater().inflate(R.layout.layout_menu, findViewById(R.id.menu_container), true);
            personFragment = new PersonFragment();
            toolFragment = new ToolFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.menu_person, personFragment)
                    .add(R.id.menu_tool, toolFragment).commitNow();
        } else {
            // On later openings the existing page is only refreshed, so user changes made
            // elsewhere show up.
            personFragment.refreshUserInfo();
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** The whole library (folders, search) over the home page. */
    public void openSearch() {
        // The library page is added on top of the home fragment, not in place of it.
        // addToBackStack lets a back press remove it again.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, FileLibraryFragment.newInstance(0)).addToBackStack(null).commit();
    }

    /** Results of pages the fragments started (picker 102, import 104) arrive here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, so each fragment must check the request
        // code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The order matters: an open drawer takes the back press first. Next, the home library may
        // consume it, for example to leave a folder. The rate dialog can replace leaving the app.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (homeFragment.fileLibrary != null && homeFragment.fileLibrary.handleBack()) {
            return;
        } else if (presenter.shouldShowMarket()) {
            new RateDialog(this).show();
        } else {
            super.onBackPressed();
        }
    }
}
