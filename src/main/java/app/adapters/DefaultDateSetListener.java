/*
 * Writes the date picked in a picker that was opened on an empty date field back into that field,
 * formatted with the field's dateFormat so DateFieldClickListener can parse it on the next tap.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.model.FormField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DefaultDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditText dateField;
    public final FormField formField;

    public DefaultDateSetListener(TextFieldAdapter fieldAdapter, EditText dateField, FormField formField) {
        this.dateField = dateField;
        this.formField = formField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The picker gives a zero-based month, as Calendar expects; the time of day stays the
        // current one.
        calendar.set(year, month, dayOfMonth);
        dateField.setText(new SimpleDateFormat(formField.dateFormat, Locale.getDefault()).format(calendar.getTime()));
    }
}
