/*
 * Runs the four-box code widget inside a bare Robolectric activity and drives it through its
 * hidden text field, where each setText call stands for one typed digit. A listener collects every
 * completed code, so the list shows both the code and how many times completion fired.
 */
package com.draririo.app.ui.login.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.draririo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The widget needs no app object: a plain Application keeps the test off the start-up chain.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneCodeTest {

    @Test
    public void digitsFillTheBoxesAndTheFourthCompletesTheCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneCode phoneCode = new PhoneCode(activity);
        // Setting the widget as the content view attaches it, which lets findViewById reach its
        // inner views.
        activity.setContentView(phoneCode);
        List<String> completed = new ArrayList<>();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onCodeComplete(String code) {
                completed.add(code);
            }

            @Override
            public void onCodeIncomplete() {
            }
        });
        EditText input = phoneCode.findViewById(R.id.et_code);
        // The test expects each new single-digit text to move into the next empty box.
        for (String digit : new String[]{"4", "7", "1"}) {
            input.setText(digit);
        }
        // The third digit lands in the third box, so the boxes fill in order.
        assertEquals("1", ((TextView) phoneCode.findViewById(R.id.tv_code3)).getText().toString());
        // backspace drops the last box, so the next digit replaces it
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // The deleted third box takes "9", then "2" fills the fourth, giving 4, 7, 9, 2.
        input.setText("9");
        input.setText("2");
        // A single entry means completion fired only once, after the fourth box filled, and never
        // for the earlier partial code.
        assertEquals("[4792]", completed.toString());
        // a fifth digit is not taken
        input.setText("5");
        // The fourth box still shows "2", so the "5" was dropped.
        assertEquals("2", ((TextView) phoneCode.findViewById(R.id.tv_code4)).getText().toString());
    }
}
