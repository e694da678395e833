/*
 * Shows one user's recorded track points for a single day on a Mapbox map and lets the user step
 * through them, drag through them or play them back. initData reads the uid and user from the
 * intent, turns the selected day into a start and end second range, and asks the view model to
 * load the points. The trackPointsEvent observer then rebuilds one view annotation per point,
 * focuses the last one and parks the seek bar at the end. The seek bar progress is always
 * currentIndex plus one, and the isProgrammaticSeek flag decides whether a progress change moves
 * the map focus. Buttons, a one-second Timer and finger drags all drive that progress. Date
 * changes from the picker or the day and point buttons share one sequence: set selectedDate and
 * selectedDateText, call updateDateRange, then reload. Going back is refused before thirty days
 * ago, and going forward is refused past the current moment.
 */
package com.draririo.app.ui.new_track;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.amap.api.maps.model.LatLng;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityNewTrackMapboxBinding;
import com.draririo.app.databinding.TrackMarkerViewBinding;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.TrackPointEntity;
import com.draririo.app.entity.app.TrackPointListEntity;
import com.draririo.app.map.MapMarker;
import com.draririo.app.ui.track.TrackActivity;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.MapHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.new_track.NewTrackMapboxViewModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewTrackMapboxActivity extends BaseActivity<ActivityNewTrackMapboxBinding, NewTrackMapboxViewModel> {

    public static final String TAG = "NewTrackMapboxActivity";

    /**
     * Intent extra keys read by initData; the list-click handler writes the same literal strings
     * when it hands off to TrackActivity.
     */
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_MAP_USER = "map_user";

    private CircleAnnotationOptions circleOptions;
    private MapboxMap mapboxMap;
    /**
     * Start and end of the selected day in seconds, filled by updateDateRange and passed to every
     * loadTrackPoints call.
     */
    private long startTime;
    private long endTime;
    private Date selectedDate;
    private String selectedDateText;
    /**
     * Zoom used by the last focus; it comes from the point's accuracy when the camera is asked to
     * move, and otherwise from the current camera zoom.
     */
    private float zoomLevel;
    /**
     * When true, the next onProgressChanged calls seekTo to move the map focus and then clears the
     * flag, so each set gives exactly one refocus. User drags leave it false and focus only when
     * the finger is released.
     */
    private boolean isProgrammaticSeek;
    /**
     * Zero-based index into markers; the seek bar shows it as progress currentIndex + 1, and
     * updateProgressLabel and seekTo recompute it from the progress on every change.
     */
    private int currentIndex;
    private List<TrackPointEntity> trackPoints;
    /**
     * isPaused separates resuming from a fresh start: togglePlayback rewinds the seek bar to zero
     * only when it is false.
     */
    private boolean isPlaying;
    private boolean isPaused;
    /**
     * Recreated by each startPlayTimer call and cancelled on pause, on a reload of points and in
     * onDestroy.
     */
    private Timer playTimer;
    private TimerTask playTimerTask;
    private CircleAnnotationManager circleManager;
    /**
     * One entry per loaded point, in the order of trackPoints, so a seek bar index maps directly
     * to a marker; clearMarkers empties it together with the map annotations.
     */
    private List<MapMarker> markers = new ArrayList<>();
    private ViewAnnotationManager viewAnnotationManager;
    private CameraAnimationsPlugin cameraPlugin;

    /**
     * Draws the accuracy circle for the focused point, with its radius taken from
     * MapHelper.getScaleBarLength(accuracy). The circle manager is created lazily on first use,
     * and nothing is drawn if the annotation plugin is absent.
     */
    private void drawCircle(double lng, double lat, float accuracy) {
        AnnotationPlugin annotationPlugin = binding.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        if (annotationPlugin != null) {
            if (circleManager == null) {
                circleManager = (CircleAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.CircleAnnotation, null);
            }
            // Removing existing circles first keeps at most one circle on the map.
            circleManager.deleteAll();
            CircleAnnotationOptions options = circleOptions = new CircleAnnotationOptions().withPoint(Point.fromLngLat(lng, lat))
                    .withCircleRadius(MapHelper.getScaleBarLength(accuracy))
                    .withCircleColor(getResources().getColor(R.color.rx_4cBBB8C8))
                    .withCircleStrokeColor(getResources().getColor(R.color.rx_4cBBB8C8))
                    .withCircleStrokeWidth(1.0);
            circleManager.create(options);
        }
    }

    /**
     * Adds a view annotation for one point, bound to the user, the point and its selected state,
     * and records a matching MapMarker. When isTypeLast is true, that marker is focused and the
     * camera moves to it.
     */
    private void addTrackMarker(TrackPointEntity mTrackPoint, boolean isTypeLast, boolean moveCamera) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = binding.mapView.getViewAnnotationManager();
        }
        View mTrackView = viewAnnotationManager.addViewAnnotation(
                R.layout.track_marker_view,
                new ViewAnnotationOptions.Builder()
                        .geometry(Point.fromLngLat(mTrackPoint.getLng(), mTrackPoint.getLat()))
                        .allowOverlap(true)
                        .anchor(ViewAnnotationAnchor.BOTTOM)
                        .offsetY(-110)
                        .build()
        );
        TrackMarkerViewBinding trackMarkerViewBinding = TrackMarkerViewBinding.bind(mTrackView);
        trackMarkerViewBinding.setMapUser(viewModel.user.get());
        trackMarkerViewBinding.setSelected(isTypeLast);
        trackMarkerViewBinding.setTrackPoint(mTrackPoint);

        // The title (the timestamp as text) is the identity that focusTrackMarker matches on, so
        // points that share a timestamp are highlighted together. The tag holds the point itself
        // and is read back by focusTrackMarker and updateProgressLabel.
        MapMarker mapMarker = new MapMarker()
                .setTitle(String.valueOf(mTrackPoint.getTimestamp()))
                .setView(mTrackView)
                .setAnchorRatio(1d)
                .setType(2)
                .setTag(mTrackPoint)
                .setRotation(mTrackPoint.getAccuracy())
                .setPosition(new LatLng(mTrackPoint.getLat(), mTrackPoint.getLng()), false, 0);
        markers.add(mapMarker);
        // Tapping a marker focuses it at the current zoom, because moveCamera is false.
        mTrackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusTrackMarker(mapMarker, false);
            }
        });
        if (isTypeLast) {
            focusTrackMarker(mapMarker, moveCamera);
        }
    }

    /**
     * Changes zoom and pitch while keeping the current camera center; it does nothing when the
     * camera plugin is absent.
     */
    private void setCameraZoomPitch(double zoom, double pitch) {
        cameraPlugin = binding.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
        if (cameraPlugin != null) {
            Point center = mapboxMap.getCameraState().getCenter();
            mapboxMap.setCamera(new CameraOptions.Builder()
                    .zoom(zoom)
                    .pitch(pitch)
                    .center(center)
                    .build());
        }
    }

    /**
     * Reads assets/<mapStyle>/style.json into one string and returns an empty string if opening or
     * reading fails.
     */
    private String readStyleJson(String mapStyle) {
        String s = "";
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(mapStyle + "/style.json"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators; JSON treats newlines between tokens as
                // whitespace, so the joined text stays valid.
                s += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return s;
    }

    /**
     * Any stored map_style other than "MAP_STYLE_SATE", including a missing one, selects the
     * default style folder. Style load errors are only logged.
     */
    private void loadMapStyle() {
        String mapStyle = PrefsUtil.getString("map_style");
        String mapStyleName;
        if ("MAP_STYLE_SATE".equals(mapStyle)) {
            mapStyleName = "satellite";
        } else {
            mapStyleName = "default";
        }
        String styleJson = readStyleJson(mapStyleName);
        mapboxMap.loadStyleJson(styleJson, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                Log.e(TAG, "onStyleLoaded");
            }
        }, new OnMapLoadErrorListener() {
            @Override
            public void onMapLoadError(@NonNull MapLoadingErrorEventData mapLoadingErrorEventData) {
                Log.e(TAG, mapLoadingErrorEventData.getMessage());
            }
        });
    }

    /**
     * Moves the camera to a marker over 500 ms and redraws its accuracy circle. The selected
     * highlight is switched to this marker only in the animation-end callback. Nothing happens
     * when the marker list is empty.
     */
    private void focusTrackMarker(final MapMarker mapMarker, boolean moveCamera) {
        if (markers == null || markers.size() == 0) return;
        if (viewAnnotationManager == null) {
            viewAnnotationManager = binding.mapView.getViewAnnotationManager();
        }
        TrackPointEntity positionEntity = (TrackPointEntity) mapMarker.getTag();
        // Example: the automatic focus of the last point after a load passes true, so zoom is
        // derived from accuracy; taps and seeks pass false and keep the user's zoom.
        if (moveCamera) {
            zoomLevel = MapHelper.getZoomForScale(positionEntity.getAccuracy());
        } else {
            CameraState cameraState = mapboxMap.getCameraState();
            double zoom = cameraState.getZoom();
            zoomLevel = (float) zoom;
        }
        moveCamera(Point.fromLngLat(positionEntity.getLng(), positionEntity.getLat()), zoomLevel, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Selects every marker whose title equals the focused one and deselects the rest,
                // so exactly one timestamp is highlighted.
                for (int i = 0; i < markers.size(); i++) {
                    MapMarker marker = markers.get(i);
                    TrackMarkerViewBinding trackMarkerViewBinding = DataBindingUtil.getBinding(marker.getView());
                    if (trackMarkerViewBinding != null) {
                        if (marker.getTitle().equals(mapMarker.getTitle())) {
                            trackMarkerViewBinding.setSelected(true);
                        } else {
                            trackMarkerViewBinding.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The circle is redrawn at once, not after the animation, so it reaches the target before
        // the camera does.
        clearCircles();
        drawCircle(positionEntity.getLng(), positionEntity.getLat(), positionEntity.getAccuracy());
    }

    /**
     * Jumps without animation when duration is 0 or the camera plugin is missing. On that path the
     * listener is not passed on, so callers get no end callback.
     */
    private void moveCamera(Point targetPoint, double zoom, int duration, Animator.AnimatorListener listener) {
        cameraPlugin = binding.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
        if (duration == 0 || cameraPlugin == null) {
            mapboxMap.setCamera(new CameraOptions.Builder()
                    .center(targetPoint)
                    .zoom(zoom)
                    .build()); // 无动画
        } else {
            MapAnimationOptions animationOptions;
            if (listener == null) {
                animationOptions = new MapAnimationOptions.Builder().duration(duration).build();
            } else {
                animationOptions = new MapAnimationOptions.Builder()
                        .duration(duration)
                        .animatorListener(listener)
                        .build();
            }
            cameraPlugin.flyTo(new CameraOptions.Builder()
                    .center(targetPoint)
                    .zoom(zoom)
                    .build(), animationOptions); // 有动画
        }
    }

    /**
     * Pausing stops the timer but keeps currentIndex, so resuming continues from the same point.
     */
    private void togglePlayback() {
        if (isPlaying) {
            isPlaying = false;
            isPaused = true;
            binding.imageFourth.setImageResource(R.drawable.icon_play_track);
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
        } else {
            isPlaying = true;
            isProgrammaticSeek = true;
            // A fresh start rewinds progress to 0. Because isProgrammaticSeek was just set, this
            // runs seekTo, which clamps index -1 to 0 and focuses the first marker before the
            // first tick arrives.
            if (!isPaused) {
                binding.seekBar.setProgress(0);
            }
            binding.imageFourth.setImageResource(R.drawable.icon_pause_track);
            startPlayTimer();
        }
    }

    /**
     * Removes every view annotation and empties markers together, so the list never refers to
     * views that are no longer on the map.
     */
    private void clearMarkers() {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = binding.mapView.getViewAnnotationManager();
        }
        viewAnnotationManager.removeAllViewAnnotations();
        markers.clear();
    }

    /**
     * Same lazy manager creation as drawCircle, so clearing works even before any circle was
     * drawn.
     */
    private void clearCircles() {
        AnnotationPlugin annotationPlugin = binding.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        if (annotationPlugin != null) {
            if (circleManager == null) {
                circleManager = (CircleAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.CircleAnnotation, null);
            }
            circleManager.deleteAll();
        }
    }

    /**
     * Opens a date dialog at selectedDate, which defaults to today. Picking a date closes the
     * dialog and reloads points for that day, unless the date falls before the thirty-day limit.
     */
    private void showDatePicker() {
        if (selectedDate == null) {
            selectedDate = new Date();
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        @SuppressLint("InflateParams") final View dialogView = View.inflate(this, R.layout.dialog_datepicker, null);
        final DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
        dialog.setView(dialogView);
        dialog.show();
        datePicker.init(DateUtils.getYear(selectedDate.getTime()), DateUtils.getMonth(selectedDate.getTime()), DateUtils.getDayOfMonth(selectedDate.getTime()), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance starts from the current time, and set(year, month, day)
                // keeps that time of day, so the limit comparison uses the chosen day at the
                // present hour.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                Date date = calendar.getTime();

                int result = DateUtils.getDateThirtyDaysAgo().compareTo(date);
                // An earlier date only shows a toast and leaves the dialog open; only the lower
                // bound is checked here.
                if (result > 0) {
                    UiUtils.showToast("最多可选择30天以内的日期");
                } else {
                    selectedDate = date;
                    selectedDateText = DateUtils.getDateString(selectedDate);
                    dialog.dismiss();
                    updateDateRange();
                    viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                }
            }
        });
    }

    /**
     * selectedDateText is still unset here, so updateDateRange falls back to today's string and
     * the first load covers today.
     */
    @Override
    public void initData() {
        selectedDate = new Date();
        if (getIntent() != null) {
            String uid = getIntent().getStringExtra(EXTRA_UID);
            MapUserEntity mapUser = (MapUserEntity) getIntent().getSerializableExtra(EXTRA_MAP_USER);

            // 保存传递过来的用户信息
            viewModel.title.set(uid);
            viewModel.user.set(mapUser);

            updateDateRange();
            viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
        }
    }

    /**
     * Gets the map and loads the style, shows the logo, hides the scale bar, and pushes the top
     * bar below the status bar with an 8 dp gap.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mapboxMap = binding.mapView.getMapboxMap();
        loadMapStyle();

        // 显示 logo 控件
        LogoPlugin logoPlugin = binding.mapView.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
        if (logoPlugin != null) {
            logoPlugin.setEnabled(true);
        }

        // 隐藏 ScaleBar 控件
        ScaleBarPlugin scaleBarPlugin = binding.mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
        if (scaleBarPlugin != null) {
            scaleBarPlugin.setEnabled(false);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.top.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(8);
        binding.top.setLayoutParams(params);
    }

    /**
     * Cancelling the timer stops further ticks from posting view updates after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    /**
     * Finishes through ActivityStack and then applies the slide transition.
     */
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
    }

    @Override
    public void initViewObservable() {
        viewModel.uiEvents.backEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                finishWithAnimation();
            }
        });

        viewModel.uiEvents.dateClickEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showDatePicker();
            }
        });

        viewModel.uiEvents.listClickEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The extras use the same keys as EXTRA_UID and EXTRA_MAP_USER, plus this class's
                // canonical name as from_page. This activity then finishes.
                Intent intent = new Intent();
                // 通过意图将数据传递给下一个页面
                intent.putExtra("uid", viewModel.title.get());
                intent.putExtra("map_user", viewModel.user.get());
                intent.putExtra("from_page", NewTrackMapboxActivity.class.getCanonicalName());
                TrackActivity.start(hostActivity, intent);
                // 执行带动画的 finish
                finishWithAnimation();
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by code with the flag on moves the focus; progress from a drag only
                // moves the label, and currentIndex is updated inside updateProgressLabel.
                if (isProgrammaticSeek) {
                    seekTo(seekBar);
                    isProgrammaticSeek = false;
                }
                updateProgressLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar while playing pauses it, through togglePlayback, so the timer
                // stops moving the thumb under the finger. The flag is cleared so the drag's
                // changes do not refocus.
                if (isPlaying) {
                    togglePlayback();
                    isProgrammaticSeek = false;
                }
                binding.tvTrackTime.setVisibility(View.VISIBLE);
                updateProgressLabel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing focuses the point under the thumb and hides the time label that was
                // shown during the drag.
                seekTo(seekBar);
                binding.tvTrackTime.setVisibility(View.GONE);
                updateProgressLabel();
                isProgrammaticSeek = false;
            }
        });

        viewModel.uiEvents.trackPointsEvent.observe(this, new Observer<TrackPointListEntity>() {
            @Override
            public void onChanged(TrackPointListEntity trackPointListEntity) {
                // A null event is ignored and a null point list is treated as empty, so an empty
                // day still clears the map and resets the bar.
                if (trackPointListEntity != null) {
                    trackPoints = trackPointListEntity.getPosList();
                    if (trackPoints == null) {
                        trackPoints = new ArrayList<>();
                    }

                    // The previous day's markers and circle go first, also when the new day has
                    // no points.
                    clearMarkers();
                    clearCircles();
                    if (trackPoints.size() > 0) {
                        for (int i = 0; i < trackPoints.size(); i++) {
                            final TrackPointEntity point = trackPoints.get(i);
                            // Points whose coordinate type is not "WGS" (case-insensitive) are
                            // converted in place by CoordTransform.deltaPoint, which changes the
                            // entities themselves.
                            if (!"WGS".equalsIgnoreCase(point.getCoordinate())) {
                                CoordTransform.LatLng2 latLng2 = CoordTransform.deltaPoint(new CoordTransform.LatLng2(point.getLat(), point.getLng()));
                                point.setLat(latLng2.lat);
                                point.setLng(latLng2.lng);
                            }
                            // Only the last point passes isTypeLast, so after a load the newest
                            // point is focused and zoomed to.
                            addTrackMarker(point, i == trackPoints.size() - 1, true);
                        }
                    }
                    if (playTimer != null) {
                        playTimer.cancel();
                        playTimer = null;
                    }
                    // Max and progress both equal the point count, which puts the thumb on the
                    // last point. The progress callback then sets currentIndex to size - 1; for an
                    // empty day both are 0.
                    binding.seekBar.setMax(trackPoints.size());
                    binding.seekBar.setProgress(trackPoints.size());

                    isPlaying = false;
                    isPaused = false;
                    binding.imageFourth.setImageResource(R.drawable.icon_play_track);
                }
            }
        });

        viewModel.uiEvents.previousDayEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Date prevDate = DateUtils.getPreviousDay(selectedDate);
                // The 30-day limit is checked against the new date, prevDate.
                int result = DateUtils.getDateThirtyDaysAgo().compareTo(prevDate);
                if (result > 0) {
                    UiUtils.showToast("最多可选择30天以内的日期");
                } else {
                    selectedDate = prevDate;
                    selectedDateText = DateUtils.getDateString(selectedDate);
                    updateDateRange();
                    viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                }
            }
        });

        viewModel.uiEvents.previousPointEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (markers == null || markers.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                } else {
                    // Example with 5 markers and currentIndex 3: the index becomes 2 and progress
                    // 3, and seekTo focuses markers[2]. At index 0 the previous day is loaded
                    // instead, and its last point becomes current.
                    if (currentIndex > 0 && currentIndex <= markers.size() - 1) {
                        isProgrammaticSeek = true;
                        currentIndex--;
                        binding.seekBar.setProgress(currentIndex + 1);
                    } else {
                        // 加载上一天的轨迹
                        Date prevDate = DateUtils.getPreviousDay(selectedDate);
                        int result = DateUtils.getDateThirtyDaysAgo().compareTo(prevDate);
                        if (result > 0) {
                            UiUtils.showToast("最多可选择30天以内的日期");
                        } else {
                            selectedDate = prevDate;
                            selectedDateText = DateUtils.getDateString(selectedDate);
                            updateDateRange();
                            viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                        }
                    }
                }
            }
        });

        viewModel.uiEvents.playEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (markers == null || markers.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                } else {
                    togglePlayback();
                }
            }
        });

        viewModel.uiEvents.nextPointEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (markers == null || markers.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                } else {
                    // At the last point the next day is loaded instead; the new day also opens on
                    // its last point, because the load observer parks the bar there.
                    if (currentIndex < markers.size() - 1) {
                        isProgrammaticSeek = true;
                        currentIndex++;
                        binding.seekBar.setProgress(currentIndex + 1);
                    } else {
                        // 加载下一天的轨迹
                        Date nextDate = DateUtils.getNextDay(selectedDate);
                        if (nextDate.compareTo(new Date()) > 0) {
                            UiUtils.showToast("提示没有更新的定位了");
                        } else {
                            selectedDate = nextDate;
                            selectedDateText = DateUtils.getDateString(selectedDate);
                            updateDateRange();
                            viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                        }
                    }
                }
            }
        });

        viewModel.uiEvents.nextDayEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Date nextDate = DateUtils.getNextDay(selectedDate);
                // A next day later than the current moment is refused, so today is the newest day
                // that can be loaded.
                if (nextDate.compareTo(new Date()) > 0) {
                    UiUtils.showToast("提示没有更新的定位了");
                } else {
                    selectedDate = nextDate;
                    selectedDateText = DateUtils.getDateString(selectedDate);
                    updateDateRange();
                    viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                }
            }
        });
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_track_mapbox;
    }

    /**
     * Each tick advances one point by setting progress with the flag on. Example with 3 markers
     * starting at index 0: tick 1 gives progress 2 and focuses marker 1, tick 2 gives progress 3
     * and focuses marker 2, and tick 3 finds the last index and ends playback.
     */
    private void startPlayTimer() {
        playTimer = new Timer();
        playTimerTask = new TimerTask() {
            @Override
            public void run() {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list makes the tick do nothing, leaving the task scheduled.
                        if (markers != null && markers.size() > 0) {
                            if (currentIndex < markers.size() - 1) {
                                isProgrammaticSeek = true;
                                // setProgress runs onProgressChanged synchronously, which focuses
                                // the point currentIndex has just advanced to.
                                currentIndex++;
                                binding.seekBar.setProgress(currentIndex + 1);
                            } else {
                                // cancel() here belongs to the enclosing TimerTask and stops its
                                // further runs. Play state then returns to stopped, with isPaused
                                // false so the next play rewinds to the start.
                                binding.seekBar.setProgress(markers.size());
                                // 停止当前的定时任务
                                cancel();
                                isProgrammaticSeek = false;
                                isPlaying = false;
                                isPaused = false;
                                binding.imageFourth.setImageResource(R.drawable.icon_play_track);
                            }
                        }
                    }
                });
            }
        };
        // Ticks once per second, the first a second after the start. Each tick posts to the main
        // thread because it touches views.
        playTimer.schedule(playTimerTask, 1000, 1000);
    }

    /**
     * Progress 0 and progress 1 both map to index 0. An index past the last marker resets play
     * state to stopped instead of focusing.
     */
    private void seekTo(SeekBar seekBar) {
        currentIndex = seekBar.getProgress() - 1;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (markers != null && markers.size() > 0) {
            if (currentIndex <= markers.size() - 1) {
                focusTrackMarker(markers.get(currentIndex), false);
            } else {
                isPlaying = false;
                binding.imageFourth.setImageResource(R.drawable.icon_play_track);
                isPaused = false;
            }
        }
    }

    /**
     * Also rewrites currentIndex from the progress, which keeps the index aligned with the thumb
     * during drags that skip seekTo.
     */
    private void updateProgressLabel() {
        currentIndex = binding.seekBar.getProgress() - 1;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (markers != null && markers.size() > 0) {
            if (currentIndex <= markers.size() - 1) {
                TrackPointEntity positionEntity = (TrackPointEntity) markers.get(currentIndex).getTag();
                binding.tvTrackTime.setText(DateUtils.formatSeconds(String.valueOf(positionEntity.getTimestamp()), getString(R.string.hh_mm_time_format)));
                int progress = binding.seekBar.getProgress();
                int thumbOffset = binding.seekBar.getThumb().getIntrinsicWidth() / 2;
                if (binding.seekBar.getMax() > 0) {
                    // Places the label's left edge at the thumb center. Example: width 1000, thumb
                    // 40 (offset 20), progress 3 of max 6 gives 20 + 960 * 3 / 6 = 500. The max >
                    // 0 check avoids division by zero for an empty day.
                    int pos = thumbOffset + ((binding.seekBar.getWidth() - thumbOffset * 2) * progress) / binding.seekBar.getMax();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvTrackTime.getLayoutParams();
                    lp.leftMargin = pos;
                    binding.tvTrackTime.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Builds the day's range from 00:00:00 to 23:59:59 on selectedDateText, converts both ends to
     * seconds, and shows the month-day and weekday in the header.
     */
    private void updateDateRange() {
        if (TextUtils.isEmpty(selectedDateText)) {
            selectedDateText = DateUtils.getTodayString();
        }
        String start = selectedDateText + " 00:00:00";
        String end = selectedDateText + " 23:59:59";
        binding.backText.setText(DateUtils.formatMonthDay(selectedDateText) + ' ' + DateUtils.getWeekdayName(selectedDateText));
        startTime = DateUtils.parseDateTimeToSeconds(start);
        endTime = DateUtils.parseDateTimeToSeconds(end);
    }

    /**
     * Copies the caller's extras, if any, onto an explicit intent for this activity and plays the
     * slide-in transition.
     */
    public static void startWithIntent(Activity from, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(from, NewTrackMapboxActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * No extras are passed, so initData reads a null uid and user.
     */
    public static void start(Activity from) {
        startWithIntent(from, null);
    }
    @Override
    public void initParam() {
    }
}
