/*
 * Copies a bundled SQLite area database from the app's assets into the app's database directory,
 * then answers lookups against that copy. The copy is made only when the asset name differs from
 * the one stored in shared preferences, so later starts skip it. init must run before any query,
 * because only init sets dbFile. Each query opens the file read-write and runs one parameterized
 * select. It then maps rows to AddressBeaseBean and closes both the cursor and the database before
 * returning.
 */
package love.wintrue.com.agr.widget.area;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.bean.AddressBeaseBean;

public class AreaDBManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AreaDBManager instance;
    /**
     * Location of the local database copy. It stays null until init has run.
     */
    private File dbFile = null;

    private AreaDBManager() {
    }

    public static AreaDBManager getInstance() {
        if (instance == null) {
            instance = new AreaDBManager();
        }
        return instance;
    }

    public void init(Context context) {

        try {

            // Lists the file names under the areadb assets folder. The entry at index 1 serves
            // both as the file to copy and as the version marker compared below.
            String[] list = context.getAssets().list("areadb");
            // 存放在/data/data目录
            dbFile = context.getDatabasePath("area.db");  // 获得数据库文件

            if (list != null && list.length > 0) {
                String assetName = list[1];
                // 已复制的数据库版本与资源一致时不再复制
                String copiedName = context.getSharedPreferences("test", Context.MODE_PRIVATE).getString("area_db_version"     ,"");
                if(TextUtils.equals(assetName,copiedName)){
                    return;
                }

                // 判断文件是否存在
                if(dbFile.exists()&&dbFile.isFile()){
                    dbFile.delete();
                }
                // The database directory may not exist yet, so it is created before createNewFile
                // needs it.
                if (!dbFile.getParentFile().exists()) {
                    dbFile.getParentFile().mkdirs();
                }
                dbFile.createNewFile();
                // Try-with-resources closes both streams even when a read or write throws.
                try (InputStream is = context.getAssets().open("areadb/"+assetName);
                     FileOutputStream fos = new FileOutputStream(dbFile)) {
                    int len = -1;
                    byte[] buffer = new byte[2048];
                    // Copies in 2048-byte chunks. read returns -1 at the end of the stream, which
                    // ends the loop.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }

                // The name is stored only after the copy loop finishes without an exception. A
                // copy that fails part-way is therefore attempted again on the next init.
                SharedPreferences.Editor editor = context.getSharedPreferences("test", Context.MODE_PRIVATE).edit();
                editor.putString("area_db_version", assetName);
                editor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up one area by local_code and returns the first matching row, or null when none
     * matches. Columns are read by position: 0 as the id, 1 as the name and 3 as the parent id.
     * The table's column order must therefore stay as it is.
     */
    public AddressBeaseBean queryByAreaId(String areaId) {
        String path = dbFile.getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        if (db == null) {
            Log.e("test", "area.db is null");
            return null;
        } else {
            AddressBeaseBean areaBean = null;
            String sql = "select * from org_local_area where local_code = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{areaId});
            if (cursor.moveToNext()) {
                areaBean = new AddressBeaseBean();
                areaBean.setArea_id(cursor.getString(0));
                areaBean.setArea_name(cursor.getString(1));
                areaBean.setParent_id(cursor.getString(3));
                Log.e("test", "areabean:" + areaBean.toString());
            }
            cursor.close();
            db.close();
            return areaBean;
        }
    }

    /**
     * Returns the children of an area in real_code order, with the same column mapping as
     * queryByAreaId. A parent with no children yields an empty list rather than null.
     */
    public List<AddressBeaseBean> queryByParentId(String parentId) {
        String path = dbFile.getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        if (db == null) {
            Log.e("test", "area.db is null");
            return null;
        } else {
            String sql = "select * from org_local_area where parent_local_id = ? order by real_code";
            Cursor cursor = db.rawQuery(sql, new String[]{parentId});
            List<AddressBeaseBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AddressBeaseBean areaBean = new AddressBeaseBean();
                areaBean.setArea_id(cursor.getString(0));
                areaBean.setArea_name(cursor.getString(1));
                areaBean.setParent_id(cursor.getString(3));

                list.add(areaBean);
                Log.e("test", "areabean:" + areaBean.toString());
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * Returns every row of arrive_station. Column 0 fills both the id and the parent id, and
     * column 1 fills the name.
     */
    public List<AddressBeaseBean> queryStation() {
        String path = dbFile.getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        if (db == null) {
            Log.e("test", "area.db is null");
            return null;
        } else {
            String sql = "select * from arrive_station";
            Cursor cursor = db.rawQuery(sql,null);
            List<AddressBeaseBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AddressBeaseBean areaBean = new AddressBeaseBean();
                areaBean.setParent_id(cursor.getString(0));
                areaBean.setArea_id(cursor.getString(0));
                areaBean.setArea_name(cursor.getString(1));

                list.add(areaBean);
                Log.e("test", "areabean:" + areaBean.toString());
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * Uses the same mapping as queryStation but filters on arrive_station_code. A code with no row
     * gives an empty list.
     */
    public List<AddressBeaseBean> queryStationById(String stationCode) {
        String path = dbFile.getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        if (db == null) {
            Log.e("test", "area.db is null");
            return null;
        } else {
            String sql = "select * from arrive_station where arrive_station_code = ?";
            Cursor cursor = db.rawQuery(sql,new String[]{stationCode});
            List<AddressBeaseBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AddressBeaseBean areaBean = new AddressBeaseBean();
                areaBean.setParent_id(cursor.getString(0));
                areaBean.setArea_id(cursor.getString(0));
                areaBean.setArea_name(cursor.getString(1));

                list.add(areaBean);
                Log.e("test", "areabean:" + areaBean.toString());
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * Reads the factory table with the station mapping: column 0 becomes both id and parent id,
     * and column 1 the name. Every row sharing the id is kept in the returned list.
     */
    public List<AddressBeaseBean> queryFactoryById(String factoryId) {
        String path = dbFile.getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        if (db == null) {
            Log.e("test", "area.db is null");
            return null;
        } else {
            String sql = "select * from factory where factory_id = ?";
            Cursor cursor = db.rawQuery(sql,new String[]{factoryId});
            List<AddressBeaseBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AddressBeaseBean areaBean = new AddressBeaseBean();
                areaBean.setParent_id(cursor.getString(0));
                areaBean.setArea_id(cursor.getString(0));
                areaBean.setArea_name(cursor.getString(1));

                list.add(areaBean);
                Log.e("test", "areabean:" + areaBean.toString());
            }
            cursor.close();
            db.close();
            return list;
        }
    }
}
