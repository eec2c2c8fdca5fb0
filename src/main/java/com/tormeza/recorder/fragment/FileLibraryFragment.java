/*
 * Shows the audio library as a list backed by libraryPresenter. The list has a search box, an add
 * popup for importing or creating a folder, per-row context and share actions, and in-place
 * navigation into a folder. The fragment forwards user actions and lifecycle events to the
 * presenter, which holds the list, the current path and the type. The presenter calls back through
 * the MainPageView methods such as updateEmptyState, refreshList and showShareOptions. onInitViews
 * reads the type argument, inflates one of two layouts, wires the list, registers on the EventBus
 * and does the first load, and onDestroy unregisters. The search box, skipClearReload and the text
 * watcher work together so that clearing the box reloads everything, except at the moment a folder
 * is entered.
 */
package com.tormeza.recorder.fragment;

import app.dialog.CategoryDialog;
import app.dialog.SearchDialog;
import app.dialog.ShareAudioDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.app.module.WebForm;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioDetailActivity;
import com.tormeza.recorder.activity.ConvertToTextActivity;
import com.tormeza.recorder.activity.CropAudioActivity;
import com.tormeza.recorder.activity.ImportFileActivity;
import com.tormeza.recorder.adapter.FileLibraryAdapter;
import com.tormeza.recorder.module.Category;
import com.tormeza.recorder.module.ShareItem;
import com.luck.picture.lib.entity.LocalMedia;

import executor.AppExecutors;

import app.view.MainPageView;

import app.util.ActivityUtil;
import app.util.DisplayUtil;
import app.util.FileNameUtil;
import app.util.Logger;

import popup.CategoryPopup;

import app.audio.AudioListPresenter3;

import java.util.ArrayList;
import java.util.List;

import app.media.PictureSelectorHelper;
import app.media.AudioUtils;

import menu.MenuHelper;
import app.fragment.ShareFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.player.AudioPlayer;

/**
 * Library screen for audios and folders. The list data and all loading live in libraryPresenter. Folders
 * are one level deep because new ones can only be created at the top level.
 */
public class FileLibraryFragment extends ShareFragment implements MainPageView, View.OnClickListener {
    public AudioListPresenter3 libraryPresenter;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public FileLibraryAdapter adapter;
    /**
     * Replaced each time a row's context menu is shown. onMenuItemClick reads the crop target from
     * its stored position, and onRenamed dismisses it.
     */
    public MenuHelper contextMenu;
    /**
     * Held so that categoryListener can dismiss the popup and drop the reference once a choice is
     * made.
     */
    public CategoryPopup categoryPopup;
    /**
     * The name dialog for a new folder. folderNameListener closes it only when the name is not
     * already taken.
     */
    public SearchDialog createFolderDialog;

    // Set while a folder is opened so that clearing the search box does not start another search
    public boolean skipClearReload;

    /**
     * The "type" argument is read back in onInitViews. It is handed to libraryPresenter there and
     * decides which layout is inflated.
     */
    public static FileLibraryFragment newInstance(int type) {
        FileLibraryFragment fragment = new FileLibraryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        setCenterTitleRes(R.string.file_repository);
        setRightIcon(R.mipmap.ic_ball, this);
        // searchEditText comes from findViewOrNull, so both listeners are attached only if the
        // inflated layout has an et_search view.
        if (searchEditText != null) {
            searchEditText.addTextChangedListener(searchTextWatcher);
            searchEditText.setOnEditorActionListener(searchActionListener);
        }
        setOnClickById(R.id.ib_clear, this);
    }

    @Override
    public void stopPlay(int position) {
        Logger.d(getClass().getSimpleName() + " onStop");
        AudioPlayer.getInstance().stop();
    }


    @Override
    public void onAudioSelected(Audio audio) {
        // Conversion needs a logged-in user. Otherwise the login dialog opens and nothing else
        // happens.
        if (!libraryPresenter.isUserLoggedIn()) {
            libraryPresenter.getAppContext().getRequestHelper().showLoginDialog("");
            return;
        }
        // Only an audio whose task state is 0 opens ConvertToTextActivity. Any other state is
        // shown as the toast text that AudioUtils maps it to.
        if (audio.getTaskState() != 0) {
            libraryPresenter.getView().showToastRes(AudioUtils.getStateTextRes(audio.getTaskState()));
        } else {
            libraryPresenter.startActivityWithForm(ConvertToTextActivity.class, audio);
        }
    }

