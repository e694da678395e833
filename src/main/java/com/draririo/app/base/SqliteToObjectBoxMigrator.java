/*
 * Copies one user's legacy SQLite database, zai-<uid>.db, into ObjectBox boxes for users, location
 * history and locations still waiting for upload. runMigration opens the file read-only and
 * streams each table through a cursor. Every row is mapped field by field using case-insensitive
 * column lookups with defaults, and rows are put into the box in groups of BATCH_SIZE while
 * running totals go to an optional listener. A Deadline checked before each row turns a slow run
 * or a thread interrupt into MigrationTimeoutException, which ends the run with a timeout result.
 * Only a run that copies every table sets the per-uid preference flag and renames the file, and
 * needsMigration checks that flag and the file before any work starts.
 */
package com.draririo.app.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.draririo.app.entity.InviteUserEntityConverter;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.entity.app.LocateUnUploadEntity;
import com.draririo.app.entity.app.UserEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceUtils;

/**
 * One-time migration from legacy user SQLite databases to ObjectBox.
 *
 * One legacy table is migrated at a time, in batches, instead of loading whole tables into memory.
 */
public final class SqliteToObjectBoxMigrator {

    public static final String TAG = "SqliteToObjectBoxMigrator";
    /**
     * Prefix of the preference key objectbox_migrated_<uid>. A true value marks that uid as done,
     * and runMigration sets it only after all tables copy without an exception.
     */
    public static final String MIGRATED_PREFIX = "objectbox_migrated_";
    /**
     * Rows held in memory per table before one box.put. For example, 1234 rows give puts of 500,
     * 500 and 234.
     */
    public static final int BATCH_SIZE = 500;
    /**
     * Time budget for migrateUsersOnly. It is measured from Deadline creation, so it includes the
     * time to open the database.
     */
    public static final long USER_TIMEOUT_MS = 5000L;
    /**
     * Time budget for a whole runMigration call across all tables combined, not per table.
     */
    public static final long MIGRATION_TIMEOUT_MS = 45000L;
    /**
     * Column-name-to-index maps per open cursor, keyed by identity so each cursor instance gets
     * its own entry. The map is static and shared by all callers. Every migrate*Table method
     * removes its cursor's entry in finally, so a closed cursor is not kept reachable from here.
     */
    public static final java.util.Map<Cursor, java.util.Map<String, Integer>> columnIndexCache =
            new java.util.IdentityHashMap<>();

    /**
     * Outcome of runMigration: a status code, row counts per table, elapsed time and a message.
     */
    public static final class MigrationResult {
        public static final int STATUS_NONE = 0;
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_TIMEOUT = 2;
        public static final int STATUS_FAILED = 3;

        /**
         * One of the four STATUS_ constants declared above.
         */
        public final int status;
        public final String uid;
        public final int userCount;
        public final int locateCount;
        public final int pendingCount;
        public final long durationMs;
        /**
         * Empty for success and skipped results. For timeout and failure it holds the exception's
         * message, which may be null.
         */
        public final String message;

        /**
         * A null counts object yields zero for all three counts.
         */
        private MigrationResult(int status, String uid, MigrationCounts counts, long durationMs, String message) {
            this.status = status;
            this.uid = uid;
            this.userCount = counts == null ? 0 : counts.userCount;
            this.locateCount = counts == null ? 0 : counts.locateCount;
            this.pendingCount = counts == null ? 0 : counts.pendingCount;
            this.durationMs = durationMs;
            this.message = message;
        }

        /**
         * Used when arguments are missing or needsMigration is false. Duration is 0 even though
         * runMigration has already read a start time.
         */
        public static MigrationResult skipped(String uid) {
            return new MigrationResult(STATUS_NONE, uid, new MigrationCounts(), 0L, "");
        }

        public static MigrationResult failed(String uid, String message) {
            return new MigrationResult(STATUS_FAILED, uid, new MigrationCounts(), 0L, message);
        }

        public boolean isSuccess() {
            return status == STATUS_SUCCESS;
        }

        public boolean isTimeout() {
            return status == STATUS_TIMEOUT;
        }

        public boolean isFailed() {
            return status == STATUS_FAILED;
        }

