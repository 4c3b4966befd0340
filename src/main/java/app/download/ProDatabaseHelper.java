/*
 * Stores a lock flag per effect in table pro of rv.db, with columns id, effect_id and lock held as
 * text. saveLockState adds a row only when the effect id has none yet, so the first stored value
 * wins; unlockEffect later rewrites lock to "false". TemplateLoadTask reads the rows by column
 * index, so the column order in onCreate must not change.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rv.db";
    /**
     * onUpgrade does nothing, so raising this version leaves existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public ProDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String TABLE_PRO = "create table pro(id integer primary key autoincrement, effect_id text,lock text)";
        db.execSQL(TABLE_PRO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveLockState(String title, String present) {
        String check = "";
        check = title + check;
        boolean flag = false;
        SQLiteDatabase db = ProDatabaseHelper.this.getReadableDatabase();
        try {
            // The id is bound as a parameter; any returned row already matches it, so a single row
            // sets flag, and with no rows getCount is 0 and the loop body never runs.
            Cursor cursor = db.rawQuery("select effect_id FROM pro where effect_id=?", new String[]{check});
            if (cursor != null) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    if (cursor.getString(0).equals(check)) {
                        flag = true;
                        break;
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!flag) {
            SQLiteDatabase db2 = ProDatabaseHelper.this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("effect_id", title);
            values.put("lock", present);
            db2.insert("pro", null, values);
        }
    }

    public void unlockEffect(String title) {
        SQLiteDatabase db = ProDatabaseHelper.this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("effect_id", title);
        values.put("lock", "false");
        // Every row with this effect id is updated; an id with no row is not inserted, so
        // unlocking an unknown effect changes nothing.
        db.update("pro", values, "effect_id = ?", new String[]{title});
    }
}
