/*
 * Holds one row of dish or sweet data. Each @SerializedName gives the JSON key that Gson maps onto
 * the field, and the keys match column names such as dish_id in SqlLiteHelper.
 */
package com.melrinor.database_helper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sweet_Category_Info implements Serializable {
    @SerializedName("sweet_id")
    public String ID;
    @SerializedName("sweet_name")
    public String NAME;
    @SerializedName("poster")
    public String POSTER;
    @SerializedName("dish_id")
    public String DID;
    @SerializedName("dish_name")
    public String DNAME;
    @SerializedName("dish_desc")
    public String DDESC;
    @SerializedName("dish_img")
    public String DIMG;
    @SerializedName("favourites")
    public String FAV;

}