        public int getUserCount() {
            return userCount;
        }

        public int getLocateHistoryCount() {
            return locateCount;
        }

        public int getPendingLocationCount() {
            return pendingCount;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public String getMessage() {
            return message;
        }

        /**
         * One-line summary for logs. Status appears as its number, for example 3 for a failure.
         */
        public String describe() {
            return "uid:" + uid + ", status:" + status + ", users:" + userCount
                    + ", locateHistory:" + locateCount + ", pendingLocations:" + pendingCount
                    + ", durationMs:" + durationMs + ", message:" + message;
        }
    }

    /**
     * Mutable counts that runMigration fills as each table method returns. A table stopped by a
     * timeout or failure keeps 0 here, even if some of its batches were already put.
     */
    public static final class MigrationCounts {
        public int userCount;
        public int locateCount;
        public int pendingCount;

        private MigrationCounts() {
        }
    }

    /**
     * Sent after each full batch and once at the end of a table. rowCount is the running total for
     * that table, not the size of the batch.
     */
    public static final class ProgressEvent {
        public final String table;
        public final int rowCount;

        private ProgressEvent(String table, int rowCount) {
            this.table = table;
            this.rowCount = rowCount;
        }

        public String getTable() {
            return table;
        }

        public int getRowCount() {
            return rowCount;
        }
    }

    public static final class Deadline {
        /**
         * Read from elapsedRealtime at construction, a clock that keeps counting through deep
         * sleep and ignores wall-clock changes.
         */
        public final long startMillis = SystemClock.elapsedRealtime();
        public final long timeoutMs;

        private Deadline(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        public static void checkDeadline(Deadline deadline) {
            deadline.throwIfExpired();
        }

        /**
         * Called before each row is mapped, so a timeout is noticed within one row. The interrupt
         * check comes first and uses isInterrupted, which leaves the flag set for the caller. A
         * timeoutMs of zero or less turns off the time limit but not the interrupt check.
         */
        public final void throwIfExpired() {
            if (Thread.currentThread().isInterrupted()) {
                throw new MigrationTimeoutException("interrupted");
            }
            // The test is strictly greater: with a 45000 ms budget, 45000 ms elapsed passes and
            // 45001 ms throws.
            if (timeoutMs > 0 && SystemClock.elapsedRealtime() - startMillis > timeoutMs) {
                throw new MigrationTimeoutException("timeout " + timeoutMs + "ms");
            }
        }
    }

    /**
     * Unchecked, so it can leave the row loops without throws clauses. runMigration catches it
     * ahead of its general Exception handler so it is reported as a timeout rather than a failure.
     */
    public static final class MigrationTimeoutException extends RuntimeException {
        private MigrationTimeoutException(String message) {
            super(message);
        }
    }

    /**
     * Runs on the migrating thread between batch puts, so time spent here counts against the
     * deadline.
     */
    public interface ProgressListener {
        void onProgress(ProgressEvent event);
    }

    /**
     * Copies all three tables with the default timeout and discards the result.
     */
    public static void migrateFull(Context context, String uid, BoxStore boxStore) {
        migrateDatabase(context, uid, boxStore, true);
    }

    /**
     * Skips self_table but still marks the database migrated and renames it on success, so later
     * calls, including migrateUsersOnly, will not read self_table.
     */
    public static void migrateWithoutUsers(Context context, String uid, BoxStore boxStore) {
        migrateDatabase(context, uid, boxStore, false);
    }

