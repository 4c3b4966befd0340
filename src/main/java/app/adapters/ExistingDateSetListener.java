/*
 * Writes the date picked in a picker opened on a field that already held a date, replacing that
 * text with the new date in the field's dateFormat; the body matches DefaultDateSetListener.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.model.FormField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ExistingDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditText dateField;
    public final FormField formField;

    public ExistingDateSetListener(TextFieldAdapter fieldAdapter, EditText dateField, FormField formField) {
        this.dateField = dateField;
        this.formField = formField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // Default locale, so any month or day names in the pattern follow the device language.
        dateField.setText(new SimpleDateFormat(formField.dateFormat, Locale.getDefault()).format(calendar.getTime()));
    }
}
