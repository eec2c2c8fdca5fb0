/*
 * Runs the DAO layer against the SQLite database that DaoManager opens under Robolectric. create
 * stores an Audio with a given folder flag, parent, owner and creation time, and load rebuilds the
 * file library's filters to return matching names, newest first. The DAO session is cleared before
 * each read so that results come from SQLite and not from cached entities. A second test writes an
 * AudioTask, updates it, reads it back field by field and deletes it.
 */
package com.app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.TextUtils;

import com.app.dao.mapper.AudioMapper;
import com.app.dao.module.Audio;
import com.app.dao.module.AudioDao;
import com.app.dao.module.AudioTask;
import com.app.dao.module.AudioTaskDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import e.e.a.DbOperator;

/** The file library's queries and the AUDIO_TASK round trip on the database the Application opens. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final DbOperator<Audio> audios = AudioMapper.dbOperator();

    @Before
    public void open() {
        DaoManager.getInstance().open(RuntimeEnvironment.getApplication(), "recorder");
    }

    private Audio create(String name, boolean folder, String parentName, String userId, long createTime) {
        // Every row gets the path "/sdcard/" plus its name and the values 10, 1000 and "mp3"; the
        // round trip below reads 1000 back as the duration and "mp3" as the mime type.
        Audio audio = new Audio(name, "/sdcard/" + name, 10, 1000, "mp3");
        audio.setFolder(folder);
        audio.setParentName(parentName);
        audio.setUserId(userId);
        audio.setCreateTime(createTime);
        audios.create(audio);
        return audio;
    }

    /** The where clauses of AudioListPresenter3.loadAudios outside folder mode, read afresh from SQLite. */
    private List<String> load(String currentPath, String key, String userId) {
        // Clearing the session drops cached entities, so each load sees only what SQLite holds.
        DaoManager.getInstance().getDaoSession().clear();
        List<String> names = new ArrayList<>();
        for (Audio audio : audios.findBy(query -> {
            // At the root, a parent of null and a parent of "" both count, because rows are
            // created with either value.
            if (TextUtils.isEmpty(currentPath)) {
                query.whereOr(AudioDao.Properties.ParentName.isNull(), AudioDao.Properties.ParentName.eq(""));
            } else {
                query.where(AudioDao.Properties.ParentName.eq(currentPath));
            }
            if (!TextUtils.isEmpty(key)) {
                // Wrapping the key in % matches it anywhere in the name. The key is bound as a
                // query value, so a quote inside it, as in "'2'", needs no escaping.
                query.where(AudioDao.Properties.Name.like("%" + key + "%"));
            }
            // A row is visible if its owner is null, empty, or the given user; rows owned by
            // anyone else are hidden.
            query.whereOr(AudioDao.Properties.UserId.isNull(), AudioDao.Properties.UserId.eq(""),
                    AudioDao.Properties.UserId.eq(userId));
            query.orderDesc(AudioDao.Properties.CreateTime);
        })) {
            names.add(audio.getName());
        }
        return names;
    }

    @Test
    public void fileLibraryQueries() {
        Audio meeting = create("meeting", false, null, "u1", 1);
        Audio lecture = create("lecture", false, "work", null, 2);
        create("meeting '2'", false, "", "u2", 3);
        create("memo", false, "work", "", 4);
        create("work", true, "", "u1", 5);

        // For u1 at the root, work (time 5) and meeting (time 1) match. "meeting '2'" belongs to
        // u2, while lecture and memo sit inside work.
        assertEquals(List.of("work", "meeting"), load(null, null, "u1"));
        // Inside work for u1, memo (time 4, empty owner) comes before lecture (time 2, null
        // owner).
        assertEquals(List.of("memo", "lecture"), load("work", null, "u1"));
        // "eet" at the root also matches "meeting '2'", but that row belongs to u2.
        assertEquals(List.of("meeting"), load("", "eet", "u1"));
        assertEquals(List.of("meeting '2'"), load("", "'2'", "u2"));
        // AudioTransferPresenter.updateParentFolder's lookup of the folder by name.
        Audio folder = audios.findFirstBy(query -> query.where(AudioDao.Properties.Folder.eq(true),
                AudioDao.Properties.Name.eq("work")));
        assertEquals("work", folder.getName());

        meeting.setName("meeting notes");
        meeting.setTaskState(9);
        meeting.setConvertText("[{\"onebest\":\"hello\"}]");
        audios.update(meeting);
        DaoManager.getInstance().getDaoSession().clear();
        Audio read = audios.findFirstById(meeting.getLocalId());
        // getText comes from convertText, with each onebest entry followed by CRLF, so "hello"
        // reads back as "hello\r\n".
        assertEquals("meeting notes|9|hello\r\n|mp3|1000", read.getName() + "|" + read.getTaskState() + "|"
                + read.getText() + "|" + read.getMimeType() + "|" + read.getDuration());

        audios.delete(lecture);
        assertEquals(List.of("memo"), load("work", null, "u1"));
        // UserPresenter.deleteUserAudios.
        audios.delete(query -> query.where(AudioDao.Properties.UserId.eq("u1")));
        assertEquals(List.of("meeting '2'"), load(null, null, "u2"));
        assertNull(audios.findFirstById(meeting.getLocalId()));
    }

    @Test
    public void audioTaskRoundTrip() {
        // The expected string shows where each constructor argument lands; for example, the 7
        // comes back through getUserId and 99L through getCreateTime.
        AudioTask task = new AudioTask("t1", null, "a1", 7, "task-1", 1, null, 2, "ali", true, "cn", "pd",
                "[]", null, 99L);
        AudioTask.dbOperator().create(task);
        task.setTaskState(9);
        AudioTask.dbOperator().update(task);
        DaoManager.getInstance().getDaoSession().clear();
        AudioTask read = AudioTask.dbOperator().findFirstBy(query -> query.where(AudioTaskDao.Properties.AudioId.eq("a1")));
        // Null fields come back from the getters as null and are concatenated as the text "null".
        assertEquals("t1|a1|7|task-1|9|2|ali|true|cn|pd|[]|null|null|99", read.getId() + "|" + read.getAudioId() + "|"
                + read.getUserId() + "|" + read.getTaskId() + "|" + read.getTaskState() + "|" + read.getDurationType()
                + "|" + read.getPlatform() + "|" + read.getHasSeperate() + "|" + read.getLanguage() + "|"
                + read.getPd() + "|" + read.getConvertText() + "|" + read.getConvertTextEn() + "|"
                + read.getFailMsg() + "|" + read.getCreateTime());
        AudioTask.dbOperator().delete(read);
        // After the delete, looking the task up by its local id finds nothing.
        assertNull(AudioTask.dbOperator().findFirstById(task.getLocalId()));
    }
}
