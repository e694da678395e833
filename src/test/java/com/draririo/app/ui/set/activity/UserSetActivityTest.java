package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.draririo.app.ui.main.activity.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    @Test
    public void rowsOpenTheirScreensAndANewAvatarReachesTheProfile() {
        Accounts me = Screens.signedIn(String.valueOf(13800000000L + System.nanoTime() % 100000000L));
        UserSetActivity screen = Robolectric.buildActivity(UserSetActivity.class).setup().get();

        screen.viewModel.fifthCommand.execute();
        assertEquals(FriendDeleteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.eighthCommand.execute();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.thirteenthCommand.execute();
        assertEquals(MemberManagementActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.fourteenthCommand.execute();
        assertEquals(AboutZaiActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The picked picture's upload URL goes to api/user/profile and into the shown user.
        screen.viewModel.updateInfo("http://files.example/me.png");
        Screens.until(() -> screen.viewModel.userEntity.get() != null
                && "http://files.example/me.png".equals(screen.viewModel.userEntity.get().getHeadimg()));
        assertEquals("http://files.example/me.png", Accounts.call(me, "GET", "api/user/profile", "").get("headimg").getAsString());
        assertFalse(screen.isFinishing());
    }
}
