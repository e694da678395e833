/*
 * Gives each DAO its own copy of the registered config with an identity scope of the requested
 * type, then builds the three DAOs on those copies. Each DAO is registered under its entity class
 * so the session's generic methods can find it. clear empties those scopes, and the getters return
 * the fixed DAO instances.
 */
package com.draririo.app.entity.app;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig locateEntityDaoConfig;
    private final DaoConfig locateUnUploadEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final LocateEntityDao locateEntityDao;
    private final LocateUnUploadEntityDao locateUnUploadEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate. If DaoMaster did not register this
        // DAO class, get returns null and the clone call throws.
        locateEntityDaoConfig = daoConfigMap.get(LocateEntityDao.class).clone();
        locateEntityDaoConfig.initIdentityScope(type);

        locateUnUploadEntityDaoConfig = daoConfigMap.get(LocateUnUploadEntityDao.class).clone();
        locateUnUploadEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, because each DAO is built on its own
        // config.
        locateEntityDao = new LocateEntityDao(locateEntityDaoConfig, this);
        locateUnUploadEntityDao = new LocateUnUploadEntityDao(locateUnUploadEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(LocateEntity.class, locateEntityDao);
        registerDao(LocateUnUploadEntity.class, locateUnUploadEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    public void clear() {
        // After clearing, the next load of any entity reads it from the database again instead of
        // returning a cached object.
        locateEntityDaoConfig.clearIdentityScope();
        locateUnUploadEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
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
