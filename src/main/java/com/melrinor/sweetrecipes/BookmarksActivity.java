package com.melrinor.sweetrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.melrinor.database_helper.Bookmark_Adapter;
import com.melrinor.database_helper.Store_Preferences;

import java.util.ArrayList;

/**
 * Lists the favourites kept by Store_Preferences; each row's delete button removes one.
 */
public class BookmarksActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored lists start with a placeholder at index 0 (see Store_Preferences.convertToString).
        ArrayList<String> names = Store_Preferences.getTitleName();
        names.remove(0);
        ArrayList<String> images = Store_Preferences.getImagenm();
        images.remove(0);

        ListView list = new ListView(this);
        list.setAdapter(new Bookmark_Adapter(this, names, images));
        setContentView(list);
    }
}
