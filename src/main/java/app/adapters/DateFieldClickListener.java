/*
 * Opens a date picker when a date-type form field is tapped, and hands the chosen date to a
 * set-listener that writes it back into the same EditText. TextFieldAdapter attaches it only to
 * fields whose type is "date", which it also makes non-focusable for typing. The picker starts on
 * today for an empty field, or on the field's current text parsed with the field's dateFormat, the
 * same pattern the set-listeners format with.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import app.model.FormField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFieldClickListener implements View.OnClickListener {
    public final TextFieldAdapter.TextViewHolder holder;
    public final int position;

    public DateFieldClickListener(TextFieldAdapter.TextViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TextFieldAdapter adapter = holder.adapter;
        EditText dateField = holder.binding.editText;
        FormField formField = adapter.fields.get(position);
        // an empty field opens the picker on today, otherwise on the date already entered
        if (dateField.getText().toString().equals("")) {
            Calendar currentDate = Calendar.getInstance();
            new DatePickerDialog(adapter.context, new DefaultDateSetListener(adapter, dateField, formField), currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            try {
                // Text that does not match dateFormat throws here; the catch below prints the
                // stack trace and no picker opens.
                Date formattedDate = new SimpleDateFormat(formField.dateFormat).parse(dateField.getText().toString());
                Calendar formattedDateCal = Calendar.getInstance();
                formattedDateCal.setTime(formattedDate);
                new DatePickerDialog(adapter.context, new ExistingDateSetListener(adapter, dateField, formField), formattedDateCal.get(Calendar.YEAR), formattedDateCal.get(Calendar.MONTH), formattedDateCal.get(Calendar.DAY_OF_MONTH)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
