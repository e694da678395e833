/*
 * Shows one chat message's image or video inside a full-screen preview page. Arguments from
 * create() are read in onResume, which picks the image or video container and hands the message to
 * loadMessage. loadMessage either shows the local file at once or shows the thumbnail and starts a
 * download, and messageObserver then calls showAttachment when the message's status reports the
 * file. For video, showAttachment waits for the TextureView surface before playVideo can attach a
 * MediaPlayer to it. The play button, drag listener, visibility hint and onPause all move
 * playState between idle, playing, paused and completed. onDestroy stops the player and the
 * progress loop.
 */
package com.draririo.app.imagepreview.wight;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.R;
import com.draririo.app.imagepreview.GPreviewActivity;
import com.draririo.app.imagepreview.photoview2.PhotoView;
import com.draririo.app.imagepreview.photoview2.PhotoViewAttacher;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.LoadingView;
import com.draririo.app.view.TextureVideoPlayer;

import java.io.File;

public class BasePhotoFragment extends Fragment {
    private static final String IS_DRAG = "isDrag";
    private static final String SENSITIVITY = "sensitivity";
    private static final String BOUNDS = "bounds";
    /**
     * playState values shared by the play button, drag listener, pause handlers and the
     * MediaPlayer callbacks; a field starts at 0, so a new fragment is idle.
     */
    private static final int STATE_IDLE = 0;//空闲刚进入未播放
    private static final int STATE_PLAYING = 1;//正在播放视频
    private static final int STATE_PAUSED = 2;//暂停播放视频
    private static final int STATE_COMPLETED = 3;//视频播放完成

    private static final String IS_TRANS = "is_trans";//是否开启放大动画
    private static final String IS_SINGLE_FLING = "isSingleFling";//是否单击finish当前activity
    private static final String KEY_ITEM = "key_item";
    protected View rootView;
    protected PhotoView photoView;
    private boolean isTrans = false;
    private IMMessage message;
    /**
     * Download handle kept so onPause and setUserVisibleHint(false) can abort it; it is null
     * whenever no download is running.
     */
    private AbortableFuture<Void> downloadFuture;
    private int playState;
    private TextureVideoPlayer videoView;
    private MediaPlayer mediaPlayer;
    /**
     * Surface built from the TextureView's SurfaceTexture in onSurfaceTextureAvailable and passed
     * to the player in playVideo; it is null until the texture exists and after it is destroyed.
     */
    private Surface surface;
    private ProgressBar progressBar;//进度条
    private ImageView videoPreview;//预览图
    private ImageView playButton;//播放控件
    private boolean isSingleFling;
    /**
     * Set only once the video file exists on disk; the play button's restart branch does nothing
     * while it is empty.
     */
    private String videoPath;
    private String imagePath;
    private LoadingView loadingView;//视频加载展示Loading View
    private LoadingView imageLoadingView;//图片加载loading
    private FrameLayout photoViewContainer;//图片
    private FrameLayout videoContainer;
    private SmoothLayout smoothLayout;

    /**
     * If clazz cannot be created by reflection (no public no-arg constructor, abstract class, and
     * so on), any exception falls back to a plain BasePhotoFragment, so callers always get an
     * instance carrying the same arguments.
     */
    public static BasePhotoFragment create(Class<? extends BasePhotoFragment> clazz, IMMessage message, Rect bounds, boolean isTrans, boolean isSingleFling, boolean isDrag, float sensitivity) {
        BasePhotoFragment fragment;
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }

