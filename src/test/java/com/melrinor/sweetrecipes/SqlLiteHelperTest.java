/*
 * Checks SqlLiteHelper directly against the database copied from the assets, together with its
 * decryption helper. The first test takes the favourites table through an insert, a refused
 * duplicate, counting and a delete. It then updates sub_category and checks that a second copy
 * from the assets keeps those changes. The other two encrypt a known text with AES and check that
 * DecryptData recovers it or rejects a key of the wrong length.
 */
package com.melrinor.sweetrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.util.Base64;

import com.melrinor.database_helper.SqlLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The favourites table and DecryptData, for a caller of SqlLiteHelper. */
@RunWith(RobolectricTestRunner.class)
public class SqlLiteHelperTest {

    /**
     * Builds a favourites row in which only the id and name vary, so each test decides whether two
     * rows clash.
     */
    private static ContentValues dish(String id, String name) {
        ContentValues values = new ContentValues();
        values.put("dish_id", id);
        values.put("dish_name", name);
        values.put("dish_desc", "Mix and bake.");
        values.put("dish_img", "cakes");
        return values;
    }

    @Test
    public void favouritesTableCountsDeletesAndUpdatesOnTheShippedDatabase() throws Exception {
        SqlLiteHelper helper = new SqlLiteHelper(RuntimeEnvironment.getApplication());
        helper.CopyDataBaseFromAsset();
        // The favourites table starts empty and is reported as an empty JSON array.
        assertEquals("[]", helper.getSweetType("favourites"));

        // A successful insert returns something other than -1 and shows the "Added to favorite"
        // toast.
        assertTrue(helper.Insert("favourites", dish("1", "Sponge Cake")) != -1);
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        helper.Insert("favourites", dish("2", "Oat Cookies"));
        assertEquals(2, helper.getTaskCount());

        // A different dish_id with an already stored name is refused, and the count stays at 2.
        assertEquals(-1, helper.Insert("favourites", dish("3", "Sponge Cake")));
        assertEquals("Already added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(2, helper.getTaskCount());

        // With id 1, the Sponge Cake row goes, leaving Oat Cookies as the only favourite.
        helper.delete("favourites", 1);
        assertEquals(1, helper.getTaskCount());
        assertTrue(helper.getSweetType("favourites").contains("Oat Cookies"));

        ContentValues values = new ContentValues();
        values.put("dish_desc", "Stir, then bake for 10 minutes.");
        // Changes the method of the dish named Oat Cookies in sub_category. The
        // getSubCategoryTable call with 2 then finds it in that category's rows.
        helper.update(values, "sub_category", "dish_name", "Oat Cookies");
        assertTrue(helper.getSubCategoryTable("sub_category", 2).contains("Stir, then bake for 10 minutes."));

        // A second copy leaves the written database in place.
        new SqlLiteHelper(RuntimeEnvironment.getApplication()).CopyDataBaseFromAsset();
        assertEquals(1, helper.getTaskCount());
    }

    @Test
    public void decryptDataLeavesThePlainTextInMsgString() throws Exception {
        // Sixteen bytes, so this is a 128-bit AES key.
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // Plain "AES" uses the provider's default mode and padding, and the round trip holds only
        // if DecryptData decrypts the same way.
        String encrypted = Base64.encodeToString(cipher.doFinal("Sugar syrup".getBytes("UTF-8")), Base64.DEFAULT);

        SqlLiteHelper helper = new SqlLiteHelper(RuntimeEnvironment.getApplication());
        // Both the key and the ciphertext are passed as Base64 text.
        helper.DecryptData(Base64.encodeToString(key, Base64.DEFAULT), encrypted);
        // The test reads the plain text from the public msgString field.
        assertEquals("Sugar syrup", helper.msgString);
    }

    @Test(expected = InvalidKeyException.class)
    public void decryptDataRefusesAKeyOfTheWrongLength() throws Exception {
        // AES accepts only 16, 24 or 32 byte keys, so a 10-byte key must raise
        // InvalidKeyException.
        new SqlLiteHelper(RuntimeEnvironment.getApplication())
                .DecryptData(Base64.encodeToString(new byte[10], Base64.DEFAULT), "AAAA");
    }
}
