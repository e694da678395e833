/*
 * Shows a bottom-anchored option sheet for one saved location reminder POI, with edit, notice
 * toggle, delete and cancel commands. Each command first returns if the host activity is null or
 * finishing, then dismisses the dialog. Edit, toggle and delete then hand the PoiBean to the
 * listener when both are non-null. The notice option's label is picked once in onCreate from the
 * POI's notice value, so it shows the state passed to the constructor.
 */
package com.draririo.app.ui.location_reminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogLocationReminderBinding;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class PoiOptionDialog extends Dialog {

    private DialogLocationReminderBinding binding;

    /**
     * Used only to check isFinishing before any command acts.
     */
    private BaseActivity activity;

    /**
     * May be null; the notice text is then hidden and no listener callback fires.
     */
    private LocationReminderListEntity.PoiBean poiBean;

    private PoiOptionListener listener;

    public interface PoiOptionListener {
        void onToggleNotice(LocationReminderListEntity.PoiBean poiBean);
        void onEdit(LocationReminderListEntity.PoiBean poiBean);
        void onDelete(LocationReminderListEntity.PoiBean poiBean);
    }

    public PoiOptionDialog(@NonNull Context context, BaseActivity activity, LocationReminderListEntity.PoiBean poiBean) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.poiBean = poiBean;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // Slide-in animation style on a full-width sheet pinned to the bottom of the screen.
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public BindingCommand editCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // While the host is null or finishing, the command does nothing and the dialog stays
            // open.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null && poiBean != null)
                listener.onEdit(poiBean);
        }
    });

    public BindingCommand toggleNoticeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null && poiBean != null)
                listener.onToggleNotice(poiBean);
        }
    });

    public BindingCommand deleteCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null && poiBean != null)
                listener.onDelete(poiBean);
        }
    });

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only dismisses; the listener has no cancel method.
            dismiss();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_location_reminder, null, false);
        binding.setModel(this);
        setContentView(binding.getRoot());
        if (poiBean != null) {
            binding.body.setVisibility(View.VISIBLE);
            // Notice 1 shows the close-notice label; any other value shows the open-notice label.
            if (poiBean.getNotice() == 1) {
                binding.body.setText(UiUtils.getString(R.string.location_reminder_close_notice));
            } else {
                binding.body.setText(UiUtils.getString(R.string.location_reminder_open_notice));
            }
        } else {
            binding.body.setVisibility(View.GONE);
        }
        // After layout, the window height is set to the root's measured height while the width
        // stays full.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = binding.getRoot().getHeight();
                window.setAttributes(attributes);
            }
        });
    }

    /**
     * Must be set before a command runs; without a listener, the commands only dismiss.
     */
    public PoiOptionDialog setListener(PoiOptionListener listener) {
        this.listener = listener;
        return this;
    }
}
