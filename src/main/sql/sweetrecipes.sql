-- Builds src/main/assets/sweetrecipes.sqlite:
--   rm -f src/main/assets/sweetrecipes.sqlite && sqlite3 src/main/assets/sweetrecipes.sqlite < src/main/sql/sweetrecipes.sql
-- sub_category.dish_id holds the sweet_id of the dish's category; poster and dish_img name drawables.
CREATE TABLE sweet_category (sweet_id INTEGER, sweet_name TEXT, poster TEXT);
CREATE TABLE sub_category (dish_id INTEGER, dish_name TEXT, dish_desc TEXT, dish_img TEXT, favourites TEXT);
CREATE TABLE favourites (dish_id INTEGER, dish_name TEXT, dish_desc TEXT, dish_img TEXT);

INSERT INTO sweet_category VALUES (1, 'Cakes', 'cakes');
INSERT INTO sweet_category VALUES (2, 'Cookies', 'cookies');

INSERT INTO sub_category VALUES (1, 'Sponge Cake',
    'Beat 4 eggs with 120 g sugar until pale. Fold in 120 g flour. Bake in a lined tin at 180 C for 25 minutes.',
    'sponge_cake', '0');
INSERT INTO sub_category VALUES (1, 'Chocolate Cake',
    'Mix 200 g flour, 50 g cocoa, 200 g sugar, 2 eggs, 100 ml oil and 200 ml milk. Bake at 175 C for 35 minutes.',
    'chocolate_cake', '0');
INSERT INTO sub_category VALUES (2, 'Butter Cookies',
    'Cream 200 g butter with 100 g sugar, add 300 g flour, roll into balls and bake at 170 C for 12 minutes.',
    'butter_cookies', '0');
INSERT INTO sub_category VALUES (2, 'Oat Cookies',
    'Stir 150 g oats, 100 g flour, 100 g brown sugar, 1 egg and 100 g melted butter. Bake spoonfuls at 180 C for 10 minutes.',
    'oat_cookies', '0');
