/*
 * Shows a centred dialog that lists the host's text fields for editing and, on Done, writes the
 * entered text back into those fields. The host is cast to CreateActivity, and its textFields list
 * is walked by index, with each index matched to the row the RecyclerView's layout manager holds
 * at that position. Entered text is trimmed, recased for fields of type text according to the
 * field's textCase, and stored in the field's value; blank input is stored as an empty string.
 * Only the layout manager is attached to the list here.
 */
package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.TextFieldAdapter;
import app.model.FormField;
import app.ads.AppConfig;
import app.ui.binding.SelectionListBinding;

import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.R;

import java.util.ArrayList;

public class TextEditDialog extends Dialog implements TextFieldAdapter.FieldListener
{
    public Context context;
    public SelectionListBinding binding;
    public AppConfig config = AppConfig.getInstance();
    public ArrayList<FormField> items;

    /**
     * Kept as a field because the Done handler asks it for each row's view by position.
     */
    public LinearLayoutManager layoutManager;
    public TextFieldAdapter adapter;

    /**
     * Typed as the empty TextHost marker, but the Done handler casts it to CreateActivity, so any
     * other host throws ClassCastException on Done.
     */
    public TextHost host;

    public interface TextHost {}

    public TextEditDialog(Context context, TextHost host)
    {
        super(context, R.style.Dialogtheme);
        this.context = context;
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_dialog, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);

        config.applyFontScale(binding.doneButton, 30);

        // 660/720 of the screen width and centred, which is 990 px on a 1080-wide screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((config.screenWidth*660)/720,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.mainLayout.setLayoutParams(params);

        // The Done button's height is 70/1280 of the screen height (105 px on 1920), and its side
        // margins are 40/720 of the width.
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (70*config.screenHeight)/1280);
        doneParams.topMargin= (20*config.screenHeight)/1280;
        doneParams.bottomMargin= (20*config.screenHeight)/1280;
        doneParams.leftMargin=doneParams.rightMargin=(40*config.screenWidth)/720;
        binding.doneButton.setLayoutParams(doneParams);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listParams.topMargin= (20*config.screenHeight)/1280;
        binding.recyclerView.setLayoutParams(listParams);

        // Vertical and not reversed, so list position i is the i-th row from the top, as the Done
        // handler expects.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Treats row position i in the list as showing textFields entry i.
                CreateActivity activity = (CreateActivity) host;
                // copy the entered texts back into the fields, applying each field's letter case
                for (int i = 0; i < activity.textFields.size(); i++)
                {
                    // Each field has its own try, so an exception on one row, such as a row that
                    // is not a LinearLayout, is logged and the loop moves on.
                    try
                    {
                        // findViewByPosition returns null for positions not currently laid out, so
                        // fields whose rows are off screen keep their previous value.
                        LinearLayout row = (LinearLayout) layoutManager.findViewByPosition(i);
                        if (row != null)
                        {
                            EditText editText = row.findViewById(R.id.edit);
                            if (editText != null)
                            {
                                // Whitespace-only input counts as empty and clears the field to an
                                // empty string in the else branch.
                                if (editText.getText().toString().trim().length() != 0)
                                {
                                    String value = editText.getText().toString().trim();
                                    // Only fields of type text are recased; other types keep the
                                    // trimmed text as entered, and a textCase other than
                                    // capitalize, uppercase or lowercase also leaves it unchanged.
                                    if (activity.textFields.get(i).type.equals("text"))
                                    {
                                        if (activity.textFields.get(i).textCase.equals("capitalize"))
                                        {
                                            if (value != null)
                                            {
                                                // Title-cases the first non-whitespace character of
                                                // each word and lowercases the rest, keeping
                                                // whitespace as is: "hELLO   wORLD" becomes "Hello
                                                // World".
                                                StringBuilder builder = new StringBuilder(value);
                                                int length = builder.length();
                                                // True at the start and after any whitespace
                                                // character, so the next non-whitespace character is
                                                // treated as the start of a word.
                                                boolean capitalizeNext = true;
                                                for (int index = 0; index < length; index++)
                                                {
                                                    char current = builder.charAt(index);
                                                    boolean whitespace = Character.isWhitespace(current);
                                                    if (capitalizeNext)
                                                    {
                                                        if (!whitespace)
                                                        {
                                                            builder.setCharAt(index, Character.toTitleCase(current));
                                                            capitalizeNext = false;
                                                        }
                                                    }
                                                    else if (whitespace)
                                                    {
                                                        capitalizeNext = true;
                                                    }
                                                    else
                                                    {
                                                        builder.setCharAt(index, Character.toLowerCase(current));
                                                    }
                                                }
                                                value = builder.toString();
                                            }
                                        }
                                        else if (activity.textFields.get(i).textCase.equals("uppercase"))
                                        {
                                            // Without a Locale argument, toUpperCase and
                                            // toLowerCase use the device's default locale.
                                            value = value.toUpperCase();
                                        }
                                        else if (activity.textFields.get(i).textCase.equals("lowercase"))
                                        {
                                            value = value.toLowerCase();
                                        }
                                    }
                                    // The field object is changed in place and set back at the
                                    // same index.
                                    FormField field = activity.textFields.get(i);
                                    field.value = value;
                                    activity.textFields.set(i, field);
                                }
                                else
                                {
                                    FormField field = activity.textFields.get(i);
                                    field.value = "";
                                    activity.textFields.set(i, field);
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // The dialog is dismissed through the activity's textDialog reference after all
                // fields have been processed.
                Dialog dialog = activity.textDialog;
                if (dialog != null && dialog.isShowing())
                {
                    activity.textDialog.dismiss();
                }
            }
        });
    }
}
