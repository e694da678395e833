/*
 * Compound view that shows a message's delivery state with a spinner while pending, or one icon
 * each for delivered, failed and read. The state comes from the XML "status" attribute at
 * construction, from data binding through the "status" adapter, or from setState. Each of these
 * ends in refreshStatusViews, which switches visibility between the binding's statusIcon and
 * progressView.
 */
package com.draririo.app.ui.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.ChatMsgStatusViewBinding;

/**
 * 聊天消息发送状态UI
 */
public class ChatMsgStatusView extends FrameLayout {
    /**
     * 消息正在发送中 ：转圈
     */
    public static final int STATE_PENDING = 0;
    /**
     * 消息发送成功
     */
    public static final int STATE_DELIVERED = 1;
    /**
     * 发送失败
     */
    public static final int STATE_FAILED = 2;
    /**
     * 已读
     */
    public static final int STATE_READ = 3;

    public ChatMsgStatusViewBinding binding;
    /**
     * Replaced in the constructor by the XML value, which defaults to STATE_DELIVERED when the
     * attribute is absent.
     */
    public int state = STATE_PENDING;

    public ChatMsgStatusView(Context context) {
        this(context, null);
    }

    public ChatMsgStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMsgStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with this view as the attached parent, so the binding's views become its
        // children before refreshStatusViews touches them.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_msg_status_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatMsgStatusView);
        state = a.getInt(R.styleable.ChatMsgStatusView_status, STATE_DELIVERED);
        // The TypedArray is recycled once the single attribute is read.
        a.recycle();
        refreshStatusViews();
    }

    /**
     * Lets layouts bind a "status" expression; views of any other type are ignored without error.
     */
    @BindingAdapter({"status"})
    public static void applyStatus(View view, int status) {
        if (view instanceof ChatMsgStatusView) {
            ((ChatMsgStatusView) view).setState(status);
        }
    }

    /**
     * Pending hides the icon and shows the progress view; the other three states show the icon
     * with their own drawable. A value outside 0 to 3 leaves both views as they were.
     */
    public final void refreshStatusViews() {
        if (state == STATE_PENDING) {
            binding.statusIcon.setVisibility(View.GONE);
            binding.progressView.setVisibility(View.VISIBLE);
        } else if (state == STATE_DELIVERED) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
            binding.statusIcon.setImageResource(R.drawable.gou_yfs);
        } else if (state == STATE_FAILED) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
            binding.statusIcon.setImageResource(R.drawable.gou_sb);
        } else if (state == STATE_READ) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
            binding.statusIcon.setImageResource(R.drawable.gou_yd);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Callers should pass one of the STATE_ constants; the views are updated at once.
     */
    public void setState(int state) {
        this.state = state;
        refreshStatusViews();
    }
}
