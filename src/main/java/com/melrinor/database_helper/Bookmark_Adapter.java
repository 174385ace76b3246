/*
 * Shows favourites as rows of a name and a drawable image, taken from two parallel lists by
 * position, and lets each row's delete icon remove that favourite. A click builds a
 * name@!method@!image string for Store_Preferences.setUnFavourite, which drops each part from its
 * stored list. It then removes the same row from the adapter's lists and redraws.
 */
package com.melrinor.database_helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrinor.sweetrecipes.R;

import java.util.ArrayList;

public class Bookmark_Adapter extends ArrayAdapter<String> {
    ArrayList<String> names, images, methods;
    Store_Preferences preferences;
    private Context context;
    private static LayoutInflater inflater = null;

    public Bookmark_Adapter(Context c, ArrayList<String> titlenames, ArrayList<String> titleimages) {
        super(c, R.layout.row_sweet_fav, titlenames);
        this.context = c;
        this.names = titlenames;
        this.images = titleimages;
        // Built here so that the static SharedPreferences fields read by getMethod and
        // setUnFavourite are set before any click.
        preferences = new Store_Preferences(c);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    /**
     * Looks up a drawable by resource name in this package. An unknown name gives identifier 0,
     * and then no image.
     */
    public Drawable getImage(String str) {
        int id = this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
        return id == 0 ? null : this.context.getResources().getDrawable(id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Row views are reused, so the child views are looked up once at inflation and kept in the
        // view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_sweet_fav, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.tv_Names);
            viewHolder.sweetImage = convertView.findViewById(R.id.iv_Sweets);
            viewHolder.deleteButton = convertView.findViewById(R.id.iv_Delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(names.get(position));
        viewHolder.sweetImage.setImageDrawable(getImage(images.get(position)));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                methods = preferences.getMethod();
                // The method list comes from stored preferences, whose first entry is the Blank
                // placeholder written by convertToString, so row 0 takes entry 1. The names and
                // images lists are indexed here without that shift.
                preferences.setUnFavourite(names.get(position).toString() + "@!" + methods.get(position + 1) + "@!" + images.get(position).toString());
                updateAdapter(position, names, images);
            }
        });
        return convertView;
    }

    /**
     * Removes row del from both lists, then takes title and image as the new lists. The click
     * passes the adapter's own lists, so only the removal has any effect there.
     */
    public void updateAdapter(int del, ArrayList<String> title, ArrayList<String> image) {
        names.remove(del);
        names = title;
        images.remove(del);
        images = image;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView name;
        private ImageView sweetImage;
        private ImageView deleteButton;
    }

}
