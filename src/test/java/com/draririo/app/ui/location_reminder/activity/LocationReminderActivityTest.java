/*
 * Checks that a place saved through the API appears in the location reminder list and that its
 * counter reads one of three noticed places. The test signs in a fresh account and posts one
 * place. It then builds the activity and runs the main looper until the view model holds that
 * place.
 */
package com.draririo.app.ui.location_reminder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.main.activity.MainActivityTest;
import com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationReminderActivityTest {

    @Test
    public void savedPlacesAreListedAndCountedAgainstTheFreeLimit() {
        Accounts me = Accounts.fresh().signIn();
        // The Chinese name and address go through Accounts.enc because they are sent in a form
        // body, and notice=1 makes the place count toward the 1/3 shown below.
        Accounts.call(me, "POST", "api/poi", "name=" + Accounts.enc("北京大学") + "&addr=" + Accounts.enc("颐和园路5号")
                + "&lat=39.99256&lng=116.31032&kind=0&notice=1&coordinate=GCJ");

        LocationReminderActivity list = Robolectric.buildActivity(LocationReminderActivity.class).setup().get();
        MainActivityTest.waitFor(() -> hasPlace(list, "北京大学"));
        assertTrue(hasPlace(list, "北京大学"));
        assertEquals("1/3", list.binding.noticeNumText.getText().toString());
    }

    /**
     * Returns false until the list has loaded the place, and items whose poi is null are skipped.
     * The add-place test also uses this to wait for the list.
     */
    static boolean hasPlace(LocationReminderActivity list, String name) {
        for (LocationReminderItemViewModel item : list.viewModel.items) {
            if (item.poi.get() != null && name.equals(item.poi.get().getName())) return true;
        }
        return false;
    }
}
