/*
 * Gives one unit of work its own DAO for each of the three entity types. The constructor copies
 * each DAO config from the master's shared map, gives the copy an identity scope of the requested
 * type, builds the DAO with this session and registers it by entity class. Because the configs are
 * copies, each session has its own caches. clear empties those caches without touching the
 * database.
 */
package com.zentalia.lpmsdbkit.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zentalia.lpmsdbkit.bean.AccountBean;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountBeanDaoConfig;
    private final DaoConfig contentBeanDaoConfig;
    private final DaoConfig directoryBeanDaoConfig;

    private final AccountBeanDao accountBeanDao;
    private final ContentBeanDao contentBeanDao;
    private final DirectoryBeanDao directoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is needed because calling initIdentityScope on the shared config would make
        // every session from this master share one cache. The lookup returns null, and clone then
        // fails, if the master did not register the class.
        accountBeanDaoConfig = daoConfigMap.get(AccountBeanDao.class).clone();
        accountBeanDaoConfig.initIdentityScope(type);

        contentBeanDaoConfig = daoConfigMap.get(ContentBeanDao.class).clone();
        contentBeanDaoConfig.initIdentityScope(type);

        directoryBeanDaoConfig = daoConfigMap.get(DirectoryBeanDao.class).clone();
        directoryBeanDaoConfig.initIdentityScope(type);

        accountBeanDao = new AccountBeanDao(accountBeanDaoConfig, this);
        contentBeanDao = new ContentBeanDao(contentBeanDaoConfig, this);
        directoryBeanDao = new DirectoryBeanDao(directoryBeanDaoConfig, this);

        // Registering each DAO by entity class lets the inherited generic insert, load and delete
        // calls find the right DAO for an object.
        registerDao(AccountBean.class, accountBeanDao);
        registerDao(ContentBean.class, contentBeanDao);
        registerDao(DirectoryBean.class, directoryBeanDao);
    }
    
    /**
     * Only cached objects are dropped; the stored rows stay, and later loads read them again as
     * new objects.
     */
    public void clear() {
        accountBeanDaoConfig.clearIdentityScope();
        contentBeanDaoConfig.clearIdentityScope();
        directoryBeanDaoConfig.clearIdentityScope();
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }

    public ContentBeanDao getContentBeanDao() {
        return contentBeanDao;
    }

    public DirectoryBeanDao getDirectoryBeanDao() {
        return directoryBeanDao;
    }

}
