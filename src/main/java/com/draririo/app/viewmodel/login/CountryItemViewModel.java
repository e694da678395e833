/*
 * Wraps one CountryEntity as a row of the country picker list, keeping a reference to the owning
 * SelectCountryCodeViewModel. Tapping the row publishes its entity through the parent's
 * selectEvent, and the row asks the parent for its own index to tell whether it is the final row.
 */
package com.draririo.app.viewmodel.login;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.CountryEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class CountryItemViewModel extends BaseItemViewModel<SelectCountryCodeViewModel> {
    public ObservableField<CountryEntity> country = new ObservableField<>();

    public BindingCommand onSelectCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.ui.selectEvent.setValue(country.get());
        }
    });

    public CountryItemViewModel(@NonNull SelectCountryCodeViewModel viewModel, CountryEntity country) {
        super(viewModel);
        this.country.set(country);
    }

    public int getPosition(){
        return viewModel.indexOfItem(this);
    }

    public boolean isLast(){
        // Compares against the parent's live list size, so a row no longer in the list (index -1)
        // counts as last only when the list is empty (size 0 gives -1).
        return getPosition() == viewModel.countries.size() - 1;
    }

    public int getItemHeight(){
        return UiUtils.dpToPx(80.0F);
    }
}
