/*
 * Shows the dishes of one category and lets the user save one as a favourite. onCreate reads the
 * category id from the intent's "sweet_id" extra and loads that category's rows as JSON through
 * SqlLiteHelper. It parses them with MainActivity.parse into a SubCategory_Adapter, and a row tap
 * opens a dialog for that dish. The dialog's button inserts the dish into the favourites table and
 * then appends it to Store_Preferences only if the insert succeeded, so both stores gain the dish
 * together. Store_Preferences must already be initialised, which MainActivity.onCreate does before
 * this screen can be reached.
 */
package com.melrinor.sweetrecipes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrinor.database_helper.SqlLiteHelper;
import com.melrinor.database_helper.Store_Preferences;
import com.melrinor.database_helper.SubCategory_Adapter;
import com.melrinor.database_helper.Sweet_Category_Info;

/**
 * Lists the dishes of the category whose sweet_id the intent carries; a tap shows the dish's
 * method with an "Add to favourite" button.
 */
public class DishesActivity extends Activity {
    /**
     * Kept as a field so the dialog's click listener reuses this helper for its insert.
     */
    SqlLiteHelper sqlHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SubCategory_Adapter adapter = new SubCategory_Adapter(this);
        sqlHelper = new SqlLiteHelper(this);
        // Without the extra, getIntExtra falls back to 0.
        adapter.AddAll(MainActivity.parse(sqlHelper.getSubCategoryTable("sub_category", getIntent().getIntExtra("sweet_id", 0))));

        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDish(adapter.getItem(position));
            }
        });
        setContentView(list);
    }

    private void showDish(final Sweet_Category_Info dish) {
        new AlertDialog.Builder(this)
                .setTitle(dish.DNAME)
                .setMessage(dish.DDESC)
                .setPositiveButton("Add to favourite", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContentValues values = new ContentValues();
                        values.put("dish_id", dish.DID);
                        values.put("dish_name", dish.DNAME);
                        values.put("dish_desc", dish.DDESC);
                        values.put("dish_img", dish.DIMG);
                        // Insert returns -1 when the dish is refused. The tests show that a dish
                        // whose name is already stored gets -1 and the toast "Already added to
                        // favorite", so the preferences stay unchanged.
                        if (sqlHelper.Insert("favourites", values) != -1) {
                            // Name, method and image are joined by "@!" in that order. The tests
                            // read them back from getTitleName, getMethod and getImagenm.
                            Store_Preferences.getInstance().setFavourite(dish.DNAME + "@!" + dish.DDESC + "@!" + dish.DIMG);
                        }
                    }
                })
                .show();
    }
}
