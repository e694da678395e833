/*
 * Maps LocateEntity objects to rows of "locate_table" for greenDAO. It creates and drops the
 * table, binds an entity's fields to insert and update statements, and rebuilds entities from
 * cursor rows. The Property ordinals, the column order in createTable and the cursor offsets in
 * readEntity all follow the same order, and each statement bind index is the ordinal plus one. The
 * key is a nullable Long. An entity inserted with a null ID gets an AUTOINCREMENT row id from
 * SQLite, and updateKeyAfterInsert writes that id back into the entity.
 */
package com.draririo.app.entity.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "locate_table".
*/
public class LocateEntityDao extends AbstractDao<LocateEntity, Long> {

    /**
     * Must match the table name written literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "locate_table";

    /**
     * Properties of entity LocateEntity.
    */
    public static class Properties {
        /**
         * The first argument is the column position, used both as the cursor offset and, plus one,
         * as the bind index. Only ID is the primary key, and it maps to the "_id" column.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        /**
         * The schema makes this column UNIQUE, so inserting a second row with an equal timestamp
         * violates the constraint.
         */
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, double.class, "lng", false, "LNG");
        public final static Property Accuracy = new Property(4, float.class, "accuracy", false, "ACCURACY");
        public final static Property Speed = new Property(5, float.class, "speed", false, "SPEED");
        public final static Property Power = new Property(6, int.class, "power", false, "POWER");
        public final static Property IsCharging = new Property(7, int.class, "isCharging", false, "IS_CHARGING");
    }


    public LocateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LocateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table is harmless
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Any change to the column order here must be mirrored in Properties, bindValues and both
        // readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"locate_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"TIMESTAMP\" INTEGER NOT NULL UNIQUE ," + // 1: timestamp
                "\"LAT\" REAL NOT NULL ," + // 2: lat
                "\"LNG\" REAL NOT NULL ," + // 3: lng
                "\"ACCURACY\" REAL NOT NULL ," + // 4: accuracy
                "\"SPEED\" REAL NOT NULL ," + // 5: speed
                "\"POWER\" INTEGER NOT NULL ," + // 6: power
                "\"IS_CHARGING\" INTEGER NOT NULL );"); // 7: isCharging
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"locate_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocateEntity entity) {
        // Statements are reused, so clearing is required. Otherwise, when ID is null, the previous
        // entity's ID would stay bound at index 1.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID leaves index 1 as NULL, which lets SQLite assign the next AUTOINCREMENT value.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        // Bind index is ordinal plus one. For example, timestamp has ordinal 1, so it binds at
        // index 2.
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
        // Accuracy and speed are floats widened to double for the REAL columns.
        stmt.bindDouble(5, entity.getAccuracy());
        stmt.bindDouble(6, entity.getSpeed());
        stmt.bindLong(7, entity.getPower());
        stmt.bindLong(8, entity.getIsCharging());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocateEntity entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
        stmt.bindDouble(5, entity.getAccuracy());
        stmt.bindDouble(6, entity.getSpeed());
        stmt.bindLong(7, entity.getPower());
        stmt.bindLong(8, entity.getIsCharging());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so the key sits at
        // offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocateEntity readEntity(Cursor cursor, int offset) {
        // Only ID is null-checked, because every other column is declared NOT NULL.
        LocateEntity entity = new LocateEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.getLong(offset + 1), // timestamp
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3), // lng
            cursor.getFloat(offset + 4), // accuracy
            cursor.getFloat(offset + 5), // speed
            cursor.getInt(offset + 6), // power
            cursor.getInt(offset + 7) // isCharging
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocateEntity entity, int offset) {
        // Refresh variant that overwrites the fields of an existing instance in place, rather than
        // allocating a new one.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLng(cursor.getDouble(offset + 3));
        entity.setAccuracy(cursor.getFloat(offset + 4));
        entity.setSpeed(cursor.getFloat(offset + 5));
        entity.setPower(cursor.getInt(offset + 6));
        entity.setIsCharging(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocateEntity entity, long rowId) {
        // The insert's row id becomes the entity's ID. For example, the first insert into an empty
        // table sets ID to 1.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocateEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocateEntity entity) {
        // True only once an ID is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on rows of this table.
        return true;
    }
    
}
