// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device.
 */
public class MrUserInfoDbHelper extends SQLiteOpenHelper {

    public MrUserInfoDbHelper(Context context) {
        super(context, "mr_user_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (uid TEXT PRIMARY KEY, name TEXT, phone TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveAccount(String uid, String name, String phone) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO account (uid, name, phone) VALUES (?, ?, ?)",
                new Object[]{uid, name, phone});
        close();
    }

    public List<AccountInfoEntity> getAccounts() {
        List<AccountInfoEntity> accounts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT uid, name, phone FROM account ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            accounts.add(new AccountInfoEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        close();
        return accounts;
    }

    public static class AccountInfoEntity {
        private final String uid;
        private final String name;
        private final String phone;

        public AccountInfoEntity(String uid, String name, String phone) {
            this.uid = uid;
            this.name = name;
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
