/*
 * Keeps a local copy of one heat map's style and sends every change to the native controller,
 * keyed by the heat map id. The style covers radius, intensity, opacity and color stops, the
 * radius unit and visibility. The constructor copies the config and, when a controller exists,
 * registers the heat map with the full style JSON built by toJsonString(). Each map-valued setter
 * replaces its local map and sends only that property, as {"name":[{"key":k,"val":v},...]}. Once
 * native removal succeeds, the removed flag turns every later setter and setData into a no-op.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.huawei.map.MapController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapImpl implements HeatMapDelegate {
    /**
     * When the map or config is missing, or the map has been released, every field stays null. The
     * null-controller checks then turn all later calls into no-ops, and getters return null.
     */
    public HeatMapImpl(MapDelegate iMap, String id, HeatMapConfig option) {
        if (iMap == null || option == null || iMap.isReleased()) {
            LogUtil.d("HeatMapImpl", "HeatMap has not initialized!");
            if (option == null) {
                LogUtil.d("HeatMapImpl", "option == null");
            }
            if (iMap == null) {
                LogUtil.d("HeatMapImpl", "iMap == null");
            }
            return;
        }
        this.iMap = iMap;
        this.id = id;
        this.mapId = option.getMapId();
        this.radiusUnit = option.getRadiusUnit();
        this.colorMap = option.getColor();
        this.opacityMap = option.getOpacity();
        this.radiusMap = option.getRadius();
        this.intensityMap = option.getIntensity();
        this.visible = option.isVisible();
        controller = this.iMap.getMapController();

        if (controller != null) {
            // The full style, including visibility and radius unit, goes with the registration,
            // and the result of addHeatMap is not checked.
            String jsonOptions = toJsonString();
            controller.addHeatMap(mapId, this.id, jsonOptions);
        }
    }

    /**
     * Each property sits in its own try block, so a failure drops only that key. A typical result
     * is {"radius":[{"key":0.0,"val":20.0}],...,"visible":true,"radiusUnit":0}.
     */
    private String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("radius", toJsonArray(radiusMap));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }

        try {
            json.put("intensity", toJsonArray(intensityMap));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }

        try {
            json.put("opacity", toJsonArray(opacityMap));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }

        try {
            json.put("color", toJsonArray(colorMap));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }

        try {
            json.put("visible", visible);
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put exception!");
        }

        try {
            // The radius unit is sent as its enum ordinal, so the native side depends on the
            // declaration order of the RadiusUnit constants.
            json.put("radiusUnit", radiusUnit.ordinal());
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put exception!");
        }

        return json.toString();
    }


    /**
     * Builds a one-property object such as {"opacity":[{"key":0.0,"val":0.8}]} for the
     * single-property controller calls.
     */
    private String toJsonString(String name, Map<?, ?> map) {
        JSONObject json = new JSONObject();
        try {
            json.put(name, toJsonArray(map));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        return json.toString();
    }

    /**
     * Adds one {"key","val"} object per entry, in the map's iteration order, and an empty map
     * gives []. A failed put still adds the partly filled object.
     */
    private JSONArray toJsonArray(Map<?, ?> map) {
        JSONArray array = new JSONArray();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("key", entry.getKey());
                obj.put("val", entry.getValue());
            } catch (JSONException e) {
                Log.e("HeatMapImpl", "jsonObject put exception!");
            }
            array.put(obj);
        }
        return array;
    }

    @Override
    public void setData(String mapId) {
        if (removed) {
            return;
        }
        if (controller != null) {
            controller.setHeatMapData(id, mapId);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void remove() {

        if (removed) {
            return;
        }
        if (controller != null) {
            // If native removal fails, removed stays false, so remove can be called again. On
            // success the id is also taken out of the map delegate's heat map registry.
            if (!controller.removeHeatMap(id)) {
                LogUtil.d("HeatMapImpl", "removeHeatMap fail!");
                return;
            }
            if (iMap.getHeatMaps() != null) {
                iMap.getHeatMaps().remove(id);
            }
            removed = true;
        }
    }

    @Override
    public void setVisible(boolean visible) {

        if (removed) {
            return;
        }
        if (controller != null) {
            // The local value is updated only when a controller exists, so it always matches what
            // was last sent.
            this.visible = visible;
            controller.setHeatMapVisible(id, visible);
        }
    }

    @Override
    public void setRadius(Map<Float, Float> radius) {

        if (removed || radius == null) {
            return;
        }
        if (controller != null) {
            // clear followed by putAll replaces the stops instead of merging them with the old
            // ones.
            radiusMap.clear();
            radiusMap.putAll(radius);
            controller.setHeatMapRadius(id, toJsonString("radius", radiusMap));
        }
    }

    @Override
    public void setIntensity(Map<Float, Float> intensity) {
        if (removed || intensity == null) {
            return;
        }
        if (controller != null) {
            intensityMap.clear();
            intensityMap.putAll(intensity);
            controller.setHeatMapIntensity(id, toJsonString("intensity", intensityMap));
        }
    }

    @Override
    public void setOpacity(float opacity) {
        if (removed) {
            return;
        }
        if (controller != null) {
            opacityMap.clear();
            // A single opacity becomes one stop at key 0, clamped to [0, 1]. For example, 1.5
            // gives {0:1.0} and -0.2 gives {0:0.0}.
            if (opacity < 0f) {
                opacityMap.put(0f, 0f);

            } else if (opacity > 1.0f) {
                opacityMap.put(0f, 1.0f);
            } else {
                opacityMap.put(0f, opacity);
            }
            controller.setHeatMapOpacity(id, toJsonString("opacity", opacityMap));
        }
    }

    @Override
    public void setOpacity(Map<Float, Float> opacity) {
        if (removed || opacity == null) {
            return;
        }
        if (controller != null) {
            opacityMap.clear();
            for (Map.Entry<Float, Float> entry : opacity.entrySet()) {
                // Each stop's value is clamped to [0, 1] on its own, and the keys are kept. For
                // example, {3:1.4, 8:0.5} gives {3:1.0, 8:0.5}.
                if (entry.getValue() < 0f) {
                    opacityMap.put(entry.getKey(), 0f);
                } else if (entry.getValue() > 1.0f) {
                    opacityMap.put(entry.getKey(), 1.0f);
                } else {
                    opacityMap.put(entry.getKey(), entry.getValue());
                }
            }
            controller.setHeatMapOpacity(id, toJsonString("opacity", opacityMap));
        }
    }

    @Override
    public void setRadius(float radius) {
        if (removed) {
            return;
        }
        if (controller != null) {
            radiusMap.clear();
            // A single radius becomes one stop at key 0. Unlike opacity, it is not clamped.
            radiusMap.put(0f, radius);
            controller.setHeatMapRadius(id, toJsonString("radius", radiusMap));
        }
    }

    @Override
    public void setRadiusUnit(HeatMapConfig.RadiusUnit radiusUnit) {
        if (removed) {
            return;
        }
        if (controller != null) {
            this.radiusUnit = radiusUnit;
            // Here the controller receives the enum value itself, while the constructor's JSON
            // carries its ordinal.
            controller.setHeatMapRadiusUnit(id, radiusUnit);
        }
    }

    @Override
    public HeatMapConfig.RadiusUnit getRadiusUnit() {
        return radiusUnit;
    }

    @Override
    public void setIntensity(float intensity) {
        if (removed) {
            return;
        }
        if (controller != null) {
            intensityMap.clear();
            intensityMap.put(0f, intensity);
            controller.setHeatMapIntensity(id, toJsonString("intensity", intensityMap));
        }
    }

    @Override
    public void setColor(Map<Float, Integer> color) {
        if (removed || color == null) {
            return;
        }
        if (controller != null) {
            colorMap.clear();
            colorMap.putAll(color);
            controller.setHeatMapColor(id, toJsonString("color", colorMap));
        }
    }

    private MapDelegate iMap;
    private String id;
    private String mapId;
    MapController controller;
    private HeatMapConfig.RadiusUnit radiusUnit;
    private Map<Float, Integer> colorMap;
    private Map<Float, Float> opacityMap;
    private Map<Float, Float> radiusMap;
    private Map<Float, Float> intensityMap;
    private boolean visible;
    /**
     * Becomes true only after the controller confirms removal, and it is never reset.
     */
    private boolean removed;
}
