/*
 * Two tests drive a bare BaseViewModel under a plain Application. The first posts MessageEvents
 * through the default EventBus and counts what reaches its LiveData observers before and after
 * unregistering. The second checks that the dialog events can be fired before anyone observed
 * them, and that each pair of getters returns one shared event.
 */
package com.draririo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.location.Location;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;

/** The screen base's event rules: what the posted app events turn into, and the dialog events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewModelTest {

    @Test
    public void postedEventsReachARegisteredViewModelOnly() {
        BaseViewModel vm = new BaseViewModel(RuntimeEnvironment.getApplication());
        List<Object> objects = new ArrayList<>();
        List<Object> resets = new ArrayList<>();
        vm.getUiChange().getMessageEvent().observeForever(objects::add);
        vm.getUiChangeLiveData().resetEvent.observeForever(v -> resets.add("reset"));

        vm.register();
        // If the second register delivered anything twice, the counts of one below would fail.
        vm.register(); // registering twice is harmless
        Location fix = new Location("gps");
        // Code 0 forwards its object to the message event, and code 24 fires the reset event. Code
        // 5 reaches neither, as the counts of one show.
        EventBus.getDefault().post(new MessageEvent(0, fix));
        EventBus.getDefault().post(new MessageEvent(24));
        EventBus.getDefault().post(new MessageEvent(5, fix)); // other codes are ignored
        // Lets anything posted to the main thread run before the lists are counted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, objects.size());
        assertSame(fix, objects.get(0));
        assertEquals(1, resets.size());

        // After unregister, a posted reset reaches nothing, so the count stays at one.
        vm.unregister();
        EventBus.getDefault().post(new MessageEvent(24));
        assertEquals(1, resets.size());
    }

    @Test
    public void dialogEventsWorkBeforeAnyoneAskedForThem() {
        BaseViewModel vm = new BaseViewModel(RuntimeEnvironment.getApplication());
        // These calls come before any getter or observer touched the events, and they must not
        // throw.
        vm.showDialog();
        vm.dismissDialog();
        List<Object> shown = new ArrayList<>();
        List<Object> dismissed = new ArrayList<>();
        vm.getUiChangeLiveData().getShowDialogEvent().observeForever(shown::add);
        vm.getUiChangeLiveData().getHideLoadingEvent().observeForever(dismissed::add);
        // the view model's show and the screens' show-loading are one event, as are dismiss and hide
        vm.getUiChangeLiveData().showLoadingEvent().call();
        vm.getUiChangeLiveData().dismissDialogEvent().call();
        // Each list receives two entries. The second, from call(), is null, as the next check
        // shows.
        assertEquals(2, shown.size());
        assertEquals(2, dismissed.size());
        assertNull(shown.get(1));
    }
}
