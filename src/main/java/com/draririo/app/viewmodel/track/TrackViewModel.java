/*
 * Loads a user's track sections for a given start time and turns them into a mixed list of header,
 * track and footer row models for a RecyclerView. loadTrack fetches on the io scheduler, delivers
 * on the main thread and hands the result to bindTrackList. bindTrackList converts points tagged
 * WGS to GCJ02 in place before it creates rows, so the bindings read converted points. itemBinding
 * picks each row's layout from its item type string, and holderFactory sets up the TextureMapView
 * inside each new holder while keeping at most MAX_MAP_VIEWS of them in mapViews. Scrolling drives
 * showTitle, and one-shot events report closing, empty results and detail requests.
 */
package com.draririo.app.viewmodel.track;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.Action;
import binding.BindingCommand;
import binding.BindingConsumer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.draririo.app.R;
import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class TrackViewModel extends BaseViewModel {

    private static final String HEAD_TYPE = "head";
    private static final String FOOT_TYPE = "foot";
    private static final String STAY_TYPE = "stay_track";
    private static final String MOTION_TYPE = "motion_track";
    /**
     * Upper bound on the map views held in mapViews; creating one more destroys the oldest.
     */
    private static final int MAX_MAP_VIEWS = 3;

    public ObservableField<MapUserEntity> user = new ObservableField<>();
    public TrackEvents events = new TrackEvents();
    public class TrackEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> noMoreDataEvent = new SingleLiveEvent<>();//空数据时发送 true
        public SingleLiveEvent<TrackList.PosSectionsBean> showDetailEvent = new SingleLiveEvent<>();//查看详情
    }


    //切换显示标题
    public ObservableBoolean showTitle = new ObservableBoolean(false);
    // 监听列表滚动偏移量，单位px
    public ObservableFloat scrollOffset = new ObservableFloat();

    /**
     * Rows of four kinds told apart by their getItemType strings: a header first, then either stay
     * and motion track rows or a footer for an empty result.
     */
    public ObservableList<BaseItemViewModel2> items = new ObservableArrayList<>();

    /**
     * Kept oldest first, so index 0 is the one evicted at the limit; releaseMaps and onDestroy
     * destroy the ones still held.
     */
    public ObservableList<TextureMapView> mapViews = new ObservableArrayList<>();

    public ObservableField<String> poiName=new ObservableField<>();

    //用户名称
    public ObservableField<String> userName=new ObservableField<>();


    public ItemBinding<BaseItemViewModel2> itemBinding = ItemBinding.of(new OnItemBind<BaseItemViewModel2>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, BaseItemViewModel2 item) {
            // The item type is cast to String; each of the four constants selects a layout bound
            // at variable id 7, and any other type leaves the binding unset.
            String type = (String) item.getItemType();
            if (type.equals(HEAD_TYPE)) {
                itemBinding.set(7, R.layout.item_track_head);
            } else if (type.equals(FOOT_TYPE)) {
                itemBinding.set(7, R.layout.item_track_foot);
            } else if (type.equals(STAY_TYPE)) {
                itemBinding.set(7, R.layout.item_track_stay_track);
            } else if (type.equals(MOTION_TYPE)) {
                itemBinding.set(7, R.layout.item_track_motion_track);
            }
        }
    });

    //定义recyclerview中创建的view，预先对地图控件初始化
    public BindingRecyclerViewAdapter.ViewHolderFactory holderFactory = new BindingRecyclerViewAdapter.ViewHolderFactory() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewDataBinding binding) {
            // Every new holder looks up R.id.mapView in its root view, and only holders that find
            // one get the map setup below.
            MapViewHolder holder = new MapViewHolder(binding.getRoot());

            if (holder.mapView != null) {
                // With the limit reached, the oldest map is removed and destroyed before this one
                // is added, so this path never grows the list past MAX_MAP_VIEWS.
                if (mapViews.size() >= MAX_MAP_VIEWS) {
                    // 使用 list 的 remove 方法获取并移除第一个元素
                    TextureMapView firstMap = mapViews.remove(0);
                    firstMap.onDestroy();
                }

                // Gives each inflated map view its own generated id in place of the id shared
                // through the layout.
                holder.mapView.setId(View.generateViewId());
                Bundle state = new Bundle();
                // The map is created here with an empty state, before binding, so bindTrackMap
                // usually finds a map already created.
                holder.mapView.onCreate(state);
                AMap map = holder.mapView.getMap();
                if (map != null) {
                    // 通用设置
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setLogoBottomMargin(-50);
                    map.showBuildings(true);
                    map.showIndoorMap(true);
                    map.showMapText(true);
                    // All gestures are disabled, so the user cannot pan or zoom the embedded map.
                    map.getUiSettings().setAllGesturesEnabled(false);
                    map.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                mapViews.add(holder.mapView);
            }

            return holder;
        }
    };

    // 自定义ViewHolder
    private static class MapViewHolder extends RecyclerView.ViewHolder {
        TextureMapView mapView;

        public MapViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(R.id.mapView);
        }
    }

    /**
     * 释放每个 item 的地图资源
     */
    public void releaseMaps() {
        // Null entries are skipped, and the list is emptied afterwards, so a later onDestroy finds
        // nothing left to destroy.
        for (TextureMapView mapview : mapViews) {
            if (mapview != null) {
                mapview.onDestroy();
            }
        }
        mapViews.clear(); // 同时从列表中清空
    }

    public BindingCommand<ViewAdapter.ScrollInfo> scrollCommand = new BindingCommand<>(new BindingConsumer<ViewAdapter.ScrollInfo>() {
        @Override
        public void call(ViewAdapter.ScrollInfo info) {
            // The offset is the running sum of dy from every scroll event, in px; scrolling 50,
            // then 40, then -20 leaves 70.
            scrollOffset.set(scrollOffset.get() + info.dy);
            // The title shows once the list has scrolled at least 76 dp and a user name is known;
            // scrolling back under 76 dp hides it again.
            showTitle.set(scrollOffset.get() >= UiUtils.dpToPx(76.0F) && !TextUtils.isEmpty(userName.get()));
        }
    });

    public BindingCommand backCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    public TrackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 绑定轨迹数据到UI
     * 非会员直接返回；会员时转换坐标，添加头部，
     * 无轨迹时添加尾部并发送空数据事件，否则每条轨迹作为一个 TrackItemViewModel 加入列表
     * （轨迹类型 1-停驻点，其他-运动轨迹）
     *
     * @param data 轨迹列表数据
     */
    private void bindTrackList(TrackList data){
        if(!data.isVip()){
            return;
        }

        // 提前获取轨迹点列表并检查有效性
        List<TrackList.PosSectionsBean> posSections = data.getPosSections();

        // A null section list adds no rows, not even the header.
        if (posSections==null){
            return;
        }

       // 转换WGS84坐标到GCJ02
        convertPosSectionsCoord(posSections);

        // 添加头部ViewModel
        if(items==null || items.size() <= 0 || !items.get(0).getItemType().equals(HEAD_TYPE)){
            // The header is added only when the list does not already start with one, so a second
            // load appends its rows after the existing header.
            BaseItemViewModel2 headItemViewModel = new HeadItemViewModel(this, data.getUserInfo());
            headItemViewModel.setItemType(HEAD_TYPE);
           items.add(headItemViewModel);
        }

        //当留存的名称没有,界面使用 data.getUserInfo().getAlias() ?? data.getUserInfo().getNickname();
        if(TextUtils.isEmpty( userName.get())){
            // The name is set only while it is empty: the alias when non-empty, otherwise the
            // nickname; later loads keep the first name.
            userName.set(TextUtils.isEmpty(data.getUserInfo().getAlias()) ? data.getUserInfo().getNickname() :  data.getUserInfo().getAlias());
        }

        //是否空数据
        if(posSections.size() <=0){
            //空列表
            events.noMoreDataEvent.setValue(true);
            // An empty list sends true on noMoreDataEvent and ends with one foot item and no track
            // items.
            BaseItemViewModel2 footViewModel = new FootItemViewModel(this);
            footViewModel.setItemType(FOOT_TYPE);
            items.add(footViewModel);
            return;
        }

        // 添加轨迹项ViewModel
        for (TrackList.PosSectionsBean section : posSections) {

            BaseItemViewModel2 trackItemViewModel = new TrackItemViewModel(this, section);
            // Any pos type other than 1 gets the motion layout, although the bindings draw only
            // types 1 and 2.
            String type = section.getPosType() == 1 ? STAY_TYPE : MOTION_TYPE;
            trackItemViewModel.setItemType(type);

            items.add(trackItemViewModel);
        }
    }

    public void loadTrack(String eid, long beginTime){
        if(TextUtils.isEmpty(eid)){
            return;
        }
        // An empty eid sends no request; beginTime goes to the API unchanged.
        ApiClient.apiService.getTrackList(eid,beginTime)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrackList>(){
                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        // Loading and error callbacks only drive the shared dialog and a toast;
                        // onSuccess is the only one that changes the list.
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(TrackList data) {
                        bindTrackList(data);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys every map view still held in mapViews when the view model itself is destroyed.
        for (TextureMapView mapView1 : mapViews) {
            mapView1.onDestroy();
        }
    }

     /**
     * 获取轨迹项在列表中的索引
     */
    public int indexOfItem(TrackItemViewModel item) {

       // Position found by an equality lookup in items; -1 when the item is not in the list.
       return items.indexOf(item);
    }


    /**
     * 将位置段中的WGS84坐标转换为GCJ02坐标
     * @param posSections 位置段列表，不能为null
     */
    private void convertPosSectionsCoord(List<TrackList.PosSectionsBean> posSections){

        for(TrackList.PosSectionsBean sectionsBean :posSections){
            // Points are changed in place on the beans themselves, so the TrackBindings adapters
            // later read these same converted objects.
            for(TrackList.PosSectionsBean.KeyPosListBean keyPosListBean :sectionsBean.getKeyPosList()){
                // Only points tagged "WGS", in any letter case, are converted; points with another
                // tag are left as they are, and a null tag compares false.
                if("WGS".equalsIgnoreCase(keyPosListBean.getCoordinate())){
                    CoordTransform.LatLng2 latLng = new CoordTransform.LatLng2(keyPosListBean.getLat(), keyPosListBean.getLng());
                    latLng = CoordTransform.wgs84ToGcj02Point(latLng);
                    keyPosListBean.setLat(latLng.getLat());
                    keyPosListBean.setLng(latLng.getLng());
                }
            }
        }
    }
}
