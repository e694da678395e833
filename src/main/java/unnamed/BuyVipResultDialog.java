/*
 * Shows a full-width, centered dialog whose data-bound layout uses the dialog itself as its view
 * model, so the layout can read the cancelable flag and the confirm and cancel commands. The
 * caller constructs it, optionally attaches a listener through the chaining setter, then shows it.
 * Each command dismisses the dialog and forwards to the listener, but only while the host activity
 * is present and not finishing.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogBuyVipResultBindingImpl;

public class BuyVipResultDialog extends Dialog {
    private DialogBuyVipResultBindingImpl binding;

    private BaseActivity activity;
    /**
     * Holds the constructor's cancelable argument for the bound layout; it does not control
     * back-press or outside-touch dismissal, which the constructor turns on regardless of this
     * value.
     */
    public ObservableField<Boolean> cancelable=new ObservableField<>();
    private BuyVipResultListener listener;

    public BuyVipResultDialog(@NonNull Context context,BaseActivity activity,boolean cancelable) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity=activity;
        this.cancelable.set(cancelable);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);

        // Width is set to MATCH_PARENT so the dialog spans the screen; the height set here is
        // later replaced by the content's measured height in onCreate.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    /**
     * Returns this so the listener can be attached in the same expression that creates the dialog;
     * with no listener, both commands still dismiss but call nothing.
     */
    public BuyVipResultDialog setListener(BuyVipResultListener listener){
        this.listener=listener;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.dialog_buy_vip_result,null,false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Posted so it runs after the root view has been laid out; read synchronously here,
        // getHeight() would still be 0 because nothing has been measured yet.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = binding.getRoot().getHeight();
                window.setAttributes(layoutParams);
            }
        });
    }

    public BindingCommand confirmCommand= new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // When the activity is null or finishing, the dialog is neither dismissed nor is the
            // listener notified, so the tap has no effect.
            if(activity!=null&&!activity.isFinishing()){
                dismiss();
                if(listener!=null){
                    listener.onConfirm();
                }
            }
        }
    });
    public BindingCommand cancelCommand= new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if(activity!=null&&!activity.isFinishing()){
                dismiss();
                if(listener!=null){
                    listener.onCancel();
                }
            }
        }
    });


    public interface  BuyVipResultListener{
        public void onConfirm();
        public void onCancel();

    }
}
