/*
 * Static adapters that turn BindingCommands into view listeners and that set sizes and bottom
 * margins, called from layouts and from the generated binding classes. Each command adapter
 * replaces the view's listener on every call, and a null command clears it. Most other methods
 * only forward to onClickCommand, onLongClickCommand, onAttachViewCommand or a size setter;
 * onItemClickCommand also posts touch positions on the default EventBus.
 */
package com.draririo.app.binding.viewadapter.view;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.draririo.app.entity.app.ZaimojiViewPosEntity;

import org.greenrobot.eventbus.EventBus;

import binding.BindingCommand;
import event.MessageEvent;

/**
 * The view adapters the layouts bind commands and sizes with. The layouts call the same few
 * behaviours under many names; each name below says which one it is.
 */
public class ViewBindingAdapter {
    // Taps on one view closer together than this run the command once.
    public static final long CLICK_INTERVAL = 1000;

    /**
     * A tap runs the command. isThrottleFirst true lets every tap through; false (the layouts'
     * usual value) drops taps that follow another within CLICK_INTERVAL.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // A null command removes any earlier listener, so a rebound view stops running an old
        // command.
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Kept per listener, so each rebind starts a fresh throttle; 0 means no tap has run
            // yet.
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Dropped taps leave lastClick unchanged, so the window counts from the last tap
                // that ran: taps at 5000, 5400 and 6100 ms run the first and the third (6100 -
                // 5000 = 1100) but not the second (400 < 1000).
                if (!isThrottleFirst && lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }

    /**
     * Java-side shortcut with throttling on (isThrottleFirst false).
     */
    public static void onClickCommand(View view, BindingCommand clickCommand) {
        onClickCommand(view, clickCommand, false);
    }

    @BindingAdapter("onLongClickCommand")
    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        if (clickCommand == null) {
            view.setOnLongClickListener(null);
            return;
        }
        // Returning true consumes the long press, so no click follows it.
        view.setOnLongClickListener(v -> {
            clickCommand.execute();
            return true;
        });
    }

    /** Hands the view itself to the command once it is bound. */
    @BindingAdapter("onAttachViewCommand")
    public static void onAttachViewCommand(View view, BindingCommand<View> command) {
        // Runs on every call, so a rebinding that passes the command again hands the view over
        // again.
        if (command != null) {
            command.execute(view);
        }
    }

    /** A touch that ends on the view runs the command; consume says whether the touch stops there. */
    @SuppressLint("ClickableViewAccessibility")
    public static void onTouchCommand(View view, final BindingCommand command, final boolean consume) {
        if (command == null) {
            view.setOnTouchListener(null);
            return;
        }
        // The command runs on every ACTION_UP the view receives, wherever the finger lifts.
        // Returning true for consume keeps the view's own touch handling, and with it its click
        // listener, from seeing the event.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                command.execute();
            }
            return consume;
        });
    }

    /** The space below the view, in pixels. */
    @BindingAdapter("itemSpacing")
    public static void setItemSpacing(View view, int spacing) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without margin params gets new MarginLayoutParams that copy only its width and
        // height; with no params at all it starts as MATCH_PARENT by WRAP_CONTENT. Existing margin
        // params keep their other margins.
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        margins.bottomMargin = spacing;
        view.setLayoutParams(margins);
    }

    /** Width in pixels. */
    @BindingAdapter("layout_width")
    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet placed in a parent has no params; the new ones keep a WRAP_CONTENT
        // height. Negative values pass through as the framework constants, so -1 means
        // MATCH_PARENT and -2 WRAP_CONTENT.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    /** Height in pixels. */
    @BindingAdapter("layout_height")
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Same as setWidth, but a view without params gets a MATCH_PARENT width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    // Other names of the click behaviour.
    public static void bindCommand(View view, BindingCommand command) {
        // Every two-argument click alias passes false, so taps within CLICK_INTERVAL are dropped;
        // the three-argument ones pass the flag on unchanged.
        onClickCommand(view, command, false);
    }

    public static void bindCommand(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void bindClick(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void bindClick(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void bindClickCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void bindClickCommand(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void bindCommandWithFlag(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void bindCommandWithOption(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void onClick(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void onClickCommandWithFlag(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    /**
     * A ZAImoji of the detail panel: the press tells the main screen where the emoji sits (its
     * flights start there), lifting the finger runs the command, and the press ends (21).
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void onItemClickCommand(View view, BindingCommand command) {
        // The listener consumes every event by returning true, so the view's click and long-click
        // listeners never fire and the whole press is handled here.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int[] at = new int[2];
                // Centre of the view in window coordinates: a view at (100, 400) that is 80 by 60
                // gives (140, 430). The cast means this adapter works only on ImageViews.
                v.getLocationInWindow(at);
                EventBus.getDefault().post(new MessageEvent(18, new ZaimojiViewPosEntity(at[0] + v.getWidth() / 2f,
                        at[1] + v.getHeight() / 2f, ((ImageView) v).getDrawable())));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled press still posts 21 so the end of the press is reported, but the
                // command runs only when the finger is actually lifted.
                if (event.getAction() == MotionEvent.ACTION_UP && command != null) {
                    command.execute();
                }
                EventBus.getDefault().post(new MessageEvent(21));
            }
            return true;
        });
    }

    public static void setAvatarClickCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void setClickCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void setClickCommand(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void setClickCommandWithFlag(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void setOnClickCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void setOnClickCommand(View view, BindingCommand command, boolean isThrottleFirst) {
        onClickCommand(view, command, isThrottleFirst);
    }

    public static void clickCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    public static void setImageCommand(View view, BindingCommand command) {
        onClickCommand(view, command, false);
    }

    /**
     * Forwards to onLongClickCommand, so the press is consumed and a null command clears the
     * listener.
     */
    public static void bindLongClick(View view, BindingCommand command) {
        onLongClickCommand(view, command);
    }

    // Other names of the attach behaviour.
    public static void setAttachCommand(View view, BindingCommand<View> command) {
        onAttachViewCommand(view, command);
    }

    public static void setAttachViewCommand(View view, BindingCommand<View> command) {
        onAttachViewCommand(view, command);
    }

    public static void bindViewCommand(View view, BindingCommand<View> command) {
        onAttachViewCommand(view, command);
    }

    // Other names of the size behaviours.
    public static void applyItemSpacing(View view, int spacing) {
        setItemSpacing(view, spacing);
    }

    public static void setViewWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }
}
