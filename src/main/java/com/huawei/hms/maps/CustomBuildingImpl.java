/*
 * Wraps one custom 3D building that the map's native controller draws. The constructor takes the
 * controller from the map delegate and marks the object valid only when both the map and the
 * controller exist. addBuilding then uploads any side and floor textures and builds two JSON
 * strings, one from the options and one from the texture keys. The controller returns a native id
 * for the building, which is kept in buildingId. remove, getId and getNativeId all use that id.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomBuildingImpl implements CustomBuildingDelegate {
    private MapDelegate iMap;
    private MapController controller;
    /**
     * Native id returned by addCustomBuildingWithOptions; it keeps its default of 0 until
     * addBuilding reaches the controller call.
     */
    private int buildingId;
    /**
     * Reported by isValid. It is set by the constructor and again by addBuilding, which clears it
     * when the controller or options are missing and sets it after a successful add.
     */
    private boolean valid;

    public CustomBuildingImpl(MapDelegate iMap) {
        this.iMap = iMap;
        if (iMap == null) {
            valid = false;
            return;
        }
        controller = iMap.getMapController();
        if (controller == null) {
            valid = false;
            return;
        }
        valid = true;
    }

    /**
     * Produces {"properties":{...},"geometry":[[lat,lng],...]}. The geometry key is left out when
     * the list is empty, and two points give [[lat0,lng0],[lat1,lng1]]. A JSONException is only
     * logged, so the string may then hold only the fields added before the failure.
     */
    private String toJson(CustomBuildingOptions options) {
        JSONObject json = new JSONObject();
        try {
            JSONObject propertiesObj = new JSONObject();
            json.put("properties", propertiesObj);

            propertiesObj.put("floorHeight", options.getFloorHeight());
            propertiesObj.put("totalHeight", options.getTotalHeight());
            propertiesObj.put("floorHeightToBottom", options.getFloorHeightToBottom());
            propertiesObj.put("floorColor", options.getFloorColor());
            propertiesObj.put("sideFaceColor", options.getSideFaceColor());
            propertiesObj.put("topFaceColor", options.getTopFaceColor());
            propertiesObj.put("showLevel", options.getShowLevel());
            propertiesObj.put("animationTime", options.getAnimationTime());
            propertiesObj.put("sideTexHeight", options.getSideTexHeight());
            propertiesObj.put("sideTexWidth", options.getSideTexWidth());
            propertiesObj.put("sideVisible", options.isSideVisible());
            propertiesObj.put("floorTexHeight", options.getFloorTexHeight());
            propertiesObj.put("floorTexWidth", options.getFloorTexWidth());
            propertiesObj.put("floorVisible", options.isFloorVisible());

            List<?> latlngs = options.getGeometry();
            if (latlngs.size() != 0) {
                JSONArray geometryObj = new JSONArray();
                json.put("geometry", geometryObj);
                for (int i = 0; i < latlngs.size(); i++) {
                    JSONArray latlng = new JSONArray();
                    geometryObj.put(i, latlng);
                    // Every geometry element is cast to LatLng, and latitude is written before
                    // longitude in each pair.
                    latlng.put(((LatLng) latlngs.get(i)).latitude);
                    latlng.put(((LatLng) latlngs.get(i)).longitude);
                }
            }
        } catch (JSONException e) {
            LogUtil.d("ICustomBuildingImpl", "building json strings of customPoi attributes with an exception!");
        }

        return json.toString();
    }

    /**
     * Puts the two texture keys under "properties". addBuilding passes an empty string for any
     * texture the options do not have.
     */
    private String toPropertiesJson(String sideKey, String floorKey) {
        JSONObject json = new JSONObject();
        try {
            JSONObject propertiesObj = new JSONObject();
            json.put("properties", propertiesObj);
            propertiesObj.put("sideTexKey", sideKey);
            propertiesObj.put("floorTexKey", floorKey);
        } catch (JSONException e) {
            LogUtil.d("ICustomBuildingImpl", "building json strings of customPoi attributes with an exception!");
        }
        return json.toString();
    }

    @Override
    public void remove() {
        if (controller == null) {
            return;
        }
        if (iMap != null) {
            // The overlay is dropped from the map's own list before the native building is
            // removed.
            iMap.removeOverlay(this);
        }
        boolean result = controller.removeCustomBuilding(buildingId);
        ResultLogger.log("remove", result);
    }

    @Override
    public boolean isSameAs(MapOverlay plane) {
        // Always false, so this building never counts as matching another overlay.
        return false;
    }

    @Override
    public String getId() {
        // For example, native id 7 gives "customBuilding7".
        return "customBuilding" + buildingId;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setTag(Object object) {
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public boolean addBuilding(CustomBuildingOptions options) {
        if (controller == null || options == null) {
            LogUtil.d("ICustomBuildingImpl", "MapController or options is null!");
            valid = false;
            return false;
        }
        String sideTexKey = "";
        if (options.getSideTexture() != null) {
            // The normal texture upload is tried first, then the fallback with the same arguments.
            // If both fail, addBuilding returns before anything is sent to the controller, so
            // buildingId and valid keep their earlier values.
            BitmapUtil.TextureResult result = BitmapUtil.addTexture(options.getSideTexture(), controller, 12);
            if (!result.success) {
                result = BitmapUtil.addTextureFallback(options.getSideTexture(), controller, 12);
            }
            if (result.success) {
                sideTexKey = result.key;
            } else {
                return false;
            }
        }
        String floorTexKey = "";
        if (options.getFloorTexture() != null) {
            BitmapUtil.TextureResult result = BitmapUtil.addTexture(options.getFloorTexture(), controller, 12);
            if (!result.success) {
                result = BitmapUtil.addTextureFallback(options.getFloorTexture(), controller, 12);
            }
            if (result.success) {
                floorTexKey = result.key;
            } else {
                return false;
            }
        }

        String properties = toPropertiesJson(sideTexKey, floorTexKey);
        String options2 = toJson(options);
        // Texture keys and building options travel as separate JSON strings, and the returned
        // native id replaces any earlier one.
        buildingId = controller.addCustomBuildingWithOptions(options2, properties);
        valid = true;
        return true;
    }

    @Override
    public int getNativeId() {
        return buildingId;
    }

    @Override
    public int getType() {
        // This overlay always reports type 0.
        return 0;
    }
}
