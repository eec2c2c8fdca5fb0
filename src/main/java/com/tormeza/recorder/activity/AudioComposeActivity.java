/*
 * Drives one cloud text-to-speech job. compose() checks the text, login and anchor, converts the
 * text to SSML through the presenter and requests a token. The presenter answers with showToken,
 * which starts synthesize on a worker thread writing into a cache file. The worker reports the
 * task id and, when done, either hands the file to the presenter's composeAudio or shows the
 * failure. onComposed then deletes the cache file and posts the saved Audio. The presenter's
 * compose object is shared by the settings dialog, compose(), synthesize and onComposed, and the
 * anchor field gates compose().
 */
package com.tormeza.recorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.nls.client.protocol.NlsClient;
import com.alibaba.nls.client.protocol.OutputFormatEnum;
import com.alibaba.nls.client.protocol.tts.SpeechSynthesizer;
import com.alibaba.nls.client.protocol.tts.SpeechSynthesizerListener;
import com.alibaba.nls.client.protocol.tts.SpeechSynthesizerResponse;
import com.app.base.BaseActivity;
import com.app.dao.module.Audio;
import com.app.module.protocol.bean.AliToken;
import com.app.module.protocol.bean.Anchor;
import com.app.module.protocol.bean.AudioCompose;
import com.app.module.protocol.bean.TextTemplate;
import com.tormeza.recorder.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.api.ServiceLocator;
import app.audio.AudioComposePresenter;
import app.dialog.ComposeSettingsDialog;
import app.ui.BasePresenter;
import app.util.FileUtil;
import app.view.AnchorTokenView;

/**
 * 文字转语音：文字（非会员截取前100字）、主播、模板和合成设置；拿到阿里token后由云端合成（语音SDK），
 * 合成结果经/api/audioCompose/create保存后复制到音频目录，作为Audio存入文件库。
 * 打开时可带一条合成记录（AudioCompose）作为form，接着用它的文字和主播。
 */
public class AudioComposeActivity extends BaseActivity implements AnchorTokenView {

    /**
     * Request codes that onActivityResult uses, together with the result's type, to tell the three
     * pages' answers apart.
     */
    public static final int REQUEST_ANCHOR = 201;
    public static final int REQUEST_TEMPLATE = 202;
    public static final int REQUEST_RECORD = 203;

