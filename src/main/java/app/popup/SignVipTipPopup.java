/*
 * Builds a content-sized popup from a data-bound layout and passes the popup into the binding so
 * the layout can refer to it.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.PopupwindowSignVipTipBinding;

public class SignVipTipPopup extends PopupWindow {
    private PopupwindowSignVipTipBinding binding;

    public SignVipTipPopup(Context context) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Unlike the invite popup, outside touches and focus are off, so tapping elsewhere does
        // not hide it and it stays shown until dismiss is called.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popupwindow_sign_vip_tip,
                null, false);
        setContentView(binding.getRoot());
        binding.setPopup(this);
    }
}
