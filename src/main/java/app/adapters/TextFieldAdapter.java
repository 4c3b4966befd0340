/*
 * Builds one labelled text input row per FormField, choosing the keyboard from the field's type
 * and filling the row with the field's value. Date fields are made non-typeable and open a picker
 * through DateFieldClickListener, which reads fields and context from this adapter through the
 * holder. Rows are recycled, so each bind resets focusability, the click listener and the text.
 */
package app.adapters;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FormField;
import app.ui.binding.TitleInputBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.util.ArrayList;

public class TextFieldAdapter extends ConfigHolder {

    /**
     * Indexed by adapter position; DateFieldClickListener looks up its field here by the position
     * it was bound with.
     */
    public ArrayList<FormField> fields;
    public Context context;

    public TextFieldAdapter(Context context, ArrayList<FormField> fields, FieldListener fieldListener) {
        this.context = context;
        this.fields = fields;
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // type must be non-null. Only "text", "counter" and "date" set an input type; other types
        // keep what the view already had. Every field but a date one takes typing, even in a view
        // that showed a date before.
        textHolder.binding.editText.setFocusableInTouchMode(true);
        // Clearing the listener stops a recycled view that last held a date field from opening a
        // picker for a text field.
        textHolder.binding.editText.setOnClickListener(null);
        if (textHolder.adapter.fields.get(position).type.equals("text")) {
            textHolder.binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (textHolder.adapter.fields.get(position).type.equals("counter")) {
            textHolder.binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (textHolder.adapter.fields.get(position).type.equals("date")) {
            textHolder.binding.editText.setInputType(InputType.TYPE_CLASS_DATETIME);
            textHolder.binding.editText.setFocusableInTouchMode(false);
            textHolder.binding.editText.setOnClickListener(new DateFieldClickListener(textHolder, position));
        }
        // The label shows as the layout's hint; a null label would appear as the text "null".
        textHolder.binding.titleLayout.setHint(String.valueOf(textHolder.adapter.fields.get(position).label));
        // value must be non-null. An empty value clears the text another field left in the view.
        if (!textHolder.adapter.fields.get(position).value.equals("")) {
            textHolder.binding.editText.setText(String.valueOf(textHolder.adapter.fields.get(position).value));
            // The cursor goes to the end of the trimmed text: a value "abc  " puts it at 3, before
            // the trailing spaces.
            textHolder.binding.editText.setSelection(textHolder.binding.editText.getText().toString().trim().length());
        } else {
            textHolder.binding.editText.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Single view type; every field uses text_list_item2.
        TitleInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.text_list_item2, parent, false);
        return new TextViewHolder(binding);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TitleInputBinding binding;
        /**
         * Gives DateFieldClickListener access to fields and context from a holder alone.
         */
        final TextFieldAdapter adapter = TextFieldAdapter.this;

        public TextViewHolder(@NonNull TitleInputBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins scale with the screen: 20/720 of width at the sides and 10/1280 of height
            // above and below, 30 and 15 pixels on a 1080 by 1920 screen.
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 20 / 720;
            layoutParams.topMargin = layoutParams.bottomMargin = config.screenHeight * 10 / 1280;
            this.binding.mainLayout.setLayoutParams(layoutParams);
            this.binding.titleLayout.setTypeface(config.font);
            this.binding.editText.setTypeface(config.font);
        }
    }

    public interface FieldListener {

    }
}
