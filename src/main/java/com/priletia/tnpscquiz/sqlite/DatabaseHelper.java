package com.priletia.tnpscquiz.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.priletia.tnpscquiz.model.ModelFavourite;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works with a prebuilt SQLite file named "Question" that ships in the assets. It is copied once
 * into the app's databases directory and never built by SQL, so onCreate and onUpgrade do nothing.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static String DB_PATH = null;
    private static final String DATABASE_NAME = "Question";
    private static final int DATABASE_VERSION = 1;
    /**
     * Set only by openDataBase, and closed by close().
     */
    public static SQLiteDatabase sqLiteDb;
    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;

        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        // The copy happens only when the file cannot be opened. An existing file is always kept,
        // so a changed asset does not replace a database that is already installed.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.e("Fail", "Database already exist");
        } else {
            // By calling this method and empty database will be created into the default system path
            // of your application so we are gonna be able to overwrite that database with our database.

            this.getReadableDatabase();
            // getReadableDatabase above creates the databases directory and an empty file, which
            // the copy then overwrites; its connection is closed first, so no open handle or log
            // file of the empty database outlives the copy. A failed copy is rethrown as an Error,
            // not an IOException, so a catch of IOException will not see it.
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // A read-only open is used as the existence test, and a SQLiteException means no usable
        // file. The handle is closed at once because only the result matters.
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // Database doesn't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        // Open the empty db as the output stream; both streams are closed whether or not the copy
        // completes
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // Opens read-only into the shared static field. Writes go through getWritableDatabase
        // instead.
        sqLiteDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (sqLiteDb != null) {
            sqLiteDb.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /*******************************************************************************************
     *
     * FORM SELECTING DATA
     *
     ******************************************************************************************/

    public ArrayList<HashMap<String, String>> getValuesFromTable(String tableName) {

        // Returns one map per row, keyed by column name, with every text value read as a String.
        // Returns null, not an empty list, when the table has no rows or the query throws, so
        // callers must check for null.
        SQLiteDatabase db = null;
        String sqlQuerySelectFromTable;

        // Cursor to parse all the query output
        Cursor cursor;

        // Outer array containing all the rows
        ArrayList<HashMap<String, String>> dataArray = null;

        // Inner hashmap containing data on a single row
        HashMap<String, String> singleRowData;


        try {
            db = this.getReadableDatabase();

            // Setting up SQL query
            sqlQuerySelectFromTable = "SELECT * FROM '" + tableName + "'";
            // Running query and adding data into cursor
            cursor = db.rawQuery(sqlQuerySelectFromTable, null);


            // Parsing through the cursor and adding data to the inner and outer lists

            // If cursor.moveToFirst() returns false it means no data was returned from the table using the query above
            if (cursor.moveToFirst()) {
                // Initializing dataArray to an object - since values will be returned from the database and put into it
                dataArray = new ArrayList<HashMap<String, String>>();
                do {
                    // String representation of data retrieved in current row
                    String currentValue;

                    // String representation of column name of data retrieved in current row
                    String currentValueColumnName;

                    // Initializing singleRowData to be able to put data into it
                    singleRowData = new HashMap<String, String>();

                    // Going through each column, and putting data into the singleRowData ArrayList
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Getting data out of column specified in the above for loop; an image
                        // (BLOB) cannot be read as a String, so it maps to null
                        currentValue = cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i);

                        // Getting column name of data from column specified in the above for loop
                        currentValueColumnName = cursor.getColumnName(i);
                        // Adding data and column name to current singleRowData
                        singleRowData.put(currentValueColumnName, currentValue);
                    }

                    // Adding current singleRowData to outer array
                    dataArray.add(singleRowData);

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The database is closed after each call, so the next call opens it again.
            db.close();
        }

        return dataArray;
    }

    // Overloading
    public ArrayList<HashMap<String, String>> getValuesFromTable(String tableName, String condition) {

        // Setting up SQL query, cursor, SQLiteDatabase
        SQLiteDatabase db = null;
        // condition is appended word for word after the table name, so it must be a whole clause
        // with its own keyword. For example, "WHERE lesson='1'" gives SELECT * FROM 'tb' WHERE
        // lesson='1'. A null or empty condition selects every row. An empty result returns null,
        // as in the overload above.
        String sqlQueryGetValueFromTable;
        Cursor cursor;

        // Array lists storing the data
        ArrayList<HashMap<String, String>> dataArray = null;
        HashMap<String, String> singleRowData;

        try {
            db = this.getReadableDatabase();

            // Setting up SQL query for getting values
            sqlQueryGetValueFromTable = "SELECT * FROM '" + tableName + "'";

            // Appending condition if it contains any data
            if (condition != null && condition.length() > 0) {
                sqlQueryGetValueFromTable = sqlQueryGetValueFromTable + " " + condition;
            }
            Log.e("Query", sqlQueryGetValueFromTable);
            // Getting cursor from sqlQuery
            cursor = db.rawQuery(sqlQueryGetValueFromTable, null);

            // Parsing through the cursor and adding data to the inner and outer lists

            // If cursor.moveToFirst() returns false it means no data was returned from the table using the query above
            if (cursor.moveToFirst()) {
                // Initializing dataArray to an object - since values will be returned from the database and put into it
                dataArray = new ArrayList<HashMap<String, String>>();
                do {
                    // String representation of data retrieved in current row
                    String currentValue;

                    // String representation of column name of data retrieved in current row
                    String currentValueColumnName;

                    // Initializing singleRowData to be able to put data into it
                    singleRowData = new HashMap<String, String>();

                    // Going through each column, and putting data into the singleRowData ArrayList
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Getting data out of column specified in the above for loop; an image
                        // (BLOB) cannot be read as a String, so it maps to null
                        currentValue = cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i);

                        // Getting column name of data from column specified in the above for loop
                        currentValueColumnName = cursor.getColumnName(i);
                        // Adding data and column name to current singleRowData
                        singleRowData.put(currentValueColumnName, currentValue);
                    }

                    // Adding current singleRowData to outer array
                    dataArray.add(singleRowData);

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }

        return dataArray;
    }

    /*******************************************************************************************
     *
     * FORM INSERTING DATA
     *
     ******************************************************************************************/

    public boolean insertValuesIntoTableObject(String tableName, String[] columnsNames, ModelFavourite obj_ModelClass) {

        // Setting up SQLiteDatabase and the values to insert
        SQLiteDatabase db = this.getWritableDatabase();
        // columnsNames must hold at least 16 names in this order: medium, table name, lesson,
        // question, option1 to option4, correct, favourite, score, image question, image option1
        // to option4. A shorter array throws inside the try, and the method returns false.
        ContentValues insertValues = new ContentValues();

        boolean status;

        try {
            insertValues.put(columnsNames[0], obj_ModelClass.getMedium());
            insertValues.put(columnsNames[1], obj_ModelClass.getTbName());
            insertValues.put(columnsNames[2], obj_ModelClass.getLesson());
            insertValues.put(columnsNames[3], obj_ModelClass.getQuestion());
            insertValues.put(columnsNames[4], obj_ModelClass.getOption1());
            insertValues.put(columnsNames[5], obj_ModelClass.getOption2());
            insertValues.put(columnsNames[6], obj_ModelClass.getOption3());
            insertValues.put(columnsNames[7], obj_ModelClass.getOption4());
            insertValues.put(columnsNames[8], obj_ModelClass.getCorrect());
            insertValues.put(columnsNames[9], obj_ModelClass.getFavourite());
            insertValues.put(columnsNames[10], obj_ModelClass.getScore());
            insertValues.put(columnsNames[11], obj_ModelClass.getImage_question());
            insertValues.put(columnsNames[12], obj_ModelClass.getImage_option1());
            insertValues.put(columnsNames[13], obj_ModelClass.getImage_option2());
            insertValues.put(columnsNames[14], obj_ModelClass.getImage_option3());
            insertValues.put(columnsNames[15], obj_ModelClass.getImage_option4());


            // insert reports failure by returning -1 instead of throwing.
            if (db.insert(tableName, null, insertValues) == -1) {
                status = false;
            } else {
                status = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            insertValues.clear();
            db.close();
        }

        return status;
    }

    /**
     * Insert new record into existing database (dynamic insert)
     *
     * @param tableName   : table name to which record has to be inserted
     * @param columnNames : String[] array containing column headers with respect to values array
     * @param values      : String[] array containing values with respect to columnNames array
     * @return true if a record inserted else false
     */
    public boolean insertValuesIntoTable(String tableName, String[] columnNames, String[] values) {

        // Setting up SQLiteDatabase and the values to insert
        SQLiteDatabase db = this.getWritableDatabase();
        // values is matched to columnNames by index. Extra values are ignored. A values array
        // shorter than columnNames throws inside the try, so the method returns false and nothing
        // is inserted.
        ContentValues insertValues = new ContentValues();

        boolean status;

        try {
            int i = 0;
            for (String columnName : columnNames) {
                String value = values[i];
                insertValues.put(columnName, value);
                i++;
            }
            if (db.insert(tableName, null, insertValues) == -1) {
                status = false;
            } else {
                status = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            insertValues.clear();
            db.close();
        }

        return status;
    }

    /*******************************************************************************************
     *
     * FORM UPDATING DATA
     *
     ******************************************************************************************/

    public boolean updateValueInTable(String tableName, String column, String value, String whereClause) {

        SQLiteDatabase db = this.getWritableDatabase();
        // whereClause is passed with no bound arguments, so it must carry its own literal values.
        // A null clause updates every row. The method returns true whenever nothing throws, even
        // if no row matched.
        ContentValues updateValues = new ContentValues();
        boolean status;
        try {
            updateValues.put(column, value);
            db.update(tableName, updateValues, whereClause, null);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            db.close();
        }
        return status;
    }

    // Deleting rows matching a where clause

    public boolean deleteValuesFromTable(String tableName, String where) {

        // A null where deletes every row. Returns true whenever nothing throws, even if no row
        // matched.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean status;
        try {
            db.delete(tableName, where, null);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            db.close();
        }

        return status;
    }

    public boolean deleteValuesFromID(String tableName, String where, String[] btnid) {

        // btnid supplies, in order, the values for the "?" placeholders in where.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean status;
        try {

            db.delete(tableName, where, btnid);
            status = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        } finally {
            db.close();
        }

        return status;
    }
}
