/*
 * Builds the two DAOs over one database, each with its own copy of the master's config, and
 * registers them by entity class. The configs are cloned and given the requested identity scope
 * first, because each DAO takes its config when it is constructed.
 */
package com.app.dao.module;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session on the open database: the DAOs of AUDIO and AUDIO_TASK. With a session identity
 * scope, loading a row twice gives the same object.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig audioDaoConfig;
    private final DaoConfig audioTaskDaoConfig;

    private final AudioDao audioDao;
    private final AudioTaskDao audioTaskDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope stays separate from other sessions'.
        audioDaoConfig = daoConfigMap.get(AudioDao.class).clone();
        audioDaoConfig.initIdentityScope(type);

        audioTaskDaoConfig = daoConfigMap.get(AudioTaskDao.class).clone();
        audioTaskDaoConfig.initIdentityScope(type);

        audioDao = new AudioDao(audioDaoConfig, this);
        audioTaskDao = new AudioTaskDao(audioTaskDaoConfig, this);

        registerDao(Audio.class, audioDao);
        registerDao(AudioTask.class, audioTaskDao);
    }

    /**
     * Empties both caches; call it after rows change outside these DAOs so later loads read the
     * table again.
     */
    public void clear() {
        audioDaoConfig.clearIdentityScope();
        audioTaskDaoConfig.clearIdentityScope();
    }

    public AudioDao getAudioDao() {
        return audioDao;
    }

    public AudioTaskDao getAudioTaskDao() {
        return audioTaskDao;
    }
}
