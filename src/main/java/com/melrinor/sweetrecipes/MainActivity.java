/*
 * Launcher that lists the sweet categories. onCreate first initialises the shared
 * Store_Preferences instance, which DishesActivity and BookmarksActivity rely on. It then reads
 * the category rows as JSON from SqlLiteHelper and parses them into a SweetCategory_Adapter. A row
 * tap starts DishesActivity with the category's ID as the int extra "sweet_id". The options menu
 * holds one item, and it starts BookmarksActivity.
 */
package com.melrinor.sweetrecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrinor.database_helper.SqlLiteHelper;
import com.melrinor.database_helper.Store_Preferences;
import com.melrinor.database_helper.SweetCategory_Adapter;
import com.melrinor.database_helper.Sweet_Category_Info;

import java.util.ArrayList;

/**
 * The launcher: lists the sweet categories; a tap opens that category's dishes, and the options
 * menu's "Favourites" opens the bookmarks.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the other screens use Store_Preferences, since they read its lists or
        // call getInstance.
        Store_Preferences.initializeInstance(this);
        final SweetCategory_Adapter adapter = new SweetCategory_Adapter(this);
        adapter.AddAll(parse(new SqlLiteHelper(this).getSweetType("sweet_category")));

        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DishesActivity.class);
                // ID is held as a String, so parseInt throws NumberFormatException if a row's ID
                // is not numeric.
                intent.putExtra("sweet_id", Integer.parseInt(adapter.getItem(position).ID));
                startActivity(intent);
            }
        });
        setContentView(list);
    }

    /**
     * Parses the JSON rows of SqlLiteHelper into Sweet_Category_Info objects.
     */
    static ArrayList<Sweet_Category_Info> parse(String json) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds Sweet_Category_Info objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Sweet_Category_Info>>() {
        }.getType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Favourites");
        // Only "Favourites" is added, so it sits at index 0.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection opens the bookmarks without checking which item was chosen, which works
        // while the menu has a single entry.
        startActivity(new Intent(this, BookmarksActivity.class));
        return true;
    }
}
