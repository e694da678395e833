/*
 * Detects the soft keyboard opening and closing on each global layout pass. It compares the
 * window's visible display frame against the screen's real height minus a bottom margin, also
 * subtracting a status bar height when FLAG_FULLSCREEN is clear. The keyboard counts as open when
 * the missing height exceeds a quarter of that adjusted height. Registered KeyboardCallback
 * listeners are notified only on the first pass or on a change of state. Registration with a
 * ViewTreeObserver is left to the caller, and release() drops the activity and listeners, after
 * which onGlobalLayout does nothing.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.FitWindowsLinearLayout;

import com.draririo.app.util.Logger;
import com.draririo.app.util.NotchUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private List<KeyboardCallback> listeners;

    private Activity activity;
    private View rootView;
    private final int stateUnknown = -1;
    private final int stateOpen = 1;
    private final int stateClosed = 2;
    /**
     * State starts unknown, so the first layout pass always notifies, whichever way the keyboard
     * is.
     */
    private int state = stateUnknown;

    /**
     * Does nothing after release(), which sets the list to null.
     */
    private void notifyHidden(){
        if(listeners!=null){
            for(KeyboardCallback listener : listeners){
                listener.onKeyboardHidden();
            }
        }
    }


    private void notifyShown(int height){
        if(listeners!=null){
            for(KeyboardCallback listener : listeners){
                listener.onKeyboardShown(height);
            }
        }
    }

    // Walks up from the content view to the first LinearLayout that is not a
    // FitWindowsLinearLayout; returns null once the decor view is reached.
    private ViewGroup findLinearParent(){
        ViewGroup parent = null;
        try{
            if(activity.getWindow()!=null){
                ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView();
                View linearLayout = activity.findViewById(android.R.id.content);
                if(linearLayout!=null){
                    ViewGroup current;
                    do{
                        // Reaching the decor view returns parent, which is still null at this
                        // point.
                        if(linearLayout.getParent()==rootView){
                            return parent;
                        }
                        current = (ViewGroup)linearLayout.getParent();
                        linearLayout = current;
                    }while(!(linearLayout instanceof LinearLayout)||linearLayout instanceof FitWindowsLinearLayout);
                    parent = current;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return parent;
    }

    public SoftKeyboardListener(Activity activity,View view){
        this.activity = activity;
        this.rootView = view;
        this.listeners = new ArrayList<>();
    }

    /**
     * Objects that are not KeyboardCallback are ignored. Duplicates are kept, so a callback added
     * twice is notified twice.
     */
    public void addListener(Object object){
        if(listeners!=null){
            if(object instanceof KeyboardCallback){
                listeners.add((KeyboardCallback)object);
            }
        }
    }

    public int getBottomMargin(){
        ViewGroup v = findLinearParent();
        int margin = 0;
        if(v!=null){
            // Assumes MarginLayoutParams, and any other layout params type throws
            // ClassCastException; with no matching LinearLayout ancestor the margin stays 0.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            margin = layoutParams.bottomMargin;
        }
        return margin;
    }

    /**
     * Uses getRealMetrics, the full display height, unlike getDisplayHeight, whose getMetrics can
     * exclude system decorations.
     */
    public int getRealHeight(){
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public int getDisplayHeight(){
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public int getRealWidth(){
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public int getVisibleHeight(){
        // Example: a real height of 2340 and a bottom margin of 120 give 2220.
        return getRealHeight()-getBottomMargin();
    }

    public int getStatusBarHeight(){
        int statusBarHeight = 0;
        // The checks run in this order: a standard status bar, a notch size from NotchUtils (its
        // second element), a dp notch at 27 dp (81 px at density 3), a pixel notch at a fixed 80
        // px, and otherwise the system status_bar_height dimension.
        if(NotchUtils.isStandardStatusBar()){
            Resources res = activity.getResources();
            statusBarHeight = res.getDimensionPixelSize(res.getIdentifier("status_bar_height","dimen","android"));
        }else{
            if(NotchUtils.hasNotchSize(activity)){
                statusBarHeight = NotchUtils.getNotchSize(activity)[1];
            }else{
                if(NotchUtils.hasDpNotch(activity)){
                    statusBarHeight = dpToPx(27.0f);
                }else if(NotchUtils.hasPixelNotch(activity)){
                    statusBarHeight = 80;
                }else{
                    Resources res = activity.getResources();
                    statusBarHeight = res.getDimensionPixelSize(res.getIdentifier("status_bar_height","dimen","android"));
                }
            }
        }
        return statusBarHeight;
    }

    public boolean hasNoListeners(){
        return listeners==null||listeners.isEmpty();
    }

    // True when FLAG_FULLSCREEN is not set on the window.
    public boolean isFullscreen(){
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        int flags = attrs.flags;
        // Clearing the bit leaves flags unchanged only when the bit was already clear.
        boolean fullscreen = (flags&~WindowManager.LayoutParams.FLAG_FULLSCREEN)==flags;
        return fullscreen;
    }

    public void release(){
        // Call only once: the list is set to null, so a second call throws NullPointerException.
        // Afterwards onGlobalLayout returns early because activity is null.
        state = stateUnknown;
        activity = null;
        listeners.clear();
        listeners = null;
    }

    public void removeListener(Object object){
        if(listeners!=null){
            // Removes the first element equal to object, if there is one.
            listeners.remove(object);
        }
    }

    @Override
    public void onGlobalLayout(){
        if(activity!=null&&rootView!=null){
            Rect rect = new Rect();
            // rect receives the part of the window not covered by system bars or the keyboard.
            rootView.getWindowVisibleDisplayFrame(rect);
            int displayHeight = getVisibleHeight();
            int statusBarHeight = 0;
            int rs = rect.height();
            // The status bar height is counted only when FLAG_FULLSCREEN is clear, since the
            // visible frame then excludes the status bar.
            if(isFullscreen()){
                statusBarHeight = getStatusBarHeight();
            }
            // Example: a visible height of 2340, a frame of 1400 and a status bar of 80 give 860.
            // That is above the threshold of 2340/4 = 585, so the keyboard counts as open; a frame
            // of 2260 gives 0 and counts as closed.
            int keyboardHeight = displayHeight-(rs+statusBarHeight);
            boolean visible = keyboardHeight>getVisibleHeight()/4;
            // Each getter in the log line queries the display again and walks the view tree again.
            Logger.info("sas","onGlobasalLayout: "+"---"+rect.height()+"  "+getVisibleHeight()+"  "+getDisplayHeight()+"  "+getBottomMargin()+"  "+getStatusBarHeight()+"   "+visible+"  "+keyboardHeight+"  "+state+"  "+isFullscreen());
            // Notifies only on the first pass or when visibility changes, so repeated layouts in
            // the same state stay silent.
            if(state==stateUnknown||(visible&&state==stateClosed)||(!visible&&state==stateOpen)){
                if(visible){
                    state = stateOpen;
                    notifyShown(keyboardHeight);
                }else{
                    state = stateClosed;
                    notifyHidden();
                }
            }

        }
    }

    public int dpToPx(float ps){
        float scale = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 27 dp at density 2.75 is 74.25, and adding 0.5 then
        // truncating gives 74.
        return (int)(ps*scale+0.5f);
    }
}
