/*
 * Lets the user pick an audio file to crop from two tabs, own recordings and local audio, and
 * opens CropAudioActivity with the picked audio. A tab bar and a view pager are kept in step by
 * two listeners: picking a tab moves the pager, and swiping the pager selects the tab. Both list
 * fragments report picks to the same listener, which turns away audio that is too short. The
 * shared AudioPlayer is released when the screen is destroyed.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.tormeza.recorder.R;
import com.tormeza.recorder.module.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.adapter.FragmentTabAdapter;
import com.tormeza.recorder.fragment.SelectFileFragment;
import app.player.AudioPlayer;
import app.ui.BasePresenter;
import app.util.Logger;

import java.util.ArrayList;

public class SelectCropFileActivity extends BaseActivity {

    public CommonTabLayout tabLayout;
    public ViewPager viewPager;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.id_edit_btn_back) {
                finish();
            }
        }
    };

    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabReselect(int position) {

        }

        @Override
        public void onTabSelect(int position) {
            // Tab positions map one to one onto pager pages because tabs and fragments are added
            // in the same order.
            viewPager.setCurrentItem(position);
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // This is the reverse direction, so a swipe also moves the highlighted tab.
            tabLayout.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public SelectFileFragment.AudioSelectListener audioSelectListener = new SelectFileFragment.AudioSelectListener() {
        @Override
        public void onAudioPicked(Audio audio) {
            // A duration below 2000 (for example 1999) only shows a toast and the user stays on
            // this screen; exactly 2000 passes.
            if (audio.getDuration() < 2000L) {
                showToast(R.string.audio_time_must_greater);
                return;
            }

            // The picked Audio object is handed to goTo along with the target screen.
            goTo(CropAudioActivity.class, audio);
        }

        @Override
        public void onAudioPickedWithText(Audio audio, String text) {
            // Only "FormatConvert" lists hand a picked format over; these lists never do.
        }
    };

    @Override
    public void addViewAction() {
        setTitle(R.string.crop_audio);
        setLeftPic(R.mipmap.back_icon, backClickListener);

        // Both listeners use tabLayout and viewPager, so those fields must already be set when
        // this runs.
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_crop_file);

        super.onCreateContent(savedInstanceState);

        // These lookups rely on the layout that was set before super.onCreateContent.
        tabLayout = findViewById(R.id.id_format_convert_tab_layout);
        viewPager = findViewById(R.id.id_crop_viewpager);

        // The order here must match the adapter below: index 0 is recordings and index 1 is local
        // audio.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(getString(R.string.mine_record), R.mipmap.icon_default, R.mipmap.icon_default));
        tabList.add(new TabEntity(getString(R.string.local_audio), R.mipmap.icon_default, R.mipmap.icon_default));

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // The boolean picks the source: false for own recordings, true for a scan of local audio.
        SelectFileFragment record = new SelectFileFragment(audioSelectListener, "SelectCropFile", false);//我的录音
        SelectFileFragment local = new SelectFileFragment(audioSelectListener, "SelectCropFile", true);//本地音频

        adapter.addFragment(record, getString(R.string.mine_record));
        adapter.addFragment(local, getString(R.string.local_audio));

        tabLayout.setTabData(tabList);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is released every time this screen is destroyed, after the
        // base class has finished.
        AudioPlayer.getInstance().release();

        Logger.debug("SelectCropFileActivity onDestroy");
    }
}
