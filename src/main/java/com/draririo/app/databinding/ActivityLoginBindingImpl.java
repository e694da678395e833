/*
 * Binds the login screen's views to a LoginViewModel. The constructor pulls each view out of the
 * inflated tree, and each change source sets a bit in mDirtyFlags and asks for a rebind:
 * observable changes arrive through onFieldChange, a new view model through setViewModel, and a
 * full refresh through invalidateAll. executeBindings then takes and clears those bits under the
 * lock, reads only the view model values whose bits are set, and writes the matching views. The
 * verification code is split across four one-character views whose dividers hide as the code
 * grows, and the phone field's maximum length follows the country code.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.login.LoginViewModel;

import binding.BindingCommand;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Null because no included sub-bindings are passed to mapBindings, so it has none to wire up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are given fixed slots, 17 to 21, in the
        // bindings array so mapBindings can still find them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.tv_full_phone, 18);
        sViewsWithIds.put(R.id.v_agreement, 19);
        sViewsWithIds.put(R.id.cb_agreement, 20);
        sViewsWithIds.put(R.id.bottom, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llBottom;
    /**
     * Each codeDigitN shows character N of the verify code, and codeDividerN sits beside it. These
     * nine views are held only in this class, not in the superclass constructor call.
     */
    @NonNull
    private final com.draririo.app.view.TypefaceTextView codeDigit1;
    @NonNull
    private final android.view.View codeDivider2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView codeDigit2;
    @NonNull
    private final android.view.View codeDivider3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView codeDigit3;
    @NonNull
    private final android.view.View codeDivider0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView codeDigit0;
    @NonNull
    private final android.view.View codeDivider1;

    /**
     * mapBindings walks root and fills a 22-slot array of views, indexed 0 to 21, which the
     * private constructor then unpacks by position.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching slots 0 to 4 used with
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[15]
            , (com.draririo.app.view.TypefaceTextView) bindings[21]
            , (android.widget.CheckBox) bindings[20]
            , (com.draririo.app.view.TypefaceEditText) bindings[5]
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[16]
            , (com.draririo.app.view.TypefaceTextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The bound views carried tags that mapBindings used to locate them. Each tag is cleared
        // once its reference is held.
        this.backView.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.loginButton.setTag(null);
        this.llBottom = (android.widget.LinearLayout) bindings[0];
        this.llBottom.setTag(null);
        this.codeDigit1 = (com.draririo.app.view.TypefaceTextView) bindings[10];
        this.codeDigit1.setTag(null);
        this.codeDivider2 = (android.view.View) bindings[11];
        this.codeDivider2.setTag(null);
        this.codeDigit2 = (com.draririo.app.view.TypefaceTextView) bindings[12];
        this.codeDigit2.setTag(null);
        this.codeDivider3 = (android.view.View) bindings[13];
        this.codeDivider3.setTag(null);
        this.codeDigit3 = (com.draririo.app.view.TypefaceTextView) bindings[14];
        this.codeDigit3.setTag(null);
        this.codeDivider0 = (android.view.View) bindings[7];
        this.codeDivider0.setTag(null);
        this.codeDigit0 = (com.draririo.app.view.TypefaceTextView) bindings[8];
        this.codeDigit0.setTag(null);
        this.codeDivider1 = (android.view.View) bindings[9];
        this.codeDivider1.setTag(null);
        this.countryCodeText.setTag(null);
        this.countryEmojiText.setTag(null);
        this.countryCodeContainer.setTag(null);
        this.codeContainer.setTag(null);
        // setRootTag links this binding to root. invalidateAll then marks everything dirty, so the
        // first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits with the full-refresh bit alone. Each
                // write guard in executeBindings includes 0x40, so one pass rewrites all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled, routed to setViewModel. Any other id changes nothing and
        // returns false, so the caller can tell the variable was not taken.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.LoginViewModel ViewModel) {
        // The 0x20 bit makes the next pass re-read every view model field, command and watcher.
        // The field is assigned before the bit is set, so that pass sees the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // submitEnabled, 1 countryCode, 2 verifyCode, 3 phone, 4 countryEmoji. An unknown slot
        // returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCountryCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCountryEmoji((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler sets its own bit only for fieldId 0, which is what ObservableField and
     * ObservableBoolean report when their value is set; other field ids are ignored. The bits are
     * submitEnabled 0x1, countryCode 0x2, verifyCode 0x4, phone 0x8 and countryEmoji 0x10.
     */
    private boolean onChangeViewModelCountryCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryEmoji(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryEmoji, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * All reads from the view model happen first, into locals; the view writes follow in one
     * batch, each under the same mask that guarded its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands during this pass sets fresh bits
        // in mDirtyFlags and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        LoginViewModel viewModel = this.viewModel;
        // A local keeps its default (false, null or 0) when its block is skipped or the view model
        // is null; that default is then what gets written to the view.
        boolean viewModelSubmitEnabledGet = false;
        BindingCommand viewModelSubmitCommand = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand viewModelVerifyCommand = null;
        BindingCommand viewModelLoginCommand = null;
        TextWatcher viewModelPhoneWatcher = null;
        TextWatcher viewModelCodeWatcher = null;
        String viewModelCountryCodeGet = null;
        int phoneMaxLength = 0;
        String viewModelVerifyCodeGet = null;
        boolean codeLengthGt0 = false;
        boolean codeLengthGt1 = false;
        boolean codeLengthGt2 = false;
        boolean codeLengthGt3 = false;
        int codeLengthGt0Visibility = 0;
        int codeLengthGt1Visibility = 0;
        int codeLengthGt2Visibility = 0;
        int codeLengthGt3Visibility = 0;
        String viewModelPhoneGet = null;
        String viewModelCountryEmojiGet = null;

        // 0x7f covers the seven change bits 0x1 to 0x40. With none set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 means submitEnabled changed, a new view model, or a full rebind. The same mask
            // pattern (own bit | 0x60) guards each observable below.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // Registering slot 0 on the current observable makes later sets come back through
                // onFieldChange as slot 0. Redoing it on each matching pass lets a replaced view
                // model's observable take over the slot.
                updateRegistration(0, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            // Commands and watchers have no observable of their own, so only a new view model or a
            // full refresh (0x60) re-reads them.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCommand
                        viewModelVerifyCommand = viewModel.verifyCommand;
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read viewModel.sendCodeCommand
                        viewModelSendCodeCommand = viewModel.sendCodeCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.codeWatcher
                        viewModelCodeWatcher = viewModel.codeWatcher;
                        // read viewModel.phoneWatcher
                        viewModelPhoneWatcher = viewModel.phoneWatcher;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelCountryCode = null;
                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.countryCode;
                }
                updateRegistration(1, viewModelCountryCode);
                if (viewModelCountryCode != null) {
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
                // read TextUtils.equals(viewModel.countryCode.get(), "+86")
                boolean countryCodeIs86 = TextUtils.equals(viewModelCountryCodeGet, "+86");
                if((dirtyFlags & 0x62L) != 0) {
                    if(countryCodeIs86) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                phoneMaxLength = ((countryCodeIs86) ? (11) : (30));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelVerifyCode = null;
                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.verifyCode;
                }
                updateRegistration(2, viewModelVerifyCode);
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
                // A null code counts as length 0, so all four character slots fall back to the
                // empty string.
                int codeLength = ((viewModelVerifyCodeGet != null) ? viewModelVerifyCodeGet.length() : 0);
                // One threshold per character slot. For example, "47" has length 2, giving Gt0 and
                // Gt1 true and Gt2 and Gt3 false.
                codeLengthGt2 = (codeLength) > (2);
                codeLengthGt1 = (codeLength) > (1);
                codeLengthGt0 = (codeLength) > (0);
                codeLengthGt3 = (codeLength) > (3);
                if((dirtyFlags & 0x64L) != 0) {
                    // Each length test sets a local bit that the character extraction below
                    // checks. substring(n, n+1) therefore only runs when the code has more than n
                    // characters.
                    if(codeLengthGt2) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(codeLengthGt1) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(codeLengthGt0) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(codeLengthGt3) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A divider is hidden once its threshold passes. With "47", codeDivider0 and
                // codeDivider1 are GONE, and codeDivider2 and codeDivider3 stay VISIBLE.
                codeLengthGt2Visibility = ((codeLengthGt2) ? (View.GONE) : (View.VISIBLE));
                codeLengthGt1Visibility = ((codeLengthGt1) ? (View.GONE) : (View.VISIBLE));
                codeLengthGt0Visibility = ((codeLengthGt0) ? (View.GONE) : (View.VISIBLE));
                codeLengthGt3Visibility = ((codeLengthGt3) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(3, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> viewModelCountryEmoji = null;
                if (viewModel != null) {
                    // read viewModel.countryEmoji
                    viewModelCountryEmoji = viewModel.countryEmoji;
                }
                updateRegistration(4, viewModelCountryEmoji);
                if (viewModelCountryEmoji != null) {
                    viewModelCountryEmojiGet = viewModelCountryEmoji.get();
                }
            }
        }
        // single characters of viewModel.verifyCode, each shown in its own view
        String codeChar1 = null;
        // Bit 0x40000 is set only for codes longer than one character, so substring(1, 2) stays in
        // range. The other three extractions follow the same pattern with their own bits.
        if ((dirtyFlags & 0x40000L) != 0 && viewModelVerifyCodeGet != null) {
            codeChar1 = viewModelVerifyCodeGet.substring(1, 2);
        }
        String codeChar0 = null;
        if ((dirtyFlags & 0x1000L) != 0 && viewModelVerifyCodeGet != null) {
            codeChar0 = viewModelVerifyCodeGet.substring(0, 1);
        }
        String codeChar3 = null;
        if ((dirtyFlags & 0x4000L) != 0 && viewModelVerifyCodeGet != null) {
            codeChar3 = viewModelVerifyCodeGet.substring(3, 4);
        }
        String codeChar2 = null;
        if ((dirtyFlags & 0x100L) != 0 && viewModelVerifyCodeGet != null) {
            codeChar2 = viewModelVerifyCodeGet.substring(2, 3);
        }
        // Tracing "47": codeDigit0Text becomes "4", codeDigit1Text becomes "7", and slots 2 and 3
        // get the R.string.empty text.
        String codeDigit2Text = null;
        String codeDigit0Text = null;
        String codeDigit3Text = null;
        String codeDigit1Text = null;
        if ((dirtyFlags & 0x64L) != 0) {
            // codeDigitN shows character N of the code. A slot the code is too short for shows
            // R.string.empty.
            codeDigit2Text = ((codeLengthGt2) ? (codeChar2) : (codeDigit2.getResources().getString(R.string.empty)));
            codeDigit0Text = ((codeLengthGt0) ? (codeChar0) : (codeDigit0.getResources().getString(R.string.empty)));
            codeDigit3Text = ((codeLengthGt3) ? (codeChar3) : (codeDigit3.getResources().getString(R.string.empty)));
            codeDigit1Text = ((codeLengthGt1) ? (codeChar1) : (codeDigit1.getResources().getString(R.string.empty)));
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // Runs only for a new view model or a full refresh. backView fires submitCommand and
            // loginButton fires sendCodeCommand on click.
            ViewBindingAdapter.clickCommand(this.backView, viewModelSubmitCommand);
            // The previous watcher is removed before the new one is added. Without this, each view
            // model swap or full refresh would leave another watcher on phoneEdit, firing on every
            // keystroke.
            if (mOldViewModelPhoneWatcher != null) {
                this.phoneEdit.removeTextChangedListener(mOldViewModelPhoneWatcher);
            }
            this.phoneEdit.addTextChangedListener(viewModelPhoneWatcher);
            mOldViewModelPhoneWatcher = viewModelPhoneWatcher;
            if (mOldViewModelCodeWatcher != null) {
                this.codeEdit.removeTextChangedListener(mOldViewModelCodeWatcher);
            }
            this.codeEdit.addTextChangedListener(viewModelCodeWatcher);
            mOldViewModelCodeWatcher = viewModelCodeWatcher;
            ViewBindingAdapter.clickCommand(this.loginButton, viewModelSendCodeCommand);
            // Touch handling on the two containers goes to the verify and login
            // commands. The false is passed through to ViewBindingAdapter.onTouchCommand
            // unchanged.
            ViewBindingAdapter.onTouchCommand(this.countryCodeContainer, viewModelVerifyCommand, false);
            ViewBindingAdapter.onTouchCommand(this.codeContainer, viewModelLoginCommand, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs on countryCode changes, so switching to "+86" caps phoneEdit at 11 characters
            // and any other code allows 30.
            TextViewBindingAdapter.setMaxLength(this.phoneEdit, phoneMaxLength);
            TextViewBindingAdapter.setText(this.countryCodeText, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // phoneWatcher is attached to this field, and setting text fires TextWatchers.
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps a watcher's own edit from bouncing back.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // codeEdit holds the full code, while codeDigit0 to codeDigit3 show it one character
            // each alongside their dividers.
            TextViewBindingAdapter.setText(this.codeEdit, viewModelVerifyCodeGet);
            TextViewBindingAdapter.setText(this.codeDigit1, codeDigit1Text);
            this.codeDivider2.setVisibility(codeLengthGt2Visibility);
            TextViewBindingAdapter.setText(this.codeDigit2, codeDigit2Text);
            this.codeDivider3.setVisibility(codeLengthGt3Visibility);
            TextViewBindingAdapter.setText(this.codeDigit3, codeDigit3Text);
            this.codeDivider0.setVisibility(codeLengthGt0Visibility);
            TextViewBindingAdapter.setText(this.codeDigit0, codeDigit0Text);
            this.codeDivider1.setVisibility(codeLengthGt1Visibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // viewModelSubmitEnabledGet stays false when the view model or its submitEnabled field
            // is null, so the button is then disabled.
            this.loginButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Like the other text writes, this passes a null emoji straight through when the view
            // model or its field is null.
            TextViewBindingAdapter.setText(this.countryEmojiText, viewModelCountryEmojiGet);
        }
    }
    // watchers added in the last binding pass
    private TextWatcher mOldViewModelPhoneWatcher;
    /**
     * Holds what was attached to codeEdit on the last commands pass, so the next one can remove
     * exactly that listener; it is null before the first pass.
     */
    private TextWatcher mOldViewModelCodeWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
