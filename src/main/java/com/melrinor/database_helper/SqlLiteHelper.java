/*
 * Gives access to a prebuilt SQLite database that ships as an app asset. CopyDataBaseFromAsset
 * copies it into the app's database folder once, and the query methods then reach it through
 * SQLiteOpenHelper's own handle. The copy must come before the first query, or the helper creates
 * an empty file of that name and the copy is then skipped. Reads return whole tables or filtered
 * rows as JSON array text, and writes add, change or delete rows keyed by dish name or id.
 * DecryptData stands apart: it decodes a Base64 AES key and text and leaves the plain text in
 * msgString.
 */
package com.melrinor.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqlLiteHelper extends SQLiteOpenHelper {
    /**
     * Static, yet every constructor sets it to the folder that holds the database file, with a
     * trailing slash.
     */
    private static String databasePath = "";
    private static String dbName = "sweetrecipes.sqlite";
    private SQLiteDatabase database;
    String decryptedText;
    byte[] decryptedBytes;
    Context context;
    String encryptedData;
    Cipher cipher;
    public String msgString = "";

    public SqlLiteHelper(Context context) {
        // Version 1 with an empty onCreate and onUpgrade, so the schema comes only from the copied
        // asset.
        super(context, dbName, null, 1);
        this.databasePath = context.getDatabasePath(dbName).getParent() + "/";
        this.context = context;
    }


    private boolean databaseExists() {
        File databaseFile = new File(databasePath + dbName);
        return databaseFile.exists();
    }

    public void CopyDataBaseFromAsset() throws IOException {
        // Skipped when the file already exists, so an existing database is never replaced by the
        // asset, even an empty one.
        if (!databaseExists()) {
            InputStream myInput = context.getAssets().open(dbName);

            String outFileName = databasePath + dbName;

            File f = new File(databasePath);
            // mkdir creates only the last folder level, which here is the database folder.
            if (!f.exists()) {
                f.mkdir();
            }

            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, and the copy stops there; it moves up to
            // 1024 bytes per pass.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

    public void DecryptData(String myKey, String s) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //Get the secret key
        byte[] keyData = Base64.decode(myKey, Base64.DEFAULT);
        // For AES the key must decode to 16, 24 or 32 bytes, or init throws InvalidKeyException.
        SecretKeySpec secretKey = new SecretKeySpec(keyData, 0, keyData.length, "AES");

        //Decrypt data
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, cipher.getParameters());

        encryptedData = s;
        byte[] encData = Base64.decode(encryptedData, Base64.DEFAULT);

        decryptedBytes = cipher.doFinal(encData);
        // The bytes become text in the platform's default charset, and the result is also kept in
        // msgString for the caller to read.
        decryptedText = new String(decryptedBytes);

        msgString = decryptedText;
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }

    public void openDataBase() {
        //Open the database
        String myPath = databasePath + dbName;
        // NO_LOCALIZED_COLLATORS skips the locale metadata setup, and CREATE_IF_NECESSARY makes an
        // empty file if the copy did not take place.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public synchronized void close() {

        // database is set only by openDataBase; super.close closes the handle that
        // getReadableDatabase returns.
        if (database != null)
            database.close();

        super.close();

    }

    public void delete(String TABLE_NAME, int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as text and matches rows whose dish_id equals it.
        db.delete(TABLE_NAME, "dish_id" + "=?",
                new String[]{"" + id + ""});
    }


    public long Insert(String TABLE_NAME, ContentValues tableRow) {
        SQLiteDatabase db = this.getReadableDatabase();
        long row = -1;

        // A row with the same dish_name stops the insert. If the dish_name key is missing, the
        // lookup uses the text null.
        Cursor cursor = db.rawQuery("SELECT * from " + TABLE_NAME + " where " + "dish_name" + "=?",
                new String[]{String.valueOf(tableRow.get("dish_name"))});

        // Toast needs a thread with a Looper, so this method must be called from one, such as the
        // UI thread.
        if (cursor.moveToFirst()) {
            Toast.makeText(context, "Already added to favorite", Toast.LENGTH_LONG).show();

        } else {
            // row does not exist
            try {
                //Try to add data to database
                row = db.insert(TABLE_NAME, null, tableRow);
                db.close();
            } catch (SQLException sqle) {
                //Rethrow
                throw sqle;
            }
            Toast.makeText(context, "Added to favorite", Toast.LENGTH_LONG).show();
        }
        cursor.close();

        // Holds the row id from insert, or -1 when a duplicate was found or the insert failed.
        return row;

    }

    public void update(ContentValues values, String TABLE_NAME, String col, String id) {
        SQLiteDatabase db = this.getReadableDatabase();

        //Perform the update
        try {
            // Changes every row whose col equals id. An error is logged and thrown on, and the
            // database is closed either way.
            db.update(TABLE_NAME, values, col + " =? ", new String[]{String.valueOf(id)});
            db.close();
        } catch (SQLException e) {
            Log.e("SQLITE", "Update SuncQueue >>" + e.toString());
            throw e;
        } finally {
            db.close();
        }
    }

    public long getTaskCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts the rows of the favourites table, whatever table name other calls use.
        return DatabaseUtils.queryNumEntries(db, "favourites");
    }

    public String getSweetType(String TABLE_NAME) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);

        JSONArray resultSet = new JSONArray();

        if (cursor.moveToFirst()) {
            do {
                int totalColumn = cursor.getColumnCount();
                // Each row becomes an object keyed by column name, with every value read as text.
                // A null column makes put drop that key, and an empty result gives [].
                JSONObject rowObject = new JSONObject();

                for (int i = 0; i < totalColumn; i++) {
                    try {
                        rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (JSONException E) {
                        E.printStackTrace();
                    }
                }
                resultSet.put(rowObject);

            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();
        db.close();

        return resultSet.toString();
    }

    public String getSubCategoryTable(String TABLE_NAME, int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is joined straight into the SQL, so the filter is always a plain number.
        Cursor cursor = db.rawQuery("SELECT * from " + TABLE_NAME + " where " + "dish_id" + "=" + id, null);

        JSONArray resultSet = new JSONArray();

        if (cursor.moveToFirst()) {
            do {
                int totalColumn = cursor.getColumnCount();
                JSONObject rowObject = new JSONObject();

                for (int i = 0; i < totalColumn; i++) {
                    try {
                        rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (JSONException E) {
                        E.printStackTrace();
                    }
                }
                resultSet.put(rowObject);

            } while (cursor.moveToNext());
            db.close();
        }
        cursor.close();
        db.close();

        return resultSet.toString();
    }
}
