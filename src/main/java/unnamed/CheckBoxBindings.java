/*
 * Data-binding adapter that lets a layout attach a BindingCommand to a CheckBox through
 * onCheckedChangedCommand; each check change executes the command with the new state.
 */
package unnamed;

import binding.BindingCommand;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

public class CheckBoxBindings {
    @BindingAdapter(value = {"onCheckedChangedCommand"}, requireAll = false)
    public static void bindOnCheckedChanged(CheckBox box, BindingCommand<Boolean> command) {
        // Replaces any listener already set on the box.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                command.execute(isChecked);
            }
        });
    }
}