    /**
     * Copies only self_table under the shorter user timeout. It neither sets the migrated flag nor
     * renames the file, so a later full migration still runs and reads the users again. Every
     * exception is logged and swallowed.
     */
    public static void migrateUsersOnly(Context context, String uid, BoxStore boxStore) {
        if (context == null || TextUtils.isEmpty(uid) || boxStore == null || !needsMigration(context, uid)) {
            return;
        }
        File dbFile = context.getDatabasePath("zai-" + uid + ".db");
        SQLiteDatabase db = null;
        try {
            Deadline deadline = new Deadline(USER_TIMEOUT_MS);
            // Read-only, so the legacy file is never changed. Open errors fall to the general
            // handler below.
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            int userCount = migrateUserTable(db, boxStore.boxFor(UserEntity.class), deadline, null);
            Log.i(TAG, "Legacy SQLite user migration copied users:" + userCount + ", uid:" + uid);
        } catch (MigrationTimeoutException e) {
            Log.w(TAG, "Legacy SQLite user migration timed out, uid:" + uid);
        } catch (Exception e) {
            Log.e(TAG, "Failed to migrate legacy SQLite user table to ObjectBox", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * The only entry point that both accepts a listener and returns the result. Users are always
     * included.
     */
    public static MigrationResult migrateWithListener(Context context, String uid,
                                                      BoxStore boxStore, ProgressListener listener) {
        return runMigration(context, uid, boxStore, true, MIGRATION_TIMEOUT_MS, listener);
    }

    public static void migrateDatabase(Context context, String uid,
                                       BoxStore boxStore, boolean includeUsers) {
        runMigration(context, uid, boxStore, includeUsers, MIGRATION_TIMEOUT_MS, null);
    }

    /**
     * Returns skipped for a null context or store, an empty uid, or when needsMigration is false.
     * Otherwise it returns SUCCESS, TIMEOUT or FAILED, with counts for the tables that finished
     * before any exception.
     */
    public static MigrationResult runMigration(Context context, String uid,
                                               BoxStore boxStore, boolean includeUsers,
                                               long timeoutMs, ProgressListener progressListener) {
        long start = SystemClock.elapsedRealtime();
        MigrationCounts counts = new MigrationCounts();
        if (context == null || TextUtils.isEmpty(uid) || boxStore == null) {
            return MigrationResult.skipped(uid);
        }
        File dbFile = context.getDatabasePath("zai-" + uid + ".db");
        if (!needsMigration(context, uid)) {
            return MigrationResult.skipped(uid);
        }

        SQLiteDatabase db = null;
        try {
            Deadline deadline = new Deadline(timeoutMs);
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            // Tables run in a fixed order (users, history, then pending) and share one deadline,
            // so a slow earlier table leaves less time for the later ones.
            if (includeUsers) {
                counts.userCount = migrateUserTable(db, boxStore.boxFor(UserEntity.class), deadline, progressListener);
            }
            counts.locateCount = migrateLocateTable(db, boxStore.boxFor(LocateEntity.class), deadline, progressListener);
            counts.pendingCount = migrateLocateUnUploadTable(db, boxStore.boxFor(LocateUnUploadEntity.class), deadline, progressListener);
            // Closing and nulling before the rename means the file is not held open while it
            // moves, and finally does not close it a second time.
            db.close();
            db = null;
            // The flag is written before the rename, so needsMigration returns false even if the
            // rename fails and the file keeps its old name.
            PreferenceUtils.put(MIGRATED_PREFIX + uid, Boolean.TRUE);
            // The backup sits beside the original; for example, zai-42.db becomes
            // zai-42.db.migrated.
            File backupFile = new File(dbFile.getParent(), dbFile.getName() + ".migrated");
            // A failed rename is only logged, and the result is still SUCCESS.
            if (!dbFile.renameTo(backupFile)) {
                Log.w(TAG, "Legacy SQLite migration succeeded but backup rename failed: " + dbFile.getAbsolutePath());
            }
            Log.i(TAG, "Legacy SQLite migration complete, uid:" + uid
                    + ", users:" + counts.userCount + ", locateHistory:" + counts.locateCount
                    + ", pendingLocations:" + counts.pendingCount);
            return new MigrationResult(MigrationResult.STATUS_SUCCESS, uid, counts,
                    SystemClock.elapsedRealtime() - start, "");
        } catch (MigrationTimeoutException e) {
            Log.w(TAG, "Legacy SQLite migration timed out, uid:" + uid
                    + ", users:" + counts.userCount + ", locateHistory:" + counts.locateCount
                    + ", pendingLocations:" + counts.pendingCount);
            return new MigrationResult(MigrationResult.STATUS_TIMEOUT, uid, counts,
                    SystemClock.elapsedRealtime() - start, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Failed to migrate legacy SQLite database to ObjectBox", e);
            return new MigrationResult(MigrationResult.STATUS_FAILED, uid, counts,
                    SystemClock.elapsedRealtime() - start, e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Maps every self_table row to a UserEntity and returns the number of rows put. A missing
     * table returns 0 without any progress event.
     */
    public static int migrateUserTable(SQLiteDatabase db, Box<UserEntity> userBox, Deadline deadline,
                                       ProgressListener progressListener) {
        Cursor cursor = queryTable(db, "self_table");
        if (cursor == null) {
            return 0;
        }
        int count = 0;
        try {
            // One converter instance serves all rows. It receives the stored string, or "" when
            // the column is missing or NULL.
            InviteUserEntityConverter converter = new InviteUserEntityConverter();
            List<UserEntity> batch = new ArrayList<>(BATCH_SIZE);
            while (cursor.moveToNext()) {
                Deadline.checkDeadline(deadline);
                UserEntity entity = new UserEntity();
                // Each field tries its candidate column names in order. Since lookups ignore case,
                // upper-case candidates match the same column as lower-case ones.
                entity.setUid(getString(cursor, "uid", "UID"));
                entity.setToken(getString(cursor, "token", "TOKEN"));
                entity.setIsnewer(getBoolean(cursor, "isnewer", "ISNEWER"));
                entity.setHeadimg(getString(cursor, "headimg", "HEADIMG"));
                entity.setNickname(getString(cursor, "nickname", "NICKNAME"));
                entity.setMobile(getString(cursor, "mobile", "MOBILE"));
                entity.setSex(getInt(cursor, "sex", "SEX"));
                entity.setBirthday(getString(cursor, "birthday", "BIRTHDAY"));
                entity.setAge(getInt(cursor, "age", "AGE"));
                entity.setNeteasy_im_token(getString(cursor, "neteasy_im_token", "NETEASY_IM_TOKEN"));
                // isVip, is_vip and IS_VIP are tried in turn and the first column present wins. A
                // row with none of them gets false.
                entity.setIsVip(getBoolean(cursor, "isVip", "is_vip", "IS_VIP"));
                entity.setVip_expired_time(getLong(cursor, "vip_expired_time", "VIP_EXPIRED_TIME"));
                entity.setRenew_vip_time(getLong(cursor, "renew_vip_time", "RENEW_VIP_TIME"));
                entity.setIs_regular_member(getBoolean(cursor, "is_regular_member", "IS_REGULAR_MEMBER"));
                entity.setRegular_expired_time(getLong(cursor, "regular_expired_time", "REGULAR_EXPIRED_TIME"));
                entity.setRenew_regular_time(getLong(cursor, "renew_regular_time", "RENEW_REGULAR_TIME"));
                entity.setIs_assign_member(getBoolean(cursor, "is_assign_member", "IS_ASSIGN_MEMBER"));
                entity.setAssign_expired_time(getLong(cursor, "assign_expired_time", "ASSIGN_EXPIRED_TIME"));
                entity.setIs_temp_member(getBoolean(cursor, "is_temp_member", "IS_TEMP_MEMBER"));
                entity.setTemp_expired_time(getLong(cursor, "temp_expired_time", "TEMP_EXPIRED_TIME"));
                entity.setFreeze(getInt(cursor, "freeze", "FREEZE"));
                entity.setPos_acl(getInt(cursor, "pos_acl", "POS_ACL"));
                entity.setDevice_pos_acl(getInt(cursor, "device_pos_acl", "DEVICE_POS_ACL"));
                entity.setStatus(getInt(cursor, "status", "STATUS"));
                entity.setStatus2(getInt(cursor, "status2", "STATUS2"));
                entity.setSign_num(getInt(cursor, "sign_num", "SIGN_NUM"));
                entity.setLocation_reminder_type_home(getInt(cursor, "location_reminder_type_home", "LOCATION_REMINDER_TYPE_HOME"));
                entity.setLocation_reminder_type_work(getInt(cursor, "location_reminder_type_work", "LOCATION_REMINDER_TYPE_WORK"));
                entity.setLocation_reminder_type_schook(getInt(cursor, "location_reminder_type_schook", "LOCATION_REMINDER_TYPE_SCHOOK"));
                entity.setRefundable(getInt(cursor, "refundable", "REFUNDABLE"));
                entity.setView_num(getInt(cursor, "view_num", "VIEW_NUM"));
                entity.setCcode(getString(cursor, "ccode", "CCODE"));
                entity.setInviteUsers(converter.convertToEntityProperty(
                        getString(cursor, "inviteUsers", "invite_users", "INVITE_USERS")));
                batch.add(entity);
                // Flushes a full batch; putBatch clears the list so the same ArrayList is reused
                // for the next rows.
                if (batch.size() >= BATCH_SIZE) {
                    count += putBatch(userBox, batch);
                    reportProgress(progressListener, "self_table", count);
                }
            }
            // Flushes the remainder and always reports once more, so an empty table still sends a
            // progress event with 0.
            count += putBatch(userBox, batch);
            reportProgress(progressListener, "self_table", count);
        } finally {
            // Runs even when the deadline throws, so the cache entry and the cursor are released
            // before the exception reaches runMigration.
            releaseColumnCache(cursor);
            cursor.close();
        }
        return count;
    }

    /**
     * Location history copy with the same batching, progress and cleanup rules as
     * migrateUserTable. Returns the number of rows put.
     */
    public static int migrateLocateTable(SQLiteDatabase db, Box<LocateEntity> locateBox, Deadline deadline,
                                         ProgressListener progressListener) {
        Cursor cursor = queryTable(db, "locate_table");
        if (cursor == null) {
            return 0;
        }
        int count = 0;
        try {
            List<LocateEntity> batch = new ArrayList<>(BATCH_SIZE);
            while (cursor.moveToNext()) {
                Deadline.checkDeadline(deadline);
                LocateEntity entity = new LocateEntity();
                entity.setTimestamp(getLong(cursor, "timestamp", "TIMESTAMP"));
                entity.setLat(getDouble(cursor, "lat", "LAT"));
                entity.setLng(getDouble(cursor, "lng", "LNG"));
                entity.setAccuracy(getFloat(cursor, "accuracy", "ACCURACY"));
                entity.setSpeed(getFloat(cursor, "speed", "SPEED"));
                entity.setPower(getInt(cursor, "power", "POWER"));
                // Kept as an int, while the user table's flag columns are read as booleans.
                entity.setIsCharging(getInt(cursor, "isCharging", "is_charging", "IS_CHARGING"));
                batch.add(entity);
                if (batch.size() >= BATCH_SIZE) {
                    count += putBatch(locateBox, batch);
                    reportProgress(progressListener, "locate_table", count);
                }
            }
            count += putBatch(locateBox, batch);
            reportProgress(progressListener, "locate_table", count);
        } finally {
            releaseColumnCache(cursor);
            cursor.close();
        }
        return count;
    }

    /**
     * Copies rows still waiting for upload, using the same batch, progress and cleanup rules as
     * the other tables.
     */
    public static int migrateLocateUnUploadTable(SQLiteDatabase db, Box<LocateUnUploadEntity> locateUnUploadBox, Deadline deadline,
                                                 ProgressListener progressListener) {
        Cursor cursor = queryTable(db, "locate_unUpload_table");
        if (cursor == null) {
            return 0;
        }
        int count = 0;
        try {
            List<LocateUnUploadEntity> batch = new ArrayList<>(BATCH_SIZE);
            while (cursor.moveToNext()) {
                Deadline.checkDeadline(deadline);
                LocateUnUploadEntity entity = new LocateUnUploadEntity();
                // greenDAO keeps this table's timestamp in its key column, _id.
                entity.setTimestamp(getLong(cursor, "timestamp", "TIMESTAMP", "_id"));
                entity.setLat(getDouble(cursor, "lat", "LAT"));
                entity.setLng(getDouble(cursor, "lng", "LNG"));
                entity.setAccuracy(getFloat(cursor, "accuracy", "ACCURACY"));
                entity.setSpeed(getFloat(cursor, "speed", "SPEED"));
                entity.setNet(getInt(cursor, "net", "NET"));
                entity.setCoordinate(getString(cursor, "coordinate", "COORDINATE"));
                entity.setPower(getInt(cursor, "power", "POWER"));
                entity.setIsCharging(getInt(cursor, "isCharging", "is_charging", "IS_CHARGING"));
                batch.add(entity);
                if (batch.size() >= BATCH_SIZE) {
                    count += putBatch(locateUnUploadBox, batch);
                    reportProgress(progressListener, "locate_unUpload_table", count);
                }
            }
            count += putBatch(locateUnUploadBox, batch);
            reportProgress(progressListener, "locate_unUpload_table", count);
        } finally {
            releaseColumnCache(cursor);
            cursor.close();
        }
        return count;
    }

    /**
     * Selects all columns so that rows can be mapped by column name. A missing or unreadable table
     * is logged and returns null, which callers treat as zero rows. Only fixed table names are
     * passed in.
     */
    public static Cursor queryTable(SQLiteDatabase db, String tableName) {
        try {
            return db.rawQuery("SELECT * FROM " + tableName, null);
        } catch (SQLiteException e) {
            Log.w(TAG, "Legacy table missing or unreadable: " + tableName, e);
            return null;
        }
    }

    /**
     * Writes the whole list in one put and then clears it for reuse. An empty list writes nothing
     * and returns 0. If put throws, the list is left as it was and the exception propagates.
     */
    public static <T> int putBatch(Box<T> box, List<T> batch) {
        int count = batch.size();
        if (count > 0) {
            box.put(batch);
            batch.clear();
        }
        return count;
    }

    /**
     * Does nothing when no listener is given, as on the migrateDatabase paths.
     */
    public static void reportProgress(ProgressListener listener, String table, int count) {
        if (listener != null) {
            listener.onProgress(new ProgressEvent(table, count));
        }
    }

    /**
     * A missing column or SQL NULL yields "". The typed getters below follow the same rule with 0
     * or false.
     */
    public static String getString(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    public static int getInt(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static long getLong(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    public static float getFloat(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        return index < 0 || cursor.isNull(index) ? 0f : cursor.getFloat(index);
    }

    public static double getDouble(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        return index < 0 || cursor.isNull(index) ? 0d : cursor.getDouble(index);
    }

    public static boolean getBoolean(Cursor cursor, String... candidates) {
        int index = getColumnIndex(cursor, candidates);
        // Any non-zero integer reads as true: 1 or 2 give true, while 0, NULL or an absent column
        // give false.
        return index >= 0 && !cursor.isNull(index) && cursor.getInt(index) != 0;
    }

    /**
     * Builds the lowercase name-to-index map once per cursor, then returns the index of the first
     * candidate found, or -1 if none matches.
     */
    public static int getColumnIndex(Cursor cursor, String... candidates) {
        java.util.Map<String, Integer> indexMap = columnIndexCache.get(cursor);
        if (indexMap == null) {
            indexMap = new java.util.HashMap<>();
            String[] columns = cursor.getColumnNames();
            for (int i = 0; i < columns.length; i++) {
                // Locale.US keeps lowercasing the same whatever the device language. If two
                // columns differ only by case, the later index overwrites the earlier one.
                indexMap.put(columns[i].toLowerCase(java.util.Locale.US), i);
            }
            columnIndexCache.put(cursor, indexMap);
        }
        // Example: columns [_id, TIMESTAMP, lat] map to _id=0, timestamp=1, lat=2. Candidates
        // timestamp, TIMESTAMP, _id then return 1 at the first candidate.
        for (String candidate : candidates) {
            Integer index = indexMap.get(candidate.toLowerCase(java.util.Locale.US));
            if (index != null) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Must run before a cursor is dropped, or its map stays in the static cache.
     */
    public static void releaseColumnCache(Cursor cursor) {
        columnIndexCache.remove(cursor);
    }

    /**
     * True when the legacy file exists and PreferenceUtils.getBoolean does not report the uid's
     * migrated flag as true. A null context or empty uid gives false.
     */
    public static boolean needsMigration(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        File dbFile = context.getDatabasePath("zai-" + uid + ".db");
        return dbFile.exists() && !PreferenceUtils.getBoolean(MIGRATED_PREFIX + uid);
    }
}
