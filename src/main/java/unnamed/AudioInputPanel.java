/*
 * Builds a chat input bar inside a given container and switches it between a text mode and a
 * hold-to-talk voice mode. In text mode there is an edit field, plus a send control that appears
 * once text is typed. Data binding routes the toggle, send and cancel commands and the text
 * listeners to this object's fields. onTouch on the talk button drives recording: a press arms a
 * 200 ms delayed start, moves toggle cancel mode, and a release stops the recorder. The recorder
 * reports back through the IAudioRecordCallback methods, which close the RecordDialog and hand
 * finished text or audio files to the InputCallback.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.NimInputPanelLayoutBinding;

import java.io.File;

import me.jessyan.autosize.AutoSizeConfig;

public class AudioInputPanel implements View.OnTouchListener, IAudioRecordCallback {

    /**
     * Touch states for the talk button; STATE_CANCELED and STATE_DONE share the value 1, so a
     * finished gesture hits the same early return in onTouch as a cancelled one.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CANCELED = 1;
    public static final int STATE_DONE = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_LOCKED = 3;
    /**
     * Starts at STATE_IDLE (0); set to STATE_RECORDING on press, STATE_LOCKED once the delayed
     * start has run, and STATE_DONE on release.
     */
    public int touchState;

    public ViewGroup container;// 根布局
    public BaseActivity activity;
    public AudioRecorder audioRecorder;
    /**
     * Last delayed start posted on press; a release removes it, so a tap shorter than 200 ms never
     * starts the recorder.
     */
    public Runnable pendingStart;
    /**
     * Wall-clock time taken when recording actually starts, used on release to measure its
     * duration.
     */
    public long recordStartTime;
    public InputCallback callback;
    public  int inputMode = 0; // 0：输入模式，1：语音模式
    /**
     * Created in the delayed start and set back to null wherever it is dismissed.
     */
    public RecordDialog recordDialog;

    /**
     * Finds the current mode by comparing the toggle icon's drawable constant state with the two
     * known icons; if neither matches, nothing changes.
     */
    public  BindingCommand voiceToggleAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // 语音输入
            if (binding.moreImage.getDrawable() != null && binding.moreImage.getDrawable().getCurrent().getConstantState()
                    == ContextCompat.getDrawable(activity, R.drawable.icon_yuyin).getConstantState()) {
                // Voice mode hides the keyboard and the text field and shows the talk button
                // (sendText) on the normal background.
                inputMode = 1;
                activity.hideSoftKeyboard();
                binding.recordText.setVisibility(View.GONE);
                binding.moreImage.setImageResource(R.drawable.icon_jianpan);
                binding.rootLayout.setBackgroundResource(R.drawable.input_panel_normal_bg);
                binding.inputEdit.setVisibility(View.GONE);
                binding.sendText.setVisibility(View.VISIBLE);
            } else if (binding.moreImage.getDrawable() != null && binding.moreImage.getDrawable().getCurrent().getConstantState()
                    == ContextCompat.getDrawable(activity, R.drawable.icon_jianpan).getConstantState()) {// 键盘输入
                inputMode = 0;
                // 弹出键盘
                binding.inputEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.inputEdit.requestFocus();//设置Edittext获取焦点
                        KeyboardUtils.showSoftKeyboard(activity, binding.inputEdit);
                    }
                });
                binding.moreImage.setImageResource(R.drawable.icon_yuyin);
                // Applies the same rule as textWatcher: recordText shows only when the field has
                // text, moreImage otherwise.
                boolean empty = TextUtils.isEmpty(binding.inputEdit.getText());

                if (empty) {
                    binding.recordText.setVisibility(View.GONE);
                    binding.moreImage.setVisibility(View.VISIBLE);
                } else {
                    binding.recordText.setVisibility(View.VISIBLE);
                    binding.moreImage.setVisibility(View.GONE);
                }
                binding.rootLayout.setBackgroundResource(R.drawable.input_panel_normal_bg);
                binding.inputEdit.setVisibility(View.VISIBLE);
                binding.sendText.setVisibility(View.GONE);

            }
        }
    });
    /**
     * Generated binding inflated in the constructor; every listener here reads views through it
     * when it runs.
     */
    public final NimInputPanelLayoutBinding binding;
    public  TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean empty;
            empty = TextUtils.isEmpty(editable.toString());
            if (empty) {
                binding.recordText.setVisibility(View.GONE);
                binding.moreImage.setVisibility(View.VISIBLE);
            } else {
                binding.recordText.setVisibility(View.VISIBLE);
                binding.moreImage.setVisibility(View.GONE);
            }
        }
    };
    public  TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Sends on the IME send or done action, or on an Enter key-down; Enter key-up and
            // other actions fall through.
            if ((actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (keyEvent != null
                    && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                    && KeyEvent.ACTION_DOWN == keyEvent.getAction()))
                    && callback != null) {
                callback.onTextSent(binding.inputEdit.getText().toString());
                binding.inputEdit.setText("");
            }
            // Always reports the action as handled, even when nothing was sent or no callback is
            // set.
            return true;
        }
    };
    public  BindingCommand sendAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (callback != null) {
                // Sends the text as it is, empty text included, then clears the field, which also
                // fires textWatcher.
                callback.onTextSent(binding.inputEdit.getText().toString());
                binding.inputEdit.setText("");
            }
        }
    });
    public  BindingCommand cancelAction = new BindingCommand(new Action() {

        @Override
        public void call() {
            if (callback != null) callback.onCancel();
        }
    });

    public AudioInputPanel(ViewGroup container, BaseActivity activity) {
        this.container = container;
        this.activity = activity;

        // Inflated with no parent and attach false, then added to the container explicitly on the
        // next line.
        binding = DataBindingUtil.inflate(this.activity.getLayoutInflater(), R.layout.nim_input_panel_layout, null, false);

        this.container.addView(binding.getRoot());
        // Exposes this object to the layout so its commands and listeners bind to the views.
        binding.setViewModel(this);
        // Every touch event on the talk button goes to onTouch.
        binding.sendText.setOnTouchListener(this);
        // 根据输入框文字调整发送按钮高度
        binding.inputEdit.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout; a height of 0 means the field has not been laid out, and then
                // neither the resize nor the keyboard happens.
                if (binding.inputEdit.getHeight() != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.sendText.getLayoutParams();
                    layoutParams.height = binding.inputEdit.getHeight();
                    binding.sendText.setLayoutParams(layoutParams);
                    // 弹出键盘
                    binding.inputEdit.requestFocus();//设置Edittext获取焦点
                    KeyboardUtils.showSoftKeyboard(activity, binding.inputEdit);
                }
            }
        });

    }

    /**
     * 开始录音
     */
    public final void startRecording() {
        // Keeps the screen on while recording; stopRecording clears the flag by setting it to 0
        // under the same mask.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /**
     * 结束录音
     *
     * @param cancel 是否取消录音
     */
    public final void stopRecording(boolean cancel) {
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            audioRecorder.completeRecord(cancel);
        }
    }

    public final void initRecorder() {
        // Created once, on the first delayed start, and reused after that; this object receives
        // all its callbacks.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(activity, RecordType.AAC, 60, this);
        }
    }

    /**
     * 根据输入框情况更新view
     *
     * @param inputState 键盘状态
     * @param gradHeight 底部外边距
     */
    public void updateLayout(boolean inputState, int gradHeight) {
        // Sets the bottom margin only for the three known params types; any other type keeps its
        // margin, but the params are still reapplied.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams bindingLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            bindingLayoutParams.bottomMargin = gradHeight;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams bindingLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            bindingLayoutParams.bottomMargin = gradHeight;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams bindingLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            bindingLayoutParams.bottomMargin = gradHeight;
        }
        binding.getRoot().setLayoutParams(layoutParams);

        if (inputState) {// 如果键盘状态就执行键盘模式
            binding.moreImage.setImageResource(R.drawable.icon_yuyin);
            boolean empty = TextUtils.isEmpty(binding.inputEdit.getText());
            if (empty) {
                binding.recordText.setVisibility(View.GONE);
                binding.moreImage.setVisibility(View.VISIBLE);
            } else {
                binding.recordText.setVisibility(View.VISIBLE);
                binding.moreImage.setVisibility(View.GONE);
            }
        } else {
            // Keyboard hidden: moreImage always shows, with the keyboard icon in voice mode
            // (inputMode 1) and the voice icon otherwise.
            binding.recordText.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.moreImage.setImageResource(inputMode == 1 ? R.drawable.icon_jianpan : R.drawable.icon_yuyin);
        }
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRecordCancel() {
        if (recordDialog != null) {
            // If the activity is finishing, the dialog is left alone and recordDialog stays set.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            recordDialog.dismiss();
            recordDialog = null;
        }

    }

    @Override
    public void onRecordFail() {
        if (recordDialog != null) {
            if (activity != null && !activity.isFinishing()) {
                recordDialog.dismiss();
                recordDialog = null;
            }
        }
        // Runs on every failure, whether or not a dialog was open.
        activity.showAudioPermissionDeniedDialog();
    }

    @Override
    public void onRecordReachedMaxTime(int i) {
        if (audioRecorder != null) {
            // Passes true and the reported value back to the recorder to end the recording.
            audioRecorder.handleEndRecord(true, i);
        }

    }

    @Override
    public void onRecordReady() {
        // Once the recorder is ready, the talk button shows the release_end text on the recording
        // background.
        binding.sendText.setText(UiUtils.getString(R.string.release_end));
        binding.rootLayout.setBackgroundResource(R.drawable.input_panel_record_bg);
    }

    @Override
    public void onRecordStart(File file, RecordType recordType) {
        if (recordDialog != null) {
            recordDialog.onStart();
        }

    }

    @Override
    public void onRecordSuccess(File file, long time, RecordType recordType) {
        // The file goes to the callback before the dialog closes, even when the activity is
        // finishing.
        if (callback != null) {
            callback.onVoiceSent(file, time);
        }
        if (recordDialog != null) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            recordDialog.dismiss();
            recordDialog = null;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                // check audio record permission
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    activity.checkAndRequestPermissions(6, true, Manifest.permission.RECORD_AUDIO);
                    break;
                }
                //设置录音状态为正在录音
                touchState = STATE_RECORDING;
                // 按住200ms后开始录音
                UiUtils.postDelayed(pendingStart = new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built and shown while AutoSize adaptation is stopped for
                        // this activity; adaptation is restarted afterwards.
                        AutoSizeConfig.getInstance().stop(activity);
                        // LOCKED marks that recording really began; only this state is handled by
                        // move and release.
                        touchState = STATE_LOCKED;
                        recordStartTime = System.currentTimeMillis();
                        recordDialog = new RecordDialog(activity);
                        recordDialog.show();
                        AutoSizeConfig.getInstance().restart();
                        initRecorder();
                        startRecording();
                    }
                }, 200);
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                // check audio record permission
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                // only while recording
                if (touchState != STATE_LOCKED) {
                    return false;
                }
                // Event coordinates are relative to the button, so a negative y means the finger
                // is above its top edge, which switches to cancel mode.
                boolean cancel = event.getY() < 0;
                if (cancel) {
                    binding.sendText.setText(UiUtils.getString(R.string.release_cancel));
                    if (recordDialog != null) {
                        recordDialog.setCancelMode(true);
                    }

                } else {
                    binding.sendText.setText(UiUtils.getString(R.string.release_end));
                    if (recordDialog != null) {
                        recordDialog.setCancelMode(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://抬起事件
                // check audio record permission
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                // deactivated or already handled
                if (touchState == STATE_CANCELED) {
                    return false;
                }
                // Drops the delayed start; if it had not run yet, touchState is still
                // STATE_RECORDING and nothing was recorded.
                if (pendingStart != null) {
                    UiUtils.removeCallbacks(pendingStart);
                }
                if (touchState == STATE_LOCKED) {
                    binding.sendText.setText(UiUtils.getString(R.string.nim_long_press_record));
                    binding.rootLayout.setBackgroundResource(R.drawable.input_panel_normal_bg);
                    // Recordings shorter than 1000 ms are always cancelled. Longer ones are
                    // cancelled when released above the button or when the gesture is cancelled.
                    long duration = System.currentTimeMillis() - recordStartTime;
                    // Example: the start runs 200 ms after the press and the finger lifts at 900
                    // ms, so duration is 700 and the recording is discarded; lifting at 1500 ms
                    // gives 1300, which is kept unless y is negative.
                    if (duration < 1000) {
                        stopRecording(true);
                    } else {
                        boolean cancel2 = event.getY() < 0 || event.getAction() == MotionEvent.ACTION_CANCEL; // up to cancel
                        stopRecording(cancel2);
                    }
                    if (recordDialog != null) {
                        // Dismissed here as well as in the recorder callbacks, which skip the
                        // dialog once it is null.
                        if (activity != null && !activity.isFinishing()) {
                            recordDialog.dismiss();
                            recordDialog = null;
                        }
                    }
                }
                // Set for every release that passes the checks, including releases before the
                // delayed start ran.
                touchState = STATE_DONE;
                break;
        }
        // Paths that break out of the switch consume the event, so the button keeps receiving the
        // rest of the gesture.
        return true;
    }


    /**
     * Receives finished input: typed text, a voice file with the duration the recorder reported,
     * and the cancel command.
     */
    public interface InputCallback {
        void onTextSent(String text);

        void onVoiceSent(File file, long duration);

        void onCancel();
    }
}
