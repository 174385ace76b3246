package com.melrinor.database_helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrinor.sweetrecipes.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists sweet categories using NAME and POSTER from Sweet_Category_Info.
 */
public class SweetCategory_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Sweet_Category_Info> items = new ArrayList<Sweet_Category_Info>();
    int position = 0;
    SqlLiteHelper sqlHelper;

    public SweetCategory_Adapter(Context c) {
        this.context = c;
        // Copies the database from assets on first use, then opens and closes it. An IOException
        // is only printed, and the adapter is still built.
        prepareDatabase(context);
    }

    private void prepareDatabase(Context context) {
        sqlHelper = new SqlLiteHelper(context);
        try {
            //Copy the database from assets
            sqlHelper.CopyDataBaseFromAsset();
            //Open the database
            sqlHelper.openDataBase();
            sqlHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the current contents rather than appending.
     */
    public void AddAll(ArrayList<Sweet_Category_Info> i) {
        this.items.clear();
        this.items.addAll(i);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Drawable getImage(String str) {
        int id = this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
        return id == 0 ? null : this.context.getResources().getDrawable(id);
    }

    @Override
    public Sweet_Category_Info getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            // Inflated with a null parent, so the row's root layout params from XML are dropped.
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_sweet_mithai, null);

            holder.name = view.findViewById(R.id.tv_Names);
            holder.image = view.findViewById(R.id.iv_Sweets);

            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }

        Sweet_Category_Info info = items.get(position);

        // ""+ turns a null field into the text "null", and for the image into a resource name
        // "null", for which getImage gives no image.
        holder.name.setText(""+info.NAME);
        holder.image.setImageDrawable(getImage(""+info.POSTER));

        return view;
    }

    class HolderView {
        TextView name;
        CircleImageView image;
    }

}
