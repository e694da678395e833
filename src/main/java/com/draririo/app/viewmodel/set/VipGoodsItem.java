/*
 * Row model for one membership goods option. It holds the goods and an observable selected flag
 * that the layout can bind. A tap asks the VipViewModel for this row's index in goodsItems and
 * posts it as selectedPositionEvent.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.VipComboList;

import binding.Action;
import binding.BindingCommand;

public class VipGoodsItem extends BaseItemViewModel2<VipViewModel> {

    //商品信息
    public ObservableField<VipComboList.GoodsBean> goods = new ObservableField<>();

    /**
     * Starts false here, but the constructor sets it again from its selected argument.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    //选择按钮命令
    public BindingCommand selectAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.selectedPositionEvent.setValue(viewModel.indexOfGoods(VipGoodsItem.this));
        }
    });

    public VipGoodsItem(@NonNull VipViewModel viewModel, VipComboList.GoodsBean data, boolean selected) {
        super(viewModel);

        this.goods.set(data);
        // The parent passes its goodsSelected value, so every row built in one pass starts with
        // the same flag.
        this.selected.set(selected);
    }
}
