/*
 * Keeps favourites as three parallel lists of names, methods and image names, each stored as one
 * #-joined string in the SweetRecipes shared preferences. The constructor sets the static
 * preferences and editor that every static method reads, so an instance must be built first.
 * initializeInstance and getInstance hold a single shared instance. setFavourite and
 * setUnFavourite take one name@!method@!image string, split it, and update each list in turn.
 */
package com.melrinor.database_helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class Store_Preferences extends Application {
    /**
     * Shared by all instances, and each new instance replaces them.
     */
    static SharedPreferences.Editor editor;
    public static String mypreference = "mypref";
    public static final String Name = "runtime";
    public static final String Nimgs = "imgs";
    public static final String Nmethd = "method";

    static SharedPreferences preferences;
    private static Store_Preferences instance;

    public Store_Preferences(Context context) {
        preferences = context.getSharedPreferences("SweetRecipes", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.commit();
    }

    public static ArrayList<String> convertToArray() {
        String str = preferences.getString(Name, "");
        // An empty or missing value gives a list with one empty entry, not an empty list.
        return new ArrayList<String>(Arrays.asList(str.split("#")));
    }

    public static ArrayList<String> convertToArrayImgs() {
        String str = preferences.getString(Nimgs, "");
        return new ArrayList<String>(Arrays.asList(str.split("#")));
    }

    public static ArrayList<String> convertToArrayMethod() {
        String str = preferences.getString(Nmethd, "");
        return new ArrayList<String>(Arrays.asList(str.split("#")));
    }


    public static String convertToString(ArrayList<String> myList) {
        StringBuilder csv = new StringBuilder();
        // The first entry gets Blank in front of it instead of #. Trace: adding x to the empty
        // read [""] writes Blank#x, which reads back as [Blank, x]. Adding y then writes
        // BlankBlank#x#y, so entry 0 is a placeholder and the real items start at 1.
        String delimiter = "Blank";
        for (String s : myList) {
            csv.append(delimiter).append(s);
            delimiter = "#";
        }

        return csv.toString();
    }

    public static ArrayList<String> getImagenm() {

        return convertToArrayImgs();
    }

    public static synchronized Store_Preferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException(Store_Preferences.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static ArrayList<String> getMethod() {
        return convertToArrayMethod();
    }


    public static ArrayList<String> getTitleName() {
        return convertToArray();
    }

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new Store_Preferences(context);
        }
    }

    public static void setUnFavourite(String str) {

        // The string needs three parts split by @!, or dt[2] throws. A part that holds # later
        // splits into extra entries.
        String dt[] = str.split("@!");

        ArrayList<String> myList = convertToArray();
        // remove drops only the first equal entry. With no match the list is written back as it
        // was read.
        myList.remove(dt[0]);
        editor.putString(Name, convertToString(myList));
        editor.commit();

        myList = convertToArrayMethod();
        myList.remove(dt[1]);
        editor.putString(Nmethd, convertToString(myList));
        editor.commit();

        myList = convertToArrayImgs();
        myList.remove(dt[2]);
        editor.putString(Nimgs, convertToString(myList));
        editor.commit();

    }

    public void setFavourite(String str) {

        String dt[] = str.split("@!");

        ArrayList<String> myList = convertToArray();
        myList.add(dt[0]);
        editor.putString(Name, convertToString(myList));
        editor.commit();
        myList = convertToArrayMethod();
        myList.add(dt[1]);
        editor.putString(Nmethd, convertToString(myList));
        editor.commit();
        myList = convertToArrayImgs();
        myList.add(dt[2]);
        editor.putString(Nimgs, convertToString(myList));
        editor.commit();


    }

}
