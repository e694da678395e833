/*
 * Binds one country row: the CountryEntity held by a CountryItemViewModel fills the emoji, English
 * name, Chinese name, code and an initial-letter heading, while the view model's own item height,
 * last flag and select command set up the row container. Setting a view model, a change in its
 * country ObservableField, or invalidateAll each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then writes only the
 * views whose inputs changed. The field is registered again on every text pass, so a swapped view
 * model carries the change listener with it.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingCommand;

import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.CountryEntity;
import com.draririo.app.viewmodel.login.CountryItemViewModel;

/**
 * Bits kept in mDirtyFlags are 0x1 for a country field change, 0x2 for a new view model and 0x4
 * for a full rebuild. executeBindings adds 0x8 to 0x40 only to its local copy, to choose branches
 * within one pass.
 */
public class ItemSelectCountryCodeBindingImpl extends ItemSelectCountryCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView emojiText;
    @NonNull
    private final TextView englishText;
    @NonNull
    private final TextView chineseText;
    @NonNull
    private final TextView codeText;

    /**
     * ObservableField.set notifies with field id 0, meaning the whole value changed. Only then is
     * country bit 0x1 marked and true returned so a rebind follows; any other id is ignored.
     */
    private boolean onEntityChanged(ObservableField<CountryEntity> entity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public ItemSelectCountryCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped at indices 0 to 5: the root container, then the initial-letter text
        // handed to the superclass, then the emoji, English, Chinese and code texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSelectCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, holds the view model's country field.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.emojiText = (TextView) bindings[2];
        this.emojiText.setTag(null);
        this.englishText = (TextView) bindings[3];
        this.englishText.setTag(null);
        this.chineseText = (TextView) bindings[4];
        this.chineseText.setTag(null);
        this.codeText = (TextView) bindings[5];
        this.codeText.setTag(null);
        this.countryCodeText.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first pass fill every view even before a view
        // model is set; with none, the texts get null and the letter heading is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x4 alone lies inside both the 0x7 text
                // mask and the 0x6 container mask, so the next pass redoes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work means exactly a non-zero mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable this layout knows. Its value is cast to CountryItemViewModel,
        // which throws ClassCastException for any other type, and passed to setViewModel; any
        // other id changes nothing and returns false.
        if (7 == variableId) {
            setViewModel((CountryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, which refreshes both the country texts and the
            // layout/click setup.
            mDirtyFlags |= 0x2L;
        }
        // The bindable property is announced under the same id 7 before the pass is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the country field, is the only observable slot, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onEntityChanged((ObservableField<CountryEntity>) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // mViewModel is read once so that every step of this pass works on the same object.
        CountryItemViewModel viewModel = this.mViewModel;
        // 0x7 means the country changed, the view model changed or everything was invalidated.
        long entityFlags = dirtyFlags & 0x7L;
        int viewModelItemHeight;
        String viewModelCountryInitial;
        CountryEntity entityGetValue;
        String viewModelCountryZh;
        boolean viewModelLast;
        String viewModelCountryEn;
        BindingCommand viewModelOnSelectCommand;
        String viewModelCountryCode;
        boolean entityInitialIsHash;
        String viewModelCountryEmoji;

        if (entityFlags != 0L) {
            ObservableField<CountryEntity> viewModelCountry;
            if (viewModel != null) {
                viewModelCountry = viewModel.country;
            } else {
                viewModelCountry = null;
            }
            // Moves the slot 0 listener onto the current view model's field, so later country
            // changes reach onEntityChanged.
            updateRegistration(0, viewModelCountry);
            if (viewModelCountry != null) {
                entityGetValue = viewModelCountry.get();
            } else {
                entityGetValue = null;
            }
            // With no entity, all five strings stay null, and the texts are set to null instead of
            // keeping old values.
            if (entityGetValue != null) {
                viewModelCountryCode = entityGetValue.getCode();
                viewModelCountryEmoji = entityGetValue.getEmoji();
                viewModelCountryZh = entityGetValue.getZh();
                viewModelCountryInitial = entityGetValue.getInitial();
                viewModelCountryEn = entityGetValue.getEn();
            } else {
                viewModelCountryInitial = null;
                viewModelCountryCode = null;
                viewModelCountryEmoji = null;
                viewModelCountryZh = null;
                viewModelCountryEn = null;
            }
            // A null initial is not "#", so an empty country still goes through the isFirst check
            // below.
            entityInitialIsHash = TextUtils.equals(viewModelCountryInitial, String.valueOf('#'));
            if (entityFlags != 0L) {
                // An initial of "#" picks 0x40; any other initial, null included, picks 0x20, and
                // only 0x20 leads on to the isFirst test.
                if (entityInitialIsHash) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Height, last flag and click command come from the view model itself and are skipped
            // when only the country changed.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                viewModelOnSelectCommand = viewModel.onSelectCommand;
                viewModelLast = viewModel.isLast();
                viewModelItemHeight = viewModel.getItemHeight();
            } else {
                viewModelItemHeight = 0;
                viewModelOnSelectCommand = null;
                viewModelLast = false;
            }
        } else {
            viewModelItemHeight = 0;
            viewModelCountryCode = null;
            entityGetValue = null;
            viewModelCountryEmoji = null;
            viewModelOnSelectCommand = null;
            entityInitialIsHash = false;
            viewModelCountryZh = null;
            viewModelCountryInitial = null;
            viewModelCountryEn = null;
            viewModelLast = false;
        }

        // the initial letter shows only on the first entry of its group and never for '#'
        long isFirstFlags = 0x20L & dirtyFlags;
        int countryCodeTextVISIBILITY = View.GONE;
        int isFirstVisibility;
        if (isFirstFlags != 0L) {
            boolean entityIsFirst;
            if (entityGetValue != null) {
                // Worked cases: initial "A" with isFirst true gives VISIBLE, and initial "B" with
                // isFirst false gives GONE.
                entityIsFirst = entityGetValue.getIsFirst();
            } else {
                // A null country counts as not first, so its letter row is hidden.
                entityIsFirst = false;
            }
            if (isFirstFlags != 0L) {
                dirtyFlags |= entityIsFirst ? 0x10L : 0x8L;
            }
            if (!entityIsFirst) {
                isFirstVisibility = View.GONE;
            } else {
                isFirstVisibility = View.VISIBLE;
            }
        } else {
            isFirstVisibility = View.VISIBLE;
        }
        long textFlags = 0x7L & dirtyFlags;
        if (textFlags != 0L) {
            // For "#" the starting GONE is kept, so that heading never shows whatever isFirst
            // says; any other initial takes the isFirst result.
            if (!entityInitialIsHash) {
                countryCodeTextVISIBILITY = isFirstVisibility;
            }
        } else {
            countryCodeTextVISIBILITY = View.VISIBLE;
        }

        // Layout and click are applied again only for 0x2 or 0x4, so a country change alone (0x1)
        // leaves the container as it was.
        if ((dirtyFlags & 0x6L) != 0L) {
                ViewAdapter.setItemLayout(this.container, viewModelItemHeight, viewModelLast);
                ViewBindingAdapter.onClickCommand(this.container, viewModelOnSelectCommand, false);
        }
        // All five texts and the heading visibility are written together whenever any of 0x1, 0x2
        // or 0x4 is pending.
        if (textFlags != 0L) {
                TextViewBindingAdapter.setText(this.emojiText, viewModelCountryEmoji);
                TextViewBindingAdapter.setText(this.englishText, viewModelCountryEn);
                TextViewBindingAdapter.setText(this.chineseText, viewModelCountryZh);
                TextViewBindingAdapter.setText(this.codeText, viewModelCountryCode);
                TextViewBindingAdapter.setText(this.countryCodeText, viewModelCountryInitial);
                this.countryCodeText.setVisibility(countryCodeTextVISIBILITY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
