/*
 * Bottom dialog that holds a start and a destination point, each an alias with latitude and
 * longitude. It binds itself as the view model of dialog_nav so the layout can call its four
 * commands. Choosing AMap, Baidu or Tencent dismisses the dialog and passes all six route values
 * unchanged to the matching MapChoiceListener method; cancel only dismisses. No command acts once
 * the host activity is null or finishing.
 */
package com.draririo.app.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogNavBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * Bottom chooser of the navigation app (AMap, Baidu, Tencent) for a route from one named point to
 * another. A choice dismisses the dialog and hands the route to the listener.
 */
public class NavigationDialog extends Dialog {
    /**
     * Host activity checked before every dismiss; it is passed separately from the Context the
     * dialog is built on.
     */
    private Activity activity;
    private DialogNavBinding binding;
    private final String fromAlias;
    private final double fromLat;
    private final double fromLng;
    private final String toAlias;
    private final double toLat;
    private final double toLng;
    private MapChoiceListener listener;

    public NavigationDialog(@NonNull Context context, Activity activity, String fromAlias, double fromLat, double fromLng,
                            String toAlias, double toLat, double toLng) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.fromAlias = fromAlias;
        this.fromLat = fromLat;
        this.fromLng = fromLng;
        this.toAlias = toAlias;
        this.toLat = toLat;
        this.toLng = toLng;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Transparent, unpadded decor with bottom gravity and full width lets the content sit
        // flush along the screen's bottom edge, with height following the content.
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public NavigationDialog setListener(MapChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_nav, null, false);
        setContentView(binding.getRoot());
        // Binding this dialog as the layout's viewModel is how the click commands below are
        // reached.
        binding.setViewModel(this);
    }

    /**
     * Shared guard for the three map commands. It returns false without dismissing when the
     * activity is gone or finishing. Otherwise it dismisses and returns whether a listener is set,
     * so a choice with no listener still closes the dialog.
     */
    private boolean closing() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        dismiss();
        return listener != null;
    }

    /**
     * The command fields are built during construction, before setListener can run, so each reads
     * the listener at click time through closing().
     */
    public BindingCommand gaodeClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (closing()) {
                listener.onGaodeMap(fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
            }
        }
    });

    public BindingCommand baiduClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (closing()) {
                listener.onBaiduMap(fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
            }
        }
    });

    public BindingCommand tencentClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (closing()) {
                listener.onTencentMap(fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
            }
        }
    });

    public BindingCommand cancelClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Same activity check as closing(), but the listener is never consulted.
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
        }
    });

    public interface MapChoiceListener {
        void onGaodeMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng);

        void onBaiduMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng);

        void onTencentMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng);
    }
}
