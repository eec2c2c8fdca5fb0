package com.app.dao.mapper;

import com.app.dao.DaoManager;
import com.app.dao.module.Audio;

import org.greenrobot.greendao.AbstractDao;

import e.e.a.d_2;
import e.e.a.f_2;

/**
 * The operator for Audio rows. Audio itself extends BaseProtocol, so its operator is this
 * separate class (AudioTask is its own operator).
 */
public class AudioMapper extends d_2<Audio> {

    private static class Holder {
        static final f_2<Audio> dbOperator = new AudioMapper();
    }

    public static f_2<Audio> dbOperator() {
        return Holder.dbOperator;
    }

    @Override
    public AbstractDao<Audio, Long> dao() {
        return DaoManager.getInstance().getDaoSession().getAudioDao();
    }
}
