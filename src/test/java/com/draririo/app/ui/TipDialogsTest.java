/*
 * Robolectric tests of four dialogs shown over a PermissionRequestActivity, which serves as the
 * host BaseActivity. Each dialog takes that activity for both constructor arguments. The tests
 * call the dialogs' commands with execute() instead of clicking their buttons. The checks are
 * which permission rows a tip hides, that confirming the location prompt asks the system, and that
 * the rule and sign-in tips dismiss.
 */
package com.draririo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The permission and tip dialogs, shown over a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogsTest {

    /**
     * Builds a fresh, fully set-up activity for each test, so no dialog or permission state
     * carries over.
     */
    private BaseActivity screen() {
        return Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
    }

    @Test
    public void permissionTipListsOnlyWhatIsMissing() {
        BaseActivity activity = screen();
        // Phone state is granted before show, so its row is GONE while the location row stays
        // VISIBLE. Confirming dismisses the dialog and calls the listener exactly once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionTipDialog dialog = new PermissionTipDialog(activity, activity);
        List<String> confirmed = new ArrayList<>();
        dialog.setConfirmListener(() -> confirmed.add("ok"));
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.phone).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.location).getVisibility());
        dialog.confirmCommand.execute();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
    }

    @Test
    public void locationPromptAsksForLocationOnConfirm() {
        BaseActivity activity = screen();
        PermissionRequestDialog dialog = new PermissionRequestDialog(activity, activity);
        dialog.show();
        dialog.confirmCommand.execute();
        assertFalse(dialog.isShowing());
        // The request runs as posted work, so the looper is idled before the first requested
        // permission is checked for "LOCATION".
        shadowOf(Looper.getMainLooper()).idle();
        // nothing granted yet: the system is asked (through the base's permission flow)
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].contains("LOCATION"));
    }

    @Test
    public void ruleAndSignTipsCloseOnTheirButtons() {
        BaseActivity activity = screen();
        VipNewRuleTipDialog rule = new VipNewRuleTipDialog(activity, activity);
        rule.show();
        rule.onKnowCommand.execute();
        assertFalse(rule.isShowing());
        SignEverydayTipDialog sign = new SignEverydayTipDialog(activity, activity);
        sign.show();
        sign.cancelCommand.execute();
        assertFalse(sign.isShowing());
    }
}
