/*
 * Stores quiz score rows and favourite questions in a SQLite database and reads, updates and
 * deletes them through static helpers. Constructing an instance makes the helper create and open
 * the database, then closes it. Every static method builds its own DatabaseHelper and hands it a
 * condition string assembled here. Text values pass through escape before they are placed inside
 * single quotes. Read methods return each row as a map from column name to value.
 */
package com.priletia.tnpscquiz.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.priletia.tnpscquiz.constants.Constant;
import com.priletia.tnpscquiz.model.ModelFavourite;
import com.priletia.tnpscquiz.model.ModelScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TableDB
{
	/**
	 * Table names passed as tableName by callers; these fields are public and not final, so any
	 * code can reassign them.
	 */
	public static String TABLE_tamil = "common_tamil";
	public static String TABLE_english = "common_english";
	public static String TABLE_tamil_maths = "tamil_maths";
	public static String TABLE_tamil_science = "tamil_science";
	public static String TABLE_tamil_social = "tamil_social";
	public static String TABLE_tet_oldquestions = "tet_oldquestions";
	public static String TABLE_tnpsc_group2oldquestions = "tnpsc_group2oldquestions";
	public static String TABLE_tnpsc_group4oldquestions = "tnpsc_group4oldquestions";
	public static String TABLE_tnpsc_vaooldquestions = "tnpsc_vaooldquestions";
	
	public static String TABLE_tet_selftestquestions = "tet_selftestquestions";
	
	/**
	 * Lesson labels of the form "Lesson n". They are not final, so they can be changed at run time
	 * like the table names.
	 */
	public static String LESSON1 = "Lesson 1";
	public static String LESSON2 = "Lesson 2";
	public static String LESSON3 = "Lesson 3";
	public static String LESSON4 = "Lesson 4";
	public static String LESSON5 = "Lesson 5";
	public static String LESSON6 = "Lesson 6";
	public static String LESSON7 = "Lesson 7";
	public static String LESSON8 = "Lesson 8";
	public static String LESSON9 = "Lesson 9";
	public static String LESSON10 = "Lesson 10";
	public static String LESSON11 = "Lesson 11";
	public static String LESSON12 = "Lesson 12";
	public static String LESSON13 = "Lesson 13";
	public static String LESSON14 = "Lesson 14";
	public static String LESSON15 = "Lesson 15";
	public static String LESSON16 = "Lesson 16";
	public static String LESSON17 = "Lesson 17";
	public static String LESSON18 = "Lesson 18";
	public static String LESSON19 = "Lesson 19";
	public static String LESSON20 = "Lesson 20";
	public static String LESSON21 = "Lesson 21";
	public static String LESSON22 = "Lesson 22";
	public static String LESSON23 = "Lesson 23";
	public static String LESSON24 = "Lesson 24";
	public static String LESSON25 = "Lesson 25";
	public static String LESSON26 = "Lesson 26";
	public static String LESSON27 = "Lesson 27";
	public static String LESSON28 = "Lesson 28";
	public static String LESSON29 = "Lesson 29";
	public static String LESSON30 = "Lesson 30";
	public static String LESSON31 = "Lesson 31";
	public static String LESSON32 = "Lesson 32";
	public static String LESSON33 = "Lesson 33";
	public static String LESSON34 = "Lesson 34";
	public static String LESSON35 = "Lesson 35";
	public static String LESSON36 = "Lesson 36";
	public static String LESSON37 = "Lesson 37";
	public static String LESSON38 = "Lesson 38";
	public static String LESSON39 = "Lesson 39";
	public static String LESSON40 = "Lesson 40";
	public static String LESSON41 = "Lesson 41";
	public static String LESSON42 = "Lesson 42";
	/**
	 * initialize table coloumn for MASTER TABLE
	 */
	private static String[] getAllColumnNamesArray()
	{
		// Score row columns, in the same order as the values insertRecord builds; entry i here
		// pairs with entry i of getAllColumnTypesArray, seven of each.
		String columnNameArray[] =
		{ Constant.TB_NAME, Constant.SCORE_DATE, Constant.TOTAL_TIME, Constant.CORRECT, Constant.WRONG,
				Constant.TOTAL_SCORE, Constant.LESSON };
		return columnNameArray;
	}

	private static String[] getAllColumnTypesArray()
	{
		String columnTypeArray[] =
		{ "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT" , "TEXT"};
		return columnTypeArray;
	}
	
	/**
	 * initialize table coloumn for FAVOURITE table
	 */
	private static String[] getAllColumnNameFavouriteArray()
	{
		// Favourite row columns; insertFavourite passes this array to the helper together with the
		// model object rather than a value array.
		String columnNameArray[] =
		{ Constant.MEDIUM, Constant.TB_NAME, Constant.LESSON, Constant.QUESTION, Constant.OPTION1, Constant.OPTION2,
				Constant.OPTION3, Constant.OPTION4, Constant.CORRECT, Constant.FAVOURITE ,Constant.SCORE,Constant.IMAGE_QUESTION,
				Constant.IMAGE_OPTION1,Constant.IMAGE_OPTION2,Constant.IMAGE_OPTION3,Constant.IMAGE_OPTION4,  };
		return columnNameArray;
	}

	private static String[] getAllColumnTypesFavouriteArray()
	{
		// Column types for the favourite layout, all TEXT except the last, which is BLOB.
		String columnTypeArray[] =
		{ "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT" , "BLOB" };
		return columnTypeArray;
}

	/**
	 * doubles single quotes so a value can sit inside a quoted SQL literal
	 */
	private static String escape(String value)
	{
		// Example: it's becomes it''s, so the quote stays inside the literal. Null stays null, and
		// when concatenated into a condition it becomes the four letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Sets up the database file once; callers can then use the static methods, which do not check
	 * that this has run.
	 */
	public TableDB(Context contexts)
	{
		DatabaseHelper db = new DatabaseHelper(contexts);
		try
		{
			db.createDataBase();
		}
		catch (IOException e)
		{
			// An IOException from createDataBase is turned into an unchecked Error, which ordinary
			// catch (Exception) blocks do not intercept.
			throw new Error("Unable to create database");
		}
		try
		{
			db.openDataBase();
		}
		catch (SQLException sqlException)
		{
			// android.database.SQLException is unchecked, so rethrowing it here passes the same
			// exception to the caller unchanged.
			throw sqlException;
		}
		// The open only proves the file is usable; every call opens its own connection, so this one
		// is closed again.
		db.close();
		Log.e("Suceess", "Open Database Successfully");
	}

	
	public static boolean insertRecord(Context contexts, ModelScore obj_ModelClass, String tableName)
	{
		boolean isInsertedData = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		String[] columnNameArray = getAllColumnNamesArray();
		// Values line up index by index with getAllColumnNamesArray, so a new score column must be
		// added at the same position in both arrays.
		String strArray[] =
		{ obj_ModelClass.getTbName(), obj_ModelClass.getScoreDate(), obj_ModelClass.getTotalTime(),
				obj_ModelClass.getCorrect(), obj_ModelClass.getWrong(), obj_ModelClass.getTotalScore(), obj_ModelClass.getLesson() };
		boolean success = db.insertValuesIntoTable(tableName, columnNameArray, strArray);
		if (success)
		{
			isInsertedData = true;
			Log.e(tableName, "Data is added successfully ;)");
		}
		return isInsertedData;
	}
	
	public static boolean insertFavourite(Context contexts, ModelFavourite obj_ModelClass, String tableName)
	{
		boolean isInsertedData = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		String[] columnNameArray = getAllColumnNameFavouriteArray();
		// Built from the model, but the insert calls below pass obj_ModelClass itself, not this
		// array.
		String strArray[] =
		{ obj_ModelClass.getMedium(), obj_ModelClass.getTbName(), obj_ModelClass.getLesson(), obj_ModelClass.getQuestion(),
				obj_ModelClass.getOption1(), obj_ModelClass.getOption2(), obj_ModelClass.getOption3(),
				obj_ModelClass.getOption4(), obj_ModelClass.getCorrect(), obj_ModelClass.getFavourite(),obj_ModelClass.getScore(), String.valueOf(obj_ModelClass.getImage_question())};
		// The duplicate check always reads the "favourite" table, whatever tableName was given.
		// Starting at true means nothing is inserted after the loop unless the loop runs and finds
		// no match.
		boolean isSame = true;
		ArrayList<HashMap<String, String>> scoreList = getQuestionList(contexts, "favourite");
		if (scoreList != null && scoreList.size() > 0)
		{
			// A match breaks out with isSame true; otherwise each pass sets it false. Example:
			// three stored questions, none equal, gives false and one insert. If the second one
			// matches, the method returns false.
			for (int i = 0; i < scoreList.size(); i++)
			{
				String question = scoreList.get(i).get(Constant.QUESTION);
				Log.e("Question", question+"=>");
				if (obj_ModelClass.getQuestion().equals(question) )
				{
					isSame = true;
					break;
				}
				else
				{
					isSame = false;
				}
			}
		}
		else
		{
			// Reached when the favourite list is null (read failed) or empty; isSame stays true,
			// so the later block cannot insert a second copy.
			boolean success = db.insertValuesIntoTableObject(tableName, columnNameArray,obj_ModelClass);
			if (success)
			{
				isInsertedData = true;
				Log.e(tableName, "Data is added successfully ;)");
			}
		}
		if(!isSame){
			boolean success = db.insertValuesIntoTableObject(tableName, columnNameArray,obj_ModelClass);
			if (success)
			{
				isInsertedData = true;
				Log.e(tableName, "Data is added successfully ;)");
			}
		}
		return isInsertedData;
	}
	
	/**
	 * getting all rows of the table
	 */
	public static ArrayList<HashMap<String, String>> getQuestionList(Context contexts, String tableName)
	{
		// Stays null if the helper throws, so callers must handle a null list as well as an empty
		// one.
		ArrayList<HashMap<String, String>> questionList = null;
		DatabaseHelper db = new DatabaseHelper(contexts);
		try
		{
			questionList = db.getValuesFromTable(tableName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Exception", e.toString());
		}
		return questionList;
	}
	
	public static ArrayList<HashMap<String, String>> getScoreListInDesc(Context contexts, String tableName)
	{
		ArrayList<HashMap<String, String>> questionList = null;
		DatabaseHelper db = new DatabaseHelper(contexts);
		try
		{
			// The text passed as a condition is an ORDER BY clause with no WHERE, giving every row
			// with the newest SCORE_DATE first by value comparison.
			String whereCondition = "ORDER BY "+Constant.SCORE_DATE+" DESC";
			Log.e("Where Condition",whereCondition);
			questionList = db.getValuesFromTable(tableName, whereCondition);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Exception", e.toString());
		}
		return questionList;
	}
	public static ArrayList<HashMap<String, String>> getScoreList(Context contexts, String tableName,String lesson)
	{
		ArrayList<HashMap<String, String>> questionList = null;
		DatabaseHelper db = new DatabaseHelper(contexts);
		try
		{
			// LIKE without % matches the whole value, ignoring ASCII case in SQLite: "Lesson 1"
			// matches "lesson 1" but not "Lesson 10". An underscore in lesson still acts as a
			// one-character wildcard.
			String whereCondition = "where " + Constant.LESSON + " like '" + escape(lesson) + "'";
			questionList = db.getValuesFromTable(tableName, whereCondition);
			// If the helper returns null, this size call throws; the catch below logs it and the
			// method returns null.
			Log.e("questionList", "SIZE:::"+questionList.size());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Exception", e.toString());
		}
		return questionList;
	}
	
	public static ArrayList<HashMap<String, String>> getScoreListByFavourite(Context contexts, String tableName,String favourite)
	{
		ArrayList<HashMap<String, String>> questionList = null;
		DatabaseHelper db = new DatabaseHelper(contexts);
		try
		{
			// The condition is fixed to rows whose FAVOURITE text is true, in any letter case; the
			// favourite argument does not change it.
			String whereCondition = " Where " + Constant.FAVOURITE + " like 'true'";
			Log.e("Where Condition",whereCondition);
			questionList = db.getValuesFromTable(tableName, whereCondition);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("Exception", e.toString());
		}
		return questionList;
	}
	
	
	
	/**
	 * getting all question of same id
	 */
	public static ArrayList<HashMap<String, String>> getQuestionFromId(Context contexts,String tableName, String id)
	{
		DatabaseHelper db = new DatabaseHelper(contexts);
		// There is no try/catch here, so helper exceptions reach the caller, unlike
		// getQuestionList.
		String whereCondition = "where " + Constant.ID + " like '" + escape(id) + "'";
		ArrayList<HashMap<String, String>> questionList = db.getValuesFromTable(tableName, whereCondition);
		return questionList;
	}

	
	/**
	 * getting all question from same TABLE_NAME
	 */
	public static ArrayList<HashMap<String, String>> getQuestionFromTable(Context contexts,String tableName, String tb_name)
	{
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Selects rows whose TB_NAME equals tb_name under LIKE rules; exceptions propagate to the
		// caller.
		String whereCondition = "where " + Constant.TB_NAME + " like '" + escape(tb_name) + "'";
		ArrayList<HashMap<String, String>> questionList = db.getValuesFromTable(tableName, whereCondition);
		return questionList;
	}
	
	/**
	 * getting all score from DATE
	 */
	public static ArrayList<HashMap<String, String>> getScoreFromDate(Context contexts,String tableName, String tbName,String lesson, String scoreDate)
	{
		DatabaseHelper db = new DatabaseHelper(contexts);
		// All three fields must match. The same condition, without the leading where, is used by
		// updateScoreByDate, so both reach the same rows.
		String whereCondition = "where " + Constant.TB_NAME + " like '" + escape(tbName) + "'"+" AND " + Constant.LESSON + " like '" + escape(lesson) + "'"
				+ " AND "+Constant.SCORE_DATE + " like '" + escape(scoreDate) + "'";
		Log.e("whereCondition",whereCondition);
		ArrayList<HashMap<String, String>> questionList = db.getValuesFromTable(tableName, whereCondition);
		return questionList;
	}
	
	
	/**
	 * updating of same question
	 */
	public static boolean updateQuestionById(Context contexts, String tableName, String column, String value, String id)
	{
		boolean isUpdated = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Update conditions here omit the WHERE keyword, whereas the read methods include it.
		String whereCondition = Constant.ID + " like '" + escape(id) + "'";
		boolean success = db.updateValueInTable(tableName, column, value, whereCondition);
		if (success)
		{
			isUpdated = true;
			Log.e(tableName, "Data is updated successfully ;)");
		}
		return isUpdated;
	}
	
	/**
	 * updating of same question
	 */
	public static boolean updateQuestionByQuestion(Context contexts, String tableName, String column, String value, String question)
	{
		boolean isUpdated = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Uses = rather than LIKE, so the question text must match exactly, including letter case
		// and any % or _ characters.
		String whereCondition = Constant.QUESTION + " = '" + escape(question) + "'";
		boolean success = db.updateValueInTable(tableName, column, value, whereCondition);
		if (success)
		{
			isUpdated = true;
			Log.e(tableName, "Data is updated successfully ;)");
		}
		return isUpdated;
	}
	
	public static boolean updateFavourite(Context contexts, String tableName, String column, String value, String question)
	{
		boolean isUpdated = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Builds the same condition as updateQuestionByQuestion, so the two methods act
		// identically for the same arguments.
		String whereCondition = Constant.QUESTION + " = '" + escape(question) + "'";
		boolean success = db.updateValueInTable(tableName, column, value, whereCondition);
		if (success)
		{
			isUpdated = true;
			Log.e(tableName, "Data is updated successfully ;)");
		}
		return isUpdated;
	}
	
	public static boolean updateScore(Context contexts, String tableName, String column, String value)
	{
		boolean isUpdated = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// An empty condition adds no row filter here; which rows change depends on how
		// updateValueInTable treats an empty condition.
		String whereCondition = "";
		boolean success = db.updateValueInTable(tableName, column, value, whereCondition);
		if (success)
		{
			isUpdated = true;
			Log.e(tableName, "Data is updated successfully ;)");
		}
		return isUpdated;
	}
	
	/**
	 * updating score of same date
	 */
	public static boolean updateScoreByDate(Context contexts, String tableName, String tbName,String lesson, String scoreDate,
			String column, String value)
	{
		boolean isUpdated = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Uses the same three-field condition as getScoreFromDate, so an update reaches exactly
		// the rows that lookup returns; update writes the WHERE keyword itself.
		String whereCondition = Constant.TB_NAME + " like '" + escape(tbName) + "'"+" AND " + Constant.LESSON + " like '" + escape(lesson) + "'"
				+ " AND "+Constant.SCORE_DATE + " like '" + escape(scoreDate) + "'";
		Log.e("update_whereCondition",whereCondition);
		boolean success = db.updateValueInTable(tableName, column, value, whereCondition);
		if (success)
		{
			isUpdated = true;
			Log.e(tableName, "Data is updated successfully ;)");
		}
		return isUpdated;
	}

	/**
	 * deleting all records
	 */
	public static boolean deleteAllRecord(Context contexts, String tableName)
	{
		boolean isDeleted = false;
		DatabaseHelper db = new DatabaseHelper(contexts);
		// Same empty condition as updateScore; the result reports only whether the helper returned
		// true.
		String whereCondition = "";
		boolean success = db.deleteValuesFromTable(tableName, whereCondition);
		if (success)
		{
			isDeleted = true;
			Log.e(tableName, "Data is deleted successfully ;)");
		}
		return isDeleted;
	}

}
