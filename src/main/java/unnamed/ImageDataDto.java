/*
 * Gson-mapped image metadata with a nullable url, width and height, converting to and from the
 * search SDK's ImageInfo. isValid accepts only a non-blank url with positive width and height.
 * createData unboxes width and height directly, so callers must check isValid first, or a null
 * dimension throws NullPointerException. The Companion builds a DTO from an existing ImageInfo.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mapbox.search.common.metadata.ImageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageDataDto implements DataConvertible<ImageInfo> {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @SerializedName("url")
    @Nullable
    private final String url;

    @SerializedName("width")
    @Nullable
    private final Integer width;

    @SerializedName("height")
    @Nullable
    private final Integer height;

    public ImageDataDto(@Nullable String str, @Nullable Integer num, @Nullable Integer num2) {
        this.url = str;
        this.width = num;
        this.height = num2;
    }

    @Override
    public boolean isValid() {
        // The checks are nested, so any null or non-positive field falls through to false. For
        // example, width 0 fails even with a valid url and height.
        String str = this.url;
        if (str != null && !StringUtilsKt.isBlank(str)) {
            Integer num = this.width;
            if (num != null && num.intValue() > 0) {
                Integer num2 = this.height;
                if (num2 != null && num2.intValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @NotNull
    public ImageInfo createData() {
        String str = this.url;
        Integer num = this.width;
        int iIntValue = num.intValue();
        Integer num2 = this.height;
        return new ImageInfo(str, iIntValue, num2.intValue());
    }

    // Fills in null for every argument whose bit is set in the mask
    public ImageDataDto(String str, Integer num, Integer num2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : num2);
    }

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three fields start null, and such an instance fails
     * isValid.
     */
    public ImageDataDto() {
        this(null, null, null, 7, null);
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final Integer getWidth() {
        return this.width;
    }

    @Nullable
    public final Integer getHeight() {
        return this.height;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        @NotNull
        public final ImageDataDto fromImageInfo(@NotNull ImageInfo imageInfo) {
            // Width and height are boxed from the ImageInfo's values, so the result can go back
            // through createData without unboxing a null.
            return new ImageDataDto(imageInfo.getUrl(), Integer.valueOf(imageInfo.getWidth()), Integer.valueOf(imageInfo.getHeight()));
        }
    }
}
