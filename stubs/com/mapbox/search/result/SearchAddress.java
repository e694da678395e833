// Stand-in for the Mapbox Search SDK (com.mapbox.search): the address of a search result.
package com.mapbox.search.result;

public class SearchAddress {
    private final String street, neighborhood, district, place, region, country;

    public SearchAddress(String street, String neighborhood, String district, String place, String region, String country) {
        this.street = street;
        this.neighborhood = neighborhood;
        this.district = district;
        this.place = place;
        this.region = region;
        this.country = country;
    }

    /** Street, neighbourhood, district, place and region, comma-separated (the medium format). */
    public String formattedAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{street, neighborhood, district, place.equals(region) ? null : place, region}) {
            if (part == null || part.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(part);
        }
        return sb.toString();
    }
}