    @Override
    public void onMenuItemClick(int position, int actionId) {
        // Crop uses the position saved in contextMenu rather than the position argument, and
        // rejects audios shorter than 2000 ms. For example, a 1500 ms clip only shows the
        // short_crop toast.
        if (actionId == R.string.crop_audio) {
            Audio audio = libraryPresenter.getAudio(contextMenu.getPosition());
            if (audio.getDuration() < 2000L) {
                showToastRes(R.string.short_crop);
                return;
            }
            openActivityWithForm(CropAudioActivity.class, audio);
        } else {
            // Action id 1000 is routed to openFolderOrDetail with the given position. Any other id
            // is ignored here.
            if (actionId == 1000) {
                openFolderOrDetail(position);
            }
        }
    }

    @Override
    public void playAudio(int position) {
        Audio audio = libraryPresenter.getAudio(position);
        // playCallback is passed so that the presenter's onPlayComplete runs when this playback
        // finishes.
        AudioPlayer.getInstance().play(audio.getPlayUrl(), playCallback);
        Logger.d("onPlay:" + audio.getPlayUrl());
    }

    @Override
    public void showFileContextMenu(int position) {
        // A new menu replaces any earlier one and is bound to the presenter and this row's
        // position.
        contextMenu = new MenuHelper(getActivity(), libraryPresenter, position);
        contextMenu.show();
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        // The adapter is refreshed in both cases. The empty notice text then depends on whether a
        // folder is open, where an empty current path means the top level.
        adapter.notifyDataSetChanged();
        if (isEmpty) {
            if (TextUtils.isEmpty(libraryPresenter.getCurrentPath())) {
                setTextById(R.id.audio_empty, R.string.empty_tip_message_audio);
            } else {
                setTextById(R.id.audio_empty, R.string.empty_tip_message_folder);
            }
            setVisibilityById(R.id.audio_empty, View.VISIBLE);
        } else {
            setVisibilityById(R.id.audio_empty, View.INVISIBLE);
        }
    }


    @Override
    public void showShareOptions(int position) {
        // Kept so that onShareItemSelected can later build the share form for this row.
        sharePosition = position;
        Audio audio = libraryPresenter.getAudio(position);
        // Folders need login and then VIP before zipAndShare is called. Plain files get the action
        // dialog instead.
        if (audio.isFolder()) {
            if (!libraryPresenter.isUserLoggedIn()) {
                libraryPresenter.getAppContext().getRequestHelper().showLoginDialog("");
                return;
            }
            if (!libraryPresenter.isVip()) {
                libraryPresenter.logEvent("文件库 分享文件夹 -> 开通VIP");
                libraryPresenter.getAppContext().getRequestHelper().showLimitDialog(getStringOrEmpty(R.string.share_audio_vip), "");
                return;
            }
            libraryPresenter.zipAndShare((BaseActivity) getActivity(), audio);
        } else {
            new ShareAudioDialog(getActivity(), this, audio).show();
        }

    }

