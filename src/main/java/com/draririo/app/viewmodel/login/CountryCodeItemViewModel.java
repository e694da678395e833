/*
 * Backs one row of a country-code list: it holds a country and, when its select command runs,
 * publishes that country through the parent view model's country-select event. Position and
 * last-row checks query the parent's items.
 */
package com.draririo.app.viewmodel.login;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.entity.app.CountryEntity;

import binding.Action;
import binding.BindingCommand;
import unnamed.UiUtils;
import unnamed.ViewModelBinding;

public class CountryCodeItemViewModel extends ViewModelBinding<SelectCountryCodeViewModel> {
    public ObservableField<CountryEntity> country = new ObservableField<>();

    /**
     * Reads the country field at call time, so the current value is sent.
     */
    public BindingCommand selectCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ((SelectCountryCodeViewModel) getModel(CountryCodeItemViewModel.this)).events.countrySelectEvent.setValue(country.get());
        }
    });

    public CountryCodeItemViewModel(@NonNull SelectCountryCodeViewModel viewModel, CountryEntity entity) {
        super(viewModel);
        country.set(entity);
    }

    /**
     * Returns the parent as BaseViewModel, so the select command casts it back.
     */
    public static BaseViewModel getModel(CountryCodeItemViewModel item) {
        return item.viewModel;
    }

    public int getPosition() {
        return viewModel.indexOfItem(this);
    }

    public boolean isLast() {
        // Compares with the last index, e.g. position 4 of 5 items.
        return getPosition() == viewModel.items.size() - 1;
    }

    public int getItemSpacing() {
        return UiUtils.dp2px(80.0F);
    }
}
