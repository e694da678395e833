/*
 * Backs one selectable VIP goods row: it holds the goods entry and a checked flag as observable
 * fields for data binding, and a click reports this row's position to the parent view model's
 * selected-goods event.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.entity.app.VipComboList;

import binding.Action;
import binding.BindingCommand;
import unnamed.TaggedViewModel;

public class VipItem extends TaggedViewModel<VipViewModel> {
    public ObservableField<VipComboList.GoodsBean> goods;
    public ObservableBoolean checked;
    public BindingCommand clickCommand;


    public VipItem(@NonNull VipViewModel viewModel, VipComboList.GoodsBean goods, boolean checked) {
        super(viewModel);
        this.goods = new ObservableField<>();
        this.checked = new ObservableBoolean(false);
        this.clickCommand = new BindingCommand(new Action() {
            @Override
            public void call() {
                // The parent view model computes the index for this row, so the row stores no
                // position of its own; VipItem.this refers to the row, not the anonymous Action.
                model.events.selectedGoodsEvent.setValue(model.indexOfGoods(VipItem.this));
            }
        });

        this.goods.set(goods);
        this.checked.set(checked);
    }
}
