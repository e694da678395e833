/*
 * Builds and drives an on-map floor picker for indoor buildings: a vertical layout with a floor
 * list between two arrow images. getControlView inflates the layout and must be called first,
 * because setPadding returns early without it and initView reads the layout's children. The first
 * setPadding or refresh runs initView once, which sets default margins, the list click handler and
 * the frame layout params. refreshFloors then puts a cached per-building adapter into the list and
 * shows the control. A floor tap updates the adapter and asks the weakly held map to switch
 * floors, and release drops the view, adapter and map references.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.hms.maps.foundation.utils.DensityUtil;
import com.huawei.hms.maps.model.IndoorBuilding;
import com.huawei.hms.maps.provider.adapter.IndoorFloorAdapter;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.provider.util.BackgroundTaskRunner;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

/**
 * IndoorControlCache
 */
public class IndoorControlCache {

    private static final String TAG = "IndoorControlCache";

    private Context context;

    private FrameLayout.LayoutParams layoutParams;

    private LinearLayout controlLayout;

    private ListView floorListView;

    // default padding
    private int paddingStart = -1;

    private int paddingTop = -1;

    private int paddingEnd = -1;

    private int paddingBottom = -1;

    /**
     * One adapter per building id, kept until release, so returning to a building reuses its
     * adapter and its selected floor.
     */
    private HashMap<String, IndoorFloorAdapter> floorAdapters = new HashMap<>();

    /**
     * Pixels per dp, set in initView; it is 0 until then, so sizes derived from it are only
     * meaningful after initialization.
     */
    private float density;

    /**
     * Guards initView with double-checked locking on initLock, so the views are configured once
     * even when refreshes arrive from several threads.
     */
    private boolean viewInitialized = false;

    private final Object initLock = new Object();

    private boolean darkTheme = false;

    /**
     * Held weakly so this control does not keep the map alive; a tap skips the floor switch once
     * the map is gone.
     */
    private WeakReference<HWMap> mapReference;

    public IndoorControlCache(Context context, boolean darkTheme) {
        this.context = context;
        this.darkTheme = darkTheme;
    }

    /**
     * Get the current visibility of indoor control
     */
    public int getControlVisibility() {
        // Reports GONE when nothing is inflated yet or after release.
        return controlLayout != null ? controlLayout.getVisibility() : View.GONE;
    }

    /**
     * Inflates the indoor control view.
     */
    public LinearLayout getControlView() {
        // Each call inflates a new layout and replaces controlLayout, so views returned earlier
        // are no longer driven by this cache.
        return inflateLayout();
    }

