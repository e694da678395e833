/*
 * Checks the invite screen for a freshly signed-in account. The screen must show the account's
 * deeplink key, the SMS share must start ACTION_SENDTO with that key in the body, and a
 * phone-number search must open the result screen for the matching user.
 */
package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draririo.app.entity.app.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteAddFriendActivityTest {

    @Test
    public void myInviteKeyIsShownAndSentBySmsAndAPhoneNumberFindsAUser() {
        Accounts me = Accounts.fresh().signIn();
        Accounts other = Accounts.fresh();
        String key = Accounts.call(me, "PUT", "s", "reset=0&kind=deeplink&data=" + me.uid).get("key").getAsString();

        InviteAddFriendActivity invite = Robolectric.buildActivity(InviteAddFriendActivity.class).setup().get();
        MainActivityTest.waitFor(() -> invite.binding.inviteCodeView.getText().toString().contains(key));
        assertTrue(invite.binding.inviteCodeView.getText().toString().contains(key));

        // The third share button: an SMS carrying the invite link.
        invite.viewModel.qrTabCommand.execute();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("data=" + key + "&path=invite"));

        invite.binding.phoneEditText.setText(other.mobile);
        invite.binding.actionView.performClick();
        // The search reply arrives asynchronously, so the test peeks until an intent is queued,
        // then takes it.
        MainActivityTest.waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent found = shadowOf(invite).getNextStartedActivity();
        assertEquals(UserSearchResultActivity.class.getName(), found.getComponent().getClassName());
        // The result screen receives the found user as a serialized extra.
        assertEquals(other.uid, ((UserEntity) found.getSerializableExtra("userEntity")).getUid());
    }
}
