/*
 * Drives the app through Robolectric the way a user would. Each test starts at MainActivity, taps
 * rows, opens dialogs and the menu, and follows the intents the app starts. The helpers chain
 * these steps: openCategory taps a launcher row and builds the DishesActivity it started, and
 * openDish taps a dish and returns its dialog. addToFavourite presses that dialog's button, and
 * openBookmarks uses the menu. Rows are compared by the text of their tv_Names views against the
 * categories and dishes in the shipped database.
 */
package com.melrinor.sweetrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrinor.database_helper.SqlLiteHelper;
import com.melrinor.database_helper.Store_Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Browsing, adding to favourites and the bookmarks, each from the launcher as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class SweetRecipesTest {
    /**
     * The launcher built in setUp; next reads the intents it started.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Store_Preferences keeps its preferences in static fields, which outlive one test in
        // Robolectric's sandbox; a device starts each process anew.
        new Store_Preferences(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ListView list(Activity activity) {
        // Idles the main looper so posted work such as layout and adapter refreshes has run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ListView is the single child that setContentView placed under android.R.id.content.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ArrayList<String> names(ListView list) {
        ArrayList<String> names = new ArrayList<String>();
        // getChildCount counts only laid-out rows, so a list taller than the screen would yield
        // just its visible names.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_Names)).getText().toString());
        }
        return names;
    }

    private Activity next(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once, in start order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the same intent passes on extras such as sweet_id.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Activity openCategory(int position) {
        // No row view is needed; the position and id alone select the row.
        list(main).performItemClick(null, position, position);
        return next(DishesActivity.class);
    }

    private AlertDialog openDish(Activity dishes, int position) {
        list(dishes).performItemClick(null, position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void addToFavourite(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so the toast and any posted work are done before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity openBookmarks() {
        // Index 0 is the menu's only item, Favourites.
        shadowOf(main).clickMenuItem(0);
        return next(BookmarksActivity.class);
    }

    @Test
    public void launcherListsTheCategoriesWithTheirImages() {
        ListView list = list(main);
        assertEquals(Arrays.asList("Cakes", "Cookies"), names(list));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iv_Sweets)).getDrawable());
        }
    }

    @Test
    public void aCategoryShowsItsOwnDishesOnly() {
        assertEquals(Arrays.asList("Butter Cookies", "Oat Cookies"), names(list(openCategory(1))));

        // A dish without an image lists by its name, here and in the bookmarks.
        ContentValues values = new ContentValues();
        // A dish_id of 2 puts the row in the category that openCategory(1) opens. The helper test
        // reads category 2 the same way.
        values.put("dish_id", 2);
        values.put("dish_name", "Plain Cookies");
        // The row has no dish_img, which is the case this part checks.
        new SqlLiteHelper(main).getWritableDatabase().insert("sub_category", null, values);
        Activity dishes = openCategory(1);
        assertEquals(Arrays.asList("Butter Cookies", "Oat Cookies", "Plain Cookies"), names(list(dishes)));
        // Position 2 is the inserted Plain Cookies row.
        addToFavourite(openDish(dishes, 2));
        assertEquals(Arrays.asList("Plain Cookies"), names(list(openBookmarks())));
    }

    @Test
    public void addToFavouriteStoresTheDishOnce() {
        AlertDialog dialog = openDish(openCategory(0), 0);
        // The dialog's message is the dish's method.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Beat 4 eggs"));
        addToFavourite(dialog);
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        SqlLiteHelper helper = new SqlLiteHelper(main);
        assertTrue(helper.getSweetType("favourites").contains("Sponge Cake"));
        // Index 1 is used because index 0 of the stored lists holds the placeholder.
        assertEquals("Sponge Cake", Store_Preferences.getTitleName().get(1));
        assertEquals("sponge_cake", Store_Preferences.getImagenm().get(1));

        // Opening the same dish again and adding it must be refused.
        addToFavourite(openDish(openCategory(0), 0));
        assertEquals("Already added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, helper.getTaskCount());
        // Size 2 is the placeholder plus one dish, so the refused insert left the preferences
        // unchanged.
        assertEquals(2, Store_Preferences.getTitleName().size());
    }

    @Test
    public void bookmarksShowTheFavouritesAndDeleteRemovesOne() {
        // Category 0, row 1 is Chocolate Cake, and category 1, row 0 is Butter Cookies.
        addToFavourite(openDish(openCategory(0), 1));
        addToFavourite(openDish(openCategory(1), 0));
        Activity bookmarks = openBookmarks();
        ListView list = list(bookmarks);
        assertEquals(Arrays.asList("Chocolate Cake", "Butter Cookies"), names(list));

        // The first row's delete button removes Chocolate Cake.
        list.getChildAt(0).findViewById(R.id.iv_Delete).performClick();
        // The open list refreshes in place, and a newly opened bookmarks screen shows the same.
        assertEquals(Arrays.asList("Butter Cookies"), names(list(bookmarks)));
        assertEquals(Arrays.asList("Butter Cookies"), names(list(openBookmarks())));
        assertFalse(Store_Preferences.getTitleName().contains("Chocolate Cake"));
        assertFalse(Store_Preferences.getImagenm().contains("chocolate_cake"));
        // Size 2 is the placeholder plus Butter Cookies, so the deleted dish's method was removed
        // too.
        assertEquals(2, Store_Preferences.getMethod().size());
        assertTrue(Store_Preferences.getMethod().get(1).startsWith("Cream 200 g butter"));
    }
}
