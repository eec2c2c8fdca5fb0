/*
 * Builds the menu for the audio at a fixed list position and acts on the chosen entry. show()
 * reads the row from the presenter, picks the entries and opens a CategoryDialog with this object
 * as listener. onCategorySelected closes that menu, then either forwards crop to the page or opens
 * the rename, move or delete-confirm dialog. Each of these ends in a presenter call with the same
 * position.
 */
package menu;

import android.app.Activity;
import android.app.Dialog;

import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioListPresenter3;
import app.callback.DialogCallback;
import app.dialog.AudioListDialog;
import app.dialog.CategoryDialog;
import app.dialog.ConfirmDialog;
import app.dialog.SearchDialog;

/**
 * The file menu of one list row: crop (files, reported to the page as onMenuItemClick(position,
 * R.string.crop_audio)), rename, move to a folder (files) and delete, each through the presenter.
 */
public class MenuHelper implements CategoryDialog.CategorySelectListener {
    public Activity activity;
    public AudioListPresenter3 presenter;
    /**
     * Index into the presenter's list. Each action reads the Audio again through it rather than
     * holding the Audio.
     */
    public int position;
    /**
     * Kept so dismiss() can close them. Both stay null until the matching dialog is first built.
     */
    public CategoryDialog menuDialog;
    public SearchDialog renameDialog;

    public MenuHelper(Activity activity, AudioListPresenter3 presenter, int position) {
        this.activity = activity;
        this.presenter = presenter;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void show() {
        Audio audio = presenter.getAudio(position);
        List<Category> items = new ArrayList<>();
        // A folder gets only rename and delete. A file gets crop, rename, move and delete, in that
        // order.
        if (!audio.isFolder()) {
            items.add(new Category(R.string.crop_audio, R.mipmap.ic_crop));
        }
        items.add(new Category(R.string.menu_rename, R.drawable.ic_edit));
        if (!audio.isFolder()) {
            items.add(new Category(R.string.menu_move, R.drawable.ic_folder_outline_black_24dp));
        }
        items.add(new Category(R.string.menu_delete, R.drawable.ic_close));
        menuDialog = new CategoryDialog(activity, items, this);
        menuDialog.show();
    }

    /** Closes the menu and a rename dialog it opened. */
    public void dismiss() {
        // The null and isShowing checks let this run at any time, before show() or after the
        // dialogs have closed themselves.
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        menuDialog.dismiss();
        final Audio audio = presenter.getAudio(position);
        if (category.getNameResId() == R.string.crop_audio) {
            presenter.getView().onMenuItemClick(position, R.string.crop_audio);
        } else if (category.getNameResId() == R.string.menu_rename) {
            // A taken name leaves the dialog open; a rename that went through closes it (dismiss).
            renameDialog = new SearchDialog(activity, audio.getName(), keyword -> presenter.renameAudio(position, keyword));
            renameDialog.setTitle(activity.getString(R.string.menu_rename));
            renameDialog.show();
        } else if (category.getNameResId() == R.string.menu_move) {
            List<Audio> folders = new ArrayList<>();
            // A nameless Audio labelled with the no-group text heads the list. Choosing it passes
            // that label as the folder name.
            Audio noGroup = new Audio();
            noGroup.setName(activity.getString(R.string.no_group));
            folders.add(noGroup);
            folders.addAll(presenter.findFolders(""));
            // A one-element array lets the lambda reach its own dialog, because a local variable
            // cannot be read inside the initializer that assigns it.
            final AudioListDialog[] moveDialog = new AudioListDialog[1];
            moveDialog[0] = new AudioListDialog(activity, folders, folder -> {
                // The picker closes before moveAudio runs with the chosen folder's name.
                moveDialog[0].dismiss();
                presenter.moveAudio(position, folder.getName());
            });
            moveDialog[0].show();
        } else if (category.getNameResId() == R.string.menu_delete) {
            // Deletion waits for the confirm dialog, whose message includes the row's name.
            new ConfirmDialog(activity, activity.getString(R.string.delete_confirm, audio.getName()),
                    new DialogCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            presenter.delete(position);
                        }
                    }).show();
        }
    }
}