    /**
     * Sets the padding of indoor control.
     */
    public void setPadding(int start, int top, int end, int bottom) {
        // There is nothing to pad before the layout is inflated.
        if (controlLayout == null) {
            return;
        }
        // Ensures layoutParams exist and the default margins are set, since applyLayoutParams
        // writes into them.
        initView();
        // All four values must fit; one bad value rejects the whole call and keeps the previous
        // margins.
        if (!isPaddingValid(start, top, end, bottom)) {
            return;
        }
        this.paddingStart = start;
        this.paddingTop = top;
        this.paddingEnd = end;
        this.paddingBottom = bottom;
        // The padding values become margins of the control inside its FrameLayout parent.
        applyLayoutParams();
        controlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Refresh indoor control with the indoor building
     */
    public void setIndoorBuilding(IndoorBuilding indoorBuilding) {
        BackgroundTaskRunner.execute(() -> refreshView(indoorBuilding));
    }

    /**
     * Set reference of HWMap
     */
    public void setMap(HWMap map) {
        mapReference = new WeakReference<>(map);
    }

    // Check the padding scope.
    private boolean isPaddingValid(int start, int top, int end, int bottom) {
        return checkHorizontalScope("padding start", start)
                && checkHorizontalScope("padding end", end)
                && checkVerticalScope("padding bottom", bottom)
                && checkVerticalScope("padding top", top);
    }

    // Check the horizontal padding.
    private boolean checkHorizontalScope(String name, int padding) {
        // Allowed range is 0 up to the free horizontal space in the parent; for example, a 1080 px
        // wide parent and a 120 px wide control accept 0 to 960. Without a ViewGroup parent max
        // stays 0, so only 0 passes.
        int max = 0;
        if (controlLayout != null) {
            if (controlLayout.getParent() instanceof ViewGroup) {
                max = ((ViewGroup) controlLayout.getParent()).getWidth()
                        - controlLayout.getWidth();
            }
        }
        boolean isValid = padding >= 0 && padding <= max;
        if (!isValid) {
            LogM.e(TAG, "checkHorizontalScope Failed: " + name + " is out of range");
        }
        return isValid;
    }

    // Check the vertical padding.
    private boolean checkVerticalScope(String name, int padding) {
        // Same rule vertically: a 1920 px tall parent and a 400 px tall control accept 0 to 1520.
        int max = 0;
        if (controlLayout != null) {
            if (controlLayout.getParent() instanceof ViewGroup) {
                max = ((ViewGroup) controlLayout.getParent()).getHeight()
                        - controlLayout.getHeight();
            }
        }
        boolean isValid = padding >= 0 && padding <= max;
        if (!isValid) {
            LogM.e(TAG, "checkVerticalScope Failed: " + name + " is out of range");
        }
        return isValid;
    }

    // Shows the floors of the building and selects its current floor.
    private void refreshFloors(IndoorBuilding indoorBuilding) {
        String buildingID = indoorBuilding.getBuildingId();
        String currentFloorName = indoorBuilding.getCurrFloorName();
        String[] floorNames = indoorBuilding.getFloorNames();
        // Index of the current floor within the floor names; equals is called on the current name,
        // so it must not be null.
        int currentFloorNum = -1;
        for (int index = 0; index < floorNames.length; index++) {
            if (currentFloorName.equals(floorNames[index])) {
                currentFloorNum = index;
                break;
            }
        }
        // Covers an empty floor list or a current name missing from the list; the control is left
        // untouched.
        if (currentFloorNum == -1) {
            LogM.i(TAG, "current floor number is not correct");
            return;
        }
        IndoorFloorAdapter floorAdapter;
        // Cached adapter: its selection is updated when the floor changed or the control was
        // hidden, and it is reset when the control was hidden, before being shown again.
        if (floorAdapters.containsKey(buildingID)) {
            floorAdapter = floorAdapters.get(buildingID);
            if (floorAdapter != null) {
                int cacheIndex = floorAdapter.getSelectedIndex();
                if (controlLayout.getVisibility() != View.VISIBLE || cacheIndex != currentFloorNum) {
                    floorAdapter.setCurrentIndex(currentFloorNum);
                    if (controlLayout.getVisibility() != View.VISIBLE) {
                        floorAdapter.reset();
                    }
                } else if (floorListView.getAdapter() == floorAdapter) {
                    return;
                }
            }
        } else {
            // First visit to this building: a new adapter gets the floor list, selection, id and
            // current theme and is cached.
            floorAdapter = new IndoorFloorAdapter(context, Arrays.asList(floorNames),
                    currentFloorNum, buildingID, darkTheme);
            floorAdapters.put(buildingID, floorAdapter);
        }
        int dpVal;
        LinearLayout.LayoutParams layoutParams;
        // List height is 40 dp per floor below 4 floors, otherwise a fixed 150 dp so longer lists
        // scroll; at density 2.0, 3 floors give 240 px and 6 floors give 300 px.
        if (floorNames.length < 4) {
            dpVal = (int) (40 * floorNames.length * density);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpVal);
        } else {
            dpVal = (int) (150 * density);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpVal);
        }
        floorListView.setLayoutParams(layoutParams);
        floorListView.setAdapter(floorAdapter);
        // Scrolls the list so the current floor is in view.
        floorListView.setSelection(currentFloorNum);
        if (controlLayout.getVisibility() != View.VISIBLE) {
            controlLayout.setVisibility(View.VISIBLE);
        }
        LogM.d(TAG, "refresh indoor control finish");
    }

    /**
     * Scheduled through BackgroundTaskRunner by setIndoorBuilding; initView must run before
     * refreshFloors because it sets floorListView and density.
     */
    private void refreshView(IndoorBuilding indoorBuilding) {
        LogM.v(TAG, "refresh indoor control view");
        initView();
        refreshFloors(indoorBuilding);
    }

    private LinearLayout inflateLayout() {
        controlLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_indoor_select, null);
        return controlLayout;
    }

    private void initView() {
        // Fast path without taking the lock; the second check inside the lock stops a waiting
        // thread from repeating the setup.
        if (viewInitialized) {
            return;
        }
        LogM.d(TAG, "init indoor view");
        synchronized (initLock) {
            if (viewInitialized) {
                return;
            }
            int dpVal;
            density = DensityUtil.getDensity(context);
            // Decodes the logo resource only to read its height from options.outHeight.
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_icon_logo_light, options);
            } catch (OutOfMemoryError outOfMemoryError) {
                LogM.e(TAG, "get logo failed");
            }
            int logoHeight = options.outHeight;
            dpVal = (int) (12 * density);
            // The bottom margin lifts the control above the logo: logo height plus 12 dp plus the
            // legal bottom margin; for example, a 48 px logo, density 3.0 (36 px) and a 24 px
            // margin give 108 px.
            paddingBottom = logoHeight + dpVal + context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_bottom);
            paddingStart = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_start);
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_top);
            paddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_end);

            // Child 1 is the floor list; children 0 and 2 are the arrow images that the dark theme
            // restyles.
            floorListView = (ListView) controlLayout.getChildAt(1);
            floorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogM.v(TAG, "indoor control click: " + position);
                    if (parent != null && parent.getAdapter() != null) {
                        IndoorFloorAdapter floorAdapter = (IndoorFloorAdapter) parent.getAdapter();
                        // Selection is updated and redrawn on every tap, but the map switches
                        // floor only when the tapped row differs from the previous selection and
                        // the map is still referenced.
                        int lastIndex = floorAdapter.getSelectedIndex();
                        floorAdapter.setSelectedIndex(position);
                        floorAdapter.notifyDataSetChanged();

                        if (lastIndex != position && mapReference != null && mapReference.get() != null) {
                            mapReference.get().switchIndoorFloor(floorAdapter.getBuildingId(),
                                    floorAdapter.getFloorName(position));
                        }
                    }
                }
            });

            // Fixed 40 dp width; height follows the content.
            layoutParams = new FrameLayout.LayoutParams((int) (40 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            applyLayoutParams();
            if (darkTheme) {
                controlLayout.setBackgroundResource(R.drawable.shape_indoor_dark);
                ImageView downImage = (ImageView) controlLayout.getChildAt(0);
                downImage.setImageResource(R.drawable.ic_public_arrow_up_dark_0);
                ImageView upImage = (ImageView) controlLayout.getChildAt(2);
                upImage.setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            }
            controlLayout.setLayoutParams(layoutParams);
            viewInitialized = true;
        }
    }

    /**
     * Copies the stored padding into margins and pins the control to the bottom-start corner;
     * callers must then set the params on controlLayout for the change to show.
     */
    private void applyLayoutParams() {
        layoutParams.setMarginStart(paddingStart);
        layoutParams.setMarginEnd(paddingEnd);
        layoutParams.topMargin = paddingTop;
        layoutParams.bottomMargin = paddingBottom;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
    }

    private void hideView() {
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Set if darkMode is enabled.
     */
    public void setDarkMode(boolean isDarkMode) {
        // The flag is stored even when views are missing, so adapters created later and a later
        // initView use the new theme.
        this.darkTheme = isDarkMode;
        // Restyling needs a list with an adapter; only the adapter currently in the list is
        // updated, while cached adapters of other buildings keep their earlier theme.
        if (controlLayout == null || floorListView == null || floorListView.getAdapter() == null) {
            return;
        }
        if (isDarkMode) {
            controlLayout.setBackgroundResource(R.drawable.shape_indoor_dark);
            ImageView downImage = (ImageView) controlLayout.getChildAt(0);
            downImage.setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            ImageView upImage = (ImageView) controlLayout.getChildAt(2);
            upImage.setImageResource(R.drawable.ic_public_arrow_up_dark_0);
        } else {
            controlLayout.setBackgroundResource(R.drawable.shape_indoor);
            ImageView downImage = (ImageView) controlLayout.getChildAt(0);
            downImage.setImageResource(R.drawable.ic_public_arrow_up_0);
            ImageView upImage = (ImageView) controlLayout.getChildAt(2);
            upImage.setImageResource(R.drawable.ic_public_arrow_up_0);
        }
        IndoorFloorAdapter adapter = (IndoorFloorAdapter) floorListView.getAdapter();
        adapter.setDarkMode(isDarkMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Release and clear variables.
     */
    public void release() {
        // Drops the view, context, adapter and map references; getControlVisibility then reports
        // GONE.
        layoutParams = null;
        controlLayout = null;
        floorListView = null;
        context = null;
        floorAdapters.clear();
        mapReference = null;
    }

    /**
     * Hides the indoor control.
     */
    public void hideInBackground() {
        // hideView uses controlLayout directly, so the null check is done before scheduling.
        if (controlLayout != null) {
            BackgroundTaskRunner.execute(() -> hideView());
        }
    }
}
