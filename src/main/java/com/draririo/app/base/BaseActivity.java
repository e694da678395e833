/*
 * Base screen for data-bound activities: onCreate inflates a shared wrapper layout, puts the
 * screen's own layout in its container, resolves the view model, and then runs a long fixed
 * sequence of hooks. Subclasses override each hook under whichever of its names they use. The view
 * model's UI-change LiveData drive the loading dialog, keyboard hiding and the message hook, while
 * a global-layout keyboard listener reports keyboard height through the keyboard hooks. Permission
 * requests go through XXPermissions for ordinary permissions and through a separate platform
 * request for local-network access; the pending fields carry the screen's request between the two
 * steps, and each request ends in the outcome hooks. Window, status-bar and bottom-inset settings
 * are reapplied on start and on configuration change, and onDestroy unregisters the event bus,
 * keyboard listener and view model and dismisses any open dialogs.
 */
package com.draririo.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.window.EasyWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.draririo.app.R;
import com.draririo.app.databinding.ActivityBaseBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import unnamed.IBaseView;
import unnamed.KeyboardUtils;
import com.draririo.app.ui.login.LoginHelper;
import unnamed.PreferenceUtils;
import com.draririo.app.view.LoadingDialog;
import app.keyboard.KeyboardCallback;
import app.keyboard.SoftKeyboardListener;
import unnamed.AlertDialogBuilder;
import unnamed.Logger2;
import unnamed.StatusBarUtils;
import unnamed.EventBusHelper;
import unnamed.PermissionUtils2;
import com.draririo.app.util.UiUtils;
import unnamed.ServiceNotificationHelper;

