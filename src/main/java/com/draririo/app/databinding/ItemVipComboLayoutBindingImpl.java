/*
 * Binds one VIP plan row to a VipGoodsItem by watching the item's goods and selected observables.
 * It turns prices held in cents into yuan text and writes the plan name, the shown price, the
 * original-price text and visibility, and a click command. Setters and observable callbacks only
 * OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings takes and
 * clears those bits in one step, then adds private bits of its own (0x10 and up) to pick the
 * selected or unselected branch and the discounted case. mViewModel and titleText are inherited
 * from ItemVipComboLayoutBinding.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.VipGoodsItem;

import binding.BindingCommand;

public class ItemVipComboLayoutBindingImpl extends ItemVipComboLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only goods_price_per_day is found by id, and mapBindings stores it at index 5 of the
        // six-slot bindings array; the other slots come from the layout's binding tags.
        sViewsWithIds.put(R.id.goods_price_per_day, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;

    public ItemVipComboLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the six views of the inflated layout into one array and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVipComboLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked, 0 for viewModel.goods and 1 for viewModel.selected,
        // matching the cases in onFieldChange; the views at indexes 4 and 5 go to the base class.
        super(bindingComponent, root, 2
            , (TypefaceTextView) bindings[4]
            , (TypefaceTextView) bindings[5]
        );
        // Tags are cleared once each view is mapped, so the layout's binding markers do not stay
        // on the views.
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starting with a full refresh means the first pass writes every view even with no view
        // model: price 0 gives priceText "0", the name is null, the original price is GONE and the
        // click command is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because bit 0x8 alone passes every output check in
                // executeBindings: each mask there includes it.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id this binding accepts for viewModel. Any other id returns false and
        // changes nothing, and a value of another type fails the cast with ClassCastException.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.VipGoodsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.VipGoodsItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read goods, selected and selectAction from the new
            // item; only this bit and a full refresh rebind the click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the slot given to updateRegistration, 0 for goods and 1 for
        // selected; a slot with no case returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoods((androidx.databinding.ObservableField<com.draririo.app.entity.app.VipComboList.GoodsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoods(androidx.databinding.ObservableField<com.draririo.app.entity.app.VipComboList.GoodsBean> ViewModelGoods, int fieldId) {
        // Only fieldId 0 marks goods dirty, and a notice with any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Same rule for selected: fieldId 0 sets bit 0x2, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a change that arrives while views are
        // being written sets new bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipGoodsItem viewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0xfL;
        ObservableField<VipComboList.GoodsBean> viewModelGoods;
        VipComboList.GoodsBean viewModelGoodsGet;
        boolean viewModelSelectedGet;
        BindingCommand viewModelSelectAction;
        int viewModelGoodsGoodsPrice;
        String goodsPriceText;

        if (viewModelFlags != 0L) {
            // 0xd is goods, view model or full refresh. When only selected changed, this block is
            // skipped and goodsPriceText stays null until the unselected branch below rebuilds it.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoods = viewModel.goods;
                } else {
                    viewModelGoods = null;
                }
                // Listens to the current goods field in slot 0; with a null view model this drops
                // the listener on the previous one.
                updateRegistration(0, viewModelGoods);
                if (viewModelGoods != null) {
                    // read viewModel.goods.get()
                    viewModelGoodsGet = viewModelGoods.get();
                } else {
                    viewModelGoodsGet = null;
                }
                if (viewModelGoodsGet != null) {
                    // read viewModel.goods.get().getGoods_price()
                    viewModelGoodsGoodsPrice = viewModelGoodsGet.getGoods_price();
                } else {
                    viewModelGoodsGoodsPrice = 0;
                }
                // Cents shown in yuan: a goods price of 1999 shows "19.99". A missing view model
                // or goods shows "0".
                goodsPriceText = yuan(viewModelGoodsGoodsPrice);
            } else {
                viewModelGoodsGoodsPrice = 0;
                viewModelGoods = null;
                viewModelGoodsGet = null;
                goodsPriceText = null;
            }
            ObservableBoolean viewModelSelected;
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.selected;
            } else {
                viewModelSelected = null;
            }
            // selected is read on every dirty pass because it decides which price branch runs.
            updateRegistration(1, viewModelSelected);
            if (viewModelSelected != null) {
                // read viewModel.selected.get()
                viewModelSelectedGet = viewModelSelected.get();
            } else {
                viewModelSelectedGet = false;
            }
            if (viewModelFlags != 0L) {
                // Selected adds 0x20 (discount test), 0x80 (name) and 0x800 (discount text), while
                // unselected adds 0x40 (name) and 0x400 (regular price text). Either way a bit
                // inside 0xce0 is now set, so the next block runs on every dirty pass.
                if (viewModelSelectedGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read viewModel.selectAction
            viewModelSelectAction = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.selectAction : null;
        } else {
            // With no dirty bits every value is cleared, and none of the view setters at the end
            // run.
            viewModelGoods = null;
            viewModelGoodsGet = null;
            viewModelSelectedGet = false;
            viewModelSelectAction = null;
            viewModelGoodsGoodsPrice = 0;
            goodsPriceText = null;
        }

        String discountPriceText;
        boolean priceDiscounted;
        String viewModelGoodsGoodsName;
        if ((dirtyFlags & 0xce0L) != 0L) {
            if (viewModel != null) {
                // goods is read again here because the first block skips it when only selected
                // changed.
                viewModelGoods = viewModel.goods;
            }
            updateRegistration(0, viewModelGoods);
            if (viewModelGoods != null) {
                viewModelGoodsGet = viewModelGoods.get();
            }
            int viewModelGoodsDiscountPrice;
            // The discount price is needed only on the selected branch; elsewhere it stays 0.
            if ((dirtyFlags & 0x820L) != 0L) {
                if (viewModelGoodsGet != null) {
                    // read viewModel.goods.get().getDiscount_price()
                    viewModelGoodsDiscountPrice = viewModelGoodsGet.getDiscount_price();
                } else {
                    viewModelGoodsDiscountPrice = 0;
                }
                if ((dirtyFlags & 0x800L) != 0L) {
                    discountPriceText = yuan(viewModelGoodsDiscountPrice);
                } else {
                    discountPriceText = null;
                }
            } else {
                viewModelGoodsDiscountPrice = 0;
                discountPriceText = null;
            }
            if ((dirtyFlags & 0x420L) != 0L) {
                if (viewModelGoodsGet != null) {
                    viewModelGoodsGoodsPrice = viewModelGoodsGet.getGoods_price();
                }
                // On the unselected branch the regular price text is rebuilt here, which covers a
                // change to selected alone.
                if ((dirtyFlags & 0x400L) != 0L) {
                    goodsPriceText = yuan(viewModelGoodsGoodsPrice);
                }
                // Needs the selected bit and a discount that differs from the regular price: goods
                // 1990 with discount 990 gives true, and 1990 with 1990 gives false.
                priceDiscounted = (dirtyFlags & 0x20L) != 0L && viewModelGoodsDiscountPrice != viewModelGoodsGoodsPrice;
            } else {
                priceDiscounted = false;
            }
            // One of 0x40 and 0x80 is always set on a dirty pass, so the name is read whenever
            // goods holds a value.
            if ((dirtyFlags & 0xc0L) != 0L && viewModelGoodsGet != null) {
                // read viewModel.goods.get().getGoods_name()
                viewModelGoodsGoodsName = viewModelGoodsGet.getGoods_name();
            } else {
                viewModelGoodsGoodsName = null;
            }
        } else {
            viewModelGoodsGoodsName = null;
            priceDiscounted = false;
            discountPriceText = null;
        }

        long priceFlags = dirtyFlags & 0xfL;
        String priceText;
        if (priceFlags != 0L) {
            if (!viewModelSelectedGet) {
                priceDiscounted = false;
            }
            // selected items show the discount price, others the regular price
            priceText = viewModelSelectedGet ? discountPriceText : goodsPriceText;
            if (priceFlags != 0L) {
                // 0x2000 marks the discounted case so the next block checks the regular price;
                // otherwise 0x1000 is set.
                if (priceDiscounted) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        } else {
            viewModelGoodsGoodsName = null;
            priceText = null;
            priceDiscounted = false;
        }

        boolean showOriginalPrice;
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                viewModelGoods = viewModel.goods;
            }
            updateRegistration(0, viewModelGoods);
            if (viewModelGoods != null) {
                viewModelGoodsGet = viewModelGoods.get();
            }
            // Example: selected, goods 1990, discount 990. The title shows "19.9" and is visible,
            // and the main price shows "9.9". A goods price of 0 keeps the title hidden.
            showOriginalPrice = (viewModelGoodsGet != null ? viewModelGoodsGet.getGoods_price() : viewModelGoodsGoodsPrice) != 0;
        } else {
            showOriginalPrice = false;
        }

        long visibilityFlags = dirtyFlags & 0xfL;
        int originalPriceVisibility;
        if (visibilityFlags != 0L) {
            // the original price is only shown for a selected, discounted, non-free item
            if (!priceDiscounted) {
                showOriginalPrice = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= showOriginalPrice ? 0x200L : 0x100L;
            }
            originalPriceVisibility = showOriginalPrice ? View.VISIBLE : View.GONE;
        } else {
            originalPriceVisibility = View.VISIBLE;
        }

        // The titleText text follows only goods, view model or full refresh, while visibility,
        // name and price follow any dirty bit.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, goodsPriceText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.titleText.setVisibility(originalPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodsGoodsName);
            TextViewBindingAdapter.setText(this.mboundView3, priceText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Hands selectAction to ViewBindingAdapter.onClickCommand for the row's LinearLayout;
            // with no view model the command passed is null.
            ViewBindingAdapter.onClickCommand(this.mboundView1, viewModelSelectAction, false);
        }
    }
    /**
     * Moves the decimal point two places left and drops trailing zeros: 100 gives "1", 1990 gives
     * "19.9" and -150 gives "-1.5". toPlainString keeps large values out of exponent form, so
     * 100000 gives "1000" rather than "1E+3".
     */
    private static String yuan(int cents) {
        return java.math.BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goods
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
