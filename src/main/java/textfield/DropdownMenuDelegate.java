/*
 * Both view fields are plain public references, null until assigned.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

// The dropdown text field and its end icon, whose accessibility follows touch exploration.
public class DropdownMenuDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public View endIconView;
}
