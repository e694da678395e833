/*
 * Runs DataMigrationActivity.start twice for one freshly logged-in account. Before any legacy file
 * exists, start returns false. After two location rows are written to the account's greenDAO
 * database, it returns true and starts the guard screen. The test builds that screen from the
 * recorded intent and polls until the screen starts its target. It then checks the forwarded
 * extra, the cleared migration flag, and the outcome that depends on the host architecture.
 */
package com.draririo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.draririo.app.R;
import com.draririo.app.TestAccount;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.DaoMaster;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.stub.server.StubApi;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The guard screen between a launch and its target while a user's legacy database is migrated.
 * ObjectBox's native library is served for x86_64 only: there the rows move into the store; on Arm
 * the store cannot open, so the screen skips the migration for the account. Both open the target
 * with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMigrationActivityTest {

    @Test
    public void legacyDataGuardEndsInTheTargetScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The suffix (int) (1000 + Math.random() * 8999) is a number from 1000 to 9998, so each
        // run logs in with a phone number that is likely new to the stub server.
        String uid = TestAccount.login(StubApi.start(), "1360000" + (int) (1000 + Math.random() * 8999));
        // No legacy database has been written for this uid yet, and start returns false without
        // starting a screen.
        assertFalse(DataMigrationActivity.start(app, MainActivity.class, null));

        // The legacy database is opened by the name "zai-" + uid + ".db". Two rows with timestamps
        // 600 apart are inserted and the database is closed before start is called again.
        Database db = new DaoMaster.DevOpenHelper(app, "zai-" + uid + ".db").getWritableDb();
        new DaoMaster(db).newSession().getLocateEntityDao().insert(new LocateEntity(null, 1700000000L, 31.2, 121.4, 10f, 0f, 80, 0));
        new DaoMaster(db).newSession().getLocateEntityDao().insert(new LocateEntity(null, 1700000600L, 31.201, 121.401, 10f, 0f, 79, 0));
        db.close();
        // The "from" extra passed here must reach the target unchanged, as checked below.
        assertTrue(DataMigrationActivity.start(app, MainActivity.class, new Intent().putExtra("from", "push")));
        Intent guard = shadowOf(app).getNextStartedActivity();
        // Building the activity from the intent that start recorded runs the guard screen itself.
        DataMigrationActivity screen = Robolectric.buildActivity(DataMigrationActivity.class, guard).setup().get();

        Intent target = null;
        // The migration's result arrives off the main looper, so the loop sleeps in real time and
        // runs the looper up to 200 times (at least 4 s of sleeps) until a target has been
        // started.
        for (int i = 0; i < 200 && target == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            target = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("push", target.getStringExtra("from"));
        assertTrue(screen.isFinishing());
        // After the guard has run, the uid no longer needs migration, whichever branch below
        // applies.
        assertFalse(ZaiApp.needsLegacyMigration(uid));

        String status = ((TextView) screen.findViewById(R.id.status_view)).getText().toString();
        List<LocateEntity> recent = ZaiApp.queryRecentLocations(2);
        // On amd64 hosts both rows arrive newest first: 1700000600 at 31.201, 121.401, then
        // 1700000000 at 31.2, 121.4. On other hosts the status shows the timeout text and no rows
        // come back.
        if ("amd64".equals(System.getProperty("os.arch"))) {
            assertEquals(app.getString(R.string.data_migration_status_done), status);
            assertEquals(2, recent.size());
            assertEquals(1700000600L, recent.get(0).getTimestamp());
            assertEquals(31.201, recent.get(0).getLat(), 1e-9);
            assertEquals(121.401, recent.get(0).getLng(), 1e-9);
            assertEquals(1700000000L, recent.get(1).getTimestamp());
            assertEquals(31.2, recent.get(1).getLat(), 1e-9);
            assertEquals(121.4, recent.get(1).getLng(), 1e-9);
        } else {
            assertEquals(app.getString(R.string.data_migration_timeout), status);
            assertTrue(recent.isEmpty());
        }
    }
}
