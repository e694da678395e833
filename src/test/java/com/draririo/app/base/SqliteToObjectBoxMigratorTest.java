/*
 * Two tests on a user's legacy greenDAO file, named zai-<uid>.db. The first creates such a file
 * and watches needsLegacyMigration turn true. A run with no store then leaves it in place, and
 * skipMigrationFor clears the flag. The second stores 600 pending locations, cuts a first run
 * short by interrupting it, then runs again and checks that each location lands in the ObjectBox
 * box exactly once.
 */
package com.draririo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draririo.app.entity.app.DaoMaster;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.entity.app.LocateUnUploadEntity;
import com.draririo.app.entity.app.LocateUnUploadEntity_;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import unnamed.ModelDefinitions;

/**
 * The legacy greenDAO file of a user waits for migration until it is migrated or skipped; a run
 * without an ObjectBox store (no store is handed in) migrates nothing and keeps the file for a
 * later run.
 */
@RunWith(RobolectricTestRunner.class)
public class SqliteToObjectBoxMigratorTest {

    @Test
    public void legacyFileWaitsUntilMigratedOrSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        // With no file for uid 42 yet there is nothing to migrate.
        assertFalse(ZaiApp.needsLegacyMigration("42"));

        Database db = new DaoMaster.DevOpenHelper(app, "zai-42.db").getWritableDb();
        // One located row is enough to create the file. The database is closed before the check so
        // the migrator opens the file on its own.
        new DaoMaster(db).newSession().getLocateEntityDao().insert(new LocateEntity(null, 1700000000L, 31.2, 121.4, 10f, 0f, 80, 0));
        db.close();
        assertTrue(ZaiApp.needsLegacyMigration("42"));

        // The two nulls are the store and the listener. With no store, nothing is moved and the
        // status is STATUS_NONE.
        SqliteToObjectBoxMigrator.MigrationResult result = SqliteToObjectBoxMigrator.migrateWithListener(app, "42", null, null);
        assertEquals(SqliteToObjectBoxMigrator.MigrationResult.STATUS_NONE, result.status);
        assertTrue(app.getDatabasePath("zai-42.db").exists());
        assertTrue(ZaiApp.needsLegacyMigration("42"));

        ZaiApp.skipMigrationFor("42");
        assertFalse(ZaiApp.needsLegacyMigration("42"));
    }

    @Test
    public void runCutShortThenRunAgainStoresEachPendingLocationOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Database db = new DaoMaster.DevOpenHelper(app, "zai-43.db").getWritableDb();
        List<LocateUnUploadEntity> pending = new ArrayList<>();
        // Row i gets timestamp 1700000000 + 60·i, so row 0 has 1700000000 and row 599 has
        // 1700035940. All are distinct, which lets the final query expect exactly one match.
        for (int i = 0; i < 600; i++) {
            pending.add(new LocateUnUploadEntity(1700000000L + i * 60, 31.2, 121.4, 10f, 0f, 1, null, 80, 0));
        }
        new DaoMaster(db).newSession().getLocateUnUploadEntityDao().insertInTx(pending);
        db.close();
        // Each uid gets its own store directory under the app's files, so this store meets no
        // other test's data.
        BoxStoreBuilder builder = ModelDefinitions.createBoxStoreBuilder().baseDirectory(new File(app.getFilesDir(), "objectbox-43"));
        // x86_64 JVMs report os.arch as "amd64".
        if (!"amd64".equals(System.getProperty("os.arch"))) {
            // ObjectBox's native library is served for x86_64 only: on Arm no store opens and the
            // legacy rows wait.
            assertThrows(LinkageError.class, builder::build);
            assertTrue(ZaiApp.needsLegacyMigration("43"));
            return;
        }
        BoxStore store = builder.build();
        try {
            // The first run stops, as on a timeout, once the first batch of pending locations is
            // put.
            SqliteToObjectBoxMigrator.MigrationResult cut = SqliteToObjectBoxMigrator.runMigration(app, "43", store, true,
                    SqliteToObjectBoxMigrator.MIGRATION_TIMEOUT_MS, event -> {
                        // Interrupts the migrating thread at the first progress event for the
                        // pending-location table. The migrator reports the cut as STATUS_TIMEOUT.
                        if ("locate_unUpload_table".equals(event.getTable())) {
                            Thread.currentThread().interrupt();
                        }
                    });
            // Clears the interrupt flag so the second run and the rest of the test are not
            // interrupted too.
            Thread.interrupted();
            assertEquals(SqliteToObjectBoxMigrator.MigrationResult.STATUS_TIMEOUT, cut.status);
            assertTrue(ZaiApp.needsLegacyMigration("43"));

            // The batch put by the cut run must not be stored again. A count of 600, not 600 plus
            // that batch, and a single row carrying row 0's timestamp show it was not.
            SqliteToObjectBoxMigrator.MigrationResult full = SqliteToObjectBoxMigrator.migrateWithListener(app, "43", store, null);
            assertEquals(SqliteToObjectBoxMigrator.MigrationResult.STATUS_SUCCESS, full.status);
            assertEquals(600, full.pendingCount);
            Box<LocateUnUploadEntity> box = store.boxFor(LocateUnUploadEntity.class);
            assertEquals(600, box.count());
            assertEquals(1, box.query(LocateUnUploadEntity_.timestamp.equal(1700000000L)).build().count());
        } finally {
            // Closing in finally releases the store even when an assertion fails.
            store.close();
        }
    }
}
