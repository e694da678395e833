/*
 * Shows a fixed 216 by 106 dp popup holding a row of five invite avatar slots. The constructor
 * inflates the bound layout and hands the popup itself to the binding. fillUsers then rebuilds the
 * row on each call, binding slot i to the list's i-th user when one exists.
 */
package app.invite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.ItemInviteUserBinding;
import com.draririo.app.databinding.PopupwindowInviteUsersBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.UiUtils;

import java.util.List;

public class InviteUsersPopup extends PopupWindow {

    private PopupwindowInviteUsersBinding binding;
    private Context context;

    public InviteUsersPopup(Context context) {
        super(context);
        this.context = context;
        setHeight(UiUtils.dpToPx(106.0F));
        setWidth(UiUtils.dpToPx(216.0F));
        setOutsideTouchable(true);
        /*设置可以获取焦点*/
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//点击popupWindow周围空白可隐藏
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.popupwindow_invite_users,
                null,false);
        setContentView(binding.getRoot());
        binding.setPopup(this);
    }

    public void fillUsers( List<UserEntity.InviteUserEntity> inviteUsers) {
        // Clearing first keeps repeated calls from stacking more than five slots in the container.
        binding.inviteContainer.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ItemInviteUserBinding inviteBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.item_invite_user, null, false);
            // Splits the 216 dp popup width into five equal squares after 20 dp padding on each
            // side and 2 dp margins on both sides of every slot. If dpToPx returned dp values
            // unchanged, this is (216 - 40 - 20) / 5 = 31, with integer division dropping the
            // remainder.
            int imgWidth = (UiUtils.dpToPx(216.0F) - UiUtils.dpToPx(20.0F) * 2 - UiUtils.dpToPx(2.0F) * 10) / 5 ;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            params.width = imgWidth;
            params.height = imgWidth;
            params.leftMargin = UiUtils.dpToPx(2.0F);
            params.rightMargin = UiUtils.dpToPx(2.0F);
            inviteBinding.avatarImage.setLayoutParams(params);
            // A radius of one third of the width rounds the corners of each square avatar.
            inviteBinding.avatarImage.setRadius(imgWidth / 3);
            binding.inviteContainer.addView(inviteBinding.getRoot());
            // Slots past the list's end, or with a null entry, still get an unbound avatar view,
            // so the row always shows five; a null list leaves all five unbound.
            if ( inviteUsers != null && inviteUsers.size() > i && inviteUsers.get(i) != null){
                UserEntity.InviteUserEntity inviteUser = inviteUsers.get(i);
                inviteBinding.setInviteUser(inviteUser);
            }
        }
    }
}
