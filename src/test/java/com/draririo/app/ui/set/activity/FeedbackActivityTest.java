/*
 * A Robolectric test that typed feedback enables the submit button, reaches the stub server as the
 * newest entry, and that the screen then closes.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void typedFeedbackReachesTheServerAndTheScreenCloses() {
        Screens.signedIn("13800000101");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        screen.binding.inputEdit.setText("The map is great");
        // Typing any text makes submitting possible.
        assertTrue(screen.viewModel.submitEnabled.get());
        screen.viewModel.submitCommand.execute();

        Screens.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The newest feedback entry on the stub holds the typed text under "body".
        assertEquals("The map is great", StubApi.start().feedback().get(StubApi.start().feedback().size() - 1).get("body"));
    }
}
