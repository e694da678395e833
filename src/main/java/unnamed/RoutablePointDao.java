/*
 * A Gson-mapped holder for a point and a name that converts to and from the search library's
 * RoutablePoint. Either field may be null, for example after deserialization. isValid reports
 * whether both are present, and createData builds a RoutablePoint only from a complete record. The
 * mask-taking constructor and copy$default supply Kotlin-style default arguments, and equality and
 * hashing depend on both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;
import com.mapbox.search.common.RoutablePoint;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoutablePointDao implements DataConvertible<RoutablePoint> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @SerializedName("name")
    @Nullable
    private final String name;

    @SerializedName("point")
    @Nullable
    private final Point point;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null input gives null rather than a record with empty fields.
         */
        @Nullable
        public final RoutablePointDao fromRoutablePoint(@Nullable RoutablePoint point) {
            if (point == null) {
                return null;
            }
            return new RoutablePointDao(point.getPoint(), point.getName());
        }
    }

    public RoutablePointDao() {
        this((Point) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public RoutablePointDao(@Nullable Point point, @Nullable String str) {
        this.point = point;
        this.name = str;
    }

    /**
     * Bit 1 of mask replaces point with null and bit 2 replaces str; the no-argument constructor
     * passes 3, so both fields end up null.
     */
    public RoutablePointDao(Point point, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : point, (mask & 2) != 0 ? null : str);
    }

    /**
     * Here a set bit keeps the current field instead: with mask 2 the copy takes the given point
     * but keeps the existing name.
     */
    public static RoutablePointDao copy$default(RoutablePointDao routablePointDao, Point point, String str, int mask, Object obj) {
        if ((mask & 1) != 0) {
            point = routablePointDao.point;
        }
        if ((mask & 2) != 0) {
            str = routablePointDao.name;
        }
        return routablePointDao.copy(point, str);
    }

    @Nullable
    public final Point component1() {
        return this.point;
    }

    @Nullable
    public final String component2() {
        return this.name;
    }

    @NotNull
    public final RoutablePointDao copy(@Nullable Point point, @Nullable String str) {
        return new RoutablePointDao(point, str);
    }

    @Override // unnamed.DataConvertible
    @NotNull
    public RoutablePoint createData() {
        // Each requireNonNull throws NullPointerException for a missing field, so check isValid
        // before calling.
        return new RoutablePoint(Objects.requireNonNull(this.point), Objects.requireNonNull(this.name));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutablePointDao)) {
            return false;
        }
        RoutablePointDao routablePointDao = (RoutablePointDao) obj;
        return NodeUtilsKt.areEqual(this.point, routablePointDao.point) && NodeUtilsKt.areEqual(this.name, routablePointDao.name);
    }

    @Nullable
    public final String getNameValue() {
        return this.name;
    }

    @Nullable
    public final Point getPointValue() {
        return this.point;
    }

    @Override
    public int hashCode() {
        Point point = this.point;
        // A missing field hashes as 0; e.g. a null point with a name leaves only the name's hash,
        // since 0 * 31 is 0.
        return ((point == null ? 0 : point.hashCode()) * 31) + (this.name != null ? this.name.hashCode() : 0);
    }

    @Override // unnamed.DataConvertible
    public boolean isValid() {
        return (this.point == null || this.name == null) ? false : true;
    }

    @Override
    @NotNull
    public String toString() {
        return "RoutablePointDAO(point=" + this.point + ", name=" + this.name + ")";
    }
}
