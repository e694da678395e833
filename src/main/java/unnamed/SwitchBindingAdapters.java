/*
 * Data-binding adapters for Switch: onCheckedChangeCommand forwards every checked change to a
 * BindingCommand, and switchState sets the checked value.
 */
package unnamed;

import binding.BindingCommand;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.BindingAdapter;

public class SwitchBindingAdapters {
    @BindingAdapter({"onCheckedChangeCommand"})
    public static  void bindCheckedChangeCommand(Switch switchView, final BindingCommand<Boolean> commandBindingCommand) {
        // A null command leaves any existing listener in place rather than clearing it.
        if (commandBindingCommand != null) {
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    commandBindingCommand.execute(isChecked);
                }
            });
        }
    }

    @BindingAdapter("switchState")
    public static void bindSwitchState(Switch switchView, boolean isChecked) {
        // When the value actually changes, setChecked fires the listener set above, so a bound
        // state change also runs the command.
        switchView.setChecked(isChecked);
    }
}
