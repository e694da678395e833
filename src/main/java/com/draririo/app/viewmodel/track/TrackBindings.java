/*
 * Data-binding adapters and formatters that render one track section in a list row. A section's
 * key points feed three renderers: a reverse geocode of its first or last point into a label, a
 * static map image loaded by URL through Glide, and drawing on a live TextureMapView. In the image
 * and map renderers, pos type 1 is a single stay point and pos type 2 is a route. Asynchronous
 * work tags the view with its section before it starts and drops results when the tag no longer
 * matches, because recycled rows get rebound to other sections. Click adapters forward taps to
 * TrackItemViewModel.clickCommand, and the time helpers multiply key-point timestamps by 1000
 * before handing them to TimeUtils.
 */
package com.draririo.app.viewmodel.track;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.draririo.app.R;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.util.TimeUtils;
import com.draririo.app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackBindings {

    @BindingAdapter(requireAll = false, value = {"trackPoiName", "trackLastIndex"})
    public static void bindPoiName(final TextView view,TrackList.PosSectionsBean section, boolean isLowerLine){
        // Tags the view with this section so the asynchronous geocode callback can tell whether
        // the row has since been rebound to another section.
        view.setTag(section);
        // A section without key points leaves the label untouched, so a recycled row keeps
        // whatever text it showed before.
        if(section.getKeyPosList()==null || section.getKeyPosList().size()==0){
            return;
        }
        //逆地理编码
        LatLonPoint latLonPoint = new LatLonPoint(section.getKeyPosList().get(isLowerLine ? section.getKeyPosList().size()-1:0).getLat(), section.getKeyPosList().get(isLowerLine ? section.getKeyPosList().size()-1:0).getLng());//初始化经纬度
        // Reverse-geocode query around that point with radius 200 and the GeocodeSearch.AMAP
        // coordinate type; TrackViewModel converts points tagged WGS to GCJ02 before they are
        // bound.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(view.getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult re, int rCode) {
                    // This result belongs to a section the view no longer shows, and writing it
                    // would put another row's place name on the label.
                    if (view.getTag() != section) {
                        return;
                    }
                    // Failed lookups leave the label unchanged.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // 获取结构化地址
                        String poiName = re.getRegeocodeAddress().getFormatAddress();
                        //省
                       if(!TextUtils.isEmpty(poiName.replace(re.getRegeocodeAddress().getProvince(),""))){
                           poiName = poiName.replace(re.getRegeocodeAddress().getProvince(),"");
                           //市
                           if(!TextUtils.isEmpty(poiName.replace(re.getRegeocodeAddress().getCity(),""))){
                               poiName = poiName.replace(re.getRegeocodeAddress().getCity(),"");
                               //区
                               if(!TextUtils.isEmpty(poiName.replace(re.getRegeocodeAddress().getDistrict(),""))){
                                   poiName = poiName.replace(re.getRegeocodeAddress().getDistrict(),"");
                                   //街道
                                   if(!TextUtils.isEmpty(poiName.replace(re.getRegeocodeAddress().getTownship(),""))){
                                       poiName = poiName.replace(re.getRegeocodeAddress().getTownship(),"");
                                       view.setText(poiName);
                                   }else{view.setText(poiName);}
                               }else{view.setText(poiName);}
                           }else{view.setText(poiName);}
                       }else{view.setText(poiName);}

                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });

            // Starts the lookup asynchronously, so the listener above runs later, which is why it
            // checks the tag. An error while creating the search object is only printed, and the
            // label stays as it was.
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    @BindingAdapter(requireAll = false, value = "trackClick")
    public static void bindTrackClick(ImageView view, TrackItemViewModel item){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured at bind time, and a null item makes the click do nothing.
                if (item == null) {
                    return;
                }
                item.clickCommand.execute();// 触发点击事件
            }
        });
    }


    @BindingAdapter(requireAll = false, value = "mapClick")
    public static void bindMapClick(TextureMapView view, TrackItemViewModel item){
        // Taps on a live map go through AMap's click listener; only when there is no map does the
        // view itself get a click listener.
        if(view.getMap() != null){
            view.getMap().setOnMapClickListener(new AMap.OnMapClickListener(){
                @Override
                public void onMapClick(LatLng latLng) {
                    if (item != null) {// 触发点击事件
                        item.clickCommand.execute();
                    } else {
                        return;
                    }
                }
            });
        }else{
            if(item==null){
                return;
            }else{
                view.setOnClickListener(v -> item.clickCommand.execute());
            }
        }
    }

    @BindingAdapter(requireAll = false, value = "trackImage")
    public static void bindTrackImage(ImageView view, TrackList.PosSectionsBean section) {
        // Only pos types 1 and 2 produce an image; other types, like sections without key points,
        // leave the ImageView as it was.
        if (section.getKeyPosList() == null || section.getKeyPosList().size() == 0) {
            return;
        }
        // Stay point: a single marker at the section's last key point, rendered at zoom 18 in a
        // 600*300 image.
        if (section.getPosType() == 1) {
//            停留点构建 静态地图 URL
            String url = "https://restapi.amap.com/v3/staticmap?markers=-1,https://img.tracker.example/icon_history_stay.png,0:";

            LatLng latLng = new LatLng(section.getKeyPosList().get(section.getKeyPosList().size() - 1).getLat(), section.getKeyPosList().get(section.getKeyPosList().size() - 1).getLng());//显示点

            // The marker coordinate is appended as longitude then latitude, followed by the size,
            // zoom, scale and key parameters.
            url += latLng.longitude + "," + latLng.latitude + "&size=600*300&zoom=18&scale=2&key=YOUR_AMAP_KEY";
            Glide.with(view.getContext()).load(url).into(view);
        } else if (section.getPosType() == 2) {
            // 绘制历史轨迹线
            List<LatLng> points = new ArrayList<>();
            for (TrackList.PosSectionsBean.KeyPosListBean pos : section.getKeyPosList()) {
                points.add(new LatLng(pos.getLat(), pos.getLng()));
            }

//            轨迹 构建 静态地图 URL
            String url = "https://restapi.amap.com/v3/staticmap?markers=-1,http://img.tracker.example/icon_history_start.png,0:";

            // Start marker at the first point, then the prefix of the end marker, so the URL
            // carries both ends before the path.
            url += points.get(0).longitude + "," + points.get(0).latitude + "|-1,http://img.tracker.example/icon_history_end.png,0:";

            // End marker at the last point; the paths parameter that follows gives the line style
            // ahead of its coordinate list.
            url += points.get(points.size() - 1).longitude + "," + points.get(points.size() - 1).latitude + "&paths=12,0x554eaa,1,,:";

            String path = "";
            // Joins every point as longitude,latitude with a semicolon after each; for two points
            // this builds "lng1,lat1;lng2,lat2;" and the substring below drops the final
            // semicolon.
            for (int i = 0; i < points.size(); i++) {
                path = path + points.get(i).longitude + "," + points.get(i).latitude + ";";
            }
            // The early return for an empty key-point list guarantees path is non-empty here, so
            // the last character removed is always a semicolon.
            path = path.substring(0, path.length() - 1);

            // Unlike the stay-point image, no zoom is given for routes, and the image size is
            // 1280*720.
            url += path + "&size=1280*720&scale=2&key=YOUR_AMAP_KEY";
            Glide.with(view.getContext()).load(url).into(view);
        }


    }

    @BindingAdapter(requireAll = false, value = "trackMap")
    public static void bindTrackMap(TextureMapView view, TrackList.PosSectionsBean section) {
        // Unlike the other section adapters, this one accepts a null section and then leaves the
        // map untouched.
        if (section == null || section.getKeyPosList() == null || section.getKeyPosList().isEmpty()) {
            return;
        }

        // 确保地图视图已初始化
        if (view.getMap() == null) {
            // A map that has not been created yet is created here with an empty saved state; if
            // getMap is still null afterwards, nothing is drawn.
            Bundle state = new Bundle();
            view.onCreate(state);
        }

        AMap map = view.getMap();
        if (map == null) {
            return;
        }

        // The tag is set before the map is cleared so the delayed draw and any retries can detect
        // that the row was rebound in the meantime.
        view.setTag(section);
        // Removes markers and lines left from the section this recycled map showed last.
        map.clear();

        // 使用Handler延迟执行地图操作
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Drawing is posted to the main thread 200 ms later instead of being done during binding;
        // if the view was rebound to another section in that time, the draw is skipped.
        mainHandler.postDelayed(() -> {
            if (view.getTag() != section) {
                return;
            }
            drawTrackOnMap(section, map, view);
        }, 200);
    }

    private static void drawTrackOnMap(TrackList.PosSectionsBean section, AMap map, TextureMapView view) {
        try {
            // Type 1 draws only the end marker and type 2 the full route; any other type leaves
            // the cleared map empty.
            if (section.getPosType() == 1) {
                drawEndMarker(map, section);
            } else if (section.getPosType() == 2) {
                drawRoute(map, section);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed first draw starts the retry chain at count 0.
            scheduleRetry(view, section, 0);
        }
    }

    private static void scheduleRetry(TextureMapView view, TrackList.PosSectionsBean section, int retryCount) {
        // Counts 0, 1 and 2 each schedule one more attempt, so a draw that keeps failing is
        // retried at most three times, 500 ms apart, and then abandoned.
        if (retryCount >= 3) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(() -> {
            // Retries also stop as soon as the row shows a different section.
            if (view.getTag() != section) {
                return;
            }
            drawTrackWithRetry(view, section, retryCount);
        }, 500);
    }

    private static void drawTrackWithRetry(TextureMapView view, TrackList.PosSectionsBean section, int retryCount) {
        try {
            AMap map = view.getMap();
            if (map == null) {
                return;
            }

            // Cleared again because a failed attempt can leave a line or marker behind, since
            // drawRoute adds the polyline before its markers.
            map.clear();

            if (section.getPosType() == 1) {
                drawEndMarker(map, section);
            } else if (section.getPosType() == 2) {
                drawRoute(map, section);
            }
        } catch (Exception e) {
            e.printStackTrace();
            scheduleRetry(view, section, retryCount + 1);
        }
    }

    private static void drawEndMarker(AMap map, TrackList.PosSectionsBean section) {
        // The marker sits on the last key point, the same point the stay image uses.
        LatLng latLng = new LatLng(
                section.getKeyPosList().get(section.getKeyPosList().size() - 1).getLat(),
                section.getKeyPosList().get(section.getKeyPosList().size() - 1).getLng()
        );

        map.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_tuding_dituzhanshi_xingcheng)));

        // Zoom 18 centred on that point, the same zoom as the static stay-point image.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    private static void drawRoute(AMap map, TrackList.PosSectionsBean section) {
        List<LatLng> points = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // The polyline's gradient uses these two colours in this order.
        colorList.add(UiUtils.getColor(R.color.rx_857cd9));
        colorList.add(UiUtils.getColor(R.color.rx_554eaa));

        for (TrackList.PosSectionsBean.KeyPosListBean pos : section.getKeyPosList()) {
            points.add(new LatLng(pos.getLat(), pos.getLng()));
        }

        // The line is drawn first, then the start and end markers; for a section with one point
        // both markers land on the same spot.
        map.addPolyline(new PolylineOptions()
                .addAll(points)
                .useGradient(true)
                .colorValues(colorList)
                .width(UiUtils.dpToPx(3.0F)));

         map.addMarker(new MarkerOptions().position(points.get(0))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_qishi_dituzhanshi)));

        map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_jieshu_dituzhanshi)));

        // The camera fits all points with 20 dp of padding; buildBounds gets a non-empty list here
        // because bindTrackMap returns early on an empty key-point list.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(points), UiUtils.dpToPx(20.0F)));
    }

    private static LatLngBounds buildBounds(List<LatLng> points) {
        // Returns null for a null or empty list; drawRoute never passes one.
        if (points == null || points.isEmpty()) return null;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng ll : points) builder.include(ll);
        return builder.build();
    }

    @BindingAdapter(requireAll = false, value = "trackBg")
    public static void bindTrackBackground(View view, TrackItemViewModel item){
        // index() is the item's position in TrackViewModel.items, where the header takes position
        // 0, so position 1 is the first track row.
        if (item.index() == 1) {// 第一条轨迹加上圆角
            view.setBackgroundResource(R.drawable.track_bg_corner);  // 第一条轨迹加上圆角背景
        } else {
            view.setBackgroundResource(R.drawable.track_bg_normal);  // 只有线，无圆角背景
        }
    }

    /**最后一个点的时间，转大写*/
    public static String formatLastTimeUpper(TrackList.PosSectionsBean posSection, boolean isCn){
        // A section without key points gives an empty string instead of a time.
        if(posSection.getKeyPosList()==null || posSection.getKeyPosList().size()==0){
            return "";
        }
        // The 1000L literal makes the multiplication long arithmetic; a timestamp of 1000 reaches
        // the formatter as 1000000.
        String lastTime=TimeUtils.formatMinuteTime(posSection.getKeyPosList().get(posSection.getKeyPosList().size()-1).getTimestamp() * 1000L, isCn);
        return lastTime.toUpperCase();
    }
    /**第一个点的时间，转大写*/
    public static String formatFirstTimeUpper(TrackList.PosSectionsBean posSection, boolean isCn){
        if(posSection.getKeyPosList()==null || posSection.getKeyPosList().size()==0){
            return "";
        }
        // Same as formatLastTimeUpper, but reads the first key point.
        String lastTime=TimeUtils.formatMinuteTime(posSection.getKeyPosList().get(0).getTimestamp() * 1000L, isCn);
        return lastTime.toUpperCase();
    }

    /**第一个点与最后一个点的时间，以"-"连接*/
    public static String formatTimeSpan(TrackList.PosSectionsBean posSection, boolean isCn){
        if(posSection.getKeyPosList()==null || posSection.getKeyPosList().size()==0){
            return "";
        }
        // The first and last times are formatted separately, joined with "-", and not upper-cased;
        // a section with one point shows the same time on both sides.
        String lastTime=TimeUtils.formatMinuteTime(posSection.getKeyPosList().get(0).getTimestamp() * 1000L, isCn);
        lastTime=lastTime+"-"+TimeUtils.formatMinuteTime(posSection.getKeyPosList().get(posSection.getKeyPosList().size()-1).getTimestamp() * 1000L, isCn);
        return lastTime;
    }
    /**最后一个点的时间*/
    public static String formatLastTime(TrackList.PosSectionsBean posSection){
         if(posSection.getKeyPosList()==null || posSection.getKeyPosList().size()==0){
            return "";
        }
        // Uses TimeUtils.formatTime rather than the minute formatter above, and takes no language
        // flag.
        return TimeUtils.formatTime(posSection.getKeyPosList().get(posSection.getKeyPosList().size()-1).getTimestamp() * 1000L);
    }

    /**第一个点到最后一个点的时间范围*/
    public static String formatTimeRange(TrackList.PosSectionsBean posSection){
        if(posSection.getKeyPosList()==null || posSection.getKeyPosList().size()==0){
            return "";
        }
        // Both end times go to TimeUtils.formatTimeRange after the same multiplication by 1000;
        // for a section with one point both arguments are equal.
        return TimeUtils.formatTimeRange( posSection.getKeyPosList().get(0).getTimestamp() * 1000L,
                  posSection.getKeyPosList().get(posSection.getKeyPosList().size()-1).getTimestamp() * 1000L);
    }

}
