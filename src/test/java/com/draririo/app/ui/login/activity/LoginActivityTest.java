package com.draririo.app.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.ui.main.activity.MainActivityTest;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.SlideBridge;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void newUserSignsInWithTheSmsCodeFromTheServer() {
        ApiStubServer server = StubApi.start();
        String mobile = NewUserOnboardingTest.newMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One-click sign-in is unavailable: the phone field takes the focus instead.
        idle(1);
        assertTrue(login.binding.phoneEdit.hasFocus());

        login.binding.phoneEdit.setText(mobile);
        idle(1);
        assertTrue(login.binding.loginButton.isEnabled());
        // Without the consent tick no code is asked for.
        login.binding.loginButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        login.binding.agreementCheckBox.setChecked(true);
        // (a second tap within a second of the first is dropped)
        idle(1);
        login.binding.loginButton.performClick();

        // +86 goes through the slider captcha page; its script hands the slide result to the bridge.
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = captcha.findViewById(R.id.webView);
        ((SlideBridge) shadowOf(page).getJavascriptInterface("testInterface"))
                .getSlideData("{\"nc_token\":\"n\",\"sessionid\":\"s\",\"sig\":\"g\"}");
        waitFor(() -> login.binding.codeContainer.getVisibility() == View.VISIBLE);
        assertFalse(captcha.isShowing());
        String code = server.lastSmsCode(mobile);

        // A wrong code is refused: the boxes are cleared and no session is stored.
        login.binding.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> login.binding.codeEdit.getText().length() == 0);
        assertTrue(TextUtils.isEmpty(NimAccountStore.getUid()));

        login.binding.codeEdit.setText(code);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserNameSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.uidOf(mobile), NimAccountStore.getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberCannotAskForACode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.agreementCheckBox.setChecked(true);
        idle(1);
        assertFalse(login.binding.loginButton.isEnabled());
        tap(login.binding.loginButton);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCountryPickedFromTheListSetsTheCodeAndItsCaptcha() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1);
        assertEquals("+86", login.binding.countryCodeText.getText().toString());
        // A touch on the country row opens the picker.
        tap(login.binding.countryCodeContainer);
        SelectCountryCodeActivity picker = NewUserOnboardingTest.next(login, SelectCountryCodeActivity.class);
        RecyclerView list = picker.binding.recyclerView;
        idle(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first row of the bundled list is Australia, +61.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1);
        assertEquals("+61", login.viewModel.countryCode.get());
        assertEquals("+61", login.binding.countryCodeText.getText().toString());
        assertTrue(picker.isFinishing());

        // Outside +86 the code is asked for behind hCaptcha instead of the slider page.
        String mobile = "4" + NewUserOnboardingTest.newMobile().substring(3);
        login.binding.phoneEdit.setText(mobile);
        login.binding.agreementCheckBox.setChecked(true);
        idle(1);
        login.binding.loginButton.performClick();
        waitFor(() -> login.binding.codeContainer.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        assertTrue(StubApi.start().lastSmsCode(mobile) != null);
    }

    /** A finger's tap: unlike performClick, a disabled view takes no click from it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds (the API replies on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) {
        MainActivityTest.waitFor(condition);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
