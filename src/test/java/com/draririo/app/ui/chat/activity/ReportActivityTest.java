package com.draririo.app.ui.chat.activity;

import static com.draririo.app.ui.chat.activity.ChatFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draririo.app.R;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    // J14: a reason typed for a reported message is sent to api/user/report and the screen closes.
    @Test
    public void reportsAMessageWithItsReason() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        Intent extras = new Intent().putExtra("nickname", "Bob").putExtra("touid", f.peer.uid)
                .putExtra("report_content", "spam text").putExtra("msg_id", "1234");
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, extras).setup().get();
        assertEquals(a.getString(R.string.report_user, "Bob"), a.binding.submitView.getText().toString());

        View submit = ((ViewGroup) a.binding.inputEdit.getParent()).getChildAt(1);
        assertFalse(submit.isEnabled());
        a.binding.inputEdit.setText("it is spam");
        ChatFixture.idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(a::isFinishing);

        assertTrue(a.isFinishing());
        Map<String, String> report = StubApi.start().reports().get(StubApi.start().reports().size() - 1);
        assertEquals(f.peer.uid, report.get("toUID"));
        assertEquals("1234", report.get("msgID"));
        assertEquals("spam text", report.get("msg"));
        assertEquals("it is spam", report.get("body"));
    }
}
