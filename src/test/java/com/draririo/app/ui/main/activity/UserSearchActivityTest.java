/*
 * A Robolectric test that follows a phone-number search from the search screen to the result
 * screen and sends a friend request from there. The intent the search screen starts is handed to
 * the result screen, so the result screen sees exactly what the search produced.
 */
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
        Accounts me = Accounts.fresh().signIn();
        Accounts other = Accounts.fresh();

        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        search.binding.searchInput.setText(other.mobile);
        // The input reformats the number as it is typed: the first seven digits show as "135
        // 0600", followed by a space and the rest of the number from index 7.
        assertEquals("135 0600 " + other.mobile.substring(7), search.binding.searchInput.getText().toString());
        search.viewModel.confirmCommand.execute();
        // The search is asynchronous; peek leaves the intent in place for the get that follows.
        MainActivityTest.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(UserSearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The found user travels as the Serializable "userEntity" extra, and its uid must be the
        // searched account's.
        assertEquals(other.uid, ((UserEntity) result.getSerializableExtra("userEntity")).getUid());

        UserSearchResultActivity found = Robolectric.buildActivity(UserSearchResultActivity.class, result).setup().get();
        // The screen closes only after the request has been sent, which is what the next wait
        // depends on.
        found.viewModel.addCommand.execute();
        // The request reached the stand-in once the screen closes; the other account can then accept it.
        MainActivityTest.waitFor(() -> found.isFinishing());
        // Its result is not checked; a refused call would throw and fail the test.
        Accounts.call(other, "POST", "api/friend/request", "fauid=" + me.uid);
    }
}
