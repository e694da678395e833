/*
 * Shows a country-code picker. The country list is parsed from a bundled JSON raw resource and
 * handed to the view model. When the user picks a country, the value is posted on the default
 * EventBus as a MessageEvent before the page closes. The close event and a selection both leave
 * through exitPage, which finishes the activity with a slide animation.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivitySelectCountryCodeBinding;
import com.draririo.app.entity.app.CountryEntity;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.SelectCountryCodeViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class SelectCountryCodeActivity extends BaseActivity<ActivitySelectCountryCodeBinding, SelectCountryCodeViewModel> {

    /**
     * Joins the raw resource into one string line by line. Line breaks are dropped, which is
     * harmless between JSON tokens. Gson then maps the string to a list of CountryEntity. Only
     * IOException is caught; because addAll is the last step, a read failure returns an empty
     * list. The try-with-resources closes the reader, and with it the raw stream.
     */
    private List<CountryEntity> loadCountryList() {
        List<CountryEntity> models = new ArrayList<>();
        try {
            Resources resources = getResources();
            InputStreamReader inputStreamReader = new InputStreamReader(resources.openRawResource(R.raw.country));
            try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String line;
                String Result = "";
                while ((line = bufferedReader.readLine()) != null) {
                    Result += line;
                }
                Gson gson = new GsonBuilder().create();
                // The anonymous TypeToken subclass keeps the generic List<CountryEntity> type at
                // runtime, so Gson builds CountryEntity objects instead of generic maps.
                List<CountryEntity> list = gson.fromJson(Result, new TypeToken<List<CountryEntity>>() {
                }.getType());
                models.addAll(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return models;
    }

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }


    /**
     * Copies any given extras onto the launch intent and applies the slide animation right after
     * startActivity.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCountryCodeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_country_code;
    }

    @Override
    public int getViewModelId() {
        return 7;
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void observeViewModel() {
        viewModel.ui.closeEvent.observe(this, unused -> exitPage());
        // The value is posted as MessageEvent code 31 before exitPage runs, so it goes out while
        // this page is still on the stack.
        viewModel.ui.selectEvent.observe(this, value -> {
            EventBus.getDefault().post(new MessageEvent(31, value));
            exitPage();
        });
    }

    @Override
    public void initData() {
        // Reads and parses the file synchronously on the thread calling initData. A read failure
        // hands the view model an empty list.
        List<CountryEntity> list = loadCountryList();
        // 将获取到的国家列表传递给 ViewModel 进行处理
        viewModel.loadCountries(list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        // Places the title below the status bar, using a dimension resource instead of a fixed dp
        // value.
        lp.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleView.setLayoutParams(lp);

    }

    @Override
    protected void exitPage() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

}
