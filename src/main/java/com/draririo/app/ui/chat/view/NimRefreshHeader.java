/*
 * Pull-down refresh header for the SmartRefresh layout, built on its ClassicsAbstract base. The
 * constructor inflates the header layout, fills the base's arrow, progress and title fields, and
 * sizes the arrow and progress views from ClassicsHeader attributes. It then picks the text for
 * each refresh state and sets up the last-update time. onStateChanged and onFinish swap the title
 * text and move the arrow as the refresh layout changes state. A successful refresh stamps a new
 * update time, which is saved to SharedPreferences when the header has a preferences file.
 */
package com.draririo.app.ui.chat.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.draririo.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典下拉头部
 */
public class NimRefreshHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {
    /**
     * Id of the last-update text view inside nim_refresh_header.
     */
    public static final int UPDATE_VIEW_ID = R.id.srl_classics_update;

    /**
     * 上次更新 文本
     */
    public TextView timeText;
    /**
     * Stays null when the constructor takes the fragment branch, and then update times are not
     * persisted.
     */
    public SharedPreferences prefs;
    public DateFormat dateFormat;
    public Date lastUpdateTime;
    /**
     * The constructor appends the host context's class name, so each activity class keeps its own
     * saved time.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";
    public boolean enableLastTime = true;

    /**
     * Shared fallbacks for every header built afterwards. When non-null, they take the place of
     * the string resources, but an XML attribute still wins.
     */
    public static String DEFAULT_RELEASE_TEXT;
    public static String DEFAULT_PULLING_TEXT;
    public static String DEFAULT_REFRESHING_TEXT;
    public static String DEFAULT_LOADING_TEXT;
    public static String DEFAULT_FINISH_TEXT;
    public static String DEFAULT_FAILED_TEXT;
    public static String DEFAULT_SECONDARY_TEXT;
    public static String DEFAULT_UPDATE_FORMAT;

    /**
     * Per-instance texts, resolved once in the constructor and shown by onStateChanged and
     * onFinish.
     */
    public String pullingText;
    public String loadingText;
    public String releaseText;
    public String finishText;
    public String failedText;
    public String refreshingText;
    public String updateFormat;
    public String secondaryText;

    public NimRefreshHeader(Context context) {
        this(context, null);
    }

    public NimRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NimRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's views as children. The base-class fields
        // below must be set before any later step uses them.
        View inflate = View.inflate(context, R.layout.nim_refresh_header, this);
        mArrowView = inflate.findViewById(R.id.srl_classics_arrow);
        mProgressView = inflate.findViewById(R.id.srl_classics_progress);
        mTitleText = inflate.findViewById(R.id.srl_classics_title);
        timeText = inflate.findViewById(UPDATE_VIEW_ID);

        // Title and time start hidden. onStateChanged sets their text but never makes either view
        // visible.
        mTitleText.setVisibility(GONE);
        timeText.setVisibility(GONE);
        final ImageView arrowView = mArrowView;
        final ImageView progressView = mProgressView;
        // All attributes are read from this TypedArray, which is recycled only after the last
        // string is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int marginTop = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop,  SmartUtil.dp2px(0));
        lpUpdate.topMargin = marginTop;

