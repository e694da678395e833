/*
 * An end-to-end check of the invite flow against the server StubApi starts. One number logs in and
 * creates an invite key, a second number logs in and redeems it, and the inviter's data is then
 * loaded into the inviter's local database. The VIP center is opened from there, and its invite
 * popup must show five slots: the invitee in the first and the second empty.
 */
package app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.TestAccount;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ItemInviteUserBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.set.activity.VipCenterActivity;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InviteUsersPopupTest {

    @Test
    public void theVipCenterShowsWhomTheUserInvitedInFiveSlots() throws Exception {
        ApiStubServer server = StubApi.start();
        // The inviter number comes from the clock, so reruns get fresh accounts. For example,
        // millis ending in 12345678 give "13612345678", and the %08d padding keeps the number at
        // eleven characters.
        String inviter = "136" + String.format("%08d", System.currentTimeMillis() % 100_000_000);
        String uid = TestAccount.login(server, inviter);
        // The PUT to "s" with kind deeplink carries the inviter's uid as data; the key under
        // data.key in its reply is what the invitee redeems.
        String key = JsonParser.parseString(TestAccount.call(server, "PUT", "s", "reset=0&kind=deeplink&data=" + uid))
                .getAsJsonObject().getAsJsonObject("data").get("key").getAsString();
        // The invitee number reuses the inviter's last eight digits behind "135", so it is
        // distinct but tied to the same run. This login makes the invitee's credentials current,
        // so the invite POST below is sent as the invitee.
        String invitee = TestAccount.login(server, "135" + inviter.substring(3));
        TestAccount.call(server, "POST", "api/user/invite", "key=" + key);

        // Logging the inviter in again makes the inviter's credentials current once more and
        // returns the user object. That object is stored in the inviter's database, where the VIP
        // screen reads it.
        JsonObject me = TestAccount.loginUser(server, inviter);
        ZaiApp.initDatabase(uid);
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(new Gson().fromJson(me, UserEntity.class));
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Waits at most ten seconds for the view model to load the user. Each pass advances the
        // main looper by 100 ms, and the short sleep gives background replies time to arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (vip.viewModel.userEntity.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        vip.binding.subtitleView.performClick();
        // The popup is read from the activity's private field, which the subtitle click filled.
        InviteUsersPopup popup = ReflectionHelpers.getField(vip, "inviteUserPopup");
        assertTrue(popup.isShowing());
        ViewGroup slots = popup.getContentView().findViewById(R.id.invite_container);
        assertEquals(5, slots.getChildCount());
        assertEquals(invitee, ((ItemInviteUserBinding) DataBindingUtil.getBinding(slots.getChildAt(0))).getInviteUser().getUid());
        // A slot with no one invited still exists, but nothing is bound to it.
        assertNull(((ItemInviteUserBinding) DataBindingUtil.getBinding(slots.getChildAt(1))).getInviteUser());
    }
}
