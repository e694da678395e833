/*
 * Shows one user's location track for a single day on a map and lets the viewer step through it,
 * play it back or switch days. initData reads the user from the Intent, turns the selected day
 * into a start and end time through updateDateRange, and asks the view model to load the points.
 * The loaded list comes back through trackPointsEvent, which builds one marker per point and
 * selects the last one. The seek bar, the previous and next buttons, marker taps and the play
 * timer all drive the same shared state: playIndex, playing, paused and autoAdvancing.
 * Programmatic seek bar moves select a marker through seekToProgress, and selection moves the
 * camera and draws the accuracy circle. The listeners in initViewObservable use aMap and
 * markerManager, so initView must have created them first.
 */
package com.draririo.app.ui.new_track;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityNewTrackBinding;
import com.draririo.app.databinding.TrackMarkerViewBinding;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.TrackPointEntity;
import com.draririo.app.entity.app.TrackPointListEntity;
import com.draririo.app.map.MapMarker;
import com.draririo.app.map.MarkerManager;
import com.draririo.app.ui.track.TrackActivity;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.MapHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.new_track.NewTrackViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewTrackActivity extends BaseActivity<ActivityNewTrackBinding, NewTrackViewModel> {

    // 用户ID参数
    public static final String EXTRA_UID = "uid";
    /**
     * Extra key for the serialized MapUserEntity that initData reads and the list button forwards
     * to TrackActivity.
     */
    public static final String EXTRA_MAP_USER = "map_user";

    /**
     * End of the selected day, parsed from "date 23:59:59" by updateDateRange, and passed as the
     * upper bound to loadTrackPoints.
     */
    private long endTime;
    /**
     * Day being shown. The day buttons and the picker move it, bounded by the thirty-day limit and
     * by the current moment.
     */
    private Date selectedDate;
    /**
     * Start of the selected day, parsed from "date 00:00:00". It is only valid after
     * updateDateRange has run for the current selectedDateText.
     */
    private long startTime;
    /**
     * String form of selectedDate. updateDateRange falls back to today when it is empty, which is
     * the case on the first load from initData.
     */
    private String selectedDateText;
    private List<TrackPointEntity> trackPoints;
    /**
     * At most one circle exists at a time. drawCircle removes the old one before adding, and a new
     * track load removes it too.
     */
    private Circle positionCircle;
    /**
     * Playing is true while the timer ticks. Paused is set only when the user stops a running
     * playback, so the next start resumes instead of rewinding to progress 0.
     */
    private boolean playing;
    private boolean paused;
    private Timer playTimer;
    private TimerTask playTask;
    /**
     * Zero-based index into the type-2 markers. The seek bar shows it as playIndex + 1, so
     * progress 0 and progress 1 both map to index 0.
     */
    private int playIndex;
    /**
     * Set true just before a programmatic setProgress so that onProgressChanged selects the
     * matching marker. It is cleared again after that one change is handled.
     */
    private boolean autoAdvancing;// 为了区分是自动拖动的还是手动
    private AMap aMap;
    private MarkerManager markerManager;
    /**
     * Zoom derived from the selected marker's rotation value, which holds the point's accuracy.
     */
    private float zoomLevel;

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initViewObservable() {
        // 监听返回
        viewModel.uiEvents.backEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishWithAnimation();
            }
        });
        //监听日期选择
        viewModel.uiEvents.dateClickEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showDatePicker();
            }
        });
        //监听列表
        viewModel.uiEvents.listClickEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_UID, viewModel.title.get());
                intent.putExtra(EXTRA_MAP_USER, viewModel.user.get());
                intent.putExtra("from_page", NewTrackActivity.class.getCanonicalName());
                TrackActivity.start(hostActivity, intent);
                finishWithAnimation();
            }
        });
        //滚动条改变
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (autoAdvancing) {
                    seekToProgress(seekBar);
                    autoAdvancing = false;
                }
                updateTimeLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar while playing pauses playback through togglePlayback, which
                // sets paused, so the timer does not fight the drag.
                if(playing){
                    togglePlayback();
                    autoAdvancing = false;
                }
                binding.tvTrackTime.setVisibility(View.VISIBLE);
                updateTimeLabel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekToProgress(seekBar);
                binding.tvTrackTime.setVisibility(View.GONE);
                updateTimeLabel();
                autoAdvancing = false;
            }
        });
        //监听轨迹列表
        viewModel.uiEvents.trackPointsEvent.observe(this, new Observer<TrackPointListEntity>() {
            @Override
            public void onChanged(TrackPointListEntity trackPointRet) {
                if (trackPointRet == null) {
                    return;
                }

                // The old circle belongs to the previous day's selection, so it is removed before
                // the new markers appear.
                if (positionCircle != null) {
                    positionCircle.remove();
                }
                trackPoints = trackPointRet.getPosList();
                if (trackPoints == null) {
                    trackPoints = new ArrayList<>();
                }
                // Clears the previous track's markers. Every track marker is added with type 2,
                // and the other handlers query that same type.
                markerManager.removeMarkersByType(2);
                if (trackPoints.size() > 0) {
                    for (int i = 0; i < trackPoints.size(); i++) {
                        TrackPointEntity entity = trackPoints.get(i);
                        String coordinte = entity.getCoordinate();
                        // Points tagged WGS are converted to GCJ-02 and written back into the
                        // entity, so the marker and any later read of the entity use the converted
                        // position.
                        if ("WGS".equalsIgnoreCase(coordinte)) {
                            CoordTransform.LatLng2 gloatLng = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(entity.getLat(), entity.getLng()));
                            entity.setLat(gloatLng.getLat());
                            entity.setLng(gloatLng.getLng());
                        }
                        TrackMarkerViewBinding markerViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.track_marker_view, null, false);
                        markerViewBinding.setTrackPoint(entity);
                        // Only the last point is marked selected. Passing true as isMoving also
                        // makes addTrackMarker call selectMarker, which moves the camera to it.
                        markerViewBinding.setSelected(i == trackPoints.size() - 1);
                        markerViewBinding.setMapUser(viewModel.user.get());
                        addTrackMarker(entity, markerViewBinding.getRoot(), i == trackPoints.size() - 1);
                    }
                }

                // Stops any timer from the previous track so that stale ticks cannot advance
                // through the new list.
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer = null;
                }
                // Max and progress both equal the point count, so the bar rests on the last point.
                // For example, 5 points give max 5 and progress 5, which updateTimeLabel reads as
                // playIndex 4. Playing and paused are both reset, so the next play starts from the
                // beginning.
                binding.seekBar.setMax(trackPoints.size());
                binding.seekBar.setProgress(trackPoints.size());
                playing = false;
                paused = false;
                binding.imageFourth.setImageResource(R.drawable.icon_play_track);
            }
        });
        //监听前一天
        viewModel.uiEvents.previousDayEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Date date = DateUtils.getPreviousDay(selectedDate);
                // compareTo > 0 means the thirty-day limit is later than the new date. Going
                // back is then refused and nothing is reloaded.
                if (DateUtils.getDateThirtyDaysAgo().compareTo(date) > 0) {
                    UiUtils.showToast("最多可选择30天以内的日期");
                    return;
                }
                selectedDate = date;
                selectedDateText = DateUtils.getDateString(selectedDate);
                updateDateRange();
                viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
            }
        });
        //监听后退
        viewModel.uiEvents.previousPointEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Steps back one point, or loads the previous day when already at the first point.
                List<MapMarker> markerList = markerManager.getMarkersByType(2);
                if (markerList == null || markerList.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                    return;
                }
                if (playIndex > 0 && playIndex <= markerList.size() - 1) {
                    // 不是第一个点，则后退一个
                    autoAdvancing = true;
                    playIndex--;
                    // Progress is index + 1. For example, index 3 becomes 2 and progress becomes
                    // 3, and because autoAdvancing is set, onProgressChanged selects that marker.
                    binding.seekBar.setProgress(playIndex + 1);
                } else {
                    // At the first point the same thirty-day limit as the previous-day button
                    // applies before the earlier day is loaded.
                    Date date = DateUtils.getPreviousDay(selectedDate);
                    if (DateUtils.getDateThirtyDaysAgo().compareTo(date) > 0) {
                        UiUtils.showToast("最多可选择30天以内的日期");
                        return;
                    }
                    selectedDate = date;
                    selectedDateText = DateUtils.getDateString(selectedDate);
                    updateDateRange();
                    viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                }


            }
        });
        //监听播放、停止
        viewModel.uiEvents.playEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Playback needs at least one track marker. Otherwise a toast is shown and the
                // play state stays untouched.
                List<MapMarker> markerList = markerManager.getMarkersByType(2);
                if (markerList == null || markerList.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                    return;
                }
                togglePlayback();
            }
        });
        //监听前进
        viewModel.uiEvents.nextPointEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                List<MapMarker> markerList = markerManager.getMarkersByType(2);
                if (markerList == null || markerList.size() == 0) {
                    UiUtils.showToast("没有轨迹可播放");
                    return;
                }
                // Advances one point until the last index. For example, with 4 markers and
                // playIndex 3, the next press loads the following day instead.
                if (playIndex < markerList.size() - 1) {
                    // 如果当前playIndex小于 size - 1则可以选择
                    autoAdvancing = true;
                    playIndex++;

                    binding.seekBar.setProgress(playIndex + 1);
                } else {
                    Date date = DateUtils.getNextDay(selectedDate);
                    // The next day is refused when the date returned by getNextDay is later than
                    // the current moment, so the view never moves into the future.
                    if (date.compareTo(new Date()) > 0) {
                        UiUtils.showToast("提示没有更新的定位了");
                        return;
                    }
                    selectedDate = date;
                    selectedDateText = DateUtils.getDateString(selectedDate);
                    updateDateRange();
                    viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                }


            }
        });
        //监听后一天
        viewModel.uiEvents.nextDayEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Date date = DateUtils.getNextDay(selectedDate);
                if (date.compareTo(new Date()) > 0) {
                    UiUtils.showToast("提示没有更新的定位了");
                    return;
                }
                selectedDate = date;
                selectedDateText = DateUtils.getDateString(selectedDate);
                updateDateRange();
                viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
            }
        });
        // A tapped marker goes through the same selection path as the seek bar: highlight, camera
        // move and circle.
        markerManager.setMarkerClickListener(new MarkerManager.MarkerClickListener() {
            @Override
            public void onMarkerClick(MapMarker marker) {
                selectMarker(marker);
            }
        });
        // Every camera movement re-runs the marker manager's layout with the same 110 value that
        // addTrackMarker passes when placing markers.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                markerManager.update(110);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
    }

    /**
     * When pausing, the timer is cancelled and paused is set. When starting from a non-paused
     * state, progress is set to 0, which seekToProgress clamps to index 0, and ticks then advance
     * from there. When resuming after a pause, the progress is left as it is and ticking continues
     * from the current playIndex.
     */
    private void togglePlayback() {
        if (playing) {
            playing = false;
            paused = true;
            binding.imageFourth.setImageResource(R.drawable.icon_play_track);
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
        } else {
            playing = true;
            autoAdvancing = true;
            // 非暂停后继续播放时，从头开始
            if (!paused) {
                binding.seekBar.setProgress(0);
            }
            binding.imageFourth.setImageResource(R.drawable.icon_pause_track);
            startPlayTimer();
        }
    }

    /**
     * Markers without a title are ignored. The map's reference point is set to the screen centre
     * before the 400 ms animation, and the circle is drawn only in onFinish, so a cancelled
     * animation leaves no circle.
     */
    private void moveCameraToMarker(MapMarker marker) {
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) {
            return;
        }
        centerMapPoint(UiUtils.getScreenWidth() / 2, UiUtils.getScreenHeight() / 2);
        // The marker's rotation carries the point's accuracy, set in addTrackMarker, so the zoom
        // depends on accuracy rather than on heading.
        zoomLevel = MapHelper.getZoomForScaleSmall(marker.getRotation());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomLevel), 400L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                drawCircle(marker);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void centerMapPoint(int screenWidth, int screenHeight) {
        if (aMap != null) {
            aMap.setPointToCenter(screenWidth, screenHeight);
        }
    }

    /**
     * The picker opens on selectedDate, which falls back to now. A date older than the thirty-day
     * limit only shows a toast and keeps the dialog open. Any other date closes the dialog,
     * recomputes the range and reloads.
     */
    private void showDatePicker() {
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(NewTrackActivity.this, R.layout.dialog_datepicker, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        dialog.setView(view);
        dialog.show();
        datePicker.init(DateUtils.getYear(selectedDate.getTime()), DateUtils.getMonth(selectedDate.getTime()),
                DateUtils.getDayOfMonth(selectedDate.getTime()), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.getInstance starts from the current time, and set changes only
                        // the year, month and day, so the chosen date keeps the current time of
                        // day for the thirty-day comparison.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);

                        Date date = calendar.getTime();
                        if (DateUtils.getDateThirtyDaysAgo().compareTo(date) > 0) {
                            UiUtils.showToast("最多可选择30天以内的日期");
                            return;
                        }
                        selectedDate = date;
                        selectedDateText = DateUtils.getDateString(selectedDate);
                        dialog.dismiss();
                        updateDateRange();
                        viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
                    }
                });
    }

    /**
     * Markers are matched by title, which is the point's timestamp, so every marker sharing that
     * timestamp is shown as selected. After the camera move, the marker is refreshed 200 ms later
     * so the changed binding is redrawn on the map.
     */
    private void selectMarker(MapMarker marker) {
        if (marker == null) {
            return;
        }
        if (TextUtils.isEmpty(marker.getTitle())) {
            return;
        }
        List<MapMarker> markers = markerManager.getMarkersByType(2);
        if (markers.size() <= 0) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            MapMarker marker1 = markers.get(i);
            TrackMarkerViewBinding markerBinding = DataBindingUtil.getBinding(marker1.getView());
            if (markerBinding != null) {
                if (marker1.getTitle().equals(marker.getTitle())) {
                    markerBinding.setSelected(true);
                } else {
                    markerBinding.setSelected(false);
                }
            }
        }
        moveCameraToMarker(marker);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                markerManager.updateMarker(marker.getTitle(), 110);
            }
        }, 200L);
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies any given extras onto an explicit Intent for this activity and applies the slide-in
     * transition.
     */
    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, NewTrackActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * The title is the timestamp string that selectMarker and updateMarker use as the marker's
     * identity. The tag keeps the entity for updateTimeLabel. The rotation holds the accuracy that
     * is later used for zoom and circle radius.
     */
    private void addTrackMarker(TrackPointEntity pointEntity, View view, boolean isMoving) {
        MapMarker marker = new MapMarker().setView(view)
                .setTitle(String.valueOf(pointEntity.getTimestamp()))
                .setAnchorRatio(1.0)
                .setType(2)
                .setTag(pointEntity)
                .setRotation(pointEntity.getAccuracy())
                .setProjection(aMap.getProjection())
                .setTimeStamp(pointEntity.getTimestamp())
                .setPosition(new LatLng(pointEntity.getLat(), pointEntity.getLng()), isMoving, 110);
        markerManager.addMarker(marker);
        if (isMoving) {
            selectMarker(marker);
        }
    }

    /**
     * Starts on today: selectedDateText is still empty here, so updateDateRange uses today's
     * string before the first load. Nothing loads without an Intent.
     */
    @Override
    public void initData() {
        selectedDate = new Date();
        Intent intent = getIntent();
        if (intent != null) {
            String uid = intent.getStringExtra(EXTRA_UID);
            MapUserEntity user = (MapUserEntity) intent.getSerializableExtra(EXTRA_MAP_USER);
            viewModel.title.set(uid);
            viewModel.user.set(user);
            updateDateRange();
            viewModel.loadTrackPoints(viewModel.title.get(), startTime, endTime);
        }
    }

    /**
     * Ticks after a 1 s delay and then every 1 s. Timer runs on its own thread, so each tick posts
     * its work to the main thread before touching views. For example, with 3 markers and a start
     * at index 0, the ticks select index 1, then 2, and the third tick ends playback.
     */
    private void startPlayTimer() {
        playTimer = new Timer();
        playTask = new TimerTask() {
            @Override
            public void run() {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        List<MapMarker> markers = markerManager.getMarkersByType(2);
                        if (markers == null || markers.size() <= 0) {
                            return;
                        }
                        if (playIndex < markers.size() - 1) {
                            autoAdvancing = true;
                            playIndex++;
                            binding.seekBar.setProgress(playIndex + 1);
                        } else {
                            // 播放结束
                            binding.seekBar.setProgress(markers.size());
                            // This cancel() resolves to the enclosing TimerTask, not the Runnable,
                            // so no more ticks run. playTimer itself is only cancelled on pause,
                            // on a new track load or in onDestroy.
                            cancel();
                            autoAdvancing = false;
                            playing = false;
                            paused = false;
                            binding.imageFourth.setImageResource(R.drawable.icon_play_track);
                        }
                    }
                });
            }
        };
        playTimer.schedule(playTask, 1000, 1000);
    }

    /**
     * Turns the bar position into a marker index and selects that marker. The else branch runs
     * only when progress - 1 lies past the last marker, and it then leaves the play state stopped.
     */
    private void seekToProgress(SeekBar seekBar) {
        playIndex = seekBar.getProgress() - 1;
        //如果小于0，则取0
        if (playIndex < 0) {
            playIndex = 0;
        }
        List<MapMarker> markerList = markerManager.getMarkersByType(2);
        if (markerList == null || markerList.size() <= 0) {
            return;
        }
        if (playIndex <= markerList.size() - 1) {
            MapMarker marker = markerList.get(playIndex);
            selectMarker(marker);
        } else {
            // 播放结束
            playing = false;
            binding.imageFourth.setImageResource(R.drawable.icon_play_track);
            paused = false;
        }
    }

    /**
     * Rewrites playIndex from the progress, so every progress change keeps the index in sync, and
     * shows the selected point's time in the hh_mm format.
     */
    private void updateTimeLabel() {
        playIndex = binding.seekBar.getProgress() - 1;
        //如果小于0，则取0
        if (playIndex < 0) {
            playIndex = 0;
        }
        List<MapMarker> markerList = markerManager.getMarkersByType(2);
        if (markerList == null || markerList.size() <= 0) {
            return;
        }
        if (playIndex <= markerList.size() - 1) {
            MapMarker marker = markerList.get(playIndex);
            TrackPointEntity entity = (TrackPointEntity) marker.getTag();
            binding.tvTrackTime.setText(DateUtils.formatSeconds(String.valueOf(entity.getTimestamp()), getString(R.string.hh_mm_time_format)));
            int progress = binding.seekBar.getProgress();
            int halfThumbWidth = binding.seekBar.getThumb().getIntrinsicWidth() / 2;
            if (binding.seekBar.getMax() > 0) {
                // 时间标签跟随滑块位置
                int xPos = halfThumbWidth + (binding.seekBar.getWidth() - halfThumbWidth * 2) * progress / binding.seekBar.getMax();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvTrackTime.getLayoutParams();
                params.leftMargin = xPos;
                binding.tvTrackTime.setLayoutParams(params);
            }
        }
    }

    /**
     * The radius comes from the marker's rotation value, which holds the point's accuracy, so a
     * less precise fix draws a wider circle.
     */
    private void drawCircle(MapMarker selectedMarker) {
        LatLng latLng = new LatLng(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
        CircleOptions circleOption = new CircleOptions()
                .center(latLng)
                .radius(MapHelper.getScaleBarLength(selectedMarker.getRotation()))
                .fillColor(getResources().getColor(R.color.rx_4cBBB8C8))
                .strokeColor(getResources().getColor(R.color.rx_4cBBB8C8))
                .strokeWidth(1.0F);
        if (positionCircle != null) {
            positionCircle.remove();
        }
        positionCircle = aMap.addCircle(circleOption);
    }

    /**
     * Must run after selectedDateText changes and before loadTrackPoints, because the load reads
     * startTime and endTime. Also writes the month-day and weekday header.
     */
    private void updateDateRange() {
        if (TextUtils.isEmpty(selectedDateText)) {
            selectedDateText = DateUtils.getTodayString();
        }
        String startDateTime = selectedDateText + " 00:00:00";
        String endDateTime = selectedDateText + " 23:59:59";
        binding.backText.setText(DateUtils.formatMonthDay(selectedDateText) + " " + DateUtils.getWeekdayName(selectedDateText));
        startTime = DateUtils.parseDateTimeToSeconds(startDateTime);
        endTime = DateUtils.parseDateTimeToSeconds(endDateTime);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The map SDK's privacy flags are set before the MapView is created from the saved state.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        binding.mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = binding.mapView.getMap();
        }
        MapHelper.setupMap(aMap, hostActivity);
        markerManager = new MarkerManager(binding.mapView, aMap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.top.getLayoutParams();
        // Keeps the top bar below the status bar with an extra 8 dp.
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(8.0F);
        binding.top.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // Cancels the play timer so that no posted tick touches the views after destruction.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
        // Clearing afterwards drops everything written to the bundle, including the map view's
        // entries, so a recreated activity gets an empty saved state.
        outState.clear();
    }

    /**
     * Finishes through the shared activity stack and plays the reverse slide of the one used in
     * startWithExtras.
     */
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(hostActivity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle state) {
        return R.layout.activity_new_track;
    }

    @Override
    public void initParam() {

    }

}