        Bundle arguments = new Bundle();
        // The message is stored as a Serializable, so it must survive Bundle serialization when
        // the fragment is recreated.
        arguments.putSerializable(KEY_ITEM, message);
        arguments.putParcelable(BOUNDS, bounds);
        arguments.putBoolean(IS_TRANS, isTrans);// 是否平滑过渡
        arguments.putBoolean(IS_SINGLE_FLING, isSingleFling);// 是否单击finish当前activity
        arguments.putBoolean(IS_DRAG, isDrag);//图片是否可以拖动
        arguments.putFloat(SENSITIVITY, sensitivity);//拖动灵敏度
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Clamps alpha*255 to 0..255 and puts it in the top byte over the color's RGB bits. Example:
     * alpha 0.5 gives (int)127.5 = 127, and with Color.BLACK the RGB part is 0, so the result is
     * 0x7F000000; alpha 1.2 gives 306, clamped to 255.
     */
    public static int withAlpha(float alpha, int color) {
        return (Math.min(255, Math.max(0, (int) (alpha * 255.0f))) << 24) + (color & 0x00ffffff);
    }

    /**
     * Runs on every onResume, so each return to the page reads the arguments again and reloads the
     * media. It needs bindViews to have run first, because smoothLayout and rootView are used
     * here.
     */
    private void initFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isSingleFling = arguments.getBoolean(IS_SINGLE_FLING);
            message = (IMMessage) arguments.getSerializable(KEY_ITEM);
            smoothLayout.setDrag(arguments.getBoolean(IS_DRAG), arguments.getFloat(SENSITIVITY));//图片是否可以拖动
            isTrans = arguments.getBoolean(IS_TRANS, false);
        }

        // Without a transition there is no source thumbnail, so the background is made solid and
        // the zoom origin is a zero-size rect at the centre. For example, width 1080 and content
        // height 1920 give left = right = 540 and top = bottom = 960.
        if (!isTrans) {
            rootView.setBackgroundColor(Color.BLACK);
            Rect rect = new Rect();
            rect.top = UiUtils.getContentHeight(getActivity()) / 2;
            rect.left = UiUtils.getScreenWidth() / 2;
            rect.bottom = UiUtils.getContentHeight(getActivity()) / 2;
            rect.right = UiUtils.getScreenWidth() / 2;
            smoothLayout.setThumbRect(rect);
        } else {
            // With a transition, the bounds passed to create() become the rect the enter and exit
            // animations scale from and to.
            Rect rect = arguments.getParcelable(BOUNDS);
            smoothLayout.setThumbRect(rect);
        }
        updateMediaView();
    }

    /**
     * Only image and video messages switch containers; any other type leaves both as they are but
     * is still passed to loadMessage.
     */
    private void updateMediaView() {
        if (message.getMsgType() == MsgTypeEnum.image) {
            photoViewContainer.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            videoContainer.setVisibility(View.VISIBLE);
            photoViewContainer.setVisibility(View.GONE);
        }
        loadMessage(message);
    }

    /**
     * Must run before initFromArguments, because it fills every view field and wires the listeners
     * that read and write playState.
     */
    private void bindViews(View view) {
        rootView = view.findViewById(R.id.rootView);
        photoView = view.findViewById(R.id.photoView);
        photoViewContainer = view.findViewById(R.id.photoView_container);
        smoothLayout = view.findViewById(R.id.photoView_con);
        videoContainer = view.findViewById(R.id.videoplayer);
        videoView = view.findViewById(R.id.video_view);
        progressBar = view.findViewById(R.id.pb);
        loadingView = view.findViewById(R.id.loading);
        imageLoadingView = view.findViewById(R.id.loading_img);
        videoPreview = view.findViewById(R.id.video_preview);
        playButton = view.findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing: pause and show the play icon. The button stays visible so it can be
                // tapped again to resume.
                if (playState == STATE_PLAYING) { //正在播放,则暂停
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playState = STATE_PAUSED;
                        playButton.setImageResource(R.drawable.jz_click_play_selector);
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else if (playState == STATE_PAUSED && mediaPlayer != null) { //暂停中
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        playState = STATE_PLAYING;
                        playButton.setImageResource(R.drawable.jz_click_pause_selector);
                        playButton.setVisibility(View.GONE);
                    }
                } else if (playState == STATE_COMPLETED || playState == STATE_IDLE || playState == STATE_PAUSED) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        playVideo(videoPath);
                        playState = STATE_PLAYING;
                        playButton.setImageResource(R.drawable.jz_click_pause_selector);
                        playButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A tap on the video area while it plays flashes the pause button for 2000 ms. The delayed
        // check reads playState at that moment, so a pause made in the meantime keeps the button
        // visible.
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying() && playState == STATE_PLAYING) {
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.jz_click_pause_selector);
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playState == STATE_PLAYING) {
                                playButton.setVisibility(View.GONE);
                            } else {
                                playButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 2000);
                }
            }
        });

        // Tap-to-close is wired only when requested, and it closes the page only at default zoom,
        // so taps on a zoomed image do not close the preview.
        if (getArguments() != null && getArguments().getBoolean(IS_SINGLE_FLING)) {
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    //这里做判断，如果适配大小与原图一样，则关闭
                    if (photoView.isDefaultScale()) {
                        ((GPreviewActivity) getActivity()).dismissPreview();
                    }
                }
            });
        }
        smoothLayout.setAlphaChangeListener(new SmoothLayout.OnAlphaChangeListener() {

            @Override
            public void onAlphaChanged(int alpha) {
                // SmoothLayout reports alpha as 0..255 while dragging; it is scaled to 0..1 for
                // withAlpha so the black backdrop fades with the drag.
                rootView.setBackgroundColor(withAlpha(alpha / 255.0f, Color.BLACK));
            }
        });
        smoothLayout.setTransformOutListener(new SmoothLayout.OnTransformOutListener() {

            @Override
            public void onTransformOut() {
                ((GPreviewActivity) getActivity()).hideDownloadButton();
                ((GPreviewActivity) getActivity()).dismissPreview();
            }
        });

        smoothLayout.setOnDragListener(new SmoothLayout.OnDragListener() {

            @Override
            public void onDragStart() {
                // Starting a drag pauses a playing video, so the clip does not keep running while
                // the preview is being dismissed.
                if (playState == STATE_PLAYING) { //正在播放,则暂停
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.jz_click_play_selector);
                        playButton.setVisibility(View.VISIBLE);
                        playState = STATE_PAUSED;
                    }
                }
            }

            @Override
            public void onDragEnd() {

            }

        });
    }

    /**
     * A file path counts as ready while the status is transferring as well as transferred, so a
     * partly written file can be shown. The cast assumes the caller has already checked the type
     * is image.
     */
    private boolean isImageReady(IMMessage message) {
        return (message.getAttachStatus() == AttachStatusEnum.transferred
                || message.getAttachStatus() == AttachStatusEnum.transferring)
                && !TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath());
    }

    /**
     * Same test as isImageReady, but it casts to VideoAttachment, so it is only called for video
     * messages.
     */
    private boolean isVideoReady(IMMessage message) {
        return (message.getAttachStatus() == AttachStatusEnum.transferred
                || message.getAttachStatus() == AttachStatusEnum.transferring)
                && !TextUtils.isEmpty(((VideoAttachment) message.getAttachment()).getPath());
    }

    private void handleDownloadFailure(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image) {

        } else if (message.getMsgType() == MsgTypeEnum.video) {

        }
    }

    /**
     * init load
     *
     * @param message
     */
    private void showThumbnail(IMMessage message) {
        // Image: the thumbnail goes straight into photoView and the loading view stays on until
        // showAttachment hides it.
        if (message.getMsgType() == MsgTypeEnum.image) {
            final ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            if (attachment != null && !TextUtils.isEmpty(attachment.getThumbPath())) {
                imageLoadingView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).asBitmap().load(attachment.getThumbPath()).into(photoView);
            }
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            // Video: only the preview image and the loading view stay visible; the player,
            // progress bar and play button are hidden until the full file is available.
            final VideoAttachment attachment = (VideoAttachment) message.getAttachment();
            if (attachment != null && !TextUtils.isEmpty(attachment.getThumbPath())) {
                videoPreview.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                Glide.with(this).asBitmap().load(attachment.getThumbPath()).into(videoPreview);
            }
        }
    }

    /**
     * Called from loadMessage and from every matching status event, so it can run more than once
     * for the same message; each call reloads the image or replaces the surface listener.
     */
    private void showAttachment(final IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image) {
            final ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            if (attachment != null && !TextUtils.isEmpty(attachment.getPath())) {
                imageLoadingView.setVisibility(View.GONE);
                imagePath = attachment.getPath();
                // The bitmap is loaded into a custom target and then set on photoView by hand,
                // instead of letting Glide bind the view.
                Glide.with(getContext()).asBitmap().load(attachment.getPath()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        photoView.setImageBitmap(resource);
                    }
                });
            }
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            final VideoAttachment attachment = (VideoAttachment) message.getAttachment();
            if (attachment != null && !TextUtils.isEmpty(attachment.getPath())) {
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // Playback cannot start until the TextureView has a SurfaceTexture, so the rest of
                // the video setup runs in this callback rather than right away.
                videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        BasePhotoFragment.this.surface = new Surface(surface);
                        if (new File(attachment.getPath()).exists()) {//如果视频文件存在则尝试初始化播放器
                            videoPath = attachment.getPath();
                            // A page that is built but not on screen (for example, a neighbour
                            // kept by the pager) shows the thumbnail and a play icon instead of
                            // playing audio in the background.
                            if (!getUserVisibleHint()) {//如果当前不可见，则展示预览图，反之自动播放视频
                                videoPreview.setVisibility(View.VISIBLE);
                                playButton.setImageResource(R.drawable.jz_click_play_selector);
                                playButton.setVisibility(View.VISIBLE);
                                Glide.with(getContext()).asBitmap().load(attachment.getThumbPath()).into(videoPreview);
                            } else {
                                playVideo(attachment.getPath());
                            }
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // The player is drawing to this surface, so it is stopped and released
                        // before the surface is, and both fields are nulled so playVideo will
                        // create new ones.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (BasePhotoFragment.this.surface != null) {
                            BasePhotoFragment.this.surface.release();
                        }
                        BasePhotoFragment.this.surface = null;
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });

            }
        }
    }

    /**
     * load请求attachment
     * 如果已经下载就显示,否则显示缩略图并下载
     *
     * @param message
     */
    private void loadMessage(IMMessage message) {
        // Images and videos that already have a usable local path are shown at once, with no
        // thumbnail and no download.
        if (message.getMsgType() == MsgTypeEnum.image) {
            if (isImageReady(message)) {
                showAttachment(message);
                return;
            }
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            if (isVideoReady(message)) {
                showAttachment(message);
                return;
            }
        }
        showThumbnail(message);
        // Otherwise the thumbnail is shown and a download is started; its result arrives through
        // messageObserver, which calls showAttachment once the path is set.
        downloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_photo_layout, container, false);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before any load can start, so a download that finishes
        // quickly is not missed. It is unregistered in onDestroy.
        observeMessageStatus(true);
        bindViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        initFromArguments();
    }

    /**
     * 视图切换时，暂停预览图片的视频
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers call this with false when the page scrolls away; pausing here stops a hidden page
        // from playing sound.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (downloadFuture != null) {
                downloadFuture.abort();
                downloadFuture = null;
            }
            // Only a player that is actually playing is touched, which also keeps playButton from
            // being used before bindViews has run.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {//如果当前视频在暂停,就不做任何的处理
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.jz_click_play_selector);
                playButton.setVisibility(View.VISIBLE);
                playState = STATE_PAUSED;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The abort is paired with onResume calling initFromArguments, which starts a new download
        // if the file is still missing.
        if (downloadFuture != null) {
            downloadFuture.abort();
            downloadFuture = null;
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {//如果当前视频在暂停,就不做任何的处理
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.jz_click_play_selector);
            playButton.setVisibility(View.VISIBLE);
            playState = STATE_PAUSED;
        }
    }

    /**
     * Status events arrive for all messages, so anything that is not this fragment's message is
     * dropped first.
     */
    private Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // filter
            if (!message.isTheSame(BasePhotoFragment.this.message)) {
                return;
            }

            if (message.getMsgType() == MsgTypeEnum.image) {
                if (isImageReady(message)) {
                    showAttachment(message);
                } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                    handleDownloadFailure(message);
                }

            } else if (message.getMsgType() == MsgTypeEnum.video) {
                if (isVideoReady(message)) {
                    showAttachment(message);
                } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                    handleDownloadFailure(message);
                }
            }
        }
    };

    private void observeMessageStatus(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, register);
    }

    //音视频播放器
    public void playVideo(final String path) {
        // The controls change at once, but the player work is posted to the main thread; surface
        // must already be set by onSurfaceTextureAvailable.
        playButton.setVisibility(View.GONE);
        videoPreview.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.jz_click_pause_selector);
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    if (!file.exists()) {
                        Toast.makeText(getActivity(), "文件路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The player is reused when present; reset() puts it back in the idle state so
                    // setDataSource can be called again.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }
                    progressBar.setProgress(0);
                    //设置播放源路径
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // playState is set to playing only here, after preparation, and the
                            // progress bar's maximum is the duration in milliseconds, to match
                            // getCurrentPosition.
                            playState = STATE_PLAYING;
                            mediaPlayer.start();
                            progressBar.setMax(mediaPlayer.getDuration());
                            // 开启刷新进度线程
                            UiUtils.getHandler().post(progressUpdater);
                        }
                    });

                    //视频适应新的屏幕
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            videoView.setVideoSize(width, height);
                        }
                    });
                    //准备
                    mediaPlayer.prepare();
                    //监听视频是否播放完成
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Removing progressUpdater at completion stops its 100 ms loop;
                            // otherwise it would keep posting itself.
                            UiUtils.getHandler().removeCallbacks(progressUpdater);
                            playButton.setImageResource(R.drawable.jz_click_play_selector);
                            playButton.setVisibility(View.VISIBLE);
                            playState = STATE_COMPLETED;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any error the state goes back to idle, so the next tap takes the restart
                    // branch and calls playVideo again.
                    playState = STATE_IDLE;
                    playButton.setImageResource(R.drawable.jz_click_play_selector);
                    playButton.setVisibility(View.VISIBLE);
                    videoPreview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 播放进度刷新线程
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Updates the bar only while playing, but posts itself again every 100 ms either way,
            // so it runs until removeCallbacks is called.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            UiUtils.getHandler().postDelayed(progressUpdater, 100);
        }
    };

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            BasePhotoFragment.this.surface = null;
            //释放资源
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * 添加滑动状态监听
     */
    public void addStatusListener() {
        // Returns quietly if the views have not been bound yet.
        if (smoothLayout == null) {
            return;
        }
        // When the layout reports a status change, the backdrop becomes fully black and the
        // activity's download button is shown.
        smoothLayout.addStatusListener(new SmoothLayout.OnStatusListener() {

            @Override
            public void onStatusChanged(SmoothLayout.Status status) {
                rootView.setBackgroundColor(Color.BLACK);
                ((GPreviewActivity) getActivity()).showDownloadButton();
            }
        });
    }

    public void removeStatusListener(SmoothLayout.OnStatusListener listener) {
        if (smoothLayout == null) {
            return;
        }
        smoothLayout.removeStatusListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown mirrors setup: the observer is unregistered, the progress loop is stopped and
        // the player is released.
        observeMessageStatus(false);
        surface = null;
        // 停止进度刷新，否则会一直重复投递
        UiUtils.getHandler().removeCallbacks(progressUpdater);
        //释放资源
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Needs onViewCreated to have run, because rootView is null before bindViews.
     */
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Null until initFromArguments has read the arguments in onResume.
     */
    public IMMessage getMessage() {
        return message;
    }
}
