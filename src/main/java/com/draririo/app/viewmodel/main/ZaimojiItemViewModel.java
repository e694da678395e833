/*
 * View model for one emoji cell. The constructor packs the emoji code, normal and disabled
 * resource ids, sound id and disabled flag into a ZaimojiEntity. A click posts that entity to the
 * parent's zaimojiEvent.
 */
package com.draririo.app.viewmodel.main;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.ZaimojiEntity;

import java.util.Objects;

public class ZaimojiItemViewModel extends BaseItemViewModel<MainViewModel> {
    public ObservableField<ZaimojiEntity> emoji = new ObservableField<>();
    public BindingCommand clickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ZaimojiEntity entity = emoji.get();
            // A cleared emoji field throws NullPointerException here. Disabled cells return
            // quietly, so they post no event.
            Objects.requireNonNull(entity);
            if (entity.isDisable()) {
                return;
            }
            viewModel.events.zaimojiEvent.setValue(emoji.get());
        }
    });

    public ZaimojiItemViewModel(@NonNull MainViewModel viewModel, String emojiCode, int resId, int disableResId, int sound, boolean disable) {
        super(viewModel);

        ZaimojiEntity entity = new ZaimojiEntity();
        entity.setEmojiCode(emojiCode);
        entity.setResId(resId);
        entity.setDisableResId(disableResId);
        entity.setSound(sound);
        entity.setDisable(disable);
        emoji.set(entity);
    }
}
