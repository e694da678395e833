/*
 * Holds one map marker's state and the Android view drawn for it, and places that view over the
 * map by hand. update converts the marker's position to screen pixels through an AMap Projection,
 * or else uses a fixed Mapbox ScreenCoordinate. It then offsets the view so that its horizontal
 * center and a chosen fraction of its height sit on that point. Setters return the marker itself
 * so calls can be chained. setView must run before setVisibility, update or bringToFront, because
 * all three dereference the view.
 */
package com.draririo.app.map;

import android.graphics.Point;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.mapbox.maps.ScreenCoordinate;
import com.draririo.app.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class MapMarker {
    // visibility
    private int visibility = View.VISIBLE;
    // vertical anchor ratio
    private double anchorRatio = 0.5f;
    // rotation
    private float rotation;
    private boolean topVisible;
    // enabled
    private boolean enabled;
    // draggable flag
    private boolean draggable;
    // contents
    private View view;
    private String title;
    private LatLng position;
    private Object tag;
    private int type;
    // projection
    private Projection projection;
    private ScreenCoordinate screenPosition;
    // timestamp
    private long timeStamp;
    // default disabled
    private boolean animated = false;
    private boolean sticky;
    // the user's own marker
    private boolean self;
    // a locator device's marker
    private boolean device;
    // shown small because it overlaps another
    private boolean collapsed;
    /**
     * Filled by postTask; cancelPendingTasks hands each entry to AppContext.removeCallbacks and
     * then empties the list.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Only a FrameLayout parent is handled; with any other parent, or none, nothing happens.
     * bringChildToFront moves the view to the end of the child order so it draws above its
     * siblings, and updateViewLayout requests a new layout for it.
     */
    public void bringToFront() {
        ViewParent parent = getView().getParent();
        if (parent instanceof FrameLayout) {
            parent.bringChildToFront(getView());
            ((FrameLayout) parent).updateViewLayout(getView(), getView().getLayoutParams());
        }
    }

    /**
     * The value is applied to the view at once, so a marker without a view throws
     * NullPointerException here.
     */
    public MapMarker setVisibility(int visibility) {
        this.visibility = visibility;
        this.view.setVisibility(visibility);
        return this;
    }

    public void cancelPendingTasks() {
        // Null entries that postTask accepted are skipped, but clear afterwards drops them along
        // with the rest.
        for (int i = 0; i < pendingTasks.size(); i++) {
            Runnable runnable = pendingTasks.get(i);
            if (runnable != null) {
                AppContext.removeCallbacks(runnable);
            }
        }
        pendingTasks.clear();
    }

    ///////////////////////////public methods//////////////////////////////////////////
    public void update(int deviation) {
        // A projection takes precedence over screenPosition, and with neither set the view stays
        // where it is. Integer division halves the width: a 41 px wide view at screen x 100 gets x
        // = 100 - 20 = 80. With a 60 px height, anchorRatio 0.5 and deviation 10, y becomes point
        // y - 30 + 10.
        if (projection != null) {
            Point screenCoordinate = projection.toScreenLocation(position);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.setX(screenCoordinate.x - view.getMeasuredWidth() / 2);
            view.setY((float) (screenCoordinate.y - view.getMeasuredHeight() * anchorRatio + deviation));
        } else if (screenPosition != null) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.setX(((float) (screenPosition.getX() - view.getMeasuredWidth() / 2)));
            view.setY((float) (screenPosition.getY() - view.getMeasuredHeight() * anchorRatio));
        }
    }

    /**
     * The animated argument only decides whether the view moves now; it leaves the animated field
     * unchanged. When it is false, the new position is applied on the next update call.
     */
    public MapMarker setPosition(LatLng latLng, boolean animated, int deviation) {
        this.position = latLng;
        if (animated) {
            update(deviation);
        }
        return this;
    }

    /**
     * update reads this only while no projection is set.
     */
    public MapMarker setScreenPosition(ScreenCoordinate position) {
        this.screenPosition = position;
        return this;
    }

    public MapMarker setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public MapMarker setSelf(boolean self) {
        this.self = self;
        return this;
    }

    public boolean isSelf() {
        return self;
    }

    public MapMarker setDevice(boolean device) {
        this.device = device;
        return this;
    }

    public boolean isDevice() {
        return device;
    }

    public MapMarker setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        return this;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public MapMarker setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    public MapMarker setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public MapMarker setType(int type) {
        this.type = type;
        return this;
    }

    public MapMarker setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Only records the runnable for cancelPendingTasks; nothing here schedules it.
     */
    public void postTask(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    ///////////////////////////public getter/setter///////////////////////////////////
    public float getRotation() {
        return rotation;
    }

    public double getAnchorRatio() {
        return anchorRatio;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public Projection getProjection() {
        return projection;
    }

    public ScreenCoordinate getScreenPosition() {
        return screenPosition;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public View getView() {
        return view;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isTopVisible() {
        return topVisible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isSticky() {
        return sticky;
    }

    public MapMarker setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MapMarker setAnchorRatio(double anchorRatio) {
        this.anchorRatio = anchorRatio;
        return this;
    }

    public MapMarker setTopVisible(boolean bottomTopVisible) {
        this.topVisible = bottomTopVisible;
        return this;
    }

    public MapMarker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public MapMarker setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MapMarker setTitle(String title) {
        this.title = title;
        return this;
    }

    public MapMarker setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public MapMarker setProjection(Projection projection) {
        this.projection = projection;
        return this;
    }

}
