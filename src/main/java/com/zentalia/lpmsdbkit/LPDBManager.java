/*
 * Singleton that keeps accounts, named directories and the tracks saved in them in a local SQLite
 * database through greenDAO. init must be called with a Context before any other method, because
 * getDaoMaster opens the database lazily from mContext on first use. Directories are identified by
 * name plus type, and each content row points to its directory through ListNameId, which holds the
 * directory's listId as text. Every bulk delete is followed by clearing the shared DaoSession so
 * cached entities cannot outlive their rows. Account and content rows with an empty userId are
 * stored under DEFULT_USER_ID, which the account reads then filter out.
 */
package com.zentalia.lpmsdbkit;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmsdbkit.bean.AccountBean;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.zentalia.lpmsdbkit.dao.AccountBeanDao;
import com.zentalia.lpmsdbkit.dao.ContentBeanDao;
import com.zentalia.lpmsdbkit.dao.DaoMaster;
import com.zentalia.lpmsdbkit.dao.DaoSession;
import com.zentalia.lpmsdbkit.dao.DirectoryBeanDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Only getInstance creates an instance, so mDaoMaster, mHelper and mContext act as process-wide
 * state even though only mDaoSession is declared static.
 */
public class LPDBManager {

    /**
     * Stands in for an empty userId when accounts and content rows are written.
     * getAccountInfoWithSource, getAllAccountInfo and deleteAccountInfoWithSourceArray all exclude
     * rows that carry it.
     */
    private static final String DEFULT_USER_ID = "ZENTALIA_DB_DEFAULT_USER_ID";

    private DaoMaster mDaoMaster;
    private Context mContext;
    private LPMSDevOpenHelper mHelper;
    private static final String DB_NAME = "LPMDPKit.db";// 数据库名称
    /**
     * Shared by every query. It is cleared after each bulk delete and rebuilt lazily in
     * getDaoSession.
     */
    private static DaoSession mDaoSession;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile LPDBManager mInstance = null;
    private LPDBManager() {
    }

    public static LPDBManager getInstance() {
        // The unlocked check avoids synchronizing on every call. The second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (LPDBManager.class) {
                if (mInstance == null) {
                    mInstance = new LPDBManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 初始化数据库
     */
    public void init(Context context) {
        // Only stores the context; nothing is opened here. If a database method runs before init,
        // LPMSDevOpenHelper is built with a null context.
        mContext = context;
    }

    public String getVersion() {
        // Opens the database if needed and reports the DaoMaster schema version as a string.
        return String.valueOf(getDaoMaster().getSchemaVersion());
    }

    private String getCurrentTime() {
        // Gives a text timestamp down to milliseconds, in the form year-month-day
        // hour:minute:second:millis. A new formatter is made per call because SimpleDateFormat is
        // not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date());
    }

    // 账号表

    private AccountBean convertAccountBean(LPAccount account) {
        // Copies the searchable fields into columns and also stores the whole account as JSON in
        // accountData, so fields that have no column of their own can still be restored. The
        // account's expiredIn value goes into the expressIn column.
        AccountBean accountBean = new AccountBean();
        accountBean.setSource(account.getSource());
        accountBean.setUserName(account.getUserName());
        accountBean.setUserPassword(account.getUserPassword());
        accountBean.setUserId(account.getUserId());
        accountBean.setToken(account.getToken());
        accountBean.setRefreshToken(account.getRefreshToken());
        accountBean.setExpressIn(account.getExpiredIn());
        accountBean.setUpdate(getCurrentTime());
        accountBean.setAccountData(GsonCore.toJson(account));
        return accountBean;
    }

    /**
     * Returns false for a null account or an empty source. The caller's account object is changed
     * in place: an empty userId becomes DEFULT_USER_ID before it is serialized, so the stored JSON
     * carries the default id too.
     */
    public boolean updateAccountInfo(LPAccount account) {
        if (account == null || TextUtils.isEmpty(account.getSource())) {
            return false;
        }
        if (TextUtils.isEmpty(account.getUserId())) {
            account.setUserId(DEFULT_USER_ID);
        }

        AccountBeanDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }

        // 先删除数据库中相同source的记录
        deleteAccountInfoWithSource(account.getSource());
        // The delete above removes every row of this source, whatever its userId. Once this insert
        // runs, the row written here is the only account stored for the source.
        accountBeanDao.insertOrReplace(convertAccountBean(account));
        return true;

    }

    /**
     * Deletes all accounts of the source, including rows with the default user id. Returns true
     * even when no row matched.
     */
    public boolean deleteAccountInfoWithSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        AccountBeanDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }

