/*
 * Holds one library entry, file or folder, with its stored columns, its converted text and some
 * list-only state, and derives from them the values that screens show. getDownSavePath builds on
 * getShowFileName, prefixing the shown name with id, or with localId before upload. getPlayUrl
 * chooses between the local path and the remote url, getDurationText formats the duration, and
 * getText turns the JSON in convertText into plain lines. AudioDao reads and writes every field
 * from id to latitude, while type, play, select and selectIndex exist only in memory.
 */
package com.app.dao.module;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.app.dao.DaoManager;
import com.app.module.BaseProtocol;
import com.app.module.protocol.bean.TextLine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * One audio file or folder of the file library. It is the row of AUDIO (AudioDao), the Gson body
 * of the audio endpoints, the EventBus event of a change (type) and the Form handed to the next
 * screen. localId is the local key; id is the server's id, empty until uploaded.
 */
public class Audio extends BaseProtocol {
    /**
     * getDownSavePath uses it as the file prefix and falls back to localId while it is empty.
     */
    private String id;
    /**
     * Null until AudioDao inserts the row; updateKeyAfterInsert then copies the new _id here, and
     * AudioDao.hasKey tests it.
     */
    private Long localId;
    private String userId;
    private String name;
    // Local file, or a content:// uri of the media store.
    private String path;
    private String fileUrl;
    // Server id of the folder; "0" or empty at the root.
    private String parentId;
    // Name of the folder; null or empty at the root.
    private String parentName;
    // The file extension, without the dot.
    private String mimeType;
    private long size;
    // Milliseconds.
    private long duration;
    /**
     * When true, getShowFileName shows the bare name even if mimeType is set.
     */
    private boolean folder;
    private long createTime;
    // 0 none, 1 converting, 9 done, other failed.
    private int taskState;
    // JSON list of TextLine.
    private String convertText;
    private String convertTextEn;
    private String failMsg;
    private double longitude;
    private double latitude;

    // Not stored: the event kind (1 new, 4 updated, 5 moved, 6 deleted) and list state.
    private int type;
    private boolean play;
    private boolean select;
    private int selectIndex;

    public Audio() {
    }

    /**
     * Leaves id and localId null, so the first insert creates a new row and takes its key from the
     * table.
     */
    public Audio(String name, String path, long size, long duration, String mimeType) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    /** Where a download of fileUrl is saved: the app's music folder, named after id and name. */
    public String getDownSavePath() {
        // The first usable directory wins: the app's external music folder, then a music folder
        // under internal files, then the JVM temp dir when no context is known.
        Context context = DaoManager.getInstance().getContext();
        File dir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null && context != null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MUSIC);
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        // Creates the folder and any parents so the returned path can be written to.
        dir.mkdirs();
        // Example: id "" and localId 12 with name "memo" and mimeType "mp3" give
        // <dir>/12_memo.mp3; with id "a9" the file becomes a9_memo.mp3.
        String prefix = TextUtils.isEmpty(id) ? String.valueOf(localId) : id;
        return new File(dir, prefix + "_" + getShowFileName()).getPath();
    }

    /** The local path, unless it is a missing file and the audio has a remote url. */
    public String getPlayUrl() {
        boolean missing = TextUtils.isEmpty(path) || (path.startsWith("/") && !new File(path).exists());
        // Falls back to fileUrl only when it is non-empty; otherwise path comes back as is, even
        // if it is null or its file is gone.
        return missing && !TextUtils.isEmpty(fileUrl) ? fileUrl : path;
    }

    /** Duration as mm:ss, or h:mm:ss from one hour. */
    public String getDurationText() {
        // Integer division drops the leftover milliseconds: 65400 ms gives 65 s, shown as "01:05".
        long seconds = duration / 1000;
        // Example: 3725000 ms is 3725 s, shown as "1:02:05"; Locale.US keeps the digits ASCII.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Name with its extension, as the lists show it; a folder shows its name. */
    public String getShowFileName() {
        if (folder || TextUtils.isEmpty(mimeType)) {
            return name;
        }
        // Example: name "memo" with mimeType "mp3" gives "memo.mp3".
        return name + "." + mimeType;
    }

    /** The converted text as plain lines, or "" when there is none. */
    public String getText() {
        if (TextUtils.isEmpty(convertText)) {
            return "";
        }
        try {
            // Parses the JSON array into TextLine items; only their onebest text is kept.
            List<TextLine> lines = new Gson().fromJson(convertText.trim(), new TypeToken<List<TextLine>>() {
            }.getType());
            StringBuilder text = new StringBuilder();
            // Items without onebest are skipped; each kept line ends in \r\n, so "hi" and "ok"
            // give "hi\r\nok\r\n".
            for (TextLine line : lines) {
                if (line != null && line.getOnebest() != null) {
                    text.append(line.getOnebest()).append("\r\n");
                }
            }
            return text.toString();
        } catch (RuntimeException notJson) {
            return convertText;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getConvertText() {
        return convertText;
    }

    public void setConvertText(String convertText) {
        this.convertText = convertText;
    }

    public String getConvertTextEn() {
        return convertTextEn;
    }

    public void setConvertTextEn(String convertTextEn) {
        this.convertTextEn = convertTextEn;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getType() {
        return type;
    }

    /** Returns this audio, so it can be posted as an event in one call. */
    public Audio setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public String toString() {
        // Leaves out mimeType, size, createTime, the converted texts, failMsg, the coordinates and
        // the list state.
        return "Audio{localId=" + localId + ", id='" + id + "', name='" + name + "', path='" + path
                + "', fileUrl='" + fileUrl + "', parentName='" + parentName + "', folder=" + folder
                + ", userId='" + userId + "', taskState=" + taskState + ", duration=" + duration + "}";
    }
}
