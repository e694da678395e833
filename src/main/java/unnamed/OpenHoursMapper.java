/*
 * Converts Mapbox search metadata between the public common types and the internal bindgen types,
 * in both directions, for image info, parking data, open hours and their periods. Open hours map
 * mode by mode: always open, temporarily closed and permanently closed carry an empty period list,
 * while a scheduled value converts each period through the OpenPeriod helpers, which pass weekdays
 * as raw codes and hours and minutes as bytes. Cases with no mapping return null after logging or
 * building a message.
 */
package unnamed;

import com.mapbox.search.common.metadata.OpenPeriod;
import com.mapbox.search.common.metadata.WeekDay;
import com.mapbox.search.common.metadata.WeekTimestamp;
import com.mapbox.search.internal.bindgen.ImageInfo;
import com.mapbox.search.internal.bindgen.OpenHours;
import com.mapbox.search.internal.bindgen.OpenMode;
import com.mapbox.search.internal.bindgen.ParkingData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenHoursMapper {

    @NotNull
    public static final ImageInfo toBindgenImageInfo(@NotNull com.mapbox.search.common.metadata.ImageInfo imageInfo) {
        return new ImageInfo(imageInfo.d(), imageInfo.e(), imageInfo.c());
    }

    @NotNull
    public static final OpenHours toBindgenOpenHours(@NotNull com.mapbox.search.common.metadata.OpenHours openHours) {
        if (c91.g(openHours, com.mapbox.search.common.metadata.OpenHours.AlwaysOpen.a)) {
            return new OpenHours(OpenMode.ALWAYS_OPEN, Collections2.emptyList());
        }
        if (c91.g(openHours, com.mapbox.search.common.metadata.OpenHours.TemporaryClosed.a)) {
            OpenMode temporarilyClosed = OpenMode.TEMPORARILY_CLOSED;
            return new OpenHours(temporarilyClosed, Collections2.emptyList());
        }
        
        if (c91.g(openHours, com.mapbox.search.common.metadata.OpenHours.PermanentlyClosed.a)) {
            
            OpenMode permanentlyClosed = OpenMode.PERMANENTLY_CLOSED;
            return new OpenHours(permanentlyClosed, Collections2.emptyList());
        } else {
            Iterable<OpenPeriod> opens = null;
            // Scheduled is the only state with periods; each is converted in order into a list
            // presized through CollectionHelpers.sizeOrDefault.
            if (openHours instanceof com.mapbox.search.common.metadata.OpenHours.Scheduled) {
                OpenMode scheduled = OpenMode.SCHEDULED;
                opens = (Iterable) ((com.mapbox.search.common.metadata.OpenHours.Scheduled) openHours).c();
                ArrayList<com.mapbox.search.internal.bindgen.OpenPeriod> arrayList = new ArrayList<>(CollectionHelpers.sizeOrDefault(opens,10));
                Iterator<OpenPeriod> it = opens.iterator();
                while (it.hasNext()) {
                    arrayList.add(toBindgenOpenPeriod(it.next()));
                }
                return new OpenHours(scheduled, arrayList);
            }
        }
        
        // Any other subclass lands here: a message naming the class is built (anonymous classes by
        // full name, others by simple name) and null is returned.
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown OpenHours subclass: ");
        Class<? extends com.mapbox.search.common.metadata.OpenHours> cls = openHours.getClass();
        BuilderUtils.appendName(sb, cls.isAnonymousClass() ? cls.getName() : cls.getSimpleName());
        return null;
    }

    @NotNull
    public static final com.mapbox.search.internal.bindgen.OpenPeriod toBindgenOpenPeriod(@NotNull OpenPeriod openPeriod) {
        // Hours and minutes are cast to byte; values in 0 to 23 and 0 to 59 fit, while anything
        // above 127 would wrap to a negative number.
        return new com.mapbox.search.internal.bindgen.OpenPeriod(openPeriod.k().j().getInternalRawCode(), (byte) openPeriod.k().k(), (byte) openPeriod.k().m(), openPeriod.j().j().getInternalRawCode(), (byte) openPeriod.j().k(), (byte) openPeriod.j().m());
    }

    @NotNull
    public static final ParkingData toBindgenParkingData(@NotNull com.mapbox.search.common.metadata.ParkingData parkingData) {
        return new ParkingData(parkingData.d(), parkingData.c());
    }

    @NotNull
    public static final com.mapbox.search.common.metadata.ImageInfo toCommonImageInfo(@NotNull ImageInfo imageInfo) {
        // requireNonNull makes a missing URL fail here with NullPointerException instead of
        // producing an ImageInfo without one.
        return new com.mapbox.search.common.metadata.ImageInfo(Objects.requireNonNull(imageInfo.getUrl()), imageInfo.getWidth(), imageInfo.getHeight());
    }

    @Nullable
    public static final com.mapbox.search.common.metadata.OpenHours toCommonOpenHours(@NotNull OpenHours openHours) {
        // Inverse of toBindgenOpenHours: each of the three fixed modes maps back to its singleton,
        // and SCHEDULED rebuilds the period list.
        switch (openHours.getMode()) {
            case ALWAYS_OPEN:
                return com.mapbox.search.common.metadata.OpenHours.AlwaysOpen.a;
            case TEMPORARILY_CLOSED:
                return com.mapbox.search.common.metadata.OpenHours.TemporaryClosed.a;
            case PERMANENTLY_CLOSED:
                return com.mapbox.search.common.metadata.OpenHours.PermanentlyClosed.a;
            case SCHEDULED:
                List<com.mapbox.search.internal.bindgen.OpenPeriod> periods = openHours.getPeriods();
                ArrayList<OpenPeriod> scheduled = new ArrayList<>(CollectionHelpers.sizeOrDefault(periods,10));
                for (com.mapbox.search.internal.bindgen.OpenPeriod openPeriod : periods) {
                    scheduled.add(toCommonOpenPeriod(openPeriod));
                }
                // A SCHEDULED value with no periods is logged as a warning and mapped to null
                // rather than to an empty Scheduled.
                if (scheduled.isEmpty()) {
                    IllegalStateException illegalStateException = new IllegalStateException("CoreOpenHours type is SCHEDULED, but periods is empty", null);
                    LogUtil.warn("CoreOpenHours type is SCHEDULED, but periods is empty", null, 2, null);
                    return null;
                }
                return new com.mapbox.search.common.metadata.OpenHours.Scheduled(scheduled);
            default:
                // Reached only for a mode outside the four handled above; null is returned after
                // the unreachable call.
                UnreachableCode.unreachable();
                return null;
        }
    }

    @NotNull
    public static final OpenPeriod toCommonOpenPeriod(@NotNull com.mapbox.search.internal.bindgen.OpenPeriod openPeriod) {
        // Day codes go through weekDayFromCode, so an unknown open or close day code passes null
        // as the day of that WeekTimestamp.
        return new OpenPeriod(new WeekTimestamp(weekDayFromCode(openPeriod.getOpenD()), openPeriod.getOpenH(), openPeriod.getOpenM()), new WeekTimestamp(weekDayFromCode(openPeriod.getClosedD()), openPeriod.getClosedH(), openPeriod.getClosedM()));
    }

    @NotNull
    public static final com.mapbox.search.common.metadata.ParkingData toCommonParkingData(@NotNull ParkingData parkingData) {
        return new com.mapbox.search.common.metadata.ParkingData(parkingData.getCapacity(), parkingData.getForDisabilities());
    }

    @NotNull
    public static final WeekDay weekDayFromCode(byte b) {
        WeekDay weekDay;
        WeekDay[] values = WeekDay.values();
        int length = values.length;
        int i = 0;
        
        while (true) {
            if (i >= length) {
                weekDay = null;
                break;
            }
            weekDay = values[i];
            if (weekDay.getInternalRawCode() == b) {
                break;
            }
            i++;
        }
        if (weekDay != null) {
            return weekDay;
        }
        CoreLog.warn("Unknown day code (=", b, ") from Core SDK.");
        return null;
    }
}
