/*
 * Maps LocateUnUploadEntity objects to rows of "locate_unUpload_table" for greenDAO. Unlike
 * LocateEntityDao, the primary key is the entity's primitive timestamp, stored in "_id". Declared
 * INTEGER PRIMARY KEY, that column is the SQLite row id, so the database never generates keys
 * here: each row's key is whatever timestamp the caller bound. Property ordinals, createTable
 * columns, bind indices (ordinal plus one) and cursor offsets all follow one order. COORDINATE is
 * the only nullable column.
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
 * DAO for table "locate_unUpload_table".
*/
public class LocateUnUploadEntityDao extends AbstractDao<LocateUnUploadEntity, Long> {

    /**
     * Must match the literal table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "locate_unUpload_table";

    /**
     * Properties of entity LocateUnUploadEntity.
    */
    public static class Properties {
        /**
         * Ordinal 0 and primary key. Because the field is a primitive long, it can never be null,
         * and an unset entity carries key 0.
         */
        public final static Property Timestamp = new Property(0, long.class, "timestamp", true, "_id");
        public final static Property Lat = new Property(1, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, double.class, "lng", false, "LNG");
        public final static Property Accuracy = new Property(3, float.class, "accuracy", false, "ACCURACY");
        public final static Property Speed = new Property(4, float.class, "speed", false, "SPEED");
        public final static Property Net = new Property(5, int.class, "net", false, "NET");
        public final static Property Coordinate = new Property(6, String.class, "coordinate", false, "COORDINATE");
        public final static Property Power = new Property(7, int.class, "power", false, "POWER");
        public final static Property IsCharging = new Property(8, int.class, "isCharging", false, "IS_CHARGING");
    }


    public LocateUnUploadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LocateUnUploadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with Properties, both bindValues overloads and both
        // readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"locate_unUpload_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: timestamp
                "\"LAT\" REAL NOT NULL ," + // 1: lat
                "\"LNG\" REAL NOT NULL ," + // 2: lng
                "\"ACCURACY\" REAL NOT NULL ," + // 3: accuracy
                "\"SPEED\" REAL NOT NULL ," + // 4: speed
                "\"NET\" INTEGER NOT NULL ," + // 5: net
                "\"COORDINATE\" TEXT," + // 6: coordinate
                "\"POWER\" INTEGER NOT NULL ," + // 7: power
                "\"IS_CHARGING\" INTEGER NOT NULL );"); // 8: isCharging
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"locate_unUpload_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocateUnUploadEntity entity) {
        // Clearing matters because coordinate may be skipped below; without it a reused statement
        // would keep the previous entity's coordinate.
        stmt.clearBindings();
 
        // The key is always bound, so SQLite stores the given value instead of choosing one. For
        // example, timestamp 1000 produces a row with _id 1000, and a second insert with 1000
        // conflicts with it.
        stmt.bindLong(1, entity.getTimestamp());
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLng());
        stmt.bindDouble(4, entity.getAccuracy());
        stmt.bindDouble(5, entity.getSpeed());
        stmt.bindLong(6, entity.getNet());
 
        String coordinate = entity.getCoordinate();
        // A null coordinate leaves index 7 unbound, so the column is stored as NULL.
        if (coordinate != null) {
            stmt.bindString(7, coordinate);
        }
        stmt.bindLong(8, entity.getPower());
        stmt.bindLong(9, entity.getIsCharging());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocateUnUploadEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getTimestamp());
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLng());
        stmt.bindDouble(4, entity.getAccuracy());
        stmt.bindDouble(5, entity.getSpeed());
        stmt.bindLong(6, entity.getNet());
 
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(7, coordinate);
        }
        stmt.bindLong(8, entity.getPower());
        stmt.bindLong(9, entity.getIsCharging());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since the key column is declared NOT NULL and maps to a primitive long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocateUnUploadEntity readEntity(Cursor cursor, int offset) {
        // Only coordinate is null-checked, matching the single nullable column.
        LocateUnUploadEntity entity = new LocateUnUploadEntity(
            cursor.getLong(offset + 0), // timestamp
            cursor.getDouble(offset + 1), // lat
            cursor.getDouble(offset + 2), // lng
            cursor.getFloat(offset + 3), // accuracy
            cursor.getFloat(offset + 4), // speed
            cursor.getInt(offset + 5), // net
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coordinate
            cursor.getInt(offset + 7), // power
            cursor.getInt(offset + 8) // isCharging
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocateUnUploadEntity entity, int offset) {
        entity.setTimestamp(cursor.getLong(offset + 0));
        entity.setLat(cursor.getDouble(offset + 1));
        entity.setLng(cursor.getDouble(offset + 2));
        entity.setAccuracy(cursor.getFloat(offset + 3));
        entity.setSpeed(cursor.getFloat(offset + 4));
        entity.setNet(cursor.getInt(offset + 5));
        // A NULL column becomes a null coordinate, not an empty string.
        entity.setCoordinate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPower(cursor.getInt(offset + 7));
        entity.setIsCharging(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocateUnUploadEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id equals the bound key, so this writes back
        // the same timestamp. For example, inserting 1000 returns row id 1000, and timestamp stays
        // 1000.
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocateUnUploadEntity entity) {
        // Every non-null entity yields its timestamp here, including the default 0.
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocateUnUploadEntity entity) {
        // A primitive key always holds a value, so "has a key" has no meaningful answer; any
        // caller of this method gets the exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on rows of this table, matched by timestamp.
        return true;
    }
    
}