/**
 * V is the generated binding for the screen's layout and VM its view model; the order matters
 * because initDataBinding reads the second type argument by reflection when no view model is
 * provided.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements IBaseView, KeyboardCallback {
    /**
     * Set to this at the start of onCreate and null before it; the permission dialogs check it
     * before showing anything.
     */
    public BaseActivity activity;
    // The same activity under the names some screens use.
    public BaseActivity hostActivity;
    public BaseActivity context;
    public V binding;
    public VM viewModel;
    /**
     * Binding variable the view model is assigned to, read once in initDataBinding from the
     * getVariableId chain.
     */
    public int variableId;
    /**
     * Read from the stored "has_agree" preference in onCreate; it gates every UMShareAPI and
     * MobclickAgent call in this class.
     */
    public boolean umengEnabled = false;
    // Request code used for the runtime ACCESS_LOCAL_NETWORK permission
    public static final int LOCAL_NETWORK_REQUEST_CODE = 37217;
    /**
     * Screen request code waiting on the local-network answer, or -1 when none is pending;
     * pendingIsCustom holds the matching flag. Both are set by requestLocalNetworkPermission and
     * cleared in onRequestPermissionsResult.
     */
    public int pendingRequestCode = -1;
    public boolean pendingIsCustom;
    /**
     * Created lazily by showLoadingDialog, then reused, and dismissed in onDestroy.
     */
    public LoadingDialog loadingDialog;
    /**
     * Each of the three dialog fields keeps the last dialog shown, so a repeat call can dismiss it
     * before building a new one and onDestroy can dismiss it.
     */
    public AlertDialogBuilder customPermissionDialog;
    public AlertDialogBuilder cameraPermissionDialog;
    public AlertDialogBuilder audioPermissionDialog;
    /**
     * True for 1500 ms after a first back press reaches handleExitPress; a second press within
     * that time leaves the app.
     */
    public boolean exitPending;
    /**
     * Wrapper layout whose container receives the screen's own binding root.
     */
    public ActivityBaseBinding baseBinding;
    public SoftKeyboardListener keyboardListener;

    /**
     * Runs in onCreate before any hook and again on each configuration change; skipped when
     * isStatusBarEnabled, true by default, returns false.
     */
    public void initStatusBar() {
        if (isStatusBarEnabled()) {
            StatusBarUtils.initStatusBar(this);
        }
    }

    public boolean isStatusBarEnabled() {
        return isImmersive();
    }

    /**
     * Screens without a view with id bottom_action_container are left untouched. Otherwise this
     * runs after creation and after each configuration change so the bottom bar is fitted against
     * the screen's scrolling content.
     */
    public final void adjustBottomInset() {
        int bottomContainerId = R.id.bottom_action_container;
        View bottomContainer = findViewById(bottomContainerId);


        if (bottomContainer == null) {
            return;
        }
        // The first of the five scroll views found, in this order, is passed to
        // StatusBarUtils.fitBottomInset; if none exists the scroll root passed is null.
        View scrollRoot = findViewById(R.id.content_scroll);
        if (scrollRoot == null) {
            scrollRoot = findViewById(R.id.login_content_scroll);
        }

        if (scrollRoot == null) {
            scrollRoot = findViewById(R.id.permission_content_scroll);
        }

        if (scrollRoot == null) {
            scrollRoot = findViewById(R.id.recyc);
        }

        if (scrollRoot == null) {
            scrollRoot = findViewById(R.id.webView);
        }

        StatusBarUtils.fitBottomInset(this, bottomContainer, scrollRoot);
    }

    /**
     * isSystemBarInsetEnabled is passed through as the second argument; both checks default to
     * true.
     */
    public final void initNavigationBar() {
        if (isNavigationBarEnabled()) {
            StatusBarUtils.initNavigationBar(this, isSystemBarInsetEnabled());
        }
    }

    /**
     * Called from onStart and onConfigurationChanged. The navigation bar is set up even when
     * isWindowAdjustEnabled is false; only the fullscreen toggle is skipped. With the defaults
     * isFullscreenMode is false, so exitFullscreen runs.
     */
    public final void applyWindowSettings() {
        initNavigationBar();
        if (!isWindowAdjustEnabled()) {
            return;
        }
        if (isFullscreenMode()) {
            StatusBarUtils.enterFullscreen(this);
        } else {
            StatusBarUtils.exitFullscreen(this);
        }
    }

    /**
     * The provider is scoped to the given activity, so asking again for the same class in the same
     * activity returns the stored instance, including after a configuration change.
     */
    public <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    /**
     * Can be called from any thread because the dismissal is posted to the UI thread; it does
     * nothing if the dialog was never created and skips the dismissal once the activity is
     * finishing.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }


    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Bars and window flags are reapplied first. Then the root is laid out again and pending
        // binding updates are flushed, so the views match the new configuration before the bottom
        // inset is fitted again and the screen's onConfigChanged hook runs.
        super.onConfigurationChanged(newConfig);
        initStatusBar();
        applyWindowSettings();
        if (binding != null) {
            binding.getRoot().requestLayout();
            binding.executePendingBindings();
        }
        adjustBottomInset();
        onConfigChanged(newConfig);
    }

    /**
     * Empty hook for screens; it runs last in onConfigurationChanged.
     */
    public void onConfigChanged(Configuration newConfig) {
    }

    public void handleExitPress() {
        // Double-press exit: the first call sets exitPending, shows a toast and schedules
        // resetExitPending after 1500 ms. Presses at 0 s and 1.0 s exit through
        // LoginHelper.exitToHome; presses at 0 s and 2.0 s find the flag already cleared, so the
        // second press only shows the toast again.
        if (!exitPending) {
            exitPending = true;
            UiUtils.showToastIfAllowed(getString(R.string.press_the_exit_procedure_again));
            UiUtils.postDelayed(this::resetExitPending, 1500);
        } else {
            LoginHelper.exitToHome(activity);
        }
    }

    public final void resetExitPending() {
        exitPending = false;
    }

    /**
     * True by default, so back presses go to onInterceptedBack rather than the double-press exit;
     * see the isBackEnabled chain.
     */
    public boolean isBackIntercepted() {
        return isBackEnabled();
    }

    /**
     * Starts the finishWithAnimation chain, which ends at the empty onBack; with no override
     * anywhere in that chain the back key does nothing.
     */
    public void onInterceptedBack() {
        finishWithAnimation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three self references are set before any hook so hooks and the permission code can
        // use them.
        activity = this;
        hostActivity = this;
        context = this;
        // Read once here; the flag is not re-read later in this class, so a later change applies
        // to the next screen created.
        umengEnabled = PreferenceUtils.getBoolean("has_agree");
        initStatusBar();
        onBeforeInit();
        parseIntent();
        readIntentExtras();
        handleIntentExtras();
        readFromIntent();
        // viewModel is null until this runs; initParam comes after it (the screens set their view
        // model's fields and their views there).
        initDataBinding(savedInstanceState);
        onViewBound();
        initParam();
        // The keyboard listener is attached to the decor view's layout pass after binding and
        // initParam and before the view hooks; onDestroy removes it and releases it.
        keyboardListener = new SoftKeyboardListener(this, getWindow().getDecorView());
        keyboardListener.addListener(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        initView(savedInstanceState);
        initView();
        initViews(savedInstanceState);
        initViewData(savedInstanceState);
        initTitle();
        applyTopMargin(savedInstanceState);
        adjustTitleMargin(savedInstanceState);
        initSplash();
        handleDeepLinks();
        applyEnterAnimation();
        adjustBottomInset();
        // observeViewModel needs viewModel, which initDataBinding has already set; it is the only
        // step in this block with a body in this class.
        observeViewModel();
        observeEvents();
        bindObservers();
        bindViewModel();
        observeData();
        initObserver();
        initData();
        initData(savedInstanceState);
        loadData();
        onLoadData();
        initViewObservable();
        initListener();
        initListeners();
        initEvents();
        setupListeners();
        bindListeners();
        bindEvents();
        onPrepare();
        onPrepared();
        onLoaded();
        onChatReady();
        loadMessages();
        onNoOp();
        onInitEnd();
        // viewModel.register runs after every creation hook and event-bus registration after that,
        // so bus events reach the screen only once its setup has run; onDestroy reverses both.
        viewModel.register();

        if (isEventBusEnabled()) {
            EventBusHelper.getInstance().register(this);
        }
    }

    /**
     * True by default. A screen returning false is neither registered nor unregistered, since
     * onCreate and onDestroy check this same method.
     */
    public boolean isEventBusEnabled() {
        return true;
    }

    public void onEventReceived(Object event) {
        // Optional event callback hook; the view model's object events are locations.
        onLocationUpdate(event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs at the end keeps none of them attached to the window of a
        // destroyed activity; UMShareAPI is released only when umengEnabled was true at creation.
        if (isEventBusEnabled()) {
            EventBusHelper.getInstance().unregister(this);
        }


        super.onDestroy();
        // Removes the same listener instance that onCreate added, before releasing it.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        keyboardListener.release();
        viewModel.unregister();
        if (null != binding) {
            binding.unbind();
        }

        if (umengEnabled) {
            UMShareAPI.get(this).release();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (customPermissionDialog != null) {
            customPermissionDialog.dismiss();
        }

        if (cameraPermissionDialog != null) {
            cameraPermissionDialog.dismiss();
        }

        if (audioPermissionDialog != null) {
            audioPermissionDialog.dismiss();
        }
    }

    public final void initDataBinding(Bundle savedInstanceState) {
        // Both layouts are inflated without a parent. The screen's root is then added to the
        // wrapper's container at full width and height, and the wrapper becomes the content view,
        // so findViewById also reaches the screen's views.
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(savedInstanceState),  null, false);
        baseBinding.container.addView(binding.getRoot(),params);
        setContentView(baseBinding.getRoot());

        // A non-null provideViewModel wins. Otherwise the second type argument of the direct
        // superclass is used: a screen declared as extends BaseActivity<XBinding, XViewModel>
        // yields XViewModel. If the direct superclass is written without type arguments, a plain
        // BaseViewModel is created.
        variableId = getVariableId();
        viewModel = provideViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
                viewModel = obtainViewModel(this, viewModelClass);
            } else {
                viewModel = obtainViewModel(this, (Class<VM>) BaseViewModel.class);
            }
        }
        binding.setVariable(variableId, viewModel);

        // Registers the view model for this activity's lifecycle events.
        getLifecycle().addObserver(viewModel);
    }


    /**
     * Override to supply a view model directly; returning null selects the reflective lookup in
     * initDataBinding.
     */
    public VM provideViewModel() {
        return null;
    }

    /**
     * Reassigns the view model to the binding variable; does nothing while viewModel is null, that
     * is, before initDataBinding.
     */
    public void refreshBinding() {
        if (viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    public void observeViewModel() {
        // Observed with this activity as owner, so each event is delivered only while the activity
        // is at least started and the observers are dropped when it is destroyed. Show and dismiss
        // map to the loading dialog, the message event to onEventReceived, and the hide event to
        // hideSoftKeyboard.
        viewModel.getUiChange().getShowLoadingEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showLoadingDialog();
            }
        });

        viewModel.getUiChange().getDismissLoadingEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                dismissLoading();
            }
        });

        viewModel.getUiChange().getMessageEvent().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onEventReceived(o);
            }
        });
        viewModel.getUiChange().getHideKeyboardEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                hideSoftKeyboard();
            }
        });
    }

    @Override
    public void onKeyboardShown(int height) {
        Logger2.log("ghy", "键盘显示" + "-" + height);
        onKeyboardVisibilityChanged(true, height);
    }

    /**
     * Calls for a shown keyboard pass the measured height to both hooks; calls for a hidden one
     * reach only onKeyboardStateChanged, with height 0.
     */
    public void onKeyboardVisibilityChanged(boolean visible, int height) {
        // Optional keyboard visibility callback hook.
        onKeyboardStateChanged(visible, height);
        if (visible) {
            onInputHeightChanged(height);
        }
    }

    @Override
    public void onKeyboardHidden() {
        Logger2.log("ghy", "键盘隐藏");
        onKeyboardVisibilityChanged(false, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Neither branch calls super for the back key and both return false, so back handling
        // rests entirely on isBackIntercepted and the hooks it leads to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackIntercepted()) {
                onInterceptedBack();
                return false;
            }

            // To actually exit the interface
            handleExitPress();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded to UMShareAPI only when umengEnabled.
        super.onActivityResult(requestCode, resultCode, data);
        if (umengEnabled) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onPause() {
        // MobclickAgent receives pause and resume only when umengEnabled.
        super.onPause();
        if (umengEnabled) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (umengEnabled) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Window settings are reapplied each time the activity becomes visible, not only at
        // creation.
        applyWindowSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void showLoadingDialog() {
        // The dialog is built on the calling thread at most once and then reused; showing it is
        // posted to the UI thread and skipped once the activity is finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });

    }

    /**
     * Reached through dispatchPermissionOutcome when a request made with isCustom false is not
     * fully granted.
     */
    protected void onPermissionRefused(int type) {
        // Optional hook when one permission request is denied.
    }

    /**
     * Continues into onPermissionGranted, whose chain ends at onPickerStatus with the request
     * code.
     */
    protected void onPermissionAllowed(int requestCode) {
        // Optional hook when one permission request is allowed.
        onPermissionGranted(requestCode);
    }


    /**
     * Runs after every outcome dispatched from this class, granted or not, and continues into the
     * onPermissionResult chain, which ends at the empty onPermissionRequest.
     */
    protected void onPermissionResultHandled(int requestCode) {
        // Optional hook called after each handled result.
        onPermissionResult(requestCode);
    }


    public void checkAndRequestPermissions(final int requestCode, final boolean isCustom, String... permissions) {
        // Ordinary permissions go to XXPermissions; a local-network entry is removed from that
        // list and handled afterwards by handlePermissionGrant. The floating explanation window
        // appears whenever anything in the request is still missing. An exception thrown while
        // building or starting the request is printed, and the request then ends with no outcome
        // hook.
        try {
            List<String> permissionList = new ArrayList<>();
            // Example: CAMERA plus ACCESS_LOCAL_NETWORK, where PermissionUtils2 requires the
            // latter, gives permissionList [CAMERA] and true. With only ACCESS_LOCAL_NETWORK the
            // list is empty, so the request skips XXPermissions and goes straight to
            // handlePermissionGrant with permissionsGranted true.
            boolean hasLocalNetworkPermission = collectUngrantedPermissions(permissions, permissionList);

            String[] permissionsToRequest = permissionList.toArray(new String[0]);
            // An empty list counts as granted, so XXPermissions is never asked about zero
            // permissions.
            boolean permissionsGranted = permissionsToRequest.length == 0 || XXPermissions.isGranted(this, permissionsToRequest);
            boolean localNetworkAccessible = !hasLocalNetworkPermission
                    || hasLocalNetworkPermission();

            if (!permissionsGranted || !localNetworkAccessible) {
                showPermissionFloatWindow(requestCode);
            }

            if (permissionsToRequest.length == 0) {
                handlePermissionGrant(requestCode, isCustom, true, hasLocalNetworkPermission);
                return;
            }

            XXPermissions.with(this).permission(permissionsToRequest)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // all is false when only some were granted, and handlePermissionGrant
                            // treats that as refused.
                            handlePermissionGrant(requestCode, isCustom, all, hasLocalNetworkPermission);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // Nothing granted (onGranted is not called): the settings dialog for
                            // a custom request, and the screen's denial hook.
                            if (permissions.size() == permissionsToRequest.length) {
                                if (isCustom) {
                                    showCustomPermissionDialog(requestCode);
                                }
                                // Unlike the refused path through dispatchPermissionOutcome, this
                                // calls onPermissionDenied, and a custom request gets both the
                                // settings dialog and this hook.
                                onPermissionDenied(requestCode);
                                onPermissionResultHandled(requestCode);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showCustomPermissionDialog(final int requestCode) {
        // Explains which access was refused and offers the settings screen. Codes 4 and 10 share
        // the album text, and any code not listed below, such as 0 or 9, gets the default body.
        // Nothing is shown once the activity is gone.
        if (activity == null || activity.isDestroyed()) return;
        String desc;
        if (requestCode == 1) {
            desc = getString(R.string.pc_chat_msg_call_phone_body);
        } else if (requestCode == 2) {
            desc = getString(R.string.pc_image_capture_body);
        } else if (requestCode == 3) {
            desc = getString(R.string.pc_video_capture_body);
        } else if (requestCode == 4) {
            desc = getString(R.string.pc_album_body);
        } else if (requestCode == 6) {
            desc = getString(R.string.pc_chat_msg_audio_record_body);
        } else if (requestCode == 7) {
            desc = getString(R.string.pc_notification_body);
        } else if (requestCode == 5) {
            desc = getString(R.string.pc_location_body);
        } else if (requestCode == 8) {
            desc = getString(R.string.pc_camera_body);
        } else if (requestCode == 10) {
            desc = getString(R.string.pc_album_body);
        } else {
            desc = getString(R.string.pc_default_body);
        }
        if (customPermissionDialog != null && customPermissionDialog.isShowing()) {
            customPermissionDialog.dismiss();
        }
        // AutoSize adaptation is stopped for this activity while the dialog is built and shown,
        // then restarted; the camera and audio notices do the same.
        stopAutoSize();
        customPermissionDialog = new AlertDialogBuilder(activity)
                .setTitleText(getString(R.string.tip))
                .setMessageText(getString(R.string.custom_permission_denied, desc))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setDialogListener(new AlertDialogBuilder.DialogListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Code 7 opens the notification settings; every other code opens this
                        // app's details page in system settings.
                        if (requestCode == 7) {
                            ServiceNotificationHelper.openNotificationSettings(activity);
                        } else {
                            openAppSettings();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                });
        customPermissionDialog.show();
        restartAutoSize();
    }

    public void showCameraPermissionDeniedDialog() {
        // Single-button notice: confirm only dismisses it and cancel does nothing here. A notice
        // left from an earlier call is dismissed first.
        if (activity == null || activity.isDestroyed()) return;
        if (cameraPermissionDialog != null && cameraPermissionDialog.isShowing()) {
            cameraPermissionDialog.dismiss();
        }
        stopAutoSize();
        cameraPermissionDialog = new AlertDialogBuilder(activity)
                .setTitleText(getString(R.string.tip))
                .setMessageText(getString(R.string.camera_permission_denied_tip))
                .setConfirmText(getString(R.string.confirm))
                .setDialogListener(new AlertDialogBuilder.DialogListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                });
        cameraPermissionDialog.show();
        restartAutoSize();
    }

    public void showAudioPermissionDeniedDialog() {
        // Same pattern as the camera notice, using the audio text and its own field.
        if (activity == null || activity.isDestroyed()) return;
        if (audioPermissionDialog != null && audioPermissionDialog.isShowing()) {
            audioPermissionDialog.dismiss();
        }
        stopAutoSize();
        audioPermissionDialog = new AlertDialogBuilder(activity)
                .setTitleText(getString(R.string.tip))
                .setMessageText(getString(R.string.audio_permission_denied_tip))
                .setConfirmText(getString(R.string.confirm))
                .setDialogListener(new AlertDialogBuilder.DialogListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                });
        audioPermissionDialog.show();
        restartAutoSize();
    }

    public final void showPermissionFloatWindow(final int type) {
        // Shown alongside the system prompt to say why a permission is needed. Type 10 reuses the
        // album title with the storage content, and a type not matched below leaves both text
        // views empty.
        View view = View.inflate(activity, R.layout.layout_float_permission, null);
        TextView titleTextView = view.findViewById(R.id.tv_title);
        TextView contentTextView = view.findViewById(R.id.tv_content);
        String content = "";
        String title = "";
        if (type == 1) {
            title = getString(R.string.pc_request_call_phone_title);
            content = getString(R.string.pc_request_call_phone_content);
        } else if (type == 2) {
            title = getString(R.string.pc_request_image_capture_title);
            content = getString(R.string.pc_request_image_capture_content);
        } else if (type == 3) {
            title = getString(R.string.pc_request_video_capture_title);
            content = getString(R.string.pc_request_video_capture_content);
        } else if (type == 4) {
            title = getString(R.string.pc_request_album_title);
            content = getString(R.string.pc_request_album_content);
        } else if (type == 6) {
            title = getString(R.string.pc_request_audio_record_title);
            content = getString(R.string.pc_request_audio_record_content);
        } else if (type == 7) {
            title = getString(R.string.pc_request_notification_title);
            content = getString(R.string.pc_request_notification_content);
        } else if (type == 5) {
            title = getString(R.string.pc_request_location_title);
            content = getString(R.string.pc_request_location_content);
        } else if (type == 8) {
            title = getString(R.string.pc_request_camera_title);
            content = getString(R.string.pc_request_camera_content);
        } else if (type == 9) {
            title = getString(R.string.pc_request_activity_reco_title);
            content = getString(R.string.pc_request_activity_reco_content);
        } else if (type == 0) {
            title = getString(R.string.pc_request_intro_title);
            content = getString(R.string.pc_request_intro_content);
        } else if (type == 10) {
            title = getString(R.string.pc_request_album_title);
            content = getString(R.string.pc_request_storeage_content);
        }
        titleTextView.setText(title);
        contentTextView.setText(content);
        // Appears at the top with a vertical offset of 150 and stays for 3000 ms. A tap closes it,
        // touches outside it reach the screen, and the background is not dimmed.
        EasyWindow<?> easyWindow = new EasyWindow<>(activity)
                .setContentView(view)
                .setDuration(3000)
                .setGravity(Gravity.TOP)
                .setYOffset(150)
                .setOnClickListener(new EasyWindow.OnClickListener<View>() {
                    @Override
                    public void onClick(EasyWindow<?> easyWindow, View view) {
                        easyWindow.cancel();
                    }
                })
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setOutsideTouchable(true)
                .setBackgroundDimAmount(0f);
        easyWindow.show();
    }

    public final void handlePermissionGrant(int requestCode, boolean isCustom, boolean permissionsGranted,
                                       boolean hasLocalNetworkPermission) {
        // The checks run in this order. A partial or refused grant ends the request at once. A
        // required but missing local-network permission defers the outcome to
        // onRequestPermissionsResult. Only when both checks pass is the request reported granted,
        // and the result hook runs here in the first and last cases.
        if (!permissionsGranted) {
            dispatchPermissionOutcome(requestCode, isCustom, false);
            onPermissionResultHandled(requestCode);
            return;
        }

        if (hasLocalNetworkPermission && !hasLocalNetworkPermission()) {
            requestLocalNetworkPermission(requestCode, isCustom);
            return;
        }

        dispatchPermissionOutcome(requestCode, isCustom, true);
        onPermissionResultHandled(requestCode);
    }

    public final boolean collectUngrantedPermissions(String[] permissions, List<String> output) {
        // Copies every permission except the local-network one into output, granted or not,
        // keeping order and duplicates. Returns true only when the local-network permission was
        // listed and PermissionUtils2 says it is required; null or empty input leaves output
        // unchanged and returns false.
        boolean hasLocalNetworkPermission = false;
        if (permissions != null && permissions.length != 0) {
            for (String permission : permissions) {
                if (PermissionUtils2.isLocalNetworkPermission(permission)) {
                    hasLocalNetworkPermission = true;
                } else {
                    output.add(permission);
                }
            }

            if (hasLocalNetworkPermission && PermissionUtils2.requiresLocalNetworkPermission()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final void dispatchPermissionOutcome(int requestCode, boolean isCustom, boolean granted) {
        // A grant goes to onPermissionAllowed. A refusal with isCustom shows the settings dialog
        // instead of calling onPermissionRefused, so a custom request never reaches that hook from
        // here.
        if (granted) {
            onPermissionAllowed(requestCode);
        } else if (isCustom) {
            showCustomPermissionDialog(requestCode);
        } else {
            onPermissionRefused(requestCode);
        }

    }

    public final boolean hasLocalNetworkPermission() {
        // Reports true where PermissionUtils2 says the permission is not required, so callers wait
        // on it only where it applies.
        if (!PermissionUtils2.requiresLocalNetworkPermission()) {
            return true;
        } else {
            int permissionState = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_LOCAL_NETWORK");
            return permissionState == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void requestLocalNetworkPermission(int requestCode, boolean isCustom) {
        // The screen's code and flag are stored because the platform callback carries only
        // LOCAL_NETWORK_REQUEST_CODE. The request itself is issued only on API level 37 and
        // higher.
        pendingRequestCode = requestCode;
        pendingIsCustom = isCustom;
        if (Build.VERSION.SDK_INT >= 37) {
            requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, LOCAL_NETWORK_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the local-network request is handled here. The pending values are copied and reset
        // before dispatch, so a hook that starts another local-network request keeps its own
        // values. An empty grantResults, as when the request is interrupted, counts as refused.
        if (requestCode == LOCAL_NETWORK_REQUEST_CODE) {
            int pendingRequestCode = this.pendingRequestCode;
            boolean pendingIsCustom = this.pendingIsCustom;
            this.pendingRequestCode = -1;
            this.pendingIsCustom = false;
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            dispatchPermissionOutcome(pendingRequestCode, pendingIsCustom, granted);
            onPermissionResultHandled(pendingRequestCode);
        }
    }

    public void openAppSettings() {
        // Opens this app's details page in system settings as a new task; any failure to start it
        // is ignored.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse("package:" + this.getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void restartAutoSize() {
        // stopAutoSize and restartAutoSize bracket the permission dialogs in this class.
        AutoSizeConfig.getInstance().restart();
    }

    public void stopAutoSize() {
        AutoSizeConfig.getInstance().stop(this);
    }

    public void hideSoftKeyboard() {
        // Uses the focused view's window token; with nothing focused the keyboard is left as it
        // is.
        View localView = getCurrentFocus();
        if (localView != null) {
            KeyboardUtils.hideSoftInput(this, localView.getWindowToken());
        }

    }

    public boolean isFullscreenMode() {
        return isFullScreen();
    }

    /**
     * These three default to true; see initNavigationBar and applyWindowSettings for where they
     * are read.
     */
    public boolean isNavigationBarEnabled() {
        return true;
    }

    public boolean isSystemBarInsetEnabled() {
        return true;
    }

    public boolean isWindowAdjustEnabled() {
        return true;
    }

    // The screens write each hook under one of several names. The value hooks below fall through
    // from one name to the next; the others are called in turn from onCreate (or from the base
    // hook named beside them), so whichever name a screen overrides is the one that runs.
    public int getLayoutId(Bundle savedInstanceState) {
        // The chain falls through to initContentView, whose default 0 names no layout, so each
        // screen overrides one of these three.
        return getLayoutResId(savedInstanceState);
    }

    public int getLayoutResId(Bundle savedInstanceState) {
        return initContentView(savedInstanceState);
    }

    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }

    public int getVariableId() {
        // A chain of eight names ending at getToolbarResId; with no override anywhere the view
        // model is set on variable id 0.
        return getBindingVariable();
    }

    public int getBindingVariable() {
        return getBindingVariableId();
    }

    public int getBindingVariableId() {
        return getViewModelId();
    }

    public int getViewModelId() {
        return initVariableId();
    }

    public int initVariableId() {
        return getPageType();
    }

    public int getPageType() {
        return getTitleBarType();
    }

    public int getTitleBarType() {
        return getToolbarResId();
    }

    public int getToolbarResId() {
        return 0;
    }

    // Bars: isStatusBarEnabled and isFullscreenMode under their other names.
    public boolean isImmersive() {
        return isTransparentBar();
    }

    protected boolean isTransparentBar() {
        return true;
    }

    protected boolean isFullScreen() {
        return isStatusBarHidden();
    }

    protected boolean isStatusBarHidden() {
        return false;
    }

    public boolean isStatusBarLight() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected boolean isAnimEnabled() {
        return true;
    }

    // Back: isBackIntercepted under its other names; false gives the double-press exit.
    protected boolean isBackEnabled() {
        return isBackAllowed();
    }

    protected boolean isBackAllowed() {
        return true;
    }

    // Swipe-back: the base has no swipe gesture; the screens' answers are kept here.
    protected boolean isSwipeBackEnabled() {
        return isSlideBackEnabled();
    }

    protected boolean isSlideBackEnabled() {
        return isSwipeEnabled();
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean isSwipeBackDisabled() {
        return false;
    }

    // The intercepted back key: the screen's exit under whichever name it has.
    protected void finishWithAnimation() {
        finishWithTransition();
    }

    protected void finishWithTransition() {
        exitWithAnimation();
    }

    protected void exitWithAnimation() {
        finishActivity();
    }

    protected void finishActivity() {
        exitPage();
    }

    protected void exitPage() {
        exitActivity();
    }

    protected void exitActivity() {
        finishWithAnim();
    }

    protected void finishWithAnim() {
        onExitPage();
    }

    protected void onExitPage() {
        onBack();
    }

    protected void onBack() {
    }

    // Creation steps, called from onCreate.
    public void onBeforeInit() {
    }

    public void parseIntent() {
    }

    public void readIntentExtras() {
    }

    public void handleIntentExtras() {
    }

    public void readFromIntent() {
    }

    /**
     * Runs right after initDataBinding and before initParam, so binding and viewModel are already
     * set.
     */
    public void onViewBound() {
    }

    public void initView() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initViewData(Bundle savedInstanceState) {
    }

    public void initTitle() {
    }

    public void applyTopMargin(Bundle savedInstanceState) {
    }

    public void adjustTitleMargin(Bundle savedInstanceState) {
    }

    public void initSplash() {
    }

    public void handleDeepLinks() {
    }

    public void applyEnterAnimation() {
    }

    public void observeEvents() {
    }

    public void bindObservers() {
    }

    public void bindViewModel() {
    }

    public void observeData() {
    }

    public void initObserver() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    public void onLoadData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initEvents() {
    }

    public void setupListeners() {
    }

    public void bindListeners() {
    }

    public void bindEvents() {
    }

    public void onPrepare() {
    }

    public void onPrepared() {
    }

    public void onLoaded() {
    }

    public void onChatReady() {
    }

    public void loadMessages() {
    }

    public void onNoOp() {
    }

    public void onInitEnd() {
    }

    // IBaseView steps the screens may leave out.
    @Override
    public void initParam() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    // Permission outcomes under the screens' names: onPermissionDenied when nothing was granted,
    // onPermissionGranted (= onPermissionAllowed), onPermissionResult (= onPermissionResultHandled).
    protected void onPermissionDenied(int requestCode) {
        // The default denial chain ends at the empty handlePermissionReject.
        handlePermissionReject(requestCode);
    }

    protected void handlePermissionReject(int requestCode) {
    }

    protected void onPermissionGranted(int requestCode) {
        onPermissionsGranted(requestCode);
    }

    protected void onPermissionsGranted(int requestCode) {
        handlePermissionGranted(requestCode);
    }

    protected void handlePermissionGranted(int requestCode) {
        // The grant chain hands the request code on as onPickerStatus's status.
        onPickerStatus(requestCode);
    }

    protected void onPermissionResult(int requestCode) {
        // Ends at the empty onPermissionRequest unless a screen overrides a name in the chain.
        onStoragePermissionResult(requestCode);
    }

    protected void onStoragePermissionResult(int requestCode) {
        onPermissionRequest(requestCode);
    }

    protected void onPermissionRequest(int requestCode) {
    }

    // checkAndRequestPermissions under the screens' names.
    public void requestPermissions(int requestCode, boolean isCustom, String... permissions) {
        checkAndRequestPermissions(requestCode, isCustom, permissions);
    }

    public void requestPermission(int requestCode, boolean isCustom, String... permissions) {
        checkAndRequestPermissions(requestCode, isCustom, permissions);
    }

    public void requestPermissionsForAction(int requestCode, boolean isCustom, String... permissions) {
        checkAndRequestPermissions(requestCode, isCustom, permissions);
    }

    public void requestAppPermissions(int requestCode, boolean isCustom, String... permissions) {
        checkAndRequestPermissions(requestCode, isCustom, permissions);
    }

    // The loading dialog under the screens' names.
    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    // Keyboard, location and screen-state hooks the screens fill in.
    protected void onKeyboardStateChanged(boolean visible, int height) {
    }

    protected void onInputHeightChanged(int height) {
    }

    protected void onLocationUpdate(Object location) {
        // Receives every message event from the view model through onEventReceived, whatever its
        // type.
        onLocationUpdated(location);
    }

    protected void onLocationUpdated(Object location) {
    }

    protected void onPickerStatus(int status) {
    }

    public void onPrivacyAgreed() {
    }

    protected void closeDetail() {
    }

    protected void releaseTimers() {
    }

    protected boolean hasSelectedMarker() {
        return false;
    }

    protected boolean isFromSet() {
        return false;
    }

    protected boolean shouldShowFromSet() {
        return false;
    }

    protected boolean isCodeInputVisible() {
        return false;
    }

}
