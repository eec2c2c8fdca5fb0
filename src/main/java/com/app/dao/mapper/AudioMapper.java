/*
 * Gives Audio rows one shared operator: dbOperator() always returns the same AudioMapper, whose
 * dao() supplies the AudioDao of DaoManager's current session.
 */
package com.app.dao.mapper;

import com.app.dao.DaoManager;
import com.app.dao.module.Audio;

import org.greenrobot.greendao.AbstractDao;

import e.e.a.BaseDbOperator;
import e.e.a.DbOperator;

/**
 * The operator for Audio rows. Audio itself extends BaseProtocol, so its operator is this
 * separate class (AudioTask is its own operator).
 */
public class AudioMapper extends BaseDbOperator<Audio> {

    /**
     * The JVM builds dbOperator once, when the first dbOperator() call touches Holder; class
     * initialization makes this thread-safe.
     */
    private static class Holder {
        static final DbOperator<Audio> dbOperator = new AudioMapper();
    }

    public static DbOperator<Audio> dbOperator() {
        return Holder.dbOperator;
    }

    @Override
    public AbstractDao<Audio, Long> dao() {
        return DaoManager.getInstance().getDaoSession().getAudioDao();
    }
}
