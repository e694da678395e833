/*
 * Loads images into ImageView for layouts and code. loadImage sends a URL through Glide, and
 * loadImageResource sets an app resource directly. The avatar helpers find a URL from a user or
 * friend entity and pass it to loadImage. The remaining methods only forward to these two under
 * other names, so any change to loading behaviour belongs in loadImage or loadImageResource.
 */
package image;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draririo.app.entity.app.AssignUserEntity;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.MapUserEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The image adapters the layouts bind pictures with: a picture by URL (through Glide), a picture
 * from the app's resources, or a user's head image. placeholderRes 0 means no placeholder.
 */
public class ImageBindingAdapter {

    /**
     * With requireAll false, data binding passes null for a missing url and 0 for a missing
     * placeholderRes, so either attribute may be left out.
     */
    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        // The options start empty; a placeholder is added only for a nonzero resource.
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        // Glide is bound to the view's context, and into replaces any earlier request on the same
        // view.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    @BindingAdapter(value = {"imageRes", "placeholderRes"}, requireAll = false)
    public static void loadImageResource(ImageView imageView, int imageRes, int placeholderRes) {
        // A zero imageRes falls back to the placeholder. When both are 0 the view keeps whatever
        // image it already had.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        } else if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
    }

    public static void loadUserAvatar(ImageView imageView, AssignUserEntity user, int placeholderRes) {
        // A null user is passed on as a null URL rather than dereferenced.
        loadImage(imageView, user != null ? user.getHeadimg() : null, placeholderRes);
    }

    public static void loadUserAvatar(ImageView imageView, MapUserEntity user, int placeholderRes) {
        loadImage(imageView, user != null ? user.getHeadimg() : null, placeholderRes);
    }

    /**
     * A friend's head image: a locator's own picture, or the person's IM profile picture.
     */
    public static void loadAvatar(ImageView imageView, FriendEntity friend, int placeholderRes) {
        String url = null;
        if (friend != null) {
            // A device friend with no locator entity takes the else branch and is looked up in the
            // IM user service by account.
            if (friend.isDevice() && friend.getMyLocatorEntity() != null) {
                url = friend.getMyLocatorEntity().getHeadimg();
            } else {
                NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(friend.getAccount());
                // No profile info leaves the URL null.
                url = info != null ? info.getAvatar() : null;
            }
        }
        loadImage(imageView, url, placeholderRes);
    }

    public static void loadAvatar(ImageView imageView, MapUserEntity user, int placeholderRes) {
        // Same lookup as loadUserAvatar for MapUserEntity.
        loadUserAvatar(imageView, user, placeholderRes);
    }

    // Other names of the URL and resource loaders.
    public static void loadImageUrl(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, placeholderRes);
    }

    public static void loadUrl(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, placeholderRes);
    }

    public static void setImageUrl(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, placeholderRes);
    }

    public static void setImage(ImageView imageView, int imageRes, int placeholderRes) {
        loadImageResource(imageView, imageRes, placeholderRes);
    }

    public static void setImageRes(ImageView imageView, int imageRes, int placeholderRes) {
        loadImageResource(imageView, imageRes, placeholderRes);
    }
}