        ((MarginLayoutParams) lpArrow).rightMargin = ((MarginLayoutParams) lpProgress).rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight,  SmartUtil.dp2px(20));
        // Centres both icons in their relative-layout parent.
        lpArrow.addRule(CENTER_IN_PARENT);
        lpProgress.addRule(CENTER_IN_PARENT);

        // Order matters: each read falls back to the current value, so the generic srlDrawableSize
        // read last overrides the specific sizes. For example, an arrow size of 24dp plus a
        // drawable size of 30dp gives 30dp.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        arrowView.setLayoutParams(lpArrow);
        progressView.setLayoutParams(lpProgress);

        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        enableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, enableLastTime);
        // The attribute is an ordinal into SpinnerStyle.values and defaults to the current style's
        // ordinal, so a set value must be a valid index.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // An attribute drawable wins. Otherwise a drawable already in the layout is kept, and only
        // an empty view gets a generated arrow in a fixed colour.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }

        // Same precedence for the progress icon, falling back to a generated ProgressDrawable.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (progressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }

        // Sizes are applied only when set, as raw pixels, so the layout's own sizes stay
        // otherwise.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, SmartUtil.dp2px(12)));
        }
        // Colours are applied only when the attribute exists.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0));
        }

        // Each text below resolves the same way: XML attribute first, then the static DEFAULT_
        // value if it is non-null, then the string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            pullingText = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
        	if(DEFAULT_PULLING_TEXT != null) {
				pullingText = DEFAULT_PULLING_TEXT;
			}else{
				pullingText = context.getString(R.string.srl_header_pulling);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
        	if(DEFAULT_LOADING_TEXT != null) {
				loadingText = DEFAULT_LOADING_TEXT;
			}else {
				loadingText = context.getString(R.string.srl_header_loading);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
        	if(DEFAULT_RELEASE_TEXT != null) {
				releaseText = DEFAULT_RELEASE_TEXT;
			}else {
				releaseText = context.getString(R.string.srl_header_release);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
        	if(DEFAULT_FINISH_TEXT != null) {
				finishText = DEFAULT_FINISH_TEXT;
			}else {
				finishText = context.getString(R.string.srl_header_finish);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
        	if(DEFAULT_FAILED_TEXT != null) {
				failedText = DEFAULT_FAILED_TEXT;
			}else {
				failedText = context.getString(R.string.srl_header_failed);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            secondaryText = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            if(DEFAULT_SECONDARY_TEXT != null) {
                secondaryText = DEFAULT_SECONDARY_TEXT;
            }else {
                secondaryText = context.getString(R.string.srl_header_secondary);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
        	if(DEFAULT_REFRESHING_TEXT != null) {
				refreshingText = DEFAULT_REFRESHING_TEXT;
			}else {
				refreshingText = context.getString(R.string.srl_header_refreshing);
			}
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            updateFormat = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
        	if(DEFAULT_UPDATE_FORMAT != null) {
				updateFormat = DEFAULT_UPDATE_FORMAT;
			}else {
				updateFormat = context.getString(R.string.srl_header_update);
			}
        }
        // Built here because setLastUpdateTime at the end of the constructor formats with it; the
        // pattern string is the update format resolved above.
        dateFormat = new SimpleDateFormat(updateFormat, Locale.getDefault());

        ta.recycle();

        progressView.animate().setInterpolator(null);

        timeText.setVisibility(GONE);
        // The layout editor previews the refreshing look with the spinner. At run time the pulling
        // text and arrow show and the progress icon is hidden.
        mTitleText.setText(isInEditMode() ? refreshingText : pullingText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

        try {
            // When the host is a FragmentActivity with fragments attached, the time is set to now
            // and the method returns before prefs is assigned, so nothing is saved for this
            // header. Any exception from the lookup is printed and falls through to the
            // preferences path.
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null && manager.getFragments().size() > 0) {
                    setLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The key becomes "LAST_UPDATE_TIME" followed by the fully qualified class name of the
        // context.
        lastUpdateKey = lastUpdateKey + context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With no saved value, the current time is used. setLastUpdateTime then writes it back,
        // since prefs is now set.
        setLastUpdateTime(new Date(prefs.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    /**
     * 设置是否启用最后更新时间
     */
    @SuppressWarnings("UnusedReturnValue")
    public NimRefreshHeader setEnableLastTime(boolean enable) {
        // Whatever the flag, the time view is hidden. The refresh kernel, if attached, is asked to
        // remeasure the header height.
        this.enableLastTime = enable;
        this.timeText.setVisibility(GONE);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }
    
    /**
     * 更新时间字符串
     */
    @SuppressWarnings("UnusedReturnValue")
    public NimRefreshHeader setLastUpdateText(CharSequence text) {
        // Clearing the stored Date keeps setDateFormat and onFinish from overwriting this custom
        // text.
        lastUpdateTime = null;
        timeText.setText(text);
        return this;
    }

    /**
     * 更新时间的时间戳
     */
    @SuppressWarnings("UnusedReturnValue")
    public NimRefreshHeader setLastUpdateTime(Date time) {
        // time must be non-null, since it is formatted and read at once. It is saved with an
        // asynchronous apply only when prefs exists and the view is not in edit mode.
        lastUpdateTime = time;
        timeText.setText(dateFormat.format(time));
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(lastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    /**
     * 设置时间字体大小
     */
    @SuppressWarnings("unused")
    public NimRefreshHeader setTimeTextSize(float size) {
        // The single-argument setTextSize takes scaled pixels. The header height is then
        // recomputed if a kernel is attached.
        timeText.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    /**
     * 设置文字与时间间的拉伸高度
     */
    @SuppressWarnings("unused")
    public NimRefreshHeader setTimeTopMargin(float margin) {
        ViewGroup.MarginLayoutParams lpUpdateText = (ViewGroup.MarginLayoutParams) timeText.getLayoutParams();
        // The margin is given in dp and converted. The time view's layout params must be
        // MarginLayoutParams for the cast.
        lpUpdateText.topMargin = SmartUtil.dp2px(margin);
        timeText.setLayoutParams(lpUpdateText);
        return this;
    }

    /**
     * 设置更新时间格式化任务
     */
    @SuppressWarnings("UnusedReturnValue")
    public NimRefreshHeader setDateFormat(DateFormat format) {
        dateFormat = format;
        // The displayed text is reformatted only when a Date is held, so custom text from
        // setLastUpdateText stays.
        if (lastUpdateTime != null) {
            timeText.setText(format.format(lastUpdateTime));
        }
        return this;
    }
    
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // On success the time is refreshed to now only if a Date is held, not custom text. The
        // base class's return value is passed on unchanged.
        if (success) {
            mTitleText.setText(finishText);
            if (lastUpdateTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(failedText);
        }
        return super.onFinish(refreshLayout, success);
    }
    
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The arrow rotation is animated, and each state sets its own title text.
        View arrowView = mArrowView;
        View updateView = timeText;
        switch (newState) {
            case None:
                // None has no break, so it also runs the PullDownToRefresh branch: the time view
                // is hidden, then the pulling text and an upright, visible arrow are restored.
                updateView.setVisibility(GONE);
            case PullDownToRefresh:
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            // Both refreshing states hide the arrow and show the refreshing text.
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                // Flips the arrow to point up while the drag is past the trigger point; the other
                // states rotate it back to 0.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                // Loading hides both the arrow and the time view.
                arrowView.setVisibility(GONE);
                updateView.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            default:
                break;
        }
    }
}