    @Override
    public AudioListPresenter3 createPresenter() {
        // The presenter is created once and reused. showImportedAudio also calls this, so
        // libraryPresenter exists even before initialization.
        if (libraryPresenter == null) {
            libraryPresenter = new AudioListPresenter3(this);
        }
        return libraryPresenter;
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        // Without arguments the presenter keeps whatever type it already had.
        if (getArguments() != null) {
            // The type must be set before isFolderMode is read, because it picks the layout.
            int type = getArguments().getInt("type");
            libraryPresenter.setType(type);
        }
        Logger.d("当前类型:" + libraryPresenter.getType() + " 是否首页:" + libraryPresenter.isFolderMode());
        if (libraryPresenter.isFolderMode()) {
            setContentLayout(R.layout.activity_home_library);
        } else {
            setContentLayout(R.layout.activity_library);
        }
        // The layout is set before super.onInitViews, and views are looked up only after it.
        super.onInitViews(savedInstanceState);
        EventBus.getDefault().register(this);
        Logger.d(getClass().getSimpleName() + " 是否首页:" + libraryPresenter.isFolderMode());
        searchEditText = findViewOrNull(R.id.et_search);
        recyclerView = findViewOrNull(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileLibraryAdapter(libraryPresenter);
        recyclerView.setAdapter(adapter);
        // The first load uses the same empty query that clearing the search box uses.
        libraryPresenter.loadAudios("");
    }

    /**
     * Delivered on the main thread, so the list and the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Audio event) {
        // The event's type selects the change. Type 1 inserts the audio at the top and refreshes
        // the empty notice, while 4, 5 and 6 go to the presenter's update, move and delete
        // handlers. Other types are ignored.
        if (event.getType() == 1) {
            libraryPresenter.getAudioList().add(0, event);
            updateEmptyState(libraryPresenter.getAudioList().isEmpty());
        } else if (event.getType() == 4) {
            libraryPresenter.onAudioUpdated(event);
        } else if (event.getType() == 5) {
            libraryPresenter.onMoveSuccess(event);
        } else if (event.getType() == 6) {
            libraryPresenter.onDeleteSuccess(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer type) {
        // Only the value 3 triggers a full reload of the current path.
        if (type == 3) {
            libraryPresenter.loadAudios("");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("FileLibraryFragment onActivityResult requestCode:" + requestCode);
        // Results that are not RESULT_OK are dropped before the request code is checked. Request
        // 101 passes the picked media to the presenter for import.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101) {
            List<LocalMedia> result = PictureSelectorHelper.getSelectedMedia(data);
            libraryPresenter.importMedia(result);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_category) {
            showCategoryPopup();
        } else if (v.getId() == R.id.btn_exit_search) {
            // btn_exit_search leaves the open folder through exitFolder.
            exitFolder();
        } else if (v.getId() == R.id.ib_clear) {
            // Emptying the box fires searchTextWatcher, which reloads the full list unless
            // skipClearReload is set.
            searchEditText.setText("");
        }
    }

    public final void showCategoryPopup() {
        List<Category> list = new ArrayList<>();
        list.add(new Category(R.string.opt_import, R.mipmap.ic_import));
        // New folders can only be created at the top level
        if (TextUtils.isEmpty(libraryPresenter.getCurrentPath())) {
            list.add(new Category(R.string.name_new_folder, R.mipmap.ic_new_folder));
        }
        categoryPopup = new CategoryPopup(getActivity(), list, categoryListener);
        // The popup hangs from the title bar's right icon, shifted 110 dp to the left.
        categoryPopup.showAsDropDown(getRightIcon(), -DisplayUtil.dp2px(getContext(), 110), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onInitViews and releases the shared player.
        EventBus.getDefault().unregister(this);
        AudioPlayer.getInstance().release();
        Logger.d(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(getClass().getSimpleName() + " onHiddenChanged hidden:" + hidden);
        // Playback stops when the fragment is hidden. HomeFragment forwards its own hidden changes
        // here as well.
        if (hidden) {
            libraryPresenter.stopPlaying(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(getClass().getSimpleName() + " onPause");
        libraryPresenter.stopPlaying(false);
    }


    public void openFolderOrDetail(int position) {
        // The keyboard is hidden before either branch, since both leave the current list view.
        ActivityUtil.hideSoftInput(getContext(), searchEditText);
        Audio audio = libraryPresenter.getAudio(position);
        if (audio.isFolder()) {
            libraryPresenter.stopPlaying(false);
            // skipClearReload must be set before setText(""). Otherwise the text watcher would run a full
            // search on the old folder as well as the one below.
            skipClearReload = true;
            searchEditText.setText("");
            // The folder's name becomes the current path. The reload below then lists that folder,
            // and later empty-path checks see a folder as open.
            libraryPresenter.setCurrentPath(audio.getName());
            libraryPresenter.loadAudios("");
            setCenterTitle(audio.getName());
            setLeftIcon(R.mipmap.ic_back, this);
        } else {
            openActivityWithForm(AudioDetailActivity.class, audio);
        }
    }

    /**
     * Returns true when an open folder was closed, and false when already at the top level.
     */
    public boolean exitFolder() {
        if (!TextUtils.isEmpty(libraryPresenter.getCurrentPath())) {
            Logger.d("onBack findAll");
            // Playback stops and the presenter is told that play completed. Only then is the path
            // cleared and the top level reloaded.
            AudioPlayer.getInstance().stop();
            libraryPresenter.onPlayComplete();
            setCenterTitleRes(R.string.file_repository);
            libraryPresenter.setCurrentPath("");
            libraryPresenter.loadAudios("");
            // The back icon is hidden and the left view's click listener is removed.
            getLeftIcon().setVisibility(View.INVISIBLE);
            getLeftView().setOnClickListener(null);
            return true;
        }
        return false;
    }

    @Override
    public void refreshList() {
        // The update is posted to the main thread, so callers on other threads are handled. It
        // passes false, so the empty notice is always hidden.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                updateEmptyState(false);
            }
        });
    }

    @Override
    public void onRenamed(Audio audio) {
        showToastRes(R.string.format_error);
        // A context menu is there only if one was shown earlier.
        if (contextMenu != null) {
            contextMenu.dismiss();
        }
    }

    public void showImportedAudio(Audio audio) {
        if (audio == null) {
            return;
        }
        Logger.d("导入的音频文件:" + audio);
        createPresenter();
        // The presenter adds the imported audio, and the value it returns is what the detail
        // screen opens with.
        openActivityWithForm(AudioDetailActivity.class, libraryPresenter.addRecording(audio));
    }


    public EditText.OnEditorActionListener searchActionListener = new EditText.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Both the Search and Done keyboard actions run a trimmed query; for example, "  memo
            // " searches for "memo". Returning true consumes the action, and other actions return
            // false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                String query = searchEditText.getText().toString().trim();
                libraryPresenter.loadAudios(query);
                Logger.d("onSearch findAll");
                ActivityUtil.hideSoftInput(getContext(), searchEditText);
                return true;
            }
            return false;
        }
    };

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied box reloads the full list unless openFolderOrDetail set skipClearReload
            // just before.
            if (TextUtils.isEmpty(s)) {
                if (!skipClearReload) {
                    Logger.d("onSearch clear");
                    libraryPresenter.loadAudios("");
                }
            }
            // The flag is reset on every text change, so it suppresses at most one reload.
            skipClearReload = false;
            // The clear button shows only while the box has text.
            if (TextUtils.isEmpty(s)) {
                setVisibilityById(R.id.ib_clear, View.INVISIBLE);
            } else {
                setVisibilityById(R.id.ib_clear, View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public AudioPlayer.PlayerListener playCallback = new AudioPlayer.PlayerListener() {
        @Override
        public void onComplete() {
            libraryPresenter.onPlayComplete();
        }
    };

    public int sharePosition;

    public CategoryDialog.CategorySelectListener categoryListener = new CategoryDialog.CategorySelectListener() {
        @Override
        public void onCategorySelected(Category category) {
            // The popup is closed and dropped before either choice is acted on.
            if (categoryPopup != null) {
                categoryPopup.dismiss();
                categoryPopup = null;
            }
            if (category.getNameResId() == R.string.name_new_folder) {
                libraryPresenter.logEvent("新建文件夹");
                // FileNameUtil.generateName builds a suggestion from the default_new_folder text,
                // which prefills the dialog.
                String suggestedName = FileNameUtil.generateName(getStringOrEmpty(R.string.default_new_folder));
                createFolderDialog = new SearchDialog(getContext(), suggestedName, folderNameListener);
                createFolderDialog.show();
            } else if (category.getNameResId() == R.string.opt_import) {
                libraryPresenter.logEvent("文件库->导入文件");
                // The import screen is opened with request code 104.
                openActivityForResult(ImportFileActivity.class, 104);
            }
        }
    };

    public SearchDialog.SearchListener folderNameListener = new SearchDialog.SearchListener() {
        @Override
        public void onSearch(String name) {
            // The folder is created only when findFolderByName(name, true) returns null. A
            // duplicate name keeps the dialog open and shows the folder_existed toast.
            Audio audio = libraryPresenter.findFolderByName(name, true);
            if (audio == null) {
                libraryPresenter.logEvent("创建文件夹成功:" + name);
                libraryPresenter.createFolder(name);
                if (createFolderDialog != null) {
                    createFolderDialog.dismiss();
                    createFolderDialog = null;
                }
            } else {
                showToastRes(R.string.folder_existed);
            }
        }
    };

    @Override
    public void onShareItemSelected(ShareItem item) {
        // The form is built only when none exists yet, from the row stored by showShareOptions.
        if (webForm == null) {
            Audio audio = libraryPresenter.getAudio(sharePosition);
            // The audio id is appended to the /shareAudio path, and the app context's getData
            // turns that path into the share URL.
            String shareUrl = libraryPresenter.getAppContext().getData("/shareAudio?id=" + audio.getId());
            // The audio name is passed twice, with the app name last.
            webForm = new WebForm(shareUrl, audio.getName(), audio.getName(), getString(R.string.app_name));
        }
        super.onShareItemSelected(item);
    }


}
