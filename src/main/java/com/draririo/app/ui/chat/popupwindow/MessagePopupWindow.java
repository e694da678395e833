/*
 * Builds a long-press menu over a chat message and places it above or below the anchor view. Each
 * of its four items is shown or hidden from the message's type, status and sender. A click on an
 * item dismisses the window and then forwards one action to the MenuCallback given through
 * setCallback. With no callback, the click only dismisses.
 */
package com.draririo.app.ui.chat.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.draririo.app.R;
import com.draririo.app.nim.NimAccountStore;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Menu shown over a long-pressed message: copy (text messages), delete (always), revoke (own
 * messages that were sent) and report (messages of others). Each item closes the menu and calls
 * the callback.
 */
public class MessagePopupWindow extends PopupWindow {
    private final View anchor;
    private MenuCallback callback;

    public interface MenuCallback {
        void copy();

        void delete();

        void revoke();

        void report();
    }

    public MessagePopupWindow(Context context, IMMessage message, View anchor) {
        // Sized to its content. The true argument makes the popup focusable; the transparent
        // background and outside-touchable flag set next let a touch outside close it.
        super(LayoutInflater.from(context).inflate(R.layout.chat_message_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // A message counts as mine only when its sender is non-null and equals the signed-in IM
        // account. A null sender counts as another's, so report shows and revoke stays hidden.
        boolean mine = message.getFromAccount() != null && message.getFromAccount().equals(NimAccountStore.getAccount());
        View content = getContentView();
        // The last argument is the action code that item's click listener dispatches on: 0 copy, 1
        // delete, 2 revoke, any other value report.
        item(content.findViewById(R.id.menu_copy), message.getMsgType() == MsgTypeEnum.text, 0);
        item(content.findViewById(R.id.menu_delete), true, 1);
        item(content.findViewById(R.id.menu_revoke), mine && message.getStatus() == MsgStatusEnum.success, 2);
        item(content.findViewById(R.id.menu_report), !mine, 3);
    }

    private void item(View view, boolean shown, final int action) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback == null) {
                    return;
                }
                if (action == 0) {
                    callback.copy();
                } else if (action == 1) {
                    callback.delete();
                } else if (action == 2) {
                    callback.revoke();
                } else {
                    callback.report();
                }
            }
        });
    }

    public MessagePopupWindow setCallback(MenuCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shows the menu centred above the message, or below it when there is no room above.
     */
    public void show() {
        View content = getContentView();
        // Measured unconstrained so the menu's own width and height are known before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the menu on the anchor: an anchor at x=100 and 300 wide with a menu 200 wide
        // gives 100 + (300 - 200) / 2 = 150. A negative x is clamped to 0 when shown.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        // When the menu is taller than the space above the anchor's top, it goes just below the
        // anchor's bottom edge instead.
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
