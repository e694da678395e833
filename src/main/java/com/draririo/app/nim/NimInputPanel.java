/*
 * Builds a chat input bar inside a supplied container and switches it between a text field and a
 * hold-to-talk button. The public commands and listener fields are exposed to the bound layout
 * through setHandler. Text, more-button taps and finished audio go to the InputPanelCallback given
 * to setInputListener. Touches on the talk button drive a state machine in recordState: DOWN
 * schedules a start after 200 ms, and that task opens RecordDialog and an AAC AudioRecorder. UP or
 * CANCEL then removes the pending task or finishes the recording, and the recorder callbacks reset
 * the button, close the dialog and hand over the file.
 */
package com.draririo.app.nim;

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
import com.draririo.app.ui.chat.dialog.RecordDialog;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;

import java.io.File;

import me.jessyan.autosize.AutoSizeConfig;

import binding.Action;
import binding.BindingCommand;

public class NimInputPanel implements View.OnTouchListener, IAudioRecordCallback {

    /**
     * inputMode is read only by updatePanelState, to choose the toggle icon while the emoji panel
     * is hidden.
     */
    private static final int MODE_TEXT = 0;
    private static final int MODE_VOICE = 1;
    /**
     * The values onTouch gives recordState.
     */
    public static final int STATE_ENDED = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_RECORDING = 3;

    private final NimInputPanelLayoutBinding binding;
    private BaseActivity activity;
    private ViewGroup panelContainer;
    private RecordDialog recordDialog;
    private int recordState;//0:未开始, 1:结束, 2:等待, 3:录音
    /**
     * Delayed start posted on DOWN and kept so that UP or CANCEL can remove it when the press ends
     * before 200 ms.
     */
    private Runnable pendingStartTask;
    /**
     * Wall-clock time at which recording really started, used on release to drop recordings
     * shorter than one second.
     */
    private long recordStartTime;
    private int inputMode = MODE_TEXT;
    /**
     * Created lazily on the first recording, with this panel as its callback, and reused
     * afterwards.
     */
    private AudioRecorder audioRecorder;
    /**
     * Null until setInputListener is called, and every send, more and audio path does nothing
     * while it is null.
     */
    private InputPanelCallback inputListener;

    /**
     * Receives what the panel produces: text on send, taps on the more button, and a finished
     * audio file with its duration.
     */
    public interface InputPanelCallback {
        void onSendText(String text);
        void onMoreClick();
        void onAudioSent(File audioFile, long duration);
    }

