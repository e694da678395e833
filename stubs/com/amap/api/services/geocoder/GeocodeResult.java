// Stand-in for the AMap search SDK (com.amap.api.services): the answer to an address lookup (not used here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
