package com.draririo.app.databinding;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.viewmodel.set.AliasSetViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * A layout of the app goes through the real data-binding runtime: DataBindingUtil finds the app
 * mapper, the mapper picks the binding class by the root tag, mapBindings finds the views, and a
 * bound ObservableField reaches its TextView.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void aliasLayoutBindsItsViewsAndTheAliasField() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityAliasSetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.activity_alias_set, null, false);

        assertNotNull(binding);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertNotNull(binding.aliasInput);

        AliasSetViewModel viewModel = new AliasSetViewModel(app);
        binding.setViewModel(viewModel);
        viewModel.alias.set("Mum");
        binding.executePendingBindings();

        assertEquals("Mum", binding.aliasInput.getText().toString());
    }
}
