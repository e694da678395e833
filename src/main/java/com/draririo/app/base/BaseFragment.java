/*
 * Fragment counterpart of the activity base: it inflates its layout with data binding, resolves
 * the view model the same way, and drives the loading dialog and keyboard hiding from the view
 * model's UI-change events. Setup runs in onViewCreated and teardown in onDestroyView, so both
 * follow the view rather than the fragment. The loading dialog and keyboard code rely on the host
 * activity captured in onCreate.
 */
package com.draririo.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.IBaseView;
import unnamed.KeyboardUtils;
import com.draririo.app.view.LoadingDialog;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IBaseView {
    public BaseActivity hostActivity;
    public LoadingDialog loadingDialog;
    public V binding;
    public VM viewModel;
    public int variableId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host has to be a BaseActivity; the loading dialog methods use it for the dialog's
        // context, the UI thread and the finishing check.
        hostActivity = (BaseActivity) getActivity();
        initParam();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout params but not attached to it; the
        // returned root is attached by the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParam();
        // initDataBinding needs the binding made in onCreateView; the view model and its observers
        // exist only from this point on.
        initDataBinding();
        initView(savedInstanceState);
        observeViewModel();
        initData();
        initViewObservable();
        viewModel.register();
    }

    public VM provideViewModel() {
        return null;
    }

    public void onEventReceived(Object message) {
        // Optional callback for subclasses.
    }

    public void refreshBinding() {
        if (viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    public void observeViewModel() {
        // Observed with the view lifecycle owner, so the observers are removed when the view is
        // destroyed and a recreated view does not stack new observers on old ones.
        viewModel.getUiChange().getShowLoadingEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showLoadingDialog();
            }
        });

        viewModel.getUiChange().getDismissLoadingEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                dismissLoading();
            }
        });

        viewModel.getUiChange().getMessageEvent().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onEventReceived(o);
            }
        });
        viewModel.getUiChange().getHideKeyboardEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                hideSoftKeyboard();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because viewModel is set only in onViewCreated and binding only in onCreateView.
        if (null != viewModel) {
            viewModel.unregister();
        }
        if (null != binding) {
            binding.unbind();
        }
    }

    public abstract int getLayoutId(Bundle bundle);

    public abstract int getVariableId();

    public final void initDataBinding() {
        // Same selection as the activity: provideViewModel first, then the second type argument of
        // the direct superclass, else BaseViewModel. The provider is scoped to this fragment, so
        // the instance is separate from the host activity's.
        variableId = getVariableId();
        viewModel = provideViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<VM> modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
                viewModel = obtainViewModel(this, modelClass);
            } else {
                viewModel = obtainViewModel(this, (Class<VM>) BaseViewModel.class);
            }
        }
        binding.setVariable(variableId, viewModel);

        getLifecycle().addObserver(viewModel);
    }

    public <T extends ViewModel> T obtainViewModel(Fragment fragment, Class<T> modelClass) {
        return ViewModelProviders.of(fragment).get(modelClass);
    }


    public void showLoadingDialog() {
        // Builds the dialog on the host activity and posts the show to its UI thread; skipped once
        // the host is finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(hostActivity);
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hostActivity.isFinishing()) {
                    loadingDialog.show();
                }
            }
        });

    }

    public void dismissLoading() {

        if (loadingDialog != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!hostActivity.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }

    }

    public void hideSoftKeyboard() {

        // Focus is looked up in the host activity's window, not only within this fragment's views.
        View localView = getActivity().getCurrentFocus();
        if (localView != null) {
            KeyboardUtils.hideSoftInput(getActivity(), localView.getWindowToken());
        }

    }
}
