/*
 * Row model for one purchasable goods entry on a membership purchase screen. It keeps the goods in
 * an observable field for the layout. A tap makes the parent report this row's index as the
 * selected index.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.VipComboList;

import binding.Action;
import binding.BindingCommand;

public class BuyMemberItem extends BaseItemViewModel2<BuyMemberViewModel> {

    public ObservableField<VipComboList.GoodsBean> goods = new ObservableField<>();

    //选择按钮命令
    public BindingCommand selectAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The index is looked up when the tap happens rather than stored, so it stays correct
            // after the parent list changes.
            viewModel.uiEvents.selectedIndexEvent.setValue(viewModel.indexOfGoods(BuyMemberItem.this));
        }
    });

    public BuyMemberItem(@NonNull BuyMemberViewModel viewModel, VipComboList.GoodsBean data) {
        super(viewModel);

        goods.set(data);
    }
}
