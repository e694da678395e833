/*
 * Holds the country picker list as row view models built from CountryEntity data and exposes two
 * one-shot UI events, closing and selection. loadCountries replaces the list, rows find their own
 * index through indexOfItem, and indexOfCountryCode finds a row by matching a code against each
 * entity's getZh() value. Each row keeps a reference back to this view model and fires selectEvent
 * on it when tapped.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.CountryEntity;

import java.util.List;

import binding.Action;
import binding.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SelectCountryCodeViewModel extends BaseViewModel {
    public ObservableList<CountryItemViewModel> countries = new ObservableArrayList<>();

    // 7 is the generated data binding variable id for the item layout
    public ItemBinding<CountryItemViewModel> itemBinding =
            ItemBinding.of(7, R.layout.item_select_country_code);

    public SelectCountryCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public class SelectCountryUiEvents{
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<CountryEntity> selectEvent = new SingleLiveEvent<>();
    }

    public SelectCountryUiEvents ui = new SelectCountryUiEvents();

    public BindingCommand onBackCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.closeEvent.call();
        }
    });

    /**
     * Returns the first index whose entity's getZh() equals code, or -1 when none match;
     * TextUtils.equals treats two nulls as equal, so a null code matches a row whose getZh() is
     * null.
     */
    public int indexOfCountryCode(String code){
        for (int i=0; i<countries.size(); i++){
            if (TextUtils.equals(code, countries.get(i).country.get().getZh())){
                return i;
            }
        }

        return -1;
    }

    public void loadCountries(List<CountryEntity> countrieList) {
        // A null or empty list returns before clear(), so the previous rows stay in place.
        if (countrieList == null || countrieList.size() == 0){
            return;
        }
        countries.clear();
        for (CountryEntity country : countrieList){
            countries.add(new CountryItemViewModel(this, country));
        }
    }

    public int indexOfItem(CountryItemViewModel item){
        return countries.indexOf(item);
    }
}
