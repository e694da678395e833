/*
 * Maps UserEntity objects to rows of the self_table SQLite table through greenDAO's AbstractDao,
 * and back again. createTable and dropTable manage the schema. greenDAO calls bindValues to write
 * an entity's fields into a prepared insert or update statement, and readEntity to rebuild an
 * entity from a cursor row. Four things describe one column layout and must change together: the
 * Properties ordinals, the column order in createTable, the bind indexes and the cursor offsets.
 * The table has no primary key, so the key hooks return null or false. The invite list passes
 * through one InviteUserEntityConverter in both directions.
 */
package com.draririo.app.entity.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draririo.app.entity.InviteUserEntityConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no column is a primary key, and each key hook below returns null or
 * false.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Void> {

    /**
     * This must match the table name written literally in createTable and dropTable. Those methods
     * do not read this constant, so a rename means editing all three.
     */
    public static final String TABLENAME = "self_table";
    /**
     * A single converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods. It turns the invite list into the text stored in INVITE_USERS and turns that text
     * back into the list.
     */
    private final InviteUserEntityConverter inviteUsersConverter=new InviteUserEntityConverter();

    /**
     * Column metadata used for building queries. Each ordinal is the column's position in
     * createTable and its cursor offset, and it is one less than the column's bind index. The
     * false argument marks no column as primary key. Example: Ccode has ordinal 31, is bound at
     * index 32 and is read at offset + 31.
     */
    public static class Properties {
        public static final Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0, not to a separate SQL boolean
         * type.
         */
        public final static Property Isnewer = new Property(2, boolean.class, "isnewer", false, "ISNEWER");
        public final static Property Headimg = new Property(3, String.class, "headimg", false, "HEADIMG");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Age = new Property(8, int.class, "age", false, "AGE");
        public final static Property Neteasy_im_token = new Property(9, String.class, "neteasy_im_token", false, "NETEASY_IM_TOKEN");
        public final static Property IsVip = new Property(10, boolean.class, "isVip", false, "IS_VIP");
        public final static Property Vip_expired_time = new Property(11, long.class, "vip_expired_time", false, "VIP_EXPIRED_TIME");
        public final static Property Renew_vip_time = new Property(12, long.class, "renew_vip_time", false, "RENEW_VIP_TIME");
        public final static Property Is_regular_member = new Property(13, boolean.class, "is_regular_member", false, "IS_REGULAR_MEMBER");
        public final static Property Regular_expired_time = new Property(14, long.class, "regular_expired_time", false, "REGULAR_EXPIRED_TIME");
        public final static Property Renew_regular_time = new Property(15, long.class, "renew_regular_time", false, "RENEW_REGULAR_TIME");
        public final static Property Is_assign_member = new Property(16, boolean.class, "is_assign_member", false, "IS_ASSIGN_MEMBER");
        public final static Property Assign_expired_time = new Property(17, long.class, "assign_expired_time", false, "ASSIGN_EXPIRED_TIME");
        public final static Property Is_temp_member = new Property(18, boolean.class, "is_temp_member", false, "IS_TEMP_MEMBER");
        public final static Property Temp_expired_time = new Property(19, long.class, "temp_expired_time", false, "TEMP_EXPIRED_TIME");
        public final static Property Freeze = new Property(20, int.class, "freeze", false, "FREEZE");
        public final static Property Pos_acl = new Property(21, int.class, "pos_acl", false, "POS_ACL");
        public final static Property Device_pos_acl = new Property(22, int.class, "device_pos_acl", false, "DEVICE_POS_ACL");
        public final static Property Status = new Property(23, int.class, "status", false, "STATUS");
        public final static Property Status2 = new Property(24, int.class, "status2", false, "STATUS2");
        public final static Property Sign_num = new Property(25, int.class, "sign_num", false, "SIGN_NUM");
        public final static Property Location_reminder_type_home = new Property(26, int.class, "location_reminder_type_home", false, "LOCATION_REMINDER_TYPE_HOME");
        public final static Property Location_reminder_type_work = new Property(27, int.class, "location_reminder_type_work", false, "LOCATION_REMINDER_TYPE_WORK");
        public final static Property Location_reminder_type_schook = new Property(28, int.class, "location_reminder_type_schook", false, "LOCATION_REMINDER_TYPE_SCHOOK");
        public final static Property Refundable = new Property(29, int.class, "refundable", false, "REFUNDABLE");
        public final static Property View_num = new Property(30, int.class, "view_num", false, "VIEW_NUM");
        public final static Property Ccode = new Property(31, String.class, "ccode", false, "CCODE");
        /**
         * Declared as String because text is what the column stores; on the entity side this is a
         * list that passes through inviteUsersConverter.
         */
        public final static Property InviteUsers = new Property(32, String.class, "inviteUsers", false, "INVITE_USERS");
    }


    /**
     * Builds the DAO from a configuration alone; the second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is UNIQUE but nullable. Inserting a second row with the same non-null uid fails the
        // constraint, while SQLite still allows several rows whose uid is NULL. Object-typed
        // fields become nullable TEXT, and primitive fields become INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"self_table\" (" + //
                "\"UID\" TEXT UNIQUE ," + // 0: uid
                "\"TOKEN\" TEXT," + // 1: token
                "\"ISNEWER\" INTEGER NOT NULL ," + // 2: isnewer
                "\"HEADIMG\" TEXT," + // 3: headimg
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"AGE\" INTEGER NOT NULL ," + // 8: age
                "\"NETEASY_IM_TOKEN\" TEXT," + // 9: neteasy_im_token
                "\"IS_VIP\" INTEGER NOT NULL ," + // 10: isVip
                "\"VIP_EXPIRED_TIME\" INTEGER NOT NULL ," + // 11: vip_expired_time
                "\"RENEW_VIP_TIME\" INTEGER NOT NULL ," + // 12: renew_vip_time
                "\"IS_REGULAR_MEMBER\" INTEGER NOT NULL ," + // 13: is_regular_member
                "\"REGULAR_EXPIRED_TIME\" INTEGER NOT NULL ," + // 14: regular_expired_time
                "\"RENEW_REGULAR_TIME\" INTEGER NOT NULL ," + // 15: renew_regular_time
                "\"IS_ASSIGN_MEMBER\" INTEGER NOT NULL ," + // 16: is_assign_member
                "\"ASSIGN_EXPIRED_TIME\" INTEGER NOT NULL ," + // 17: assign_expired_time
                "\"IS_TEMP_MEMBER\" INTEGER NOT NULL ," + // 18: is_temp_member
                "\"TEMP_EXPIRED_TIME\" INTEGER NOT NULL ," + // 19: temp_expired_time
                "\"FREEZE\" INTEGER NOT NULL ," + // 20: freeze
                "\"POS_ACL\" INTEGER NOT NULL ," + // 21: pos_acl
                "\"DEVICE_POS_ACL\" INTEGER NOT NULL ," + // 22: device_pos_acl
                "\"STATUS\" INTEGER NOT NULL ," + // 23: status
                "\"STATUS2\" INTEGER NOT NULL ," + // 24: status2
                "\"SIGN_NUM\" INTEGER NOT NULL ," + // 25: sign_num
                "\"LOCATION_REMINDER_TYPE_HOME\" INTEGER NOT NULL ," + // 26: location_reminder_type_home
                "\"LOCATION_REMINDER_TYPE_WORK\" INTEGER NOT NULL ," + // 27: location_reminder_type_work
                "\"LOCATION_REMINDER_TYPE_SCHOOK\" INTEGER NOT NULL ," + // 28: location_reminder_type_schook
                "\"REFUNDABLE\" INTEGER NOT NULL ," + // 29: refundable
                "\"VIEW_NUM\" INTEGER NOT NULL ," + // 30: view_num
                "\"CCODE\" TEXT," + // 31: ccode
                "\"INVITE_USERS\" TEXT);"); // 32: inviteUsers

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent is not an error. When the
        // table is present, all of its rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"self_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Statements are reused across entities. Clearing first means every null field skipped
        // below is bound as SQL NULL, rather than keeping the previous entity's value at that
        // index.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so uid, with ordinal 0, is bound at index 1.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIsnewer() ? 1L: 0L);
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(4, headimg);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        // Primitive fields are bound without a null check because their columns are NOT NULL. An
        // unset int is therefore stored as 0, not as NULL.
        stmt.bindLong(7, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        stmt.bindLong(9, entity.getAge());
 
        String neteasy_im_token = entity.getNeteasy_im_token();
        if (neteasy_im_token != null) {
            stmt.bindString(10, neteasy_im_token);
        }
        // The same 1/0 encoding applies to isVip and to the three membership flags at indexes 14,
        // 17 and 19.
        stmt.bindLong(11, entity.getIsVip() ? 1L: 0L);
        // The long times are bound unchanged, so the full 64-bit range fits the INTEGER columns.
        stmt.bindLong(12, entity.getVip_expired_time());
        stmt.bindLong(13, entity.getRenew_vip_time());
        stmt.bindLong(14, entity.getIs_regular_member() ? 1L: 0L);
        stmt.bindLong(15, entity.getRegular_expired_time());
        stmt.bindLong(16, entity.getRenew_regular_time());
        stmt.bindLong(17, entity.getIs_assign_member() ? 1L: 0L);
        stmt.bindLong(18, entity.getAssign_expired_time());
        stmt.bindLong(19, entity.getIs_temp_member() ? 1L: 0L);
        stmt.bindLong(20, entity.getTemp_expired_time());
        stmt.bindLong(21, entity.getFreeze());
        stmt.bindLong(22, entity.getPos_acl());
        stmt.bindLong(23, entity.getDevice_pos_acl());
        stmt.bindLong(24, entity.getStatus());
        stmt.bindLong(25, entity.getStatus2());
        stmt.bindLong(26, entity.getSign_num());
        stmt.bindLong(27, entity.getLocation_reminder_type_home());
        stmt.bindLong(28, entity.getLocation_reminder_type_work());
        stmt.bindLong(29, entity.getLocation_reminder_type_schook());
        stmt.bindLong(30, entity.getRefundable());
        stmt.bindLong(31, entity.getView_num());
 
        // ccode is the only TEXT column after the integer block; its index 32 is its ordinal 31
        // plus one.
        String ccode = entity.getCcode();
        if (ccode != null) {
            stmt.bindString(32, ccode);
        }
 
        // A null list leaves INVITE_USERS as NULL. Any non-null list, empty ones included, is
        // converted and stored as the converter's text.
        List<UserEntity.InviteUserEntity>  inviteUsers = entity.getInviteUsers();
        if (inviteUsers != null) {
            stmt.bindString(33, inviteUsersConverter.convertToDatabaseValue(inviteUsers));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // The same binding as the DatabaseStatement overload, used on the Android SQLiteStatement
        // path. The two overloads must keep identical indexes and null handling, or rows written
        // by one path will read back differently.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getIsnewer() ? 1L: 0L);
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(4, headimg);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        stmt.bindLong(7, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        stmt.bindLong(9, entity.getAge());
 
        String neteasy_im_token = entity.getNeteasy_im_token();
        if (neteasy_im_token != null) {
            stmt.bindString(10, neteasy_im_token);
        }
        stmt.bindLong(11, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(12, entity.getVip_expired_time());
        stmt.bindLong(13, entity.getRenew_vip_time());
        stmt.bindLong(14, entity.getIs_regular_member() ? 1L: 0L);
        stmt.bindLong(15, entity.getRegular_expired_time());
        stmt.bindLong(16, entity.getRenew_regular_time());
        stmt.bindLong(17, entity.getIs_assign_member() ? 1L: 0L);
        stmt.bindLong(18, entity.getAssign_expired_time());
        stmt.bindLong(19, entity.getIs_temp_member() ? 1L: 0L);
        stmt.bindLong(20, entity.getTemp_expired_time());
        stmt.bindLong(21, entity.getFreeze());
        stmt.bindLong(22, entity.getPos_acl());
        stmt.bindLong(23, entity.getDevice_pos_acl());
        stmt.bindLong(24, entity.getStatus());
        stmt.bindLong(25, entity.getStatus2());
        stmt.bindLong(26, entity.getSign_num());
        stmt.bindLong(27, entity.getLocation_reminder_type_home());
        stmt.bindLong(28, entity.getLocation_reminder_type_work());
        stmt.bindLong(29, entity.getLocation_reminder_type_schook());
        stmt.bindLong(30, entity.getRefundable());
        stmt.bindLong(31, entity.getView_num());
 
        String ccode = entity.getCcode();
        if (ccode != null) {
            stmt.bindString(32, ccode);
        }
 
        List<UserEntity.InviteUserEntity>  inviteUsers = entity.getInviteUsers();
        if (inviteUsers != null) {
            stmt.bindString(33, inviteUsersConverter.convertToDatabaseValue(inviteUsers));
        }
    }

    /**
     * There is no key column, so there is never a key to read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row. It is 0 for a
        // plain query on this table, but larger when the row belongs to a wider result. The
        // arguments follow the UserEntity constructor's order. Adding a column therefore means
        // changing that constructor, Properties, createTable and both bindValues together.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getShort(offset + 2) != 0, // isnewer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headimg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.getInt(offset + 8), // age
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // neteasy_im_token
            cursor.getShort(offset + 10) != 0, // isVip
            cursor.getLong(offset + 11), // vip_expired_time
            cursor.getLong(offset + 12), // renew_vip_time
            cursor.getShort(offset + 13) != 0, // is_regular_member
            cursor.getLong(offset + 14), // regular_expired_time
            cursor.getLong(offset + 15), // renew_regular_time
            cursor.getShort(offset + 16) != 0, // is_assign_member
            cursor.getLong(offset + 17), // assign_expired_time
            cursor.getShort(offset + 18) != 0, // is_temp_member
            cursor.getLong(offset + 19), // temp_expired_time
            cursor.getInt(offset + 20), // freeze
            cursor.getInt(offset + 21), // pos_acl
            cursor.getInt(offset + 22), // device_pos_acl
            cursor.getInt(offset + 23), // status
            cursor.getInt(offset + 24), // status2
            cursor.getInt(offset + 25), // sign_num
            cursor.getInt(offset + 26), // location_reminder_type_home
            cursor.getInt(offset + 27), // location_reminder_type_work
            cursor.getInt(offset + 28), // location_reminder_type_schook
            cursor.getInt(offset + 29), // refundable
            cursor.getInt(offset + 30), // view_num
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ccode
            cursor.isNull(offset + 32) ? null : inviteUsersConverter.convertToEntityProperty(cursor.getString(offset + 32))  // inviteUsers
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Fills an existing instance in place, in the same column order, so a caller's reference
        // is refreshed rather than replaced. Only the text columns are checked for NULL, because
        // the schema forbids NULL in the integer columns.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getShort(...) != 0 reads the 1 or 0 written by bindValues back as true or false.
        entity.setIsnewer(cursor.getShort(offset + 2) != 0);
        entity.setHeadimg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAge(cursor.getInt(offset + 8));
        entity.setNeteasy_im_token(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsVip(cursor.getShort(offset + 10) != 0);
        entity.setVip_expired_time(cursor.getLong(offset + 11));
        entity.setRenew_vip_time(cursor.getLong(offset + 12));
        entity.setIs_regular_member(cursor.getShort(offset + 13) != 0);
        entity.setRegular_expired_time(cursor.getLong(offset + 14));
        entity.setRenew_regular_time(cursor.getLong(offset + 15));
        entity.setIs_assign_member(cursor.getShort(offset + 16) != 0);
        entity.setAssign_expired_time(cursor.getLong(offset + 17));
        entity.setIs_temp_member(cursor.getShort(offset + 18) != 0);
        entity.setTemp_expired_time(cursor.getLong(offset + 19));
        entity.setFreeze(cursor.getInt(offset + 20));
        entity.setPos_acl(cursor.getInt(offset + 21));
        entity.setDevice_pos_acl(cursor.getInt(offset + 22));
        entity.setStatus(cursor.getInt(offset + 23));
        entity.setStatus2(cursor.getInt(offset + 24));
        entity.setSign_num(cursor.getInt(offset + 25));
        entity.setLocation_reminder_type_home(cursor.getInt(offset + 26));
        entity.setLocation_reminder_type_work(cursor.getInt(offset + 27));
        entity.setLocation_reminder_type_schook(cursor.getInt(offset + 28));
        entity.setRefundable(cursor.getInt(offset + 29));
        entity.setView_num(cursor.getInt(offset + 30));
        entity.setCcode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // A NULL column gives a null list without calling the converter; any non-null text is
        // passed to convertToEntityProperty.
        entity.setInviteUsers(cursor.isNull(offset + 32) ? null : inviteUsersConverter.convertToEntityProperty(cursor.getString(offset + 32)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    

    /** @inheritdoc */
    @Override
    public Void getKey(UserEntity entity) {
        // Entities carry no key, so this always returns null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public boolean hasKey(UserEntity entity) {
        // Always false, matching getKey: no entity of this table ever reports a key.
        return false;
    }
}
