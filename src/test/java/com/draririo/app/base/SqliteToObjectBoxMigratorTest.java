package com.draririo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draririo.app.entity.app.DaoMaster;
import com.draririo.app.entity.app.LocateEntity;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertFalse(ZaiApp.needsLegacyMigration("42"));

        Database db = new DaoMaster.DevOpenHelper(app, "zai-42.db").getWritableDb();
        new DaoMaster(db).newSession().getLocateEntityDao().insert(new LocateEntity(null, 1700000000L, 31.2, 121.4, 10f, 0f, 80, 0));
        db.close();
        assertTrue(ZaiApp.needsLegacyMigration("42"));

        SqliteToObjectBoxMigrator.MigrationResult result = SqliteToObjectBoxMigrator.migrateWithListener(app, "42", null, null);
        assertEquals(SqliteToObjectBoxMigrator.MigrationResult.STATUS_NONE, result.status);
        assertTrue(app.getDatabasePath("zai-42.db").exists());
        assertTrue(ZaiApp.needsLegacyMigration("42"));

        ZaiApp.skipMigrationFor("42");
        assertFalse(ZaiApp.needsLegacyMigration("42"));
    }
}
