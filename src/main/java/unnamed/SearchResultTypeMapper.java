/*
 * Converts between three enums of search result types, mapping each of eleven constants to the
 * constant with the same name. toBaseResultType and toSearchResultType undo each other, and
 * toResultType maps to the native binding type. A value outside the listed cases reaches
 * UnreachableCode.fail(), and null is returned only if that call returns.
 */
package unnamed;

import com.mapbox.search.base.result.BaseSearchResultType;
import com.mapbox.search.internal.bindgen.ResultType;
import com.mapbox.search.result.SearchResultType;

public final class SearchResultTypeMapper {

    /**
     * For example, SearchResultType.REGION maps to BaseSearchResultType.REGION, and
     * toSearchResultType maps it back to REGION. A null argument throws NullPointerException when
     * the switch runs, because a switch on an enum calls ordinal().
     */
    public static final BaseSearchResultType toBaseResultType(SearchResultType searchResultType) {
        switch (searchResultType) {
            case COUNTRY:
                return BaseSearchResultType.COUNTRY;
            case REGION:
                return BaseSearchResultType.REGION;
            case POSTCODE:
                return BaseSearchResultType.POSTCODE;
            case BLOCK:
                return BaseSearchResultType.BLOCK;
            case PLACE:
                return BaseSearchResultType.PLACE;
            case DISTRICT:
                return BaseSearchResultType.DISTRICT;
            case LOCALITY:
                return BaseSearchResultType.LOCALITY;
            case NEIGHBORHOOD:
                return BaseSearchResultType.NEIGHBORHOOD;
            case STREET:
                return BaseSearchResultType.STREET;
            case ADDRESS:
                return BaseSearchResultType.ADDRESS;
            case POI:
                return BaseSearchResultType.POI;
            // Reached only by a constant added to SearchResultType without a case here; each new
            // constant needs a case in this switch and in the other two.
            default:
                UnreachableCode.fail();
                return null;
        }
    }

    /**
     * Has the same eleven cases as toBaseResultType, targeting ResultType.
     */
    public static final ResultType toResultType(SearchResultType searchResultType) {
        switch (searchResultType) {
            case COUNTRY:
                return ResultType.COUNTRY;
            case REGION:
                return ResultType.REGION;
            case POSTCODE:
                return ResultType.POSTCODE;
            case BLOCK:
                return ResultType.BLOCK;
            case PLACE:
                return ResultType.PLACE;
            case DISTRICT:
                return ResultType.DISTRICT;
            case LOCALITY:
                return ResultType.LOCALITY;
            case NEIGHBORHOOD:
                return ResultType.NEIGHBORHOOD;
            case STREET:
                return ResultType.STREET;
            case ADDRESS:
                return ResultType.ADDRESS;
            case POI:
                return ResultType.POI;
            default:
                UnreachableCode.fail();
                return null;
        }
    }

    /**
     * Inverse of toBaseResultType, so a round trip returns the original constant for all eleven
     * cases.
     */
    public static final SearchResultType toSearchResultType(BaseSearchResultType baseSearchResultType) {
        switch (baseSearchResultType) {
            case COUNTRY:
                return SearchResultType.COUNTRY;
            case REGION:
                return SearchResultType.REGION;
            case POSTCODE:
                return SearchResultType.POSTCODE;
            case BLOCK:
                return SearchResultType.BLOCK;
            case PLACE:
                return SearchResultType.PLACE;
            case DISTRICT:
                return SearchResultType.DISTRICT;
            case LOCALITY:
                return SearchResultType.LOCALITY;
            case NEIGHBORHOOD:
                return SearchResultType.NEIGHBORHOOD;
            case STREET:
                return SearchResultType.STREET;
            case ADDRESS:
                return SearchResultType.ADDRESS;
            case POI:
                return SearchResultType.POI;
            default:
                UnreachableCode.fail();
                return null;
        }
    }
}