    /**
     * Inflates with no parent and adds the root to the container, so the container owns the panel
     * view. The listener has to be set separately before anything is delivered.
     */
    public NimInputPanel(ViewGroup container, BaseActivity context) {
        panelContainer = container;
        activity = context;

        binding = (NimInputPanelLayoutBinding) DataBindingUtil.inflate(context.getLayoutInflater(),
                R.layout.nim_input_panel_layout, null, false);
        panelContainer.addView(binding.getRoot());
        binding.setHandler(this);

        // Only the talk button gets touch handling, and onTouch below drives the whole recording
        // cycle.
        binding.sendText.setOnTouchListener(this);

        // 录音按钮高度与输入框保持一致
        binding.inputEdit.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after layout. A zero height means the field has not been
                // measured yet, and the runnable then returns without resizing, focusing or
                // opening the keyboard.
                if (binding.inputEdit.getHeight() == 0) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.sendText.getLayoutParams();
                params.height = binding.inputEdit.getHeight();
                binding.sendText.setLayoutParams(params);
                binding.inputEdit.requestFocus();
                KeyboardUtil.showSoftInput(activity, binding.inputEdit);
            }
        });
    }

    // 切换语音和键盘状态
    public BindingCommand voiceToggleCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The mode is read from the toggle icon itself. A match with icon_yuyin switches to
            // voice, and a match with icon_jianpan switches to text. Constant states are compared,
            // so any icon set from the same resource matches. Any other drawable, or none, changes
            // nothing.
            if (binding.voiceImage.getDrawable() != null &&
                    binding.voiceImage.getDrawable().getCurrent().getConstantState() ==
                            ContextCompat.getDrawable(activity, R.drawable.icon_yuyin).getConstantState()){
                // 切换到语音模式
                inputMode = MODE_VOICE;
                // Voice mode hides the keyboard, the text field and emojiText, shows the talk
                // button, and leaves the toggle showing icon_jianpan.
                activity.hideSoftKeyboard();
                binding.emojiText.setVisibility(View.GONE);
                binding.voiceImage.setImageResource(R.drawable.icon_jianpan);
                binding.panelRoot.setBackgroundResource(R.drawable.input_panel_normal_bg);
                binding.inputEdit.setVisibility(View.GONE);
                binding.sendText.setVisibility(View.VISIBLE);
            } else if (binding.voiceImage.getDrawable() != null &&
                    binding.voiceImage.getDrawable().getCurrent().getConstantState() ==
                            ContextCompat.getDrawable(activity, R.drawable.icon_jianpan).getConstantState()) {
                // 切换到键盘模式
                inputMode = MODE_TEXT;
                // Focus is requested in a post so that it runs after the field, made visible
                // below, has been laid out.
                binding.inputEdit.post(new Runnable() {
                    public void run() {
                        binding.inputEdit.requestFocus();
                        KeyboardUtil.showSoftInput(activity, binding.inputEdit);
                    }
                });

                binding.voiceImage.setImageResource(R.drawable.icon_yuyin);
                // emojiText and voiceImage take turns in one slot: any text shows emojiText, and
                // an empty field shows voiceImage. This is the same rule the text watcher applies.
                if (TextUtils.isEmpty(binding.inputEdit.getText())) {
                    binding.emojiText.setVisibility(View.GONE);
                    binding.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    binding.emojiText.setVisibility(View.VISIBLE);
                    binding.voiceImage.setVisibility(View.GONE);
                }
                binding.panelRoot.setBackgroundResource(R.drawable.input_panel_normal_bg);
                binding.inputEdit.setVisibility(View.VISIBLE);
                binding.sendText.setVisibility(View.GONE);
            }
        }
    });

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same rule as after switching to text mode: empty input shows voiceImage, and any
            // text shows emojiText instead.
            if (TextUtils.isEmpty(s.toString())) {
                binding.emojiText.setVisibility(View.GONE);
                binding.voiceImage.setVisibility(View.VISIBLE);
            } else {
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.voiceImage.setVisibility(View.GONE);
            }
        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter counts only on its key-down, so a single key press does not send twice.
            boolean send = false;
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                            KeyEvent.ACTION_DOWN == event.getAction())) {
                send = true;
            }
            // The field is cleared only when a listener took the text, and empty text is still
            // passed to onSendText.
            if (send && inputListener != null) {
                inputListener.onSendText(binding.inputEdit.getText().toString());
                binding.inputEdit.setText("");
            }
            // True is returned for every action, so actions that did not send are consumed too.
            return true;
        }
    };


    public BindingCommand sendCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Text is sent as typed, even when empty, and the field is cleared only after a
            // listener has received it.
            if(inputListener != null){
                inputListener.onSendText(binding.inputEdit.getText().toString());
                binding.inputEdit.setText("");
            }
        }
    });


    public BindingCommand moreCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (inputListener != null) {
                inputListener.onMoreClick();
            }
        }
    });

    // 结束录音操作
    private void finishRecord(boolean cancel) {
        // setFlags with a value of 0 and the keep-screen-on mask clears that flag, which undoes
        // startRecording.
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            audioRecorder.completeRecord(cancel);
        }
    }

    private void createRecorder() {
        if(audioRecorder == null) {
            // The third argument, 60, is the recorder's maximum duration. Reaching it leads to
            // onRecordReachedMaxTime.
            audioRecorder = new AudioRecorder(activity, RecordType.AAC, 60, this);
        }
    }

    // 开始录音操作
    private void startRecording() {
        // Keeps the screen on for the length of the recording, and finishRecord clears this flag
        // again.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /**
     * keyboardHeight becomes the root's bottom margin, which lifts the bar. For example, 0 puts it
     * back at the bottom. Only Linear, Relative and Frame layout params get the margin; any other
     * type is reapplied unchanged.
     */
    public void updatePanelState(boolean emojiPanelVisible, int keyboardHeight) {
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).bottomMargin = keyboardHeight;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).bottomMargin = keyboardHeight;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).bottomMargin = keyboardHeight;
        }
        binding.getRoot().setLayoutParams(params);

        // With the emoji panel open, the toggle resets to icon_yuyin and the text rule picks
        // emojiText or voiceImage. With it closed, voiceImage always shows, with its icon chosen
        // by inputMode.
        if (emojiPanelVisible) {
            binding.voiceImage.setImageResource(R.drawable.icon_yuyin);
            if (TextUtils.isEmpty(binding.inputEdit.getText())) {
                binding.emojiText.setVisibility(View.GONE);
                binding.voiceImage.setVisibility(View.VISIBLE);
            } else {
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.voiceImage.setVisibility(View.GONE);
            }
        } else {
            binding.emojiText.setVisibility(View.GONE);
            binding.voiceImage.setVisibility(View.VISIBLE);
            binding.voiceImage.setImageResource(inputMode == MODE_VOICE ? R.drawable.icon_jianpan : R.drawable.icon_yuyin);
        }
    }

    @Override
    public void onRecordCancel() {
        // The dialog is dismissed and dropped only while the activity is alive. Otherwise the
        // reference is kept.
        if (recordDialog != null && activity != null && !activity.isFinishing()) {
            recordDialog.dismiss();
            recordDialog = null;
        }
    }

    @Override
    public void onRecordFail() {
        if (recordDialog != null && activity != null && !activity.isFinishing()) {
            recordDialog.dismiss();
            recordDialog = null;
        }
        // Shown on every failure, after any open dialog has been closed.
        activity.showAudioPermissionDeniedDialog();
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        if (audioRecorder != null) {
            audioRecorder.handleEndRecord(true, maxTime);
        }
    }

    @Override
    public void onRecordReady() {
        // Once the recorder is ready, the talk button shows the release prompt and the recording
        // background.
        binding.sendText.setText(UiUtils.getString(R.string.release_end));
        binding.panelRoot.setBackgroundResource(R.drawable.input_panel_record_bg);
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // The dialog timer starts only when the recorder reports a real start, not when the
        // delayed task shows the dialog.
        if (recordDialog != null) {
            recordDialog.startTimer();
        }
    }

    @Override
    public void onRecordSuccess(File audioFile, long duration, RecordType recordType) {
        if (inputListener != null) {
            // The file and its duration reach the listener before the dialog is closed.
            inputListener.onAudioSent(audioFile, duration);
        }
        if (recordDialog != null && activity != null && !activity.isFinishing()) {
            recordDialog.dismiss();
            recordDialog = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Permissions are checked again on every event. A missing one on DOWN requests them
        // (request code 6) and starts nothing. On MOVE, UP or CANCEL it returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // PENDING marks a press whose 200 ms delay has not yet run. A release in this
                    // state only removes the task.
                    recordState = STATE_PENDING;
                    // 按住200ms后才开始录音
                    pendingStartTask = new Runnable() {
                        @Override
                        public void run() {
                            // AutoSizeConfig is stopped for this activity while the dialog is
                            // built and shown, then restarted.
                            AutoSizeConfig.getInstance().stop(activity);
                            recordState = STATE_RECORDING;
                            recordStartTime = System.currentTimeMillis();
                            recordDialog = new RecordDialog(activity);
                            recordDialog.show();
                            AutoSizeConfig.getInstance().restart();
                            // recordState is already RECORDING before the recorder starts, so an
                            // UP arriving now goes through the finish path.
                            createRecorder();
                            startRecording();
                        }
                    };
                    // For example, a tap released after 120 ms removes this task before it runs,
                    // so no dialog or recorder starts.
                    UiUtils.postDelayed(pendingStartTask, 200L);
                } else {
                    activity.checkAndRequestPermissions(6, true, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // Moves matter only while recording. In PENDING or ENDED the event is not
                    // consumed.
                    if (recordState != STATE_RECORDING) {
                        return false;
                    }
                    // 手指移出按钮上方时提示松开取消
                    if (event.getY() < 0.0f) {
                        // getY is relative to the button, so a negative value means the finger is
                        // above its top edge. The button and the dialog show the cancel hint, and
                        // they switch back when the finger returns.
                        binding.sendText.setText(UiUtils.getString(R.string.release_cancel));
                        if (recordDialog != null) {
                            recordDialog.updateCancelHint(true);
                        }
                    } else {
                        binding.sendText.setText(UiUtils.getString(R.string.release_end));
                        if (recordDialog != null) {
                            recordDialog.updateCancelHint(false);
                        }
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                // Every handled UP leaves STATE_ENDED, so a repeated UP without a new DOWN is ignored.
                if (recordState == STATE_ENDED) {
                    return false;
                }
                // Removing the task covers a release during PENDING. In RECORDING the task has
                // already run.
                if (pendingStartTask != null) {
                    UiUtils.removeCallbacks(pendingStartTask);
                }
                if (recordState == STATE_RECORDING) {
                    // For example, a release 800 ms after the start gives 800 < 1000 and cancels.
                    // A release at 1500 ms over the button keeps the recording, and the same
                    // release with Y below zero cancels it.
                    boolean cancel = false;
                    // The button text and background go back to idle whether or not the recording
                    // is kept.
                    binding.sendText.setText(UiUtils.getString(R.string.nim_long_press_record));
                    binding.panelRoot.setBackgroundResource(R.drawable.input_panel_normal_bg);
                    // 录音不足1秒或松开时在按钮上方则取消
                    if (System.currentTimeMillis() - recordStartTime < 1000
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        cancel = true;
                    }
                    if (!cancel) {
                        if (event.getY() < 0.0f) {
                            cancel = true;
                        }
                    }
                    // The recorder is finished and the screen flag cleared before the dialog is
                    // dismissed.
                    finishRecord(cancel);
                    if (recordDialog != null && activity != null && !activity.isFinishing()) {
                        recordDialog.dismiss();
                        recordDialog = null;
                    }
                }
                // Also reached from PENDING, so a short tap ends as ENDED with no recording.
                recordState = STATE_ENDED;
                break;
            default:
                break;
        }
        // Consuming DOWN, even when permission is missing, keeps the later MOVE and UP events of
        // this gesture coming to this listener.
        return true;
    }

    /**
     * Replaces any earlier listener, and null stops all delivery.
     */
    public void setInputListener(InputPanelCallback inputListener) {
        this.inputListener = inputListener;
    }
}
