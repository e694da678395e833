/*
 * Builds native map layers from a style description, which is either the options' inline style or
 * a style.json file in the tile directory. initLayer parses the style into an array of entries and
 * checks each entry's graphType to choose a native layer type. StyleParser turns the entry's
 * styleOptions into the strings the controller expects, and every nonzero layer id is recorded.
 * remove, setFrame and setVisible then repeat one controller call for each recorded id. The frame
 * and visibility calls end with requestRender so the change is drawn. name and filter are set as
 * side effects of reading the style and of adding a zoning layer.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.map.MapController;
import com.huawei.map.maplayer.StyleParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CustomLayerImpl implements PoiDelegate {
    /**
     * When iMap is null the controller stays null, and initLayer then returns false without
     * reading any style.
     */
    public CustomLayerImpl(MapDelegate iMap) {
        this.iMap = iMap;
        if (iMap == null) {
            return;
        }
        controller = iMap.getMapController();
    }

    @Override
    public boolean initLayer(CustomLayerOptions chartOptions, String tilePath) {
        if (controller == null || chartOptions == null) {
            return false;
        }
        // This is null when style.json cannot be read. The first size() call then throws inside
        // the try, the catch below handles it, and the result depends only on ids already
        // recorded.
        JsonArray jsonArray = readStyleJson(chartOptions, tilePath);
        int layerId = 0;
        try {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                String graphType = jsonObject.get("graphType").getAsString();
                JsonObject styleOptions = jsonObject.get("styleOptions").getAsJsonObject();
                String featureId = jsonObject.get("featuresId").getAsString();
                // The first argument of initMapLayerString is the native layer type
                switch (graphType) {
                    case "bubbleChart":
                        String bubbleFeature = styleParser.parseBubbleAttr(featureId, styleOptions);
                        layerId = controller.initMapLayerString(1, chartOptions.name, tilePath, bubbleFeature, "", chartOptions.minZoom, chartOptions.maxZoom);
                        if (layerId != 0) {
                            layerIds.add(layerId);
                        }
                        break;
                    case "scatterChart":
                        String[] scatterFeature = styleParser.parseScatterAttr(featureId, styleOptions);
                        // Scatter styling must come back as exactly two strings, which fill the
                        // two style arguments. Any other length skips this entry and moves on to
                        // the next one.
                        if (scatterFeature.length != 2) {
                            continue;
                        }
                        layerId = controller.initMapLayerString(0, chartOptions.name, tilePath, scatterFeature[0], scatterFeature[1], chartOptions.minZoom, chartOptions.maxZoom);
                        if (layerId != 0) {
                            layerIds.add(layerId);
                        }
                        break;
                    case "zoningChart":
                        String fillColor = styleParser.parseFillAttr(featureId, styleOptions);
                        layerId = controller.initMapLayerString(2, chartOptions.name, tilePath, fillColor, "", chartOptions.minZoom, chartOptions.maxZoom);
                        if (layerId != 0) {
                            layerIds.add(layerId);
                            // The filter is taken from the options only when a zoning layer is
                            // created, and a later zoning entry overwrites it. getFilter returns
                            // null until then.
                            filter = chartOptions.filter;
                            controller.setMapLayerFilter(layerId, filter.toFilterString());
                        }
                        break;
                    case "imageChart":
                        // Image layers get the raw styleOptions JSON without any parsing.
                        String options = styleOptions.toString();
                        layerId = controller.initMapLayerString(3, chartOptions.name, tilePath, options, "", chartOptions.minZoom, chartOptions.maxZoom);
                        if (layerId != 0) {
                            layerIds.add(layerId);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A malformed entry, such as one with a missing key or a wrong type, ends the whole
            // loop. Layers created before it stay recorded and are not removed.
            Log.e("Layer", "init: convert json faied");
        }
        // Success means at least one recorded layer id. layerIds is never cleared, so ids from
        // earlier calls also count.
        return !layerIds.isEmpty();
    }

    public JsonArray readStyleJson(CustomLayerOptions chartOptions, String tilePath) {
        String path;
        JsonArray json;
        // A null or empty tilePath means the inline style string is used, and no file is read.
        if (tilePath == null || tilePath.isEmpty()) {
            String style = chartOptions.style;
            name = chartOptions.name;
            return styleParser.parseBaseAttr(style);
        }
        path = tilePath + "/style.json";
        try (InputStream stream = new FileInputStream(path)) {
            // name is set only after the file has opened. If opening fails, the earlier name
            // stays.
            name = chartOptions.name;
            byte[] bytes = StreamUtil.readBytes(stream);
            String config = new String(bytes, "UTF-8");
            json = styleParser.parseBaseAttr(config);
        } catch (IOException e) {
            Log.e("Layer", "getJsonContent failed" + tilePath);
            return null;
        }
        return json;
    }

    @Override
    public void remove() {
        iMap.removeOverlay(this);
        for (int id : layerIds) {
            if (controller != null) {
                controller.removeLayer(id);
            }
        }
    }

    @Override
    public void setFrame(float level, int duration) {
        if (controller == null) {
            return;
        }
        for (int id : layerIds) {
            controller.setCustomLayerFrame(id, level, duration);
        }
        controller.requestRender();
    }

    @Override
    public void setFrame(int duration, PoiCallback callback) {
        for (int id : layerIds) {
            if (controller != null) {
                controller.setCustomLayerFrame(id, duration, callback);
            }
        }
        if (controller != null) {
            controller.requestRender();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        for (int id : layerIds) {
            if (controller != null) {
                controller.setCustomLayerVisiable(id, visible);
            }
        }
        if (controller != null) {
            controller.requestRender();
        }
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public LayerFilter getFilter() {
        return filter;
    }

    private MapDelegate iMap;
    private LayerFilter filter;
    private String name;
    private StyleParser styleParser = new StyleParser();
    /**
     * Native ids of the layers created by initLayer, in creation order. remove, setFrame and
     * setVisible apply to every id in this list.
     */
    private ArrayList<Integer> layerIds = new ArrayList<>();
    MapController controller;
}
