/*
 * Static helpers that turn a NIM IMMessage into what a chat row shows: a text digest, an audio
 * bubble width, a bounded size for image and video thumbnails, a send-status code, a formatted
 * time and a played flag for audio. Media sizing reads the local thumbnail or file header first,
 * falls back to the attachment's own dimensions, then passes the result through fitSize to bound
 * it by the configured thumbnail and preview sizes. No state is kept between calls.
 */
package com.draririo.app.viewmodel.chat;

import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.nim.NimSDKOptionConfig;
import com.draririo.app.nim.NimTeamHelper;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.LanguageUtils;
import com.draririo.app.util.TimeUtils;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.LinkSpan;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ChatMsgHelper {

    /**
     * Only valid for audio messages, since the attachment is cast to AudioAttachment; the duration
     * is converted with TimeUtils.toSeconds, and the default icon size is passed as the duration
     * threshold above which the bubble takes the full width.
     */
    public static int getAudioBubbleWidth(IMMessage msg) {
        AudioAttachment audioAttachment = (AudioAttachment) msg.getAttachment();
        long duration = TimeUtils.toSeconds(audioAttachment.getDuration());
        return clampBubbleWidth(duration, NimSDKOptionConfig.defaultIconSize);
    }

    /**
     * Maps a duration to a width between the avatar size and the dialog width. Up to minSize the
     * width follows an arctangent curve: with an avatar width of 40 and a dialog width of 240, a
     * duration of 10 gives atan(1) = PI/4, times 2/PI is 0.5, so 40 + 200 * 0.5 = 140. Longer
     * durations take the full width and non-positive ones the minimum.
     */
    private static int clampBubbleWidth(long duration, int minSize) {
        int maxWidth = NimSDKOptionConfig.getDialogWidth();
        int minWidth = NimSDKOptionConfig.getAvatarSize();
        int targetWidth;
        if (duration <= 0) {
            targetWidth = minWidth;
        } else if (duration > 0 && duration <= minSize) {
            // 0.6366... is 2 / PI, so the width approaches maxWidth as the duration grows
            targetWidth = (int) ((maxWidth - minWidth) * 0.6366197723675814 *
                    Math.atan(duration / 10d) + minWidth);
        } else {
            targetWidth = maxWidth;
        }
        // Final clamp into minWidth..maxWidth, with the lower bound checked first.
        return targetWidth < minWidth ? minWidth : (targetWidth > maxWidth ? maxWidth : targetWidth);
    }

    /**
     * Converts to seconds and appends an s, so 12 seconds reads as 12s; a negative converted value
     * gives "".
     */
    private static String formatDuration(long duration) {
        long i = TimeUtils.toSeconds(duration);
        if (i >= 0) {
            return i + "s";
        } else {
            return "";
        }
    }

    /**
     * Picks a row's text by message type: text content as is, audio as a duration label, image and
     * video as a local file path, tips possibly rewritten or styled, undefined types as a
     * placeholder string, and any other type as its raw content.
     */
    public static CharSequence getMessageDigest(IMMessage msg) {
        if (msg.getMsgType() == MsgTypeEnum.text) {
            return msg.getContent();
        } else if (msg.getMsgType() == MsgTypeEnum.audio) {
            AudioAttachment audioAttachment = (AudioAttachment) msg.getAttachment();
            long duration = audioAttachment.getDuration();
            return formatDuration(duration);
        } else if (msg.getMsgType() == MsgTypeEnum.image || msg.getMsgType() == MsgTypeEnum.video) {
            FileAttachment fileAttachment = (FileAttachment) msg.getAttachment();
            if (!TextUtils.isEmpty(fileAttachment.getThumbPath())) {
                return fileAttachment.getThumbPath();
            } else if (!TextUtils.isEmpty(fileAttachment.getPath())) {
                return fileAttachment.getPath();
            } else {
                // With neither a thumbnail nor a file on disk, a download of the attachment is
                // started and the R.string.empty resource is returned.
                NIMClient.getService(MsgService.class).downloadAttachment(msg, true);
                return UiUtils.getString(R.string.empty);
            }
        } else if (msg.getMsgType() == MsgTypeEnum.tip) {
            // The friend-verification tip becomes a SpannableString whose link phrase gets a
            // LinkSpan; the phrase is found by indexOf in the localized text, and its end is start
            // plus the phrase length, 6 characters for the Chinese text and 19 for the English
            // one.
            if (TextUtils.equals(msg.getContent(), UiUtils.getString(R.string.friend_verification_tip))) {
                SpannableString spannableString = new SpannableString(UiUtils.getString(R.string.friend_verification_tip));
                int color = R.color.rx_4e5ada;
                int start, end;
                if (LanguageUtils.isChinese(UiUtils.getContext())) {
                    start = UiUtils.getString(R.string.friend_verification_tip).indexOf("发送好友验证");
                    end = start + 6;
                } else {
                    start = UiUtils.getString(R.string.friend_verification_tip).indexOf("Send friend request");
                    end = start + 19;
                }
                spannableString.setSpan(new LinkSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            } else if (TextUtils.equals(msg.getContent(), UiUtils.getString(R.string.add_friend_tip_msg_other))) {
                if (TextUtils.equals(msg.getFromAccount(), NimAccountStore.getAccount())) {
                    return UiUtils.getString(R.string.add_friend_tip_msg_mine);
                } else {
                    return UiUtils.getString(R.string.add_friend_tip_msg_other);
                }
            } else {
                return msg.getContent();
            }
        } else if (msg.getMsgType() == MsgTypeEnum.undef) {
            return UiUtils.getString(R.string.undef_type);
        } else {
            return msg.getContent();
        }
    }

    /**
     * Finds the shown size of an image or video message; with no local path at all it returns 0 x
     * 0 at once.
     */
    private static Size getMediaSize(IMMessage msg) {
        int[] size = null;
        String path = null;
        FileAttachment fileAttachment = (FileAttachment) msg.getAttachment();
        if (!TextUtils.isEmpty(fileAttachment.getThumbPath())) {
            path = fileAttachment.getThumbPath();
        } else if (!TextUtils.isEmpty(fileAttachment.getPath())) {
            path = fileAttachment.getPath();
        } else {
            return new Size(0, 0);
        }

        if (path != null) {
            size = ChatMsgHelper.getImageSize(new File(path));
        }
        // Keeps the decoded size when both sides are positive; otherwise the width and height
        // recorded in the attachment are used. A failed decode leaves BitmapFactory's -1 values or
        // getImageSize's 0 x 0, which lands here.
        if (size != null && size[0] > 0 && size[1] > 0) {
        } else if (msg.getMsgType() == MsgTypeEnum.image) {
            ImageAttachment imageAttachment = (ImageAttachment) msg.getAttachment();
            size = new int[]{imageAttachment.getWidth(), imageAttachment.getHeight()};
        } else if (msg.getMsgType() == MsgTypeEnum.video) {
            VideoAttachment videoAttachment = (VideoAttachment) msg.getAttachment();
            size = new int[]{videoAttachment.getWidth(), videoAttachment.getHeight()};
        }

        // size is non-null whenever a path existed, so if the fallback also lacks positive sides,
        // fitSize returns a square of the preview size.
        if (size != null) {
            return fitSize(size[0], size[1], NimSDKOptionConfig.getThumbnailSize(), NimSDKOptionConfig.getPreviewSize());
        } else {
            return new Size(0, 0);
        }


    }

    /**
     * Each of getMediaWidth and getMediaHeight computes the full size again, reading the file
     * header each time.
     */
    public static int getMediaWidth(IMMessage msg) {
        return getMediaSize(msg).width;
    }

    public static int getMediaHeight(IMMessage msg) {
        return getMediaSize(msg).height;
    }

    /**
     * Opens the file only to read its header bounds and closes the stream in finally; a missing
     * file yields 0 x 0.
     */
    public static int[] getImageSize(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return decodeImageSize(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new int[]{0, 0};
    }

    /**
     * inJustDecodeBounds makes BitmapFactory fill only outWidth and outHeight without allocating
     * pixels; on a decoding error both are -1.
     */
    public static int[] decodeImageSize(InputStream imageInputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageInputStream, null, options);
        return new int[]{options.outWidth, options.outHeight};
    }


    /**
     * Bounds a media size so its short side is at least expectHeight and its long side at most
     * expectWidth. 100 x 400 with expectWidth 300 and expectHeight 150: the short side 100 scales
     * to 150, the long side to 600 and is then capped at 300, giving 150 x 300. 1000 x 500: the
     * long side 1000 scales to 300 and the short side to 150, giving 300 x 150.
     */
    public static Size fitSize(float currentWidth, float currentHeight, float expectWidth, float expectHeight) {

        // A missing or failed size gives a square of expectHeight.
        if (currentWidth <= 0f || currentHeight <= 0f) {
            int size = (int) expectHeight;
            return new Size(size, size);
        }

        float inWidth = currentWidth;
        float inHeight = currentHeight;

        // xMore stays true when the height is at least the width; otherwise the sides are swapped
        // so inWidth holds the shorter side, and they are swapped back at the end.
        boolean xMore = true;
        if (inHeight < inWidth) {
            xMore = false;
            float temp = inWidth;
            inWidth = inHeight;
            inHeight = temp;
        }


        if (inWidth < expectHeight) {
            inHeight = inHeight * (expectHeight / inWidth);
            inWidth = expectHeight;
            // Capping the long side here drops the aspect ratio for very elongated media.
            if (inHeight > expectWidth) {
                inHeight = expectWidth;
            }
        } else if (inHeight > expectWidth) {
            inWidth = inWidth * (expectWidth / inHeight);
            inHeight = expectWidth;
            if (inWidth < expectHeight) {
                inWidth = expectHeight;
            }
        }

        if (!xMore) {
            float temp1 = inWidth;
            inWidth = inHeight;
            inHeight = temp1;
        }


        return new Size((int) inWidth, (int) inHeight);
    }

    /**
     * One-to-one sessions resolve through NimUserHelper.getUserAvatar with the sender's account
     * and team sessions through NimTeamHelper.getTeamAvatar with the session id; other session
     * types get the R.string.empty resource.
     */
    public static String getSessionName(IMMessage message) {
        SessionTypeEnum sessionType = message.getSessionType();
        if (sessionType == SessionTypeEnum.P2P) {
            return NimUserHelper.getUserAvatar(message.getFromAccount());
        } else if (sessionType == SessionTypeEnum.Team) {
            return NimTeamHelper.getTeamAvatar(message.getSessionId());
        } else {
            return UiUtils.getString(R.string.empty);
        }
    }

    public static String getMessageTime(IMMessage message) {
        return TimeUtils.formatTime(message.getTime(), false);
    }

    /**
     * Status codes: 0 sending, 2 failed, 3 sent and read remotely while the current user is a VIP,
     * and 1 for a send without that or any other status.
     */
    public static int getSendStatus(IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.sending) {
            return 0;
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            return 2;
        } else if (message.getStatus() == MsgStatusEnum.success) {
            UserEntity user = LoginHelper.getCurrentUser();
            if (user != null && user.isVip() && message.isRemoteRead()) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * An audio message counts as unplayed unless its local extension holds isPlay set to true; a
     * missing map or key counts as unplayed.
     */
    public static boolean isAudioUnplayed(IMMessage message) {
        Map<String, Object> map = message.getLocalExtension();
        if (map == null) {
            return true;
        } else {
            if (map.containsKey("isPlay") && (boolean) map.get("isPlay")) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Mutable width and height pair returned by fitSize and read by getMediaWidth and
     * getMediaHeight.
     */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
