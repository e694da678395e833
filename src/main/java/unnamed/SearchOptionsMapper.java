/*
 * Converts search options between the public Mapbox SearchOptions and the internal bindgen
 * SearchOptions, in both directions. toInternalOptions flattens wrapper objects into plain strings
 * and lists (navigation profile, ETA type, country and language codes, route deviation).
 * toPublicOptions rebuilds those wrappers from the strings. A missing value stays null in both
 * directions and never becomes an empty list. On the way back the limit passes through
 * validateLimit, which logs and drops any limit that is not positive.
 */
package unnamed;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Point;
import com.mapbox.search.EtaType;
import com.mapbox.search.QueryType;
import com.mapbox.search.RouteOptions;
import com.mapbox.search.SearchNavigationOptions;
import com.mapbox.search.common.IsoCountryCode;
import com.mapbox.search.common.IsoLanguageCode;
import com.mapbox.search.common.NavigationProfile;
import com.mapbox.search.internal.bindgen.LonLatBBox;
import com.mapbox.search.internal.bindgen.SearchOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchOptionsMapper {
    /**
     * Returns a one-element list that holds MapboxDefaults' default query type.
     */
    public static final List defaultTypes() {
        return ListFactory.listOf(MapboxDefaults.defaultType());
    }

    public static final SearchOptions toInternalOptions(com.mapbox.search.SearchOptions options) {
        Point proximity = options.r();
        Point origin = options.q();
        SearchNavigationOptions navigationOptions = options.p();
        // The profile and the ETA type both come from the same navigation options, so null options
        // leave both strings null.
        NavigationProfile navigationProfile = navigationOptions == null ? null : navigationOptions.d();
        String navProfile = navigationProfile == null ? null : navigationProfile.c();
        SearchNavigationOptions etaNavigationOptions = options.p();
        EtaType eta = etaNavigationOptions == null ? null : etaNavigationOptions.c();
        String etaType = eta == null ? null : eta.c();
        BoundingBox bbox = options.e();
        // The bounding box is converted to the internal longitude/latitude box only when one is
        // present.
        LonLatBBox resolvedBbox = bbox == null ? null : BoundingBoxConverter.toLonLatBBox(bbox);
        List<IsoCountryCode> countries = options.f();
        ArrayList<String> countryCodes;
        if (countries == null) {
            countryCodes = null;
        } else {
            // The list is presized with collectionSizeOrDefault, falling back to 10, and each code
            // is added through its c() accessor.
            countryCodes = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(countries, 10));
            for (IsoCountryCode country : countries) {
                countryCodes.add(country.c());
            }
        }
        Boolean fuzzyMatch = options.j();
        List<IsoLanguageCode> languages = options.n();
        ArrayList<String> languageCodes;
        if (languages == null) {
            languageCodes = null;
        } else {
            languageCodes = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(languages, 10));
            for (IsoLanguageCode language : languages) {
                languageCodes.add(language.c());
            }
        }
        Integer limit = options.o();
        List<QueryType> types = options.v();
        // Query types are converted by QueryTypeMapper only when the list exists.
        List internalTypes = types == null ? null : QueryTypeMapper.toInternalTypes(types);
        boolean ignoreUR = options.k();
        Double urDistanceThreshold = options.m();
        Integer requestDebounce = options.s();
        RouteOptions routeOptions = options.u();
        // Route points, SAR type name and time deviation are all read from the route options. With
        // no route options all three are null, and with no deviation only the SAR type is null.
        List route = routeOptions == null ? null : routeOptions.d();
        RouteOptions deviationRouteOptions = options.u();
        RouteOptions.Deviation deviation = deviationRouteOptions == null ? null : deviationRouteOptions.c();
        RouteOptions.Deviation.SarType sarType = deviation == null ? null : deviation.c();
        String sarTypeName = sarType == null ? null : sarType.c();
        RouteOptions timeRouteOptions = options.u();
        // The primitive double is boxed so that absent route options can yield null.
        Double timeDeviation = timeRouteOptions == null ? null : Double.valueOf(timeRouteOptions.e());
        Map addonApi = options.x();
        HashMap addonApiMap;
        // A HashMap argument is passed on as the same object, so later changes to it show in the
        // internal options. Any other Map is copied into a new HashMap.
        if (addonApi == null) {
            addonApiMap = null;
        } else {
            // reuse the map when it already is a HashMap
            addonApiMap = addonApi instanceof HashMap ? (HashMap) addonApi : new HashMap(addonApi);
        }
        return new SearchOptions(proximity, origin, navProfile, etaType, resolvedBbox, countryCodes, fuzzyMatch, languageCodes, limit, internalTypes, ignoreUR, urDistanceThreshold, requestDebounce, route, sarTypeName, timeDeviation, addonApiMap);
    }

    public static final com.mapbox.search.SearchOptions toPublicOptions(SearchOptions options) {
        Point proximity = options.getProximity();
        LonLatBBox bbox = options.getBbox();
        BoundingBox boundingBox = bbox == null ? null : BoundingBoxConverter.toBoundingBox(bbox);
        List<String> countries = options.getCountries();
        ArrayList<IsoCountryCode> countryCodes;
        if (countries == null) {
            countryCodes = null;
        } else {
            countryCodes = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(countries, 10));
            for (String country : countries) {
                countryCodes.add(new IsoCountryCode(country));
            }
        }
        Boolean fuzzyMatch = options.getFuzzyMatch();
        List<String> languages = options.getLanguage();
        ArrayList<IsoLanguageCode> languageCodes;
        if (languages == null) {
            languageCodes = null;
        } else {
            languageCodes = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(languages, 10));
            for (String language : languages) {
                languageCodes.add(new IsoLanguageCode(language));
            }
        }
        // A limit of 0 or -5 becomes null here, while a limit of 3 stays 3.
        Integer limit = validateLimit(options.getLimit());
        List<com.mapbox.search.internal.bindgen.QueryType> types = options.getTypes();
        List publicTypes = types == null ? null : QueryTypeMapper.toPublicTypes(types);
        Integer requestDebounce = options.getRequestDebounce();
        Point origin = options.getOrigin();
        String navProfile = options.getNavProfile();
        SearchNavigationOptions navigationOptions;
        // Navigation options are rebuilt only when a profile string exists, so an ETA type without
        // a profile is dropped.
        if (navProfile == null) {
            navigationOptions = null;
        } else {
            NavigationProfile navigationProfile = new NavigationProfile(navProfile);
            String etaType = options.getEtaType();
            EtaType eta = etaType == null ? null : new EtaType(etaType);
            navigationOptions = new SearchNavigationOptions(navigationProfile, eta);
        }
        RouteOptions routeOptions;
        // Route options need both a route and a time deviation. If either is missing, the route
        // and any SAR type are dropped. Only a time deviation is rebuilt, through the Time
        // companion's a method.
        if (options.getRoute() != null && options.getTimeDeviation() != null) {
            List<Point> route = options.getRoute();
            RouteOptions.Deviation.Time.Companion timeFactory = RouteOptions.Deviation.Time.Companion;
            double timeDeviation = options.getTimeDeviation().doubleValue();
            String sarType = options.getSarType();
            RouteOptions.Deviation.Time time = timeFactory.a(timeDeviation,
                    sarType != null ? new RouteOptions.Deviation.SarType(sarType) : null);
            routeOptions = new RouteOptions(route, time);
        } else {
            routeOptions = null;
        }
        HashMap<String, String> addonApi = options.getAddonAPI();
        boolean ignoreUR = options.getIgnoreUR();
        Double urDistanceThreshold = options.getUrDistanceThreshold();
        return new com.mapbox.search.SearchOptions(proximity, boundingBox, countryCodes, fuzzyMatch, languageCodes, limit, publicTypes, requestDebounce, origin, navigationOptions, routeOptions, addonApi, ignoreUR, urDistanceThreshold);
    }

    /**
     * Logs a message and returns null for any limit at or below zero. Null and positive limits are
     * returned unchanged.
     */
    public static final Integer validateLimit(Integer limit) {
        if (limit != null && limit.intValue() <= 0) {
            LogUtil.log("Provided limit should be greater than 0 (was found: " + limit + ").", null, 2, null);
            return null;
        }
        return limit;
    }
}
