/*
 * Shows a full-screen status screen while the signed-in account's old data is migrated, then opens
 * the screen the caller originally wanted. start() checks for an account that ZaiApp reports as
 * needing migration and launches this activity with the target's class name and extras. initData
 * repeats that check, arms a 50-second timeout, runs ZaiApp.migrateUserData through
 * BackgroundExecutor, and posts progress and the result back through UiUtils. The volatile
 * finished flag lets whichever of completion or timeout runs first take over, and the other then
 * returns early. A timeout, a failed result or a null result calls ZaiApp.skipMigrationFor, and
 * every path ends in launchTarget.
 */
package com.draririo.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SqliteToObjectBoxMigrator;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityDataMigrationBinding;
import com.draririo.app.ui.main.activity.MainActivity;

import unnamed.BackgroundExecutor;
import unnamed.DeviceInfo;
import unnamed.UiUtils;

public class DataMigrationActivity extends BaseActivity<ActivityDataMigrationBinding, BaseViewModel> {
    private static final String TAG = "DataMigrationActivity";
    private static final String TARGET_CLASS_KEY = "target_class";
    private static final String TARGET_EXTRAS_KEY = "target_extras";
    /**
     * 50000 ms, so the migration gets 50 seconds before timeoutRunnable abandons it.
     */
    private static final long LAUNCH_TIMEOUT_MS = 50000L;

    private String targetClassName;
    private Bundle targetExtras;
    private String legacyAccount;
    /**
     * Set to true only by the timeout or by onMigrationComplete, whichever runs first; after that,
     * progress updates and the other handler do nothing.
     */
    private volatile boolean finished;

    // Gives up on the migration and opens the target screen if it takes too long.
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            finished = true;
            Log.w(TAG, "Legacy migration launch guard timed out");
            // A timed-out run is treated like a failed one: the account is marked to skip
            // migration before the target opens.
            ZaiApp.skipMigrationFor(legacyAccount);
            binding.statusView.setText(R.string.data_migration_timeout);
            // The 500 ms delay keeps the timeout text on screen briefly before launchTarget
            // replaces this activity.
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchTarget();
                }
            }, 500L);
        }
    };

    /**
     * Returns true only if this activity was started; false means no account, no migration needed,
     * a null argument, or a start error, and the caller should open the target itself.
     */
    public static boolean start(Context context, Class<?> targetClass, Intent targetIntent) {
        if (context == null || targetClass == null) {
            return false;
        }

        try {
            String account = DeviceInfo.getUserId();
            if (TextUtils.isEmpty(account) || !ZaiApp.needsLegacyMigration(account)) {
                return false;
            }

            Intent intent = new Intent(context, DataMigrationActivity.class);
            intent.putExtra(TARGET_CLASS_KEY, targetClass.getName());
            // Only the extras of targetIntent are carried over; its action, data and flags are
            // not.
            if (targetIntent != null && targetIntent.getExtras() != null) {
                intent.putExtra(TARGET_EXTRAS_KEY, targetIntent.getExtras());
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to start migration guard for target: " + targetClass.getName(), e);
            return false;
        }
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_data_migration;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean isStatusBarLight() {
        return false;
    }

    @Override
    public boolean isFullscreenMode() {
        return true;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            targetClassName = intent.getStringExtra(TARGET_CLASS_KEY);
            targetExtras = intent.getBundleExtra(TARGET_EXTRAS_KEY);
        }
        // With no class name in the intent, the activity falls back to MainActivity, so
        // launchTarget always has a class to open.
        if (TextUtils.isEmpty(targetClassName)) {
            targetClassName = MainActivity.class.getName();
        }
    }

    @Override
    public void initData() {
        try {
            legacyAccount = DeviceInfo.getUserId();
            // The need for migration is checked again here; if it no longer applies, the target
            // opens at once and the timeout is never armed.
            if (TextUtils.isEmpty(legacyAccount) || !ZaiApp.needsLegacyMigration(legacyAccount)) {
                launchTarget();
                return;
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to prepare legacy migration", e);
            launchTarget();
            return;
        }

        // The timeout is posted before the background work starts, so even a migration that never
        // returns ends in launchTarget.
        UiUtils.postDelayed(timeoutRunnable, LAUNCH_TIMEOUT_MS);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SqliteToObjectBoxMigrator.MigrationResult result = null;
                try {
                    result = ZaiApp.migrateUserData(legacyAccount, new SqliteToObjectBoxMigrator.ProgressListener() {
                        @Override
                        public void onProgress(final SqliteToObjectBoxMigrator.ProgressEvent progress) {
                            // The listener may be called off the main thread, so each event is
                            // posted through UiUtils before it touches the views.
                            UiUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateProgress(progress);
                                }
                            });
                        }
                    });
                } catch (Throwable e) {
                    // After a crash, result stays null, and onMigrationComplete treats null as a
                    // failure.
                    Log.e(TAG, "Legacy migration crashed before launch", e);
                }
                // An anonymous Runnable can only capture effectively final locals, hence the copy.
                final SqliteToObjectBoxMigrator.MigrationResult finalResult = result;
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        onMigrationComplete(finalResult);
                    }
                });
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initView(Bundle bundle) {
        binding.statusView.setText(R.string.data_migration_status_prepare);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Removing the pending timeout stops it from updating views or launching the target after
        // this activity is destroyed.
        UiUtils.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    private void updateProgress(SqliteToObjectBoxMigrator.ProgressEvent progress) {
        if (finished || progress == null || binding == null) {
            return;
        }

        String table = progress.getTable();
        // Table names other than these three leave the status text unchanged, but the row count
        // below still updates.
        if ("self_table".equals(table)) {
            binding.statusView.setText(R.string.data_migration_status_user);
        } else if ("locate_table".equals(table)) {
            binding.statusView.setText(R.string.data_migration_status_history);
        } else if ("locate_unUpload_table".equals(table)) {
            binding.statusView.setText(R.string.data_migration_status_pending);
        }
        binding.rowsView.setText(getString(R.string.data_migration_rows, progress.getRowCount()));
    }

    private void onMigrationComplete(SqliteToObjectBoxMigrator.MigrationResult result) {
        if (finished) {
            return;
        }
        finished = true;
        UiUtils.removeCallbacks(timeoutRunnable);

        // On success the summary shows three counts: users, locate history and pending locations.
        if (result != null && result.isSuccess()) {
            binding.statusView.setText(R.string.data_migration_status_done);
            binding.rowsView.setText(getString(R.string.data_migration_summary,
                    result.getUserCount(),
                    result.getLocateHistoryCount(),
                    result.getPendingLocationCount()));
        } else {
            if (result != null) {
                Log.w(TAG, "Legacy migration did not complete before launch: " + result.describe());
            }
            ZaiApp.skipMigrationFor(legacyAccount);
            binding.statusView.setText(R.string.data_migration_timeout);
        }
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchTarget();
            }
        }, 500L);
    }

    private void launchTarget() {
        try {
            Intent intent = new Intent();
            intent.setClassName(this, targetClassName);
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target and removes the
            // activities above it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (targetExtras != null) {
                intent.putExtras(targetExtras);
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch migration target: " + targetClassName, e);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Finishing here keeps this screen off the back stack on every path.
        finish();
    }
}
