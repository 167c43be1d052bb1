/*
 * Brings an existing SQLite database from oldVersion up to the current schema, then asks
 * AppDataSyncService for any follow-up sync that the steps called for. doUpgrade prepares a
 * CardDao on the given connection source and enters the switch at the step numbered oldVersion +
 * 1. It runs that step and every later one, mixing raw SQL on the SQLiteDatabase with ORMLite
 * table and builder calls on the same connection source. Steps only record sync needs in three
 * local flags, and the service starts happen after the switch. The method is synchronized on the
 * class, so two calls of doUpgrade never run at once.
 */
package com.ixlenex.android.ormlite.support;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Category;
import com.ixlenex.android.models.orm.Contact;
import com.ixlenex.android.models.orm.LatentPayPalPayment;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.models.orm.MerchantCardTemplate;
import com.ixlenex.android.models.orm.MerchantCategory;
import com.ixlenex.android.models.orm.ShopCard;
import com.ixlenex.android.orm.dao.CardDao;
import com.ixlenex.android.services.sync.AppDataSyncService;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.Log;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UpgradeHelper {

    /**
     * Example: oldVersion 39 gives switch value 40, so cases 40, 41 and 42 run. barcode_url is
     * added, the cards_version preference is removed, and the card table is dropped and recreated
     * in both 41 and 42. doResync and doLogin are set while doMerchantResync stays false, which
     * ends in two service starts. If oldVersion + 1 falls outside 2 to 42, as with 0 or 42, no
     * case matches, nothing changes and no service starts. Any exception thrown by a step skips
     * the remaining steps and all service starts.
     */
    public synchronized static void doUpgrade(Context context, SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
        // setConnectionSource has to come before initialize, which ORMLite rejects when no
        // connection source is set. The DAO follows the current Card class mapping and is used by
        // cases 9, 15 and 31.
        CardDao cardDao = new CardDao();
        cardDao.setConnectionSource(connectionSource);
        cardDao.initialize();
        String sql;
        // Only cases 39, 41 and 42 set these flags, and they are read only after the switch. Each
        // kind of sync is therefore requested at most once per upgrade, however many steps ran.
        boolean doMerchantResync = false;
        boolean doResync = false;
        boolean doLogin = false;
        // Cases fall through, so every step after the starting version runs in order.
        switch (oldVersion + 1) {
            // Each ALTER TABLE ADD COLUMN step must run only once per database, because SQLite
            // rejects adding a column that already exists. oldVersion must therefore be the
            // version the database really has.
            case 2:
                sql = "ALTER TABLE `card` ADD COLUMN `priority` INT(11) DEFAULT 2";
                database.execSQL(sql);
            // Cases 3 and 4 share one step, as do 5 and 6, and 25 and 26. For example, oldVersion
            // 2 and oldVersion 3 both start by adding barcode_spaces_allowed.
            case 3:
            case 4:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `barcode_spaces_allowed` TINYINT DEFAULT 1";
                database.execSQL(sql);
            case 5:
            case 6:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `redemption_instructions` VARCHAR(512)";
                database.execSQL(sql);
            case 7:
                // Wipe old cache files from the device
                try {
                    context.deleteFile("celebrations.obj");
                    context.deleteFile("upcoming-celebrations.obj");
                }
                catch (Exception e) {
                    Log.debug(UpgradeHelper.class,"Couldn't delete old cache files");
                }
            case 8:
                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `redemption_options` TINYINT(3) DEFAULT NULL");
                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `keep_plastic_card` TINYINT(1) DEFAULT NULL");
            case 9:
                // Mark all cards that are not normal cards as active.
                UpdateBuilder<Card, String> cardUpdateBuilder = cardDao.updateBuilder();
                cardUpdateBuilder.updateColumnValue("status", Card.Status.Active);
                cardUpdateBuilder.where().not().eq("card_type", Card.CardType.Normal);
                cardUpdateBuilder.update();
            case 10:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `back_image_id` VARCHAR(255)");
            case 11:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `skimlinks_disabled` tinyint(1) DEFAULT NULL";
                database.execSQL(sql);
            case 12:
                DeleteBuilder<Card, String> deleteBuilder = cardDao.deleteBuilder();
                deleteBuilder.where().ne("card_type", Card.CardType.Normal).and().eq("deleted", true);
            case 13:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `video_message_id` VARCHAR(255)");
                database.execSQL("ALTER TABLE `card` ADD COLUMN `audio_message_id` VARCHAR(255)");
            case 14:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `samsung_wallet_ticket` VARCHAR(255)");
            case 15:
                // Populate the source of normal cards that have none
                UpdateBuilder<Card, String> cardUpdateSourceBuilder = cardDao.updateBuilder();
                cardUpdateSourceBuilder.updateColumnValue("source", Card.Source.Manual);
                cardUpdateSourceBuilder.where().eq("card_type", Card.CardType.Normal).and().isNull("source");
                cardUpdateSourceBuilder.update();
            case 16:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `local_back_image` TINYINT(1) DEFAULT NULL");
                database.execSQL("ALTER TABLE `card` ADD COLUMN `local_cover_image` TINYINT(1) DEFAULT NULL");
            case 17:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `include_terms_inline` tinyint(1) DEFAULT NULL";
                database.execSQL(sql);
            case 18:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `gift_card_name` VARCHAR(255)";
                database.execSQL(sql);
            case 19:
                sql = "ALTER TABLE `card` ADD COLUMN `local_cover_path` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `card` ADD COLUMN `local_card_back_path` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
            case 20:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `google_id` VARCHAR(255)";
                database.execSQL(sql);
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `twitter_id` VARCHAR(255)";
                database.execSQL(sql);
            case 21:
                // createTable issues a plain CREATE TABLE from the class mapping, which fails if
                // the table already exists, so this step also relies on oldVersion being accurate.
                TableUtils.createTable(connectionSource, LatentPayPalPayment.class);
            case 22:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `android_homepage_url` VARCHAR(255)";
                database.execSQL(sql);
            case 23:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `has_reveal_terms_html` TINYINT(1) DEFAULT NULL";
                database.execSQL(sql);
            case 24:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `read_only_transactions` TINYINT(1) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `android_online_redemption_url_template` VARCHAR(1024) DEFAULT NULL";
                database.execSQL(sql);
            case 25:
            case 26:
                // The renames must come before the ALTER on latent_paypal_payment just below, and
                // before every later step, because those use only the new names.
                sql = "ALTER TABLE `latentgyftcode` RENAME TO `latent_gyft_code`";
                database.execSQL(sql);
                sql = "ALTER TABLE `latentpaypalpayment` RENAME TO `latent_paypal_payment`";
                database.execSQL(sql);
                database.execSQL("ALTER TABLE `latent_paypal_payment` ADD COLUMN `authorization_id` VARCHAR(255)");
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `has_digital_goods` TINYINT(1) DEFAULT NULL";
                database.execSQL(sql);
            case 27:
                sql = "ALTER TABLE `latent_paypal_payment` ADD COLUMN `merchant_id` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `latent_paypal_payment` ADD COLUMN `payment_value` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `latent_paypal_payment` ADD COLUMN `card_value` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `latent_paypal_payment` ADD COLUMN `date` LONG DEFAULT 0";
                database.execSQL(sql);
            case 28:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `balance_checking_required` TINYINT(1) DEFAULT NULL";
                database.execSQL(sql);
            case 29:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `bitcoin_payment_disabled` TINYINT(1) DEFAULT NULL";
                database.execSQL(sql);
            case 30:
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `homepage_label` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
                sql = "ALTER TABLE `custom_merchant` ADD COLUMN `primary_color_hex` VARCHAR(255) DEFAULT NULL";
                database.execSQL(sql);
            case 31:
                TableUtils.createTable(connectionSource, CardGroup.class);
                database.execSQL("ALTER TABLE `card` ADD COLUMN `order_id` VARCHAR(255) DEFAULT NULL");
                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `background_color_hex` VARCHAR(255) DEFAULT NULL");

                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `description` TEXT");
                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `long_description` TEXT");
                database.execSQL("ALTER TABLE `custom_merchant` ADD COLUMN `online_redemption_url_template` VARCHAR(1024) DEFAULT NULL");
                cardDao.deleteNotNormalCards();
                // commit writes the preference removal synchronously before the next step runs,
                // while case 42 uses apply, which writes in the background.
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("gyft.card.cards_version").commit();
            case 32:
                TableUtils.createTable(connectionSource, Contact.class);
            case 33:
                // Every later step must refer to `merchant` after this rename. Steps before it
                // still use `custom_merchant` because they run on the older schema.
                database.execSQL("ALTER TABLE `custom_merchant` RENAME TO `merchant`");
                TableUtils.createTable(connectionSource, MerchantCardField.class);
                TableUtils.createTable(connectionSource, MerchantCardTemplate.class);
                TableUtils.createTable(connectionSource, MerchantCategory.class);
                TableUtils.createTable(connectionSource, Category.class);
            case 34:
                database.execSQL("DROP TABLE `latent_gyft_code`");
                database.execSQL("ALTER TABLE `latent_paypal_payment` ADD COLUMN `dalsalio_session_id` VARCHAR(255) DEFAULT NULL");
            case 35:
                database.execSQL("ALTER TABLE `latent_paypal_payment` ADD COLUMN `forter_session_id` VARCHAR(255) DEFAULT NULL");
            case 36:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `last_balance_check` LONG DEFAULT 0");
            case 37:
                // dropTable with ignoreErrors set to true does not fail when the table is missing.
                // The drop and create discard every existing row and rebuild the table from the
                // current class mapping.
                TableUtils.dropTable(connectionSource, CardGroup.class, true);
                TableUtils.createTable(connectionSource, CardGroup.class);
            case 38:
                TableUtils.dropTable(connectionSource, Contact.class, true);
                TableUtils.createTable(connectionSource, Contact.class);
                TableUtils.createTable(connectionSource, ShopCard.class);
            case 39:
                database.execSQL("ALTER TABLE `shop_card` ADD COLUMN `opening_balance` VARCHAR(255) DEFAULT NULL");
                // This only marks the merchant resync, and the service is started after all later
                // steps have run.
                doMerchantResync = true;
            case 40:
                database.execSQL("ALTER TABLE `card` ADD COLUMN `barcode_url` TEXT DEFAULT NULL");
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("gyft.card.cards_version").commit();
            case 41:
                // Cases 41 and 42 each drop and recreate the card table, so any upgrade passing
                // through them ends with an empty card table. doResync requests a sync once the
                // switch ends.
                TableUtils.dropTable(connectionSource, Card.class, true);
                TableUtils.createTable(connectionSource, Card.class);
                doResync = true;
            case 42:
                TableUtils.dropTable(connectionSource, Card.class, true);
                TableUtils.createTable(connectionSource, Card.class);
                database.execSQL("ALTER TABLE `latent_paypal_payment` ADD COLUMN `payer_id` VARCHAR(255) DEFAULT NULL");
                // Besides the cards_version key, this removes LOCAL_SECRET_KEY, and doLogin
                // requests the post-login sync.
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("gyft.card.cards_version").remove("LOCAL_SECRET_KEY").apply();
                doLogin = true;
        }

        // Each set flag sends its own start request to AppDataSyncService, in the order merchant
        // resync, resync, post-login sync. The merchant resync uses a different syncReason from
        // the other two.
        if (doMerchantResync) {
            Intent resyncIntent = new Intent(context, AppDataSyncService.class);
            resyncIntent.putExtra("do_merchant_resync", true);
            resyncIntent.putExtra("syncReason", Constants.SyncReason.MERCHANT_DATABASE_UPGRADE);
            context.startService(resyncIntent);
        }

        if (doResync) {
            Intent resyncIntent = new Intent(context, AppDataSyncService.class);
            resyncIntent.putExtra("do_resync", true);
            resyncIntent.putExtra("syncReason", Constants.SyncReason.DATABASE_UPGRADE);
            context.startService(resyncIntent);
        }

        if (doLogin) {
            Intent loginIntent = new Intent(context, AppDataSyncService.class);
            loginIntent.putExtra("do_post_login_sync", true);
            loginIntent.putExtra("syncReason", Constants.SyncReason.DATABASE_UPGRADE);
            context.startService(loginIntent);
        }

    }

}
