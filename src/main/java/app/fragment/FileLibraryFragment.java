/*
 * Shows the audio files and folders held by AudioListPresenter3, with keyword search, one level of
 * folder navigation, playback on the shared AudioPlayer, sharing and importing. The presenter owns
 * the list, the current folder path and the type; the fragment forwards clicks, menu picks and
 * search text to it, and the presenter calls back through the MainPageView methods
 * (updateEmptyState, refreshList, onRenamed) to redraw. createPresenter must run before
 * onInitViews, which dereferences libraryPresenter right away and then loads the root list with an
 * empty keyword. EventBus is registered in onInitViews and unregistered in onDestroy; while
 * registered, Audio events change the list by their type and an Integer 3 reloads it.
 */
package app.fragment;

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

import app.api.ServiceLocator;
import app.adapter.AudioFileAdapter;
import app.audio.AudioListPresenter3;
import app.dialog.CategoryDialog;
import app.dialog.SearchDialog;
import app.dialog.ShareAudioDialog;
import executor.AppExecutors;
import app.media.AudioUtils;
import app.media.PictureSelectorHelper;
import app.player.AudioPlayer;
import app.view.MainPageView;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.app.module.WebForm;
import com.tormeza.recorder.R;
import com.tormeza.recorder.activity.AudioDetailActivity;
import com.tormeza.recorder.activity.ConvertToTextActivity;
import com.tormeza.recorder.activity.CropAudioActivity;
import com.tormeza.recorder.activity.ImportFileActivity;
import com.tormeza.recorder.module.Category;
import com.tormeza.recorder.module.ShareItem;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.ActivityUtil;
import app.util.DisplayUtil;
import app.util.FileNameUtil;
import app.util.Logger;
import popup.CategoryPopup;
import menu.MenuHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FileLibraryFragment extends ShareFragment implements MainPageView, View.OnClickListener {
    public AudioListPresenter3 libraryPresenter;
    public RecyclerView recyclerView;
    public AudioFileAdapter fileAdapter;
    public EditText searchEdit;
    //选择的文件下标
    public int sharePosition;
    //菜单帮助类
    public MenuHelper menuHelper;
    public boolean skipClearReload; //为true时跳过下一次清空搜索框时的重新加载
    public CategoryPopup categoryPopup;
    /**
     * Kept so folderCreateListener can close the dialog, but only after a name that is not taken
     * has been created; on a duplicate name the dialog stays open.
     */
    public SearchDialog folderDialog;

    /**
     * Creates a new Fragment instance for the given type
     *
     * @return the new Fragment instance
     */
    public static FileLibraryFragment newInstance(int type) {
        // The type goes into the arguments; onInitViews reads it back into the presenter, where it
        // decides isFolderMode and so which header layout is inflated. HomeFragment passes 1.
        FileLibraryFragment fragment = new FileLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void stopPlay(int index) {
        // The index is not used; whatever the shared player is playing is stopped.
        Logger.d(getClass().getSimpleName() + " onStop");
        AudioPlayer.getInstance().stop();
    }

    /**
     * 音频点击事件
     */
    @Override
    public void onAudioSelected(Audio audio) {
        // A logged-out user only gets the login dialog. After that, any task state other than 0
        // shows that state's text as a toast, and only state 0 opens ConvertToTextActivity.
        if (libraryPresenter.isUserLoggedIn() == false) {
            //未登录状态
            libraryPresenter.getAppContext().getRequestHelper().showLoginDialog("");
            return;
        }
        if (audio.getTaskState() != 0) {
            libraryPresenter.getView().showToastRes(AudioUtils.getStateTextRes(audio.getTaskState()));
        } else {
            libraryPresenter.startActivityWithForm(ConvertToTextActivity.class, audio);
        }
    }

    @Override
    public void onMenuItemClick(int position, int resId) {
        // The crop action reads the row from menuHelper, so it depends on showFileContextMenu
        // having run. An audio of 1500 ms shows the tooltip, while one of 2000 ms or more opens
        // CropAudioActivity.
        if (resId == R.string.crop_audio) {
            //截取音频
            Audio audio = libraryPresenter.getAudio(menuHelper.getPosition());
            if (audio.getDuration() < 2000L) {
                //小于2秒不能截取
                showToastRes(R.string.crop_tooltips);
                return;
            }
            openActivityWithForm(CropAudioActivity.class, audio);
        } else if (resId == 1000) {
            openFolderOrDetail(position);
        }

    }

    /**
     * 播放文件
     */
    @Override
    public void playAudio(int position) {
        // playerListener is passed so that the end of playback reaches the presenter through
        // onPlayComplete.
        Audio audio = libraryPresenter.getAudio(position);
        AudioPlayer.getInstance().play(audio.getPlayUrl(), playerListener);
        Logger.d("onPlay:" + audio.getPlayUrl());
    }

    /**
     * 文件菜单
     */
    @Override
    public void showFileContextMenu(int position) {
        // A new helper each time; it is kept so onRenamed and the crop action can use it, so
        // showFileContextMenu must run before either.
        menuHelper = new MenuHelper(getActivity(), libraryPresenter, position);
        menuHelper.show();
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        // The adapter is refreshed in both cases. For an empty list, an empty path means the root
        // list and picks file_list_empty, while a folder name picks file_empty_folder.
        fileAdapter.notifyDataSetChanged();
        if (isEmpty) {
            if (TextUtils.isEmpty(libraryPresenter.getCurrentPath())) {
                setTextById(R.id.ll_empty, R.string.file_list_empty);

            } else {
                setTextById(R.id.ll_empty, R.string.file_empty_folder);
            }
            setVisibilityById(R.id.ll_empty, View.VISIBLE);
        } else {
            setVisibilityById(R.id.ll_empty, View.INVISIBLE);
        }
    }

    /**
     * 点击分享
     */
    @Override
    public void showShareOptions(int position) {
        // The position is saved because onShareItemSelected later rebuilds the share form from it.
        // Folders need both login and VIP before they are zipped and shared; single files open
        // ShareAudioDialog with this fragment as its listener.
        sharePosition = position;
        Audio audio = libraryPresenter.getAudio(position);
        if (audio.isFolder()) {
            //分享文件夹
            if (libraryPresenter.isUserLoggedIn() == false) {
                libraryPresenter.getAppContext().getRequestHelper().showLoginDialog("");
                return;
            }
            if (libraryPresenter.isVip() == false) {
                libraryPresenter.logEvent("文件库 分享文件夹 -> 开通VIP");

                libraryPresenter.getAppContext().getRequestHelper().showLimitDialog(getStringOrEmpty(R.string.share_folder), "");
                return;
            }
            libraryPresenter.zipAndShare((BaseActivity) getActivity(), audio);
        } else {
            new ShareAudioDialog(getActivity(), this, audio).show();
        }
    }

    @Override
    public AudioListPresenter3 createPresenter() {
        // Created lazily, so repeated calls (for example from importAudio) return the same
        // presenter.
        if (libraryPresenter == null) {
            libraryPresenter = new AudioListPresenter3(this);
        }
        return libraryPresenter;
    }

    /**
     * Handle back button
     *
     * @return TRUE if child view consumes action, otherwise FALSE
     */
    public boolean handleBack() {
        // Inside a folder this stops playback, resets the path to "" and reloads the root list,
        // then hides the back icon and removes its listener; it returns true. At the root the path
        // is empty and it returns false, so the caller handles back itself.
        if (!TextUtils.isEmpty(libraryPresenter.getCurrentPath())) {
            Logger.d("onBack findAll");
            AudioPlayer.getInstance().stop();
            libraryPresenter.onPlayComplete();
            setCenterTitleRes(R.string.file_library);
            libraryPresenter.setCurrentPath("");
            //加载录音
            libraryPresenter.loadAudios("");
            getLeftIcon().setVisibility(View.INVISIBLE);
            getLeftView().setOnClickListener(null);
            //消费事件
            return true;

        }
        return false;
    }


    /**
     * 播放完成
     */
    public AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {
        // Only tells the presenter that playback ended; the presenter updates the rows.
        @Override
        public void onComplete() {
            libraryPresenter.onPlayComplete();
        }
    };

    public final void showCategoryMenu() {
        // Import is always offered. New folder is only offered at the root, so no folder can be
        // created inside another folder. The popup drops below the right title icon, shifted 110
        // dp to the left.
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(R.string.import_file, R.drawable.ic_import));
        if(TextUtils.isEmpty(libraryPresenter.getCurrentPath())){
            categories.add(new Category(R.string.new_folder, R.drawable.ic_new_folder));

        }
        categoryPopup = new CategoryPopup(getActivity(), categories, categoryListener);
        categoryPopup.showAsDropDown(getRightIcon(),
                -DisplayUtil.dp2px(getContext(), 110), 0);
    }


    public void importAudio(Audio audio) {
        // A null result from the import screen is ignored. createPresenter guarantees
        // libraryPresenter exists before addRecording, whose returned Audio is what the detail
        // screen opens.
        if (audio == null) {
            return;
        }
        Logger.d("导入的音频文件:" + audio);
        createPresenter();
        //跳转音频详情
        openActivityWithForm(AudioDetailActivity.class, libraryPresenter.addRecording(audio));
    }

    /**
     * 添加菜单选择
     */
    public CategoryDialog.CategorySelectListener categoryListener = category -> {
        // The popup is dismissed and cleared first, whichever entry was chosen. A new folder gets
        // a default name generated from the source_file string, which the user can edit in the
        // dialog.
        if (categoryPopup != null) {
            categoryPopup.dismiss();
            categoryPopup = null;
        }
        if (category.getNameResId() == R.string.new_folder) {
            libraryPresenter.logEvent("新建文件夹");
            //新建分组
            String title = FileNameUtil.generateName(getStringOrEmpty(R.string.source_file));
            folderDialog = new SearchDialog(getContext(), title, this.folderCreateListener);
            folderDialog.show();
        } else if (category.getNameResId() == R.string.import_file) {
            libraryPresenter.logEvent("文件库->导入文件");

            openActivityForResult(ImportFileActivity.class, 104);

        }
    };

    /**
     * 搜索框的键盘动作(完成/搜索)
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done and Search keyboard actions run a search; returning false for any
            // other action leaves it to the default handling.
            if (!(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                //若两者都不是，则返回，不进行下面的处理
                return false;
            }
            // The keyword is trimmed, so "  a " and "a" search the same.
            String keyword = searchEdit.getText().toString().trim();
            libraryPresenter.loadAudios(keyword);
            Logger.d("onSearch findAll");
            ActivityUtil.hideSoftInput(getContext(), searchEdit);
            return true;
        }
    };

    /**
     * 文本监听事件
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box reloads the full list unless openFolderOrDetail cleared it and already
            // loaded.
            if (TextUtils.isEmpty(s) && !skipClearReload) {
                Logger.d("onSearch clear");
                libraryPresenter.loadAudios("");
            }
            // The flag is reset after every change, so it suppresses the reload of exactly one
            // clear.
            skipClearReload = false;
            if (TextUtils.isEmpty(s)) {
                setVisibilityById(R.id.btn_clear, View.INVISIBLE);
            } else {
                setVisibilityById(R.id.btn_clear, View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 新建文件夹
     */
    public SearchDialog.SearchListener folderCreateListener = name -> {
        // The second argument passed to findFolderByName is true. A name that is not found is
        // created and the dialog closes; a found name shows file_name_exists and the user can type
        // another.
        Audio folder = libraryPresenter.findFolderByName(name, true);
        if (folder == null) {
            libraryPresenter.logEvent("创建文件夹成功:" + name);
            //创建文件夹成功
            libraryPresenter.createFolder(name);
            if (folderDialog != null) {
                folderDialog.dismiss();
                folderDialog = null;
            }
        } else {
            showToastRes(R.string.file_name_exists);
        }
    };


    /**
     * 标题栏按钮点击
     */
    @Override
    public void onClick(View clickView) {
        // The right icon opens the add menu, the left one acts as folder back, and btn_clear
        // empties the search box, which in turn reloads the full list through searchWatcher.
        if (clickView.getId() == R.id.view_title_right) {
            //点击新增,选择文件
            showCategoryMenu();
        } else if (clickView.getId() == R.id.view_title_left) {
            //目录返回
            handleBack();
        } else if (clickView.getId() == R.id.btn_clear) {
            searchEdit.setText("");
        }
    }


    @Override
    public void onInitViews(Bundle savedInstanceState) {
        //根据类型，初始化当前页面
        Bundle arguments = getArguments();
        // The type must reach the presenter before isFolderMode is read, because that decides the
        // layout; it must be inflated before the findViewOrNull calls below.
        if (arguments != null) {
            int type = arguments.getInt("type");
            libraryPresenter.setType(type);
        }
        Logger.d("当前类型:" + libraryPresenter.getType() + " 是否首页:" + libraryPresenter.isFolderMode());
        if(libraryPresenter.isFolderMode()){
            setContentLayout(R.layout.include_record_header);
        }else{
            setContentLayout(R.layout.include_audio_list_header);
        }

        super.onInitViews(savedInstanceState);
        //注册事件订阅
        EventBus.getDefault().register(this);
        Logger.d(getClass().getSimpleName() + " 是否首页:" + libraryPresenter.isFolderMode());
        // This can be null when the inflated header has no et_search, so the code below and in
        // initData checks it before use.
        searchEdit = findViewOrNull(R.id.et_search);
        recyclerView = findViewOrNull(R.id.list_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new AudioFileAdapter(libraryPresenter);
        recyclerView.setAdapter(fileAdapter);
        // The first load uses an empty keyword, meaning no search filter.
        libraryPresenter.loadAudios("");
    }

    /**
     * @param requestCode The request code that is received when the Activity
     * @param resultCode  The result code that is received when the Activity finishes
     * @param data        The Intent that returns data when the Activity is finished
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are ignored unless they are RESULT_OK. Code 101 hands the picker selection to
        // importMedia. Code 104 comes from the import screen opened by the add menu or by
        // HomeFragment; HomeFragment forwards its results here.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("FileLibraryFragment onActivityResult requestCode:" + requestCode);

        // Only handle successful results
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101) {
            List<LocalMedia> selectList = PictureSelectorHelper.getSelectedMedia(data);
            libraryPresenter.importMedia(selectList);
        } else if (requestCode == 104) {
            importAudio(ServiceLocator.getAppContext().parseResult(data));
        }
    }

    /**
     * Called when the Fragment is no longer in use
     */
    @Override
    public void onDestroy() {
        // The shared player is released, not only stopped, when this page is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AudioPlayer.getInstance().release();
        Logger.d(getClass().getSimpleName() + " onDestroy");
    }

    /**
     * Overrides listener when the fragment is hidden
     *
     * @param hidden Whether or not the Fragment is hidden from view
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(getClass().getSimpleName() + " onHiddenChanged hidden:" + hidden);
        // Only hiding stops playback; becoming visible again does not restart it.
        if (hidden) {
            //停止播放音频
            libraryPresenter.stopPlaying(false);
        }

    }

    //音频变更事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Audio event) {
        // Type 1 puts the new audio at the top, and updateEmptyState refreshes the adapter as
        // well. Types 4, 5 and 6 go to the presenter's update, move and delete handlers; any other
        // type is ignored. HomeFragment posts the audio it saves after a conversion.
        if (event.getType() == 1) {
            //加入音频列表顶部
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

    @Override
    public void onShareItemSelected(ShareItem item) {

        // The form is built for each share, from the item saved by showShareOptions.
        {
            // webForm is set before super.onShareItemSelected so the share sends this audio's
            // link, name and description. The link comes from getData called with the share path
            // and the audio id.
            Audio audio = libraryPresenter.getAudio(sharePosition);
            String url = libraryPresenter.getAppContext().getData("/api/web/shareAudio?id=" + audio.getId());
            webForm = new WebForm(url, audio.getName(), audio.getName(), getString(R.string.share_web_desc));

        }
        super.onShareItemSelected(item);
    }

    /**
     * 重命名成功
     */
    @Override
    public void onRenamed(Audio audio) {
        // Closes the menu that the rename came from; menuHelper is set by showFileContextMenu.
        showToastRes(R.string.file_name_edit_success);
        menuHelper.dismiss();
    }

    //列表项点击
    public void openFolderOrDetail(int position) {
        // The keyboard is hidden first so it does not cover the page being opened.
        ActivityUtil.hideSoftInput(getContext(), searchEdit);
        Audio audio = libraryPresenter.getAudio(position);
        if (audio.isFolder()) {
            libraryPresenter.stopPlaying(false);
            // Set before the box is cleared, so the watcher skips its own empty-keyword reload and
            // the folder is loaded once below.
            skipClearReload = true;
            // The home header has no et_search.
            if (searchEdit != null) searchEdit.setText("");
            libraryPresenter.setCurrentPath(audio.getName());
            //加载录音
            libraryPresenter.loadAudios("");
            setCenterTitle(audio.getName());
            setLeftIcon(R.drawable.ic_back, this);
        } else {
            openActivityWithForm(AudioDetailActivity.class, audio);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer code) {
        // Only code 3 reloads; other codes, such as the 2 that HomeFragment posts after a
        // conversion, are ignored.
        if (code == 3) {
            libraryPresenter.loadAudios("");
        }
    }

    @Override
    public void onPause() {
        // Playback stops whenever the page pauses, as it does when the page is hidden.
        super.onPause();
        Logger.d(getClass().getSimpleName() + " onPause");
        libraryPresenter.stopPlaying(false);
    }

    @Override
    public void initData() {
        // The search listeners are attached only if the header has a search box; the clear button
        // listener is set either way.
        setCenterTitleRes(R.string.file_library);
        setRightIcon(R.drawable.ic_add, this);

        if (searchEdit != null) {
            searchEdit.addTextChangedListener(searchWatcher);
            searchEdit.setOnEditorActionListener(editorActionListener);
        }

        setClickListenerById(R.id.btn_clear, this);

    }

    //在主线程隐藏空视图
    @Override
    public void refreshList() {
        // updateEmptyState touches views, so it is posted to the main thread; this may be called from
        // any thread.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // The Runnable runs on the main thread and shows the list by calling
                // updateEmptyState(false).
                updateEmptyState(false);
            }
        });
    }
}