        QueryBuilder<AccountBean> queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }

        // 删除该source的全部记录
        queryBuilder.where(AccountBeanDao.Properties.Source.eq(source)).buildDelete().executeDeleteWithoutDetachingEntities();
        // executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves already loaded
        // entities in the session's identity scope. Clearing the session stops later loads from
        // returning deleted rows out of that cache.
        getDaoSession().clear();
        return true;
    }

    // 批量删除多个source的账号 默认的userid账号不会删除
    public boolean deleteAccountInfoWithSourceArray(List<String> sourceList) {

        if (sourceList == null || sourceList.isEmpty()) {
            // A null or empty list means there is nothing to delete, so it counts as success.
            return true;
        }

        AccountBeanDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }

        QueryBuilder<AccountBean> queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }

        // 不删除默认的LINKPLAY_DB_DEFAULT_USER_ID
        queryBuilder.where(AccountBeanDao.Properties.Source.in(sourceList), AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID)).
                buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().clear();
        return true;
    }

    /**
     * Returns null for a null or empty source. Accounts saved without a userId are stored under
     * the default id and are therefore never returned here.
     */
    public List<AccountBean> getAccountInfoWithSource(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }

        return queryAccount(AccountBeanDao.Properties.Source.eq(source),
                AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID));
    }

    public List<AccountBean> getAllAccountInfo() {

        // Returns every stored account except those under the default user id.
        return queryAccount(AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID));
    }

    /**
     * Returns null when the DAO or the query builder is missing. Otherwise all conditions are
     * combined with AND.
     */
    private List<AccountBean> queryAccount(WhereCondition whereCondition, WhereCondition... moreWhereCondition) {

        AccountBeanDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return null;
        }

        QueryBuilder<AccountBean> queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }

        return queryBuilder.where(whereCondition, moreWhereCondition).list();
    }

    // 目录表

    public boolean createDirectoryWithName(String listName, String listType, String listDescription) {
        // Name and type are required, while the description may be null or empty. The creation
        // time is stamped when the directory is written.
        if (listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()) {
            return false;
        }
        DirectoryBeanDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        DirectoryBean newDirectory = new DirectoryBean();
        newDirectory.setListName(listName);
        newDirectory.setListType(listType);
        newDirectory.setCreateTime(getCurrentTime());
        newDirectory.setListDescription(listDescription);
        if (directoryBeanDao != null) {
            directoryBeanDao.insertOrReplace(newDirectory);
            return true;
        }
        return false;
    }

    public boolean deleteDirectoryWithName(String listName, String listType) {
        if (listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()) {
            return false;
        }

        DirectoryBeanDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        if (directoryBeanDao == null) {
            return false;
        }
        QueryBuilder<DirectoryBean> queryBuilder = directoryBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        // The same builder, with these name and type conditions, first reads the directories and
        // is then reused for the delete.
        queryBuilder = queryBuilder.where(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));
        List<DirectoryBean> directoryBeanList = queryBuilder.list();

        // 删除目录前先删除目录内的歌曲数据
        if (directoryBeanList != null && !directoryBeanList.isEmpty()) {
            // Content is removed first, while the directory's listId can still be read. The
            // content is looked up by the listId of the first matching directory.
            deleteMusicWithWhereCondition(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
        }
        // Deletes every directory row that matches both name and type.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().clear();
        return true;
    }

    /**
     * oldName and listType locate the directory. listName becomes its new name and the type stays
     * the same. The description is overwritten even when null. Returns false when no directory has
     * oldName. Content rows keep the list name text copied at save time, but they link through
     * ListNameId, so they still resolve after a rename.
     */
    public boolean editDirectoryWithName(String listName, String listType, String oldName, String listDescription) {
        if (listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()
                || oldName == null || oldName.isEmpty()) {
            return false;
        }

        List<DirectoryBean> directoryBeanList = queryDirectory(
                DirectoryBeanDao.Properties.ListName.eq(oldName),
                DirectoryBeanDao.Properties.ListType.eq(listType));

        if (directoryBeanList != null && !directoryBeanList.isEmpty()) {
            DirectoryBean directoryBean = directoryBeanList.get(0);
            if (directoryBean == null) {
                return false;
            }

            directoryBean.setListName(listName);
            directoryBean.setListDescription(listDescription);
            DirectoryBeanDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
            if (directoryBeanDao != null) {
                // The bean was loaded from the table, so writing it back replaces that stored row.
                directoryBeanDao.insertOrReplace(directoryBean);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null when either argument is empty or when no directory matches.
     */
    public List<DirectoryBean> getDirectoryWithName(String listName, String listType) {
        if (listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()) {
            return null;
        }
        return queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));
    }

    public List<DirectoryBean> getDirectoryWithType(String listType) {
        if (listType == null || listType.isEmpty()) {
            return null;
        }
        return queryDirectory(DirectoryBeanDao.Properties.ListType.eq(listType));
    }

    public List<DirectoryBean> getDirectoryWithName(String listName) {
        if (listName == null || listName.isEmpty()) {
            return null;
        }
        return queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName));
    }

    public List<DirectoryBean> getAllDirectory() {
        // A null condition makes queryDirectory read every directory with no where clause.
        return queryDirectory(null);
    }

    /**
     * When whereCondition is null, moreWhereCondition is ignored and every row is read. Results
     * are sorted by DirectoryBean's own natural order.
     */
    private List<DirectoryBean> queryDirectory(WhereCondition whereCondition, WhereCondition... moreWhereCondition) {
        DirectoryBeanDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        List<DirectoryBean> directoryBeanList = null;
        if (directoryBeanDao != null) {
            QueryBuilder<DirectoryBean> queryBuilder = directoryBeanDao.queryBuilder();
            if (queryBuilder != null) {
                if (whereCondition != null) {
                    directoryBeanList = queryBuilder.where(whereCondition, moreWhereCondition).list();
                } else {
                    directoryBeanList = queryBuilder.list();
                }
            }
        }

        if (directoryBeanList != null) {
            Collections.sort(directoryBeanList);
        }

        // An empty result becomes null, so callers must treat null as "no directory".
        return directoryBeanList != null && !directoryBeanList.isEmpty() ? directoryBeanList : null;
    }

    // 歌曲表
    private ContentBean convertContentBean(LPPlayMusicList musicList) {
        // Returns null unless the list, its account and the account source are all present. Only
        // the first track's fields are copied into columns, and the header fields are optional.
        // The whole list is stored as JSON for getIntactMusic. The index, directory link, name and
        // type are left for saveMusic to set.
        if (musicList == null || musicList.getAccount() == null
                || TextUtils.isEmpty(musicList.getAccount().getSource())) {
            return null;
        }
        ContentBean contentBean = new ContentBean();
        contentBean.setCreateTime(getCurrentTime());
        contentBean.setUserName(musicList.getAccount().getUserName());
        contentBean.setSource(musicList.getAccount().getSource());
        // The column gets the default id, but the JSON written below serializes the untouched
        // list, so its userId stays empty.
        contentBean.setUserId(TextUtils.isEmpty(musicList.getAccount().getUserId()) ?
                DEFULT_USER_ID : musicList.getAccount().getUserId());

        if (musicList.getHeader() != null) {
            contentBean.setHeaderTitle(musicList.getHeader().getHeadTitle());
            contentBean.setHeaderId(musicList.getHeader().getHeadId());
            contentBean.setHeaderType(musicList.getHeader().getHeadType());
        }

        if (musicList.getList() != null && !musicList.getList().isEmpty()) {
            LPPlayItem musicItem = musicList.getList().get(0);
            if (musicItem != null) {
                contentBean.setTrackName(musicItem.getTrackName());
                contentBean.setTrackId(musicItem.getTrackId());
                contentBean.setTrackArtist(musicItem.getTrackArtist());
                contentBean.setArtistId(musicItem.getArtistId());
                contentBean.setAlbumName(musicItem.getAlbumName());
                contentBean.setTrackImage(musicItem.getTrackImage());
                contentBean.setAlbumId(musicItem.getAlbumId());
            }
        }
        contentBean.setMusicItemData(GsonCore.toJson(musicList));
        return contentBean;
    }

    public boolean saveMusicToDirectoryWithName(String listName, String listType, LPPlayMusicList musicItem) {
        // Passing updateOrder false makes saveMusic ignore the index 0 and append the track at the
        // end instead.
        return saveMusic(listName, listType, musicItem, 0, false);
    }

    /**
     * Returns false when the name or type is empty, the list cannot be converted, or the directory
     * does not exist. The index argument is used only when updateOrder is true.
     */
    private boolean saveMusic(String listName, String listType,
                              LPPlayMusicList musicItem, int index, boolean updateOrder) {
        if (listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()) {
            return false;
        }
        ContentBean newMusic = convertContentBean(musicItem);
        if (newMusic == null) {
            return false;
        }

        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));


        // 目录不存在 不更新
        if (directoryBeanList == null
                || directoryBeanList.isEmpty() || directoryBeanList.get(0) == null) {
            return false;
        }

        if (!updateOrder) {
            // 查找目录内的音乐 默认增在目录最后面
            List<ContentBean> contentBeanList = queryMusic(listName, listType);
            // Appends the new track. For example, a directory that already holds 3 tracks gives
            // the new one index 3, while an empty directory keeps the index passed in, which is 0.
            if (!contentBeanList.isEmpty()) {
                index = contentBeanList.size();
            }
        }

        newMusic.setIndex(index);
        // Links the row to its directory through the directory's listId, stored as text.
        newMusic.setListNameId(String.valueOf(directoryBeanList.get(0).getListId()));
        newMusic.setListName(listName);
        newMusic.setListType(listType);

        ContentBeanDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao != null) {
            contentBeanDao.insertOrReplace(newMusic);
            return true;
        }
        return false;
    }

    public List<ContentBean> getMusicWithDirectoryName(String listName, String listType) {
        // Never returns null. The result is empty when the directory is missing and sorted
        // otherwise.
        return queryMusic(listName, listType);
    }

    /**
     * Never returns null, so callers such as saveMusic can call isEmpty on the result directly.
     * Any extra conditions are ANDed with the directory link.
     */
    private List<ContentBean> queryMusic(String listName, String listType, WhereCondition... moreWhereCondition) {

        // 初始化一个空的 不要为null
        List<ContentBean> contentBeanList = new ArrayList<>();
        if (listName == null || listName.isEmpty() || listType == null || listType.isEmpty()) {
            return contentBeanList;
        }

        // 查找目录 不存在该目录 返回默认的null
        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));

        // 目录不存在 返回空的list
        if (directoryBeanList == null || directoryBeanList.isEmpty()) {
            return contentBeanList;
        }

        if (moreWhereCondition != null) {
            contentBeanList = queryContent(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())),
                    moreWhereCondition);
        } else {
            contentBeanList = queryContent(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
        }

        // queryContent returns null when the DAO or builder is missing, so the null is swapped for
        // an empty list.
        if (contentBeanList == null) {
            contentBeanList = new ArrayList<>();
        }

        // 目录内的进行排序
        Collections.sort(contentBeanList);
        return contentBeanList;
    }

    /**
     * Returns null when the DAO or builder is missing. A null whereCondition reads every content
     * row.
     */
    private List<ContentBean> queryContent(WhereCondition whereCondition, WhereCondition... moreWhereCondition) {
        ContentBeanDao contentBeanDao = getDaoSession().getContentBeanDao();

        if (contentBeanDao != null) {

            QueryBuilder<ContentBean> queryBuilder = contentBeanDao.queryBuilder();
            if (queryBuilder != null) {
                if (whereCondition != null) {
                    return moreWhereCondition != null ?
                            queryBuilder.where(whereCondition, moreWhereCondition).list() :
                            queryBuilder.where(whereCondition).list();
                } else {
                    return queryBuilder.list();
                }

            }
        }
        return null;
    }

    public boolean isHaveMusicWithDirectoryName(String listName, String listType, LPPlayMusicList musicList) {
        // Returns true when a matching row exists and its stored JSON is non-empty.
        String playMusicListStr = getIntactMusic(listName, listType, musicList);
        return !TextUtils.isEmpty(playMusicListStr);
    }

    /**
     * Looks up a saved track in the directory and returns its stored JSON, or "" when nothing
     * matches. The source, userId, header id and header title each add a condition only when
     * non-empty, so a missing field widens the match. The userId is used as given, so an empty one
     * matches any user. musicList and its account are read without checks and must be non-null.
     */
    public String getIntactMusic(String listName, String listType, LPPlayMusicList musicList) {

        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));
        if (directoryBeanList != null && !directoryBeanList.isEmpty()) {
            ContentBeanDao contentBeanDao = getDaoSession().getContentBeanDao();
            if (contentBeanDao != null) {
                QueryBuilder<ContentBean> queryBuilder = contentBeanDao.queryBuilder();
                if (queryBuilder != null) {

                    String custom = musicList.getAccount().getSource() == null ? "" : musicList.getAccount().getSource();
                    String custom1 = musicList.getAccount().getUserId() == null ? "" : musicList.getAccount().getUserId();

                    String custom2 = musicList.getHeader() == null || musicList.getHeader().getHeadId() == null ? "" : musicList.getHeader().getHeadId();
                    String custom3 = musicList.getHeader() == null || musicList.getHeader().getHeadTitle() == null ? "" : musicList.getHeader().getHeadTitle();

                    List<WhereCondition> whereConditionList = new ArrayList<>();
                    if (!TextUtils.isEmpty(custom)) {
                        whereConditionList.add(ContentBeanDao.Properties.Source.eq(custom));
                    }

                    if (!TextUtils.isEmpty(custom1)) {
                        whereConditionList.add(ContentBeanDao.Properties.UserId.eq(custom1));
                    }

                    if (!TextUtils.isEmpty(custom2)) {
                        whereConditionList.add(ContentBeanDao.Properties.HeaderId.eq(custom2));
                    }

                    if (!TextUtils.isEmpty(custom3)) {
                        whereConditionList.add(ContentBeanDao.Properties.HeaderTitle.eq(custom3));
                    }

                    // headType为5时 还要加上trackId判断
                    if (musicList.getHeader() != null && musicList.getHeader().getHeadType() == 5
                            && musicList.getList() != null && !musicList.getList().isEmpty()
                            && musicList.getList().get(0) != null && !TextUtils.isEmpty(musicList.getList().get(0).getTrackId())) {
                        // For every other header type the header alone decides a match, so any
                        // track saved under the same header counts as present.
                        whereConditionList.add(ContentBeanDao.Properties.TrackId.eq(musicList.getList().get(0).getTrackId()));
                    }

                    // 转数组
                    WhereCondition[] whereConditions = new WhereCondition[whereConditionList.size()];
                    for (int i = 0; i < whereConditionList.size(); i++) {
                        whereConditions[i] = whereConditionList.get(i);
                    }

                    // When no optional condition was added, the array is empty, and the query
                    // returns the first row of the directory in database order.
                    List<ContentBean> contentBeanList =
                            queryBuilder.where(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())),
                                    whereConditions).list();

                    if (contentBeanList != null && !contentBeanList.isEmpty() && contentBeanList.get(0) != null) {
                        return contentBeanList.get(0).getMusicItemData();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Uses the first track's trackId. The account and header are read without checks, so both must
     * be non-null.
     */
    public boolean deleteMusicWithDirectoryName(String listName, String listType, LPPlayMusicList musicList) {
        if (musicList == null) {
            return false;
        }
        String musicId = "";
        List<LPPlayItem> list = musicList.getList();
        if (list != null && !list.isEmpty()) {
            // When the list is empty, musicId stays "", and deleteMusicWithSource then does not
            // filter by track.
            musicId = list.get(0).getTrackId();
        }

        return deleteMusicWithSource(musicList.getAccount().getSource(), musicList.getAccount().getUserId(),
                musicList.getHeader().getHeadTitle(), musicList.getHeader().getHeadId(),
                musicId,
                listName, listType);
    }

    /**
     * Source, list name and type are required. Header title, header id and track id narrow the
     * match only when non-empty. An empty userId becomes the default id, matching how
     * convertContentBean stored the row. For example, giving only the source and directory deletes
     * every row of that source under the default user in that directory. Returns false when the
     * directory does not exist.
     */
    public boolean deleteMusicWithSource(String source, String userId, String headerTitle, String headerId, String trackId,
                                         String listName, String listType) {
        if (TextUtils.isEmpty(source)
                || listName == null || listName.isEmpty()
                || listType == null || listType.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(userId)) {
            userId = DEFULT_USER_ID;
        }

        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));

        if (directoryBeanList != null && !directoryBeanList.isEmpty()
                && directoryBeanList.get(0) != null) {
            List<WhereCondition> whereConditionList = new ArrayList<>();
            whereConditionList.add(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
            if (!TextUtils.isEmpty(headerTitle)) {
                whereConditionList.add(ContentBeanDao.Properties.HeaderTitle.eq(headerTitle));
            }

            if (!TextUtils.isEmpty(headerId)) {
                whereConditionList.add(ContentBeanDao.Properties.HeaderId.eq(headerId));
            }

            if (!TextUtils.isEmpty(trackId)) {
                whereConditionList.add(ContentBeanDao.Properties.TrackId.eq(trackId));
            }

            whereConditionList.add(ContentBeanDao.Properties.UserId.eq(userId));

            // 转数组
            WhereCondition[] whereConditions = new WhereCondition[whereConditionList.size()];
            for (int i = 0; i < whereConditionList.size(); i++) {
                whereConditions[i] = whereConditionList.get(i);
            }

            // The source condition and the collected conditions are all ANDed into one bulk
            // delete.
            return deleteMusicWithWhereCondition(ContentBeanDao.Properties.Source.eq(source), whereConditions);
        }


        return false;
    }

    /**
     * Returns the source's rows from all directories, unsorted. Returns null for an empty source
     * or a missing DAO.
     */
    public List<ContentBean> getAllMusicWithSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        ContentBeanDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao != null) {
            QueryBuilder<ContentBean> queryBuilder = contentBeanDao.queryBuilder();
            if (queryBuilder != null) {
                return queryBuilder.where(ContentBeanDao.Properties.Source.eq(source)).list();
            }
        }
        return null;
    }

    public boolean deleteAllMusicWithSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        // Removes the source's tracks from every directory but leaves the directories themselves.
        return deleteMusicWithWhereCondition(ContentBeanDao.Properties.Source.eq(source));
    }

    /**
     * Empties the directory's content but keeps the directory row. Returns false when the
     * directory is not found.
     */
    public boolean clearDirectory(String listName, String listType) {
        if (TextUtils.isEmpty(listName) || TextUtils.isEmpty(listType)) {
            return false;
        }

        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(listName),
                DirectoryBeanDao.Properties.ListType.eq(listType));

        if (directoryBeanList != null && !directoryBeanList.isEmpty()
                && directoryBeanList.get(0) != null) {

            return deleteMusicWithWhereCondition(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
        }
        return false;
    }

    /**
     * Reverses the caller's list in place, so the caller sees the new order afterwards. Each track
     * is saved with its position after the reversal as its index, for example [A, B, C] becomes
     * C=0, B=1, A=2. Failures from saveMusic are ignored.
     */
    public void editeMusicOrderWithDirectoryName(String listName, String listType, List<LPPlayMusicList> musicList) {
        if (musicList == null || musicList.isEmpty()) {
            return;
        }

        // 先反转列表 再按下标顺序存储
        Collections.reverse(musicList);
        for (int i = 0; i < musicList.size(); i++) {
            saveMusic(listName, listType, musicList.get(i), i, true);
        }
    }

    // 指定删除条件 删除内容列表数据表
    private boolean deleteMusicWithWhereCondition(WhereCondition whereCondition, WhereCondition... moreWhereCondition) {
        // Returns true once the delete has run, even when no row matched, and false only when the
        // DAO or builder is missing.
        ContentBeanDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao != null) {
            QueryBuilder<ContentBean> queryBuilder = contentBeanDao.queryBuilder();
            if (queryBuilder != null) {

                if (moreWhereCondition != null) {
                    queryBuilder.where(whereCondition, moreWhereCondition).
                            buildDelete().executeDeleteWithoutDetachingEntities();
                } else {
                    queryBuilder.where(whereCondition).
                            buildDelete().executeDeleteWithoutDetachingEntities();
                }


                // Clears the cached entities, as the account deletes also do after
                // executeDeleteWithoutDetachingEntities.
                getDaoSession().clear();
                return true;
            }
        }
        return false;
    }


    public List<ContentBean> searchMusicWithDirectoryName(String listName, String listType, int  headerType, String key) {
        // Matches headerType exactly and key anywhere in the track name through SQL LIKE. Any % or
        // _ inside key also act as wildcards. Returns a sorted list, which is empty when the
        // directory is missing.
        return queryMusic(listName, listType, ContentBeanDao.Properties.HeaderType.eq(headerType),
                ContentBeanDao.Properties.TrackName.like("%" + key + "%"));
    }




    /**
     * On first use this builds the open helper from mContext and DB_NAME and opens a writable
     * database. That is where the helper may create or upgrade the schema.
     */
    private DaoMaster getDaoMaster() {
        if (null == mDaoMaster) {
            mHelper = new LPMSDevOpenHelper(mContext, DB_NAME);

            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }

        return mDaoMaster;
    }

    /**
     * Creates a single session lazily from the master and reuses it until closeDaoSession drops
     * it.
     */
    private DaoSession getDaoSession() {
        if (null == mDaoSession) {
            if (null == mDaoMaster) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /***
     * 关闭mHelper 在不用mHelper的时候使用
     */
    private void closeHelper() {
        // Closes the database helper and drops it. mDaoMaster is not reset here.
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /***
     * 关闭session 在不用session的时候使用
     */
    private void closeDaoSession() {
        // Clears the session's entity cache and drops the session, so the next getDaoSession
        // builds a new one from the existing master.
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

}
