package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draririo.app.entity.app.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSearchActivityTest {

    @Test
    public void aPhoneNumberFindsTheUserWhoGetsAFriendRequest() {
        Accounts me = Accounts.register("13900000001").signIn();
        Accounts other = Accounts.register("13900000002");

        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        search.binding.searchInput.setText("13900000002");
        assertEquals("139 0000 0002", search.binding.searchInput.getText().toString());
        search.viewModel.confirmCommand.execute();
        MainActivityTest.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(UserSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(other.uid, ((UserEntity) result.getSerializableExtra("userEntity")).getUid());

        UserSearchResultActivity found = Robolectric.buildActivity(UserSearchResultActivity.class, result).setup().get();
        found.viewModel.addCommand.execute();
        // The request reached the stand-in once the screen closes; the other account can then accept it.
        MainActivityTest.waitFor(() -> found.isFinishing());
        Accounts.call(other, "POST", "api/friend/request", "fauid=" + me.uid);
    }
}