    public AudioComposePresenter presenter;
    public EditText textInput;
    public TextView anchorName;
    public TextView textCount;
    /**
     * Null until loadAnchor answers through showAnchorInfo or an anchor selection returns;
     * compose() refuses to run while it is null.
     */
    public Anchor anchor;
    /**
     * The SSML of the compose in progress, handed to the synthesizer once the token arrives.
     */
    public String ssml;
    /**
     * The synthesizer's output in the cache folder; the presenter copies it into the audio folder.
     */
    public File synthesized;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.id_edit_btn_back) {
                finish();
            } else if (v.getId() == R.id.tv_title_right) {
                // The record list returns an AudioCompose, which onActivityResult hands to
                // applyCompose.
                ServiceLocator.getAppContext().openPageForResult(TtsRecordActivity.class, REQUEST_RECORD);
            } else if (v.getId() == R.id.tv_anchor_change) {
                // The current anchor, possibly null, goes along as the form.
                ServiceLocator.getAppContext().openPageWithFormForResult(SelectAnchorActivity.class, anchor, REQUEST_ANCHOR);
            } else if (v.getId() == R.id.tv_template) {
                ServiceLocator.getAppContext().openPageForResult(TextTemplateActivity.class, REQUEST_TEMPLATE);
            } else if (v.getId() == R.id.tv_compose_settings) {
                // The dialog receives the presenter's compose object, the same one that compose()
                // and synthesize read their settings from.
                new ComposeSettingsDialog(AudioComposeActivity.this, presenter.getCompose()).show();
            } else if (v.getId() == R.id.tv_compose) {
                compose();
            }
        }
    };

    @Override
    public BasePresenter getPresenter() {
        // Created only once, so later calls return the same presenter that onCreateContent and the
        // callbacks use.
        if (presenter == null) {
            presenter = new AudioComposePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_compose);
        super.onCreateContent(savedInstanceState);
        textInput = findViewById(R.id.et_compose_text);
        anchorName = findViewById(R.id.tv_anchor_name);
        textCount = findViewById(R.id.tv_text_count);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText calls from templates and past
                // composes, so the count stays in step with the field.
                textCount.setText(getString(R.string.compose_text_count, s.length()));
            }
        });
        // The watcher only fires on changes, so the initial zero is set by hand.
        textCount.setText(getString(R.string.compose_text_count, 0));
        // Anything other than an AudioCompose form, including no form, falls back to the
        // recommended anchor.
        Object form = ServiceLocator.getAppContext().parseResult(getIntent());
        if (form instanceof AudioCompose) {
            applyCompose((AudioCompose) form);
        } else {
            // The server's recommended anchor.
            presenter.loadAnchor("");
        }
    }

    @Override
    public void addViewAction() {
        setTitle(R.string.text_to_voice);
        setLeftPic(R.mipmap.back_icon, clickListener);
        TextView record = findViewById(R.id.tv_title_right);
        record.setVisibility(View.VISIBLE);
        record.setText(R.string.compose_record);
        record.setOnClickListener(clickListener);
        setViewOnClickListener(R.id.tv_anchor_change, clickListener);
        setViewOnClickListener(R.id.tv_template, clickListener);
        setViewOnClickListener(R.id.tv_compose_settings, clickListener);
        setViewOnClickListener(R.id.tv_compose, clickListener);
    }

    /**
     * Goes on with a past compose: its settings, text and anchor.
     */
    public void applyCompose(AudioCompose compose) {
        // Set before loadAnchor so the settings, text and anchor all come from the same past
        // compose.
        presenter.setCompose(compose);
        textInput.setText(compose.getText());
        presenter.loadAnchor(compose.getLinkId());
    }

    public void compose() {
        // Trimmed, so text made only of whitespace counts as empty.
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            showToast(R.string.compose_text_empty);
            return;
        }
        if (!presenter.isUserLoggedIn()) {
            presenter.getAppContext().getRequestHelper().showLoginDialog("");
            return;
        }
        if (anchor == null) {
            showToast(R.string.compose_no_anchor);
            return;
        }
        // toSsml may shorten the text, and isTruncated reports that afterwards, so it has to be
        // read after this call.
        ssml = presenter.toSsml(text);
        if (presenter.isTruncated()) {
            showToast(R.string.compose_text_cut);
        }
        AudioCompose compose = presenter.getCompose();
        // The anchor's link id is what synthesize later passes to the SDK as the voice.
        compose.setLinkId(anchor.getLinkId());
        compose.setPlatform(anchor.getPlatform());
        // The token arrives asynchronously in showToken, which starts the actual synthesis.
        presenter.fetchAliToken();
    }

    @Override
    public void showToken(final AliToken token) {
        // Only the failure path in synthesize hides this in this class.
        showLoading();
        final AudioCompose compose = presenter.getCompose();
        // Copied into a final local so a later compose() cannot change the text this job
        // synthesizes.
        final String text = ssml;
        // The file is named from the current milliseconds and the codec, e.g. tts_<millis>.mp3. It
        // is kept in the field so onComposed can delete it.
        synthesized = new File(FileUtil.getCacheDir(), "tts_" + System.currentTimeMillis() + "." + compose.getCodec());
        final File out = synthesized;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synthesize(token.getToken(), text, compose, out);
            }
        }, "compose").start();
    }

    /**
     * Runs off the main thread: the cloud synthesizer streams the audio into out; the task is
     * recorded (save=false) as soon as it has an id, and saved (save=true) once the audio is complete.
     */
    public void synthesize(String token, String text, AudioCompose compose, File out) {
        NlsClient client = new NlsClient(token);
        SpeechSynthesizer synthesizer = null;
        // A one-element array lets the anonymous listener record a reason. A later failure
        // overwrites an earlier one, and null at the end means success.
        final String[] failure = {null};
        // try-with-resources closes the stream before the finally block runs, which is after
        // waitForComplete has returned.
        try (final FileOutputStream fos = new FileOutputStream(out)) {
            synthesizer = new SpeechSynthesizer(client, new SpeechSynthesizerListener() {
                @Override
                public void onMessage(ByteBuffer message) {
                    // Copies what is left in the buffer and advances its position past it.
                    byte[] bytes = new byte[message.remaining()];
                    message.get(bytes);
                    try {
                        fos.write(bytes);
                    } catch (IOException e) {
                        // A write error is recorded but does not stop the stream; the job is
                        // reported as failed at the end.
                        failure[0] = e.getMessage();
                    }
                }

                @Override
                public void onComplete(SpeechSynthesizerResponse response) {
                }

                @Override
                public void onFail(SpeechSynthesizerResponse response) {
                    failure[0] = response.getStatusText();
                }
            });
            synthesizer.setText(text);
            synthesizer.setVoice(compose.getLinkId());
            // Any codec other than "mp3" is requested as WAV.
            synthesizer.setFormat("mp3".equals(compose.getCodec()) ? OutputFormatEnum.MP3 : OutputFormatEnum.WAV);
            synthesizer.setSampleRate(compose.getSampleRate());
            synthesizer.setVolume(toSdkVolume(compose.getVolume()));
            synthesizer.setSpeechRate(toSdkSpeechRate(compose.getSpeed()));
            synthesizer.start();
            // Read after start, once the SDK has assigned the task.
            final String taskId = synthesizer.getTaskId();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread while this worker goes on waiting for the audio.
                    presenter.reportComposeTask(taskId);
                }
            });
            // Blocks the worker until the SDK finishes, so the failure value read below is final.
            synthesizer.waitForComplete();
        } catch (Exception e) {
            failure[0] = e.getMessage();
        } finally {
            // Null when the file or the synthesizer could not be created.
            if (synthesizer != null) {
                synthesizer.close();
            }
            client.shutdown();
        }
        final String reason = failure[0];
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Synthesis can outlast the page. A destroyed activity skips all UI work, and the
                // cache file then stays on disk.
                if (isDestroyed()) {
                    return;
                }
                if (reason == null) {
                    // The cache file's path goes to the presenter, which copies it into the audio
                    // folder and then calls onComposed.
                    presenter.composeAudio(out.getPath());
                } else {
                    hideLoading();
                    showToast(getString(R.string.compose_failed, reason));
                }
            }
        });
    }

    /**
     * The settings' volume (1 is normal) on the SDK's 0..100 scale (50 is normal).
     */
    public static int toSdkVolume(float volume) {
        // Volume 1 gives 50 and 1.5 gives 75. Values outside the scale are clamped: 2.5 would give
        // 125 and ends up as 100.
        return Math.max(0, Math.min(100, Math.round(volume * 50)));
    }

    /**
     * The settings' speed (0.5 to 2, 1 is normal) on the SDK's -500..500 scale (0 is normal).
     */
    public static int toSdkSpeechRate(float speed) {
        // Speeds above normal scale by 500 and speeds below by 1000, so both ends reach the
        // limits. Speed 2 gives 500, 1.5 gives 250, 0.75 gives -250 and 0.5 gives -500.
        int rate = speed >= 1 ? Math.round((speed - 1) * 500) : Math.round((speed - 1) * 1000);
        return Math.max(-500, Math.min(500, rate));
    }

    /**
     * The saved compose as copied into the audio folder: it becomes an Audio of the file library.
     */
    @Override
    public void onComposed(String path, int duration) {
        if (synthesized != null) {
            // By now the presenter has copied the audio to path, so the cache copy is no longer
            // needed.
            synthesized.delete();
        }
        // Marked finished before saveAudioPath creates the file library entry.
        presenter.getCompose().setComposeFinish(true);
        Audio audio = presenter.saveAudioPath(path, duration);
        // Posted so other screens that listen for Audio events can pick up the new file.
        EventBus.getDefault().post(audio);
        showToast(R.string.compose_saved);
    }

    @Override
    public void showAnchorInfo(Anchor anchor) {
        this.anchor = anchor;
        anchorName.setText(getString(R.string.compose_anchor, anchor.getName()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pages leave the current text and anchor as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Object result = ServiceLocator.getAppContext().parseResult(data);
        if (requestCode == REQUEST_ANCHOR && result instanceof Anchor) {
            showAnchorInfo((Anchor) result);
        } else if (requestCode == REQUEST_TEMPLATE && result instanceof TextTemplate) {
            textInput.setText(((TextTemplate) result).getContent());
            // Puts the cursor at the end of the inserted template text.
            textInput.setSelection(textInput.length());
        } else if (requestCode == REQUEST_RECORD && result instanceof AudioCompose) {
            applyCompose((AudioCompose) result);
        }
    }
}
