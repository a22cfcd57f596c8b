/*
 * Opens the draft database file at schema version 1 and, on first creation, builds its three draft
 * tables. Two of them have an autoincrement integer id; the table keyed only by myuid and photoid
 * has no key column at all. getInstance lazily builds one helper under the class lock. onUpgrade
 * does nothing.
 */
package com.dallano.ilfy.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DraftDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Set by the first getInstance call and never reset, so the Context passed to later calls is
	 * ignored.
	 */
	private static DraftDatabaseHelper instance=null;
	private  String photoCommentDraftTableSql="create table if not exists wzzn_ilfy_photocommnet_draft_table (photocomment_id INTEGER PRIMARY KEY AUTOINCREMENT,photoid"
		+" varchar(20),otheruid"+
		" varchar(20),myuid"+
		" varchar(20),commentcontent"+
		" TEXT) ";
	
	private  String myPhotoCommentDraftTableSql="create table if not exists wzzn_ilfy_my_photocommnet_draft_table ("+
			"myuid"+
			" varchar(20),photoid"
			+" varchar(20),"+
			"commentcontent"+
			" TEXT) ";
	
	private  String chatDraftTableSql="create table if not exists wzzn_ilfy_chat_draft_table"
			+"(chat_draft_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+"myuid"
			+" varchar(20),otheruid"
			+" varchar(20),chat_draft_content"
			+" TEXT)";

	public DraftDatabaseHelper(Context context) {
		super(context,
				"wzzn_ilfy_client.db", null,
				1);
		
	}
	 synchronized	public static DraftDatabaseHelper getInstance(Context context)
	{
		if(instance==null)
		{
			instance=new DraftDatabaseHelper(context);
		}
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" makes each create statement a no-op when the table already exists.
		db.execSQL(photoCommentDraftTableSql);
		db.execSQL(myPhotoCommentDraftTableSql);

		db.execSQL(chatDraftTableSql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
