// Stand-in for the AMap search SDK (com.amap.api.services): the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * This class holds only the address text, province, city, district, township, areas and places.
 * The SDK's RegeocodeAddress also gives roads, crossroads, street number, building and area codes.
 */
public class RegeocodeAddress {
    private final String formatAddress, province, city, district, township;
    private final List<AoiItem> aois;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
                     List<AoiItem> aois, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.aois = aois;
        this.pois = pois;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTownship() { return township; }
    public List<AoiItem> getAois() { return aois; }
    public List<PoiItem> getPois() { return pois; }
}
