/*
 * Item view model for one chat message row, bound to the parent ChatMsgViewModel given to the
 * constructor. It holds the message and flags as observables for data binding, and its commands
 * forward row clicks to the parent's events, passing this item where the event carries one.
 * Spacing below the row depends on the item's index in the parent's items list.
 */
package com.draririo.app.viewmodel.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import binding.BindingConsumer;

public class ChatMsgItemViewModel extends BaseItemViewModel2<ChatMsgViewModel> {

    public ObservableField<IMMessage> message = new ObservableField<>();
    public ObservableBoolean mine = new ObservableBoolean(false);
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean playing = new ObservableBoolean(false);

    /**
     * Set by attachViewCommand when the binding supplies the row's view; null until then.
     */
    public View view;

    public ChatMsgItemViewModel(@NonNull ChatMsgViewModel chatMsgViewModel,
                                IMMessage message, boolean mine) {
        super(chatMsgViewModel);
        this.message.set(message);
        this.mine.set(mine);
    }

    public BindingCommand<View> attachViewCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            ChatMsgItemViewModel.this.view = view;
        }
    });

    public BindingCommand avatarClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.messageLongClickEvent.postValue(ChatMsgItemViewModel.this);
        }
    });
    public BindingCommand resendCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.messageClickEvent.postValue(ChatMsgItemViewModel.this);
        }
    });


    /**
     * A failed message is handed to resendEvent. For a sent message the member dialog opens when a
     * logged-in user is not a VIP, or when the message has not been read remotely; other statuses
     * do nothing.
     */
    public BindingCommand statusClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (message.get() == null) return;
            if (message.get().getStatus() == MsgStatusEnum.fail) {
                viewModel.events.resendEvent.postValue(ChatMsgItemViewModel.this);
            } else if (message.get().getStatus() == MsgStatusEnum.success) {
                UserEntity user = LoginHelper.getCurrentUser();
                if (user != null && !user.isVip() || !message.get().isRemoteRead()) {
                    viewModel.events.showMemberDialogEvent.call();
                }
            }
        }
    });
    public BindingCommand audioClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.closeFooterEvent.call();
        }
    });
    public BindingCommand fileClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.memberManagementEvent.call();
        }
    });


    /**
     * Compares this message's sender with the next item's: the same sender gives 16 dp for mine
     * and 4 dp otherwise, while a different sender, the last item or a missing message gives 16
     * dp. getPosition runs up to three times here, each a linear search.
     */
    public int getItemSpacing() {
        if (message.get() != null &&
                getPosition() + 1 < viewModel.items.size() &&
                viewModel.items.get(getPosition() + 1).message.get() != null &&
                TextUtils.equals(message.get().getFromAccount(), viewModel.items.get(getPosition() + 1).message.get().getFromAccount())) {
            return mine.get() ? UiUtils.dpToPx(16.0F) : UiUtils.dpToPx(4.0F);
        } else
            return UiUtils.dpToPx(16.0F);
    }

    /**
     * indexOf returns -1 when this item is not in items.
     */
    public int getPosition() {
        return viewModel.items.indexOf(this);
    }
}
