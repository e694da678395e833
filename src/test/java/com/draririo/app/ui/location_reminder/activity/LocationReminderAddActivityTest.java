/*
 * Drives adding a place from the list, through search, to the add screen when three noticed places
 * already fill the free limit. Each screen is built from the intent the screen before it started,
 * so the steps must run in order: the add row, the search result, confirm, then the limit dialog.
 * The outcome is read back from the API's place list, where the new place must have notice 0.
 */
package com.draririo.app.ui.location_reminder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draririo.app.ui.location_reminder.dialog.LimitDialog;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.main.activity.MainActivityTest;
import com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel;
import com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel;
import com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationReminderAddActivityTest {

    @Test
    public void aFoundPlaceIsSavedWithoutNoticeOnceTheFreeLimitIsReached() {
        Accounts me = Accounts.fresh().signIn();
        // Three places with notice=1, distinct names and latitudes 31.21, 31.22 and 31.23 fill the
        // limit of three. Waiting for P3 ensures all three are in the list before the add row is
        // used.
        for (int i = 1; i <= 3; i++) {
            Accounts.call(me, "POST", "api/poi", "name=P" + i + "&addr=A" + i + "&lat=31.2" + i + "&lng=121.4&kind=0&notice=1&coordinate=GCJ");
        }
        LocationReminderActivity list = Robolectric.buildActivity(LocationReminderActivity.class).setup().get();
        MainActivityTest.waitFor(() -> LocationReminderActivityTest.hasPlace(list, "P3"));
        for (LocationReminderItemViewModel item : list.viewModel.items) {
            // Running editCommand on the row of type ITEM_TYPE_ADD starts the search activity, and
            // its intent is read just below.
            if (item.poi.get().getType() == LocationReminderViewModel.ITEM_TYPE_ADD) item.editCommand.execute();
        }

        // The search screen finds the place by keyword in the place search.
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        LocationReminderSearchActivity search = Robolectric.buildActivity(LocationReminderSearchActivity.class, searchIntent).setup().get();
        search.binding.searchInput.setText("东方明珠");
        // Search results arrive asynchronously, so the looper runs until found returns a matching
        // row. Only then is that row's selectCommand run.
        MainActivityTest.waitFor(() -> found(search) != null);
        found(search).selectCommand.execute();

        // With 3 of 3 free places noticed, the limit dialog lets it be kept without its notice.
        LocationReminderAddActivity add = Robolectric.buildActivity(LocationReminderAddActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // Confirming with the limit reached shows LimitDialog instead of finishing. Its confirm
        // saves the place without a notice, and the screen finishes once the save completes.
        add.viewModel.confirmCommand.execute();
        ((LimitDialog) ShadowDialog.getLatestDialog()).confirmCommand.execute();
        MainActivityTest.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        // Starts at -1, so a place missing from the list fails the assertion instead of passing as
        // 0.
        int notice = -1;
        for (JsonElement poi : Accounts.call(me, "GET", "api/poi/list", "").getAsJsonArray("poi")) {
            if (poi.getAsJsonObject().get("name").getAsString().equals("东方明珠")) notice = poi.getAsJsonObject().get("notice").getAsInt();
        }
        assertEquals(0, notice);
    }

    /**
     * Returns null until a result row titled with the searched name is present, so the test can
     * poll it in waitFor.
     */
    static LocationReminderSearchItemViewModel found(LocationReminderSearchActivity search) {
        for (LocationReminderSearchItemViewModel item : search.viewModel.items) {
            // Index 0: a result row (the typed text is a row of its own, index 1).
            if (item.index.get() == 0 && "东方明珠".equals(item.poi.get().getTitle())) {
                return item;
            }
        }
        return null;
    }
}
