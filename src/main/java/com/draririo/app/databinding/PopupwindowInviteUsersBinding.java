/*
 * Holds the bindable InviteUsersPopup field, which the subclass writes through setPopup and
 * getPopup reads back, along with the container view set once in the constructor.
 */
package com.draririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invite.InviteUsersPopup;

/**
 * Base for popupwindow_invite_users: the row the popup fills with invited users' avatars.
 */
public abstract class PopupwindowInviteUsersBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout inviteContainer;
    @Bindable
    protected InviteUsersPopup mPopup;

    protected PopupwindowInviteUsersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout inviteContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final, so the container view cannot be replaced after construction.
        this.inviteContainer = inviteContainer;
    }

    public abstract void setPopup(@Nullable InviteUsersPopup popup);

    @Nullable
    public InviteUsersPopup getPopup() {
        return mPopup;
    }
}
