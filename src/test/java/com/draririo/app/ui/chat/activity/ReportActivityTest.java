/*
 * Reports a peer's message from the chat's long-press menu and checks what reaches
 * api/user/report. The menu's started intent is replayed into ReportActivity, the reason is typed,
 * and the submit button sends the report. StubApi then holds the recorded report fields for the
 * target uid, server message id, text and reason.
 */
package com.draririo.app.ui.chat.activity;

import static com.draririo.app.ui.chat.activity.ChatFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draririo.app.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    // A peer's message reported from its long-press menu goes to api/user/report with the reason.
    @Test
    public void reportsAMessageFromItsMenuWithAReason() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        f.peerSends("spam text");
        ChatMsgActivity chat = f.open(f.peer);
        // Index 1 because index 0 is the footer row under these fixture flags.
        IMMessage message = chat.viewModel.items.get(1).message.get();
        ChatFixture.menu(chat, 1, R.id.menu_report);
        // The intent the menu started carries the extras ReportActivity needs, so it is fed
        // straight into buildActivity.
        Intent extras = shadowOf(chat).getNextStartedActivity();
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, extras).setup().get();
        assertEquals(a.getString(R.string.report_user, "user" + f.peer.uid), a.binding.titleText.getText().toString());

        // The submit button is the second child beside the input.
        View submit = ((ViewGroup) a.binding.inputEdit.getParent()).getChildAt(1);
        // Submit stays disabled until a reason is entered.
        assertFalse(submit.isEnabled());
        a.binding.inputEdit.setText("it is spam");
        ChatFixture.idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The activity finishes once the report has been accepted.
        waitFor(a::isFinishing);

        assertTrue(a.isFinishing());
        // The most recent report recorded by StubApi is the one just sent.
        Map<String, String> report = StubApi.start().reports().get(StubApi.start().reports().size() - 1);
        assertEquals(f.peer.uid, report.get("toUID"));
        assertEquals(String.valueOf(message.getServerId()), report.get("msgID"));
        assertEquals("spam text", report.get("msg"));
        assertEquals("it is spam", report.get("body"));
    }
}
