package com.draririo.app.entity.app;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.a_2;

/**
 * Holds one DAO per table, each built from its own copy of the master's config.
 */
public class DaoSession extends c_2 {

    private final a_2 locateEntityDaoConfig;
    private final a_2 locateUnUploadEntityDaoConfig;
    private final a_2 userEntityDaoConfig;

    private final LocateEntityDao locateEntityDao;
    private final LocateUnUploadEntityDao locateUnUploadEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(org.greenrobot.greendao.database.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config is cloned before the type is passed in, so the shared entries in daoConfigMap
        // stay untouched. A DAO class missing from the map throws NullPointerException here.
        locateEntityDaoConfig = daoConfigMap.get(LocateEntityDao.class).clone();
        locateEntityDaoConfig.d(type);

        locateUnUploadEntityDaoConfig = daoConfigMap.get(LocateUnUploadEntityDao.class).clone();
        locateUnUploadEntityDaoConfig.d(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.d(type);

        // DAOs are built only after their configs are prepared.
        locateEntityDao = new LocateEntityDao(locateEntityDaoConfig, this);
        locateUnUploadEntityDao = new LocateUnUploadEntityDao(locateUnUploadEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Maps each entity class to its DAO for session lookups.
        registerDao(LocateEntity.class, locateEntityDao);
        registerDao(LocateUnUploadEntity.class, locateUnUploadEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Covers all three configs. Any new DAO config must be added here too.
     */
    public void clear() {
        locateEntityDaoConfig.a();
        locateUnUploadEntityDaoConfig.a();
        userEntityDaoConfig.a();
    }

    public LocateEntityDao getLocateEntityDao() {
        return locateEntityDao;
    }

    public LocateUnUploadEntityDao getLocateUnUploadEntityDao() {
        return locateUnUploadEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
