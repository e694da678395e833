/*
 * Static helpers that turn NIM messages into values a chat list draws: preview text, send-status
 * codes, audio bubble widths and media bubble sizes. getMediaWidth and getMediaHeight each call
 * getMediaSize, which reads pixel bounds from the local thumbnail or original file through
 * getImageSize and readImageSize, falls back to the attachment's own width and height, then clamps
 * the result with fitSize. getAudioBubbleWidth feeds the attachment duration into calcBubbleWidth.
 * There is no shared state. getMessageDigest can start an attachment download as a side effect
 * when a media message has no local file.
 */
package unnamed;

import com.draririo.app.util.LanguageUtils;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.R;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimSDKOptionConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class MessageUtils {
    /**
     * 获取声音消息bubble的宽度
     */
    public static int getAudioBubbleWidth(final IMMessage message) {
        // The cast assumes the caller passes only audio messages; any other attachment type throws
        // ClassCastException.
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        return calcBubbleWidth(TimeFormatter.toSeconds(attachment.getDuration()), NimSDKOptionConfig.defaultSize);
    }

    /**
     * 格式化时间长度
     */
    public static String formatDuration(long duration) {
        long seconds = TimeFormatter.toSeconds(duration);
        // Negative durations yield an empty string instead of a label such as "5s".
        if (seconds >= 0) {
            return seconds + "s";
        } else {
            return "";
        }
    }

    /**
     * 计算声音消息bubble的宽度
     */
    public static int calcBubbleWidth(long duration, final int secondWidth) {
        // secondX sets how fast the arctangent curve rises: at duration 10 the factor is
        // atan(1)·2/π = 0.5, so the bubble sits halfway between the minimum and maximum width.
        int secondX = 10;
        int width;
        int MAX_WIDTH = NimSDKOptionConfig.getDialogWidth();
        int MIN_WIDTH = NimSDKOptionConfig.getSmallIconSize();
        if (duration <= 0) {
            width = MIN_WIDTH;
        } else if (duration > 0 && duration <= secondWidth) {
            // Worked example with a minimum of 100 and a maximum of 300: duration 10 gives 100 +
            // 200·0.5 = 200; duration 30 gives about 100 + 200·0.795 = 259. Durations above
            // secondWidth skip the curve and take the maximum.
            width = (int) (MIN_WIDTH + (MAX_WIDTH - MIN_WIDTH) * (2 / Math.PI) * Math.atan(duration / (double) secondX));
        } else {
            width = MAX_WIDTH;
        }
        // Clamp so a rounding result or a maximum smaller than the minimum never escapes the
        // range.
        if (width < MIN_WIDTH) {
            width = MIN_WIDTH;
        } else if (width > MAX_WIDTH) {
            width = MAX_WIDTH;
        }
        return width;
    }

    /**
     * 获取消息的显示内容
     */
    public static CharSequence getMessageDigest(IMMessage message) {
        // Dispatches on message type; types not matched by any branch fall through to the raw
        // content.
        if (message.getMsgType() == MsgTypeEnum.text) {
            return message.getContent();
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            // 语音信息
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
            return formatDuration(attachment.getDuration());
        } else if ((message.getMsgType() == MsgTypeEnum.image)
                || (message.getMsgType() == MsgTypeEnum.video)) {
            // 多媒体类的文件消息
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            // For images and video the returned text is a file path, preferring the thumbnail over
            // the original.
            if (!TextUtils.isEmpty(attachment.getThumbPath())) {
                return attachment.getThumbPath();
            } else if (!TextUtils.isEmpty(attachment.getPath())) {
                // 缩略图不存在，返回源文件地址
                return attachment.getPath();
            } else {
                // 下载文件
                NIMClient.getService(MsgService.class).downloadAttachment(
                        message, true);
                // With no local file the download is requested with a thumbnail flag of true, and
                // an empty placeholder is returned until it arrives.
                return UiUtils.getString(R.string.empty);
            }
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            // The verification tip is matched by exact string equality with the localized
            // resource, so only that exact text is turned into a link.
            if (TextUtils.equals(message.getContent(), UiUtils.getString(R.string.friend_verification_tip))) {
                SpannableString spannableString = new SpannableString(UiUtils.getString(R.string.friend_verification_tip));
                int start = 0;
                int end = 0;
                // The link phrase is chosen by app language and located inside the resource text,
                // so the span covers just that phrase.
                if (LanguageUtils.isChinese(UiUtils.getAppContext())) {
                    start = UiUtils.getString(R.string.friend_verification_tip).indexOf("发送好友验证");
                    end = start + "发送好友验证".length();
                } else {
                    start = UiUtils.getString(R.string.friend_verification_tip).indexOf("Send friend request");
                    end = start + "Send friend request".length();
                }
                spannableString.setSpan(new LinkSpan(R.color.rx_4e5ada), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            } else if(TextUtils.equals(message.getContent(), UiUtils.getString(R.string.add_friend_tip_msg_other))){
                // The same stored tip text is shown in the "mine" wording when the sender is the
                // current device account.
                if (TextUtils.equals(message.getFromAccount(), DeviceInfo.getAccount())) {
                    return UiUtils.getString(R.string.add_friend_tip_msg_mine);
                } else {
                    return UiUtils.getString(R.string.add_friend_tip_msg_other);
                }
            } else {
                return message.getContent();
            }

        } else if (message.getMsgType() == MsgTypeEnum.undef) {
            return UiUtils.getString(R.string.undef_type);
        }
        return message.getContent();
    }

    /**
     * 获取图像的实际大小
     */
    public static int[] getImageSize(File f) {
        // The stream is closed in finally whether reading succeeds or fails; a missing file yields
        // {0, 0}.
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            return readImageSize(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new int[] {0, 0};
    }

    public static int[] readImageSize(InputStream in) {
        int imgWidth, imgHeight;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds only the dimensions are decoded and no bitmap is allocated; on a
        // decode error Android reports -1 for both.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        imgWidth = opts.outWidth;
        imgHeight = opts.outHeight;
        return new int[]{imgWidth, imgHeight};
    }

    /**
     * Mutable width and height pair returned by fitSize and getMediaSize.
     */
    public static class ImageSize {
        public int width;
        public int height;
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 自适应最大最小边
     */
    public static ImageSize fitSize(float width, float height, float maxSize, float minSize) {
        // Non-positive input, such as a failed decode, becomes a minSize square.
        if (width <= 0 || height <= 0) {
            return new ImageSize((int) minSize, (int) minSize);
        }
        boolean isWidthLessThanHeight = true;
        // The sides are swapped so width is always the short side; the flag restores the original
        // orientation at the end.
        if (height >= width) {
            isWidthLessThanHeight = true;
        } else {
            isWidthLessThanHeight = false;
            float temp = width;
            width = height;
            height = temp;
        }
        // width 为短边，height 为长边
        float w, h;
        // Short side below minimum: scale up proportionally, but cap the long side. Example with
        // min 100 and max 300: 50x400 becomes 100x800, then 100x300.
        if (width < minSize) {
            w = minSize;
            h = height * (minSize / width);
            if (h > maxSize) {
                h = maxSize;
            }
        } else {
            // Long side over maximum: scale down, keeping the short side at least minSize.
            // Example: 800x600 becomes 600x800 after the swap, then 225x300, and 300x225 after
            // swapping back.
            if (height > maxSize) {
                w = width * (maxSize / height);
                h = maxSize;
                if (w < minSize) {
                    w = minSize;
                }
            } else {
                w = width;
                h = height;
            }
        }
        if (!isWidthLessThanHeight) {
            float temp = w;
            w = h;
            h = temp;
        }
        // Casting to int truncates fractions, so a 224.9 side becomes 224.
        return new ImageSize((int) w, (int) h);
    }

    public static String getSessionName(IMMessage message) {
        // P2P sessions use the user display name; team sessions use the contact display name, both
        // keyed by the sender account.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            return UserInfoHelper.getUserDisplayName(message.getFromAccount());
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            return ContactNameHelper.getDisplayName(message.getFromAccount());
        }
        // Every session that is neither P2P nor Team returns the empty-string resource.
        return UiUtils.getString(R.string.empty);
    }

    /**
     * 图片bubble,视频bubble的高度
     */
    public static int getMediaHeight(IMMessage message) {
        return getMediaSize(message).height;
    }

    /**
     * 图片bubble,视频bubble的宽高
     */
    public static ImageSize getMediaSize(IMMessage message) {
        // Cast assumes an image or video message, as produced by the bubble callers.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String file = null;
        ImageSize imageSize = null;
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            file = attachment.getThumbPath();
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            // 缩略图不存在，返回源文件地址
            file = attachment.getPath();
        } else {
            // With no local path at all, the size is 0x0 and the attachment's own dimensions are
            // not consulted.
            return new ImageSize(0, 0);
        }
        int[] size = null;
        if (file != null) {
            size = getImageSize(new File(file));
        }
        // Local bounds are used only when both sides are positive; otherwise the width and height
        // stored in the attachment are used.
        if (size != null && size[0] > 0 && size[1] > 0) {
        } else {
            // 获取本地信息失败时，采用附件中的宽高
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment a = (ImageAttachment) message.getAttachment();
                size = new int[2];
                size[0] = a.getWidth();
                size[1] = a.getHeight();
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment a = (VideoAttachment) message.getAttachment();
                size = new int[2];
                size[0] = a.getWidth();
                size[1] = a.getHeight();
            }
        }
        if (size != null) {
            // The thumbnail size is passed as the maximum and the popup width as the minimum side.
            imageSize = fitSize(size[0], size[1], NimSDKOptionConfig.getThumbnailSize(), NimSDKOptionConfig.getPopupWidth());
        } else {
            imageSize = new ImageSize(0, 0);
        }
        return imageSize;
    }

    /**
     * 图片bubble,视频bubble的宽度
     */
    public static int getMediaWidth(IMMessage message) {
        return getMediaSize(message).width;
    }

    /**
     * msg status
     */
    public static int getSendStatus(IMMessage message) {
        // Statuses other than sending, fail and success keep the default code 1.
        int sendStatus = 1;
        // 0 sending ; 1 success ; 2 fail ; 3 read;
        if (message.getStatus() == MsgStatusEnum.sending) {
            sendStatus = 0;
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            sendStatus = 2;
        } else if (message.getStatus() == MsgStatusEnum.success) {
            UserEntity currentUser = LoginHelper.getCurrentUser();
            // Code 3 (read) is reported only for a logged-in VIP user whose message the peer has
            // read; otherwise success stays 1.
            if (currentUser != null && currentUser.isVip() && message.isRemoteRead()) {
                sendStatus = 3;
            } else {
                sendStatus = 1;
            }
        }
        return sendStatus;
    }

    /**
     * 判断音频消息是否未播放
     */
    public static boolean isAudioUnplayed(IMMessage message) {
        Map<String, Object> map = message.getLocalExtension();
        // Unplayed unless the local extension map holds "isPlay" set to true; a null map or a
        // missing key counts as unplayed.
        return !(map != null && map.containsKey("isPlay") && (boolean) map.get("isPlay"));
    }

    /**
     * 格式化消息时间
     */
    public static String formatTime(IMMessage message) {
        return TimeFormatter.formatTimestamp(message.getTime(),  false);
    }

}
