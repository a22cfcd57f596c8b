/*
 * Reads, saves and deletes three kinds of text drafts in the SQLite tables that
 * DraftDatabaseHelper creates: chat drafts keyed by myuid and otheruid, photo comment drafts keyed
 * by myuid and photoid, and photo comment drafts keyed by myuid, otheruid and photoid. Each data
 * method gets the database from the shared helper, runs one query, insert or delete, and closes
 * the cursor and database in a finally block. Exceptions are printed and swallowed, so a failed
 * read returns null and a failed write or delete only shows in the log. Reads and deletes with an
 * empty key return at once without opening the database; saves do no key check.
 */
package com.dallano.ilfy.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.storage.model.ChatDraft;
import com.dallano.ilfy.storage.model.MyPhotoCommentDraft;
import com.dallano.ilfy.storage.model.PhotoCommentDraft;

public class DraftDao {
	
	/**
	 * Comes from DraftDatabaseHelper.getInstance, so every DraftDao in the process shares one
	 * helper object.
	 */
	private DraftDatabaseHelper dbHelper=null;
	
	public DraftDao(Context context) {
		dbHelper =DraftDatabaseHelper.getInstance(context);
	}
	/**
	 * 获取自己未上传的照片评论
	 * @param myUid
	 * @param photoId
	 * @return
	 */
	public MyPhotoCommentDraft getMyPhotoCommentDraft(String myUid,String photoId){
		MyPhotoCommentDraft commentDraft=null;
		SQLiteDatabase db = null;
		Cursor cursor =null;
		// TextUtils.isEmpty is true for both null and "", so either kind of missing key returns
		// null without a query.
		if(TextUtils.isEmpty(myUid)||TextUtils.isEmpty(photoId))
			return commentDraft;
		try {
			db = dbHelper.getReadableDatabase();
			String where = "myuid"
					+ "=? and " + "photoid"+"= ?";
			cursor = db
					.query("wzzn_ilfy_my_photocommnet_draft_table",
							new String[] { "myuid",
									"photoid",
									"commentcontent" }, where,
							new String[] { myUid,photoId}, null, null, null);
			// A new draft is built for each matching row, and saves always insert, so when
			// repeated saves leave several rows the last one read wins. On an empty cursor
			// moveToFirst fails and isAfterLast is true, so the loop never runs and null is
			// returned.
			for (cursor.moveToFirst(); !cursor.isAfterLast()
					&& cursor.getString(0) != null; cursor.moveToNext()) {
				commentDraft=new MyPhotoCommentDraft();
				commentDraft.setMyUid(cursor.getString(0));
				commentDraft.setPhotoId(cursor.getString(1));
				commentDraft.setCommentContent(cursor.getString(2));
			}
		} catch (Exception e) {
			// Any failure, including a query error, leaves commentDraft as null or as the last row
			// built before the error.
			e.printStackTrace();
		} finally {
			// Closing has its own try so that a close error is printed rather than thrown out of
			// the method.
			try {
				if(cursor!=null)
				{
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		
		return commentDraft;
		
	}
	/**
	 * 获取自己发送的照片评论
	 * @param myUid
	 * @param otherUid
	 * @param photoId
	 * @return
	 */
	public PhotoCommentDraft getPhotoCommentDraft(String myUid,
			String otherUid,String photoId) {
		PhotoCommentDraft draft = null;
		// All three keys must be non-empty. The selection args below must follow the where clause
		// order: myuid, otheruid, photoid.
		if(TextUtils.isEmpty(myUid)||TextUtils.isEmpty(otherUid)||TextUtils.isEmpty(photoId))
			return draft;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			String where = "myuid"
					+ "=? and " + "otheruid"+"=?"+" and "+"photoid"+"= ?";
			cursor = db
					.query("wzzn_ilfy_photocommnet_draft_table",
							new String[] { "myuid","otheruid",
									"photoid" ,
									"commentcontent"}, where,
							new String[] { myUid ,otherUid,photoId}, null, null, null);

			// Columns are read by their index in the projection: 0 myuid, 1 otheruid, 2 photoid, 3
			// commentcontent.
			for (cursor.moveToFirst(); !cursor.isAfterLast()
					&& cursor.getString(0) != null; cursor.moveToNext()) {
				draft = new PhotoCommentDraft();
				draft.setMyUid(cursor.getString(0));
				draft.setOtherUid(cursor.getString(1));
				draft.setPhotoId(cursor.getString(2));
				draft.setCommentContent(cursor.getString(3));			

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(cursor!=null)
				{
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		return draft;
	}
	/**
	 * 保存聊天草稿
	 * @param draft
	 */
	public void saveChatDraft(ChatDraft draft)
	{
		SQLiteDatabase db=null;
		try
		{
			db=dbHelper.getWritableDatabase();
			ContentValues contentValues=new ContentValues();
			contentValues.put("myuid", draft.getMyUid());
			contentValues.put("otheruid", draft.getOtherUid());
			contentValues.put("chat_draft_content", draft.getChatContent());
			// Each call adds a new row rather than replacing the row for the same uid pair. insert
			// returns -1 on failure, and that only appears in the log. A null draft throws inside
			// the try and is only printed.
			long id=db.insert("wzzn_ilfy_chat_draft_table", "chat_draft_id", contentValues);
			DebugLog.debug("mytag", "saveChatDraft insert"+id);
		}catch (Exception e) {
		   e.printStackTrace();
		}finally{
			if(db!=null)
			{
				db.close();
			}
		}
	}
	public void saveMyPhotoCommentDraft(MyPhotoCommentDraft draft)
	{
		SQLiteDatabase db=null;
		try
		{
			db=dbHelper.getWritableDatabase();
			ContentValues contentValues=new ContentValues();
			contentValues.put("myuid", draft.getMyUid());
			contentValues.put("photoid", draft.getPhotoId());
			contentValues.put("commentcontent", draft.getCommentContent());
			// No null-column hack is needed, because the three keys are put even when their values
			// are null, so the values are never empty.
			long id=db.insert("wzzn_ilfy_my_photocommnet_draft_table", null, contentValues);
			DebugLog.debug("mytag", "insert"+id);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null)
			{
				db.close();
			}
		}
	}
	/**
	 * 保存我的发送照片评论
	 * @param draft
	 */
	public void savePhotoCommentDraft(PhotoCommentDraft draft)
	{
		SQLiteDatabase db=null;
		try
		{
			db=dbHelper.getWritableDatabase();
			ContentValues contentValues=new ContentValues();
			contentValues.put("myuid", draft.getMyUid());
			contentValues.put("otheruid", draft.getOtherUid());
			contentValues.put("photoid", draft.getPhotoId());
			contentValues.put("commentcontent", draft.getCommentContent());
			// As with the other saves, a repeated save for the same three keys adds another row;
			// the id logged is the new photocomment_id, or -1 on failure.
			long id=db.insert("wzzn_ilfy_photocommnet_draft_table", "photocomment_id", contentValues);
			DebugLog.debug("mytag", "insert"+id);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null)
			{
				db.close();
			}
		}
	}
	/**
	 * 获取用户的聊天草稿
	 * @param chatDraft 含自己和对方uid的草稿
	 * @return
	 */
	public ChatDraft getChatDraft(ChatDraft chatDraft)
	{
		ChatDraft draft=null;
		// Only the two uids of the argument are used as the key; its chatContent is ignored, and a
		// new ChatDraft is returned rather than the argument. A null argument throws here, outside
		// the try.
		if(TextUtils.isEmpty(chatDraft.getMyUid())||TextUtils.isEmpty(chatDraft.getOtherUid()) )
		{
			return draft;
		}
		
		SQLiteDatabase db=null;
		Cursor cursor=null;
		try
		{
			db=dbHelper.getReadableDatabase();
			String where="myuid"+
					"=? and "+"otheruid"+"=?";
			cursor=db.query("wzzn_ilfy_chat_draft_table", new String[]{
					"myuid",
					"otheruid",
					"chat_draft_content"}, where, new String[]{
					chatDraft.getMyUid(),chatDraft.getOtherUid()}, null, null, null);
			// If several rows share the uid pair, the last row read is the one returned.
			for(cursor.moveToFirst();!cursor.isAfterLast()&&cursor.getString(0)!=null;cursor.moveToNext())
			{
				draft=new ChatDraft();
				draft.setMyUid(cursor.getString(0));
				draft.setOtherUid(cursor.getString(1));
				draft.setChatContent(cursor.getString(2));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try
			{
				if(cursor!=null)
				{
					cursor.close();
				}
				if(db!=null)
				{
					db.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
		return draft;
	}
	/**
	 * 删除自己的照片评论草稿
	 * @param myUid
	 * @param photoId
	 */
	public void deleteMyPhotoCommentDraft(String myUid,String  photoId)
	{
		
		SQLiteDatabase db=null;
		try
		{
			
			// The check is inside the try, so the early return still runs the finally block, where
			// db is still null and nothing is closed.
			if(TextUtils.isEmpty(myUid)||TextUtils.isEmpty(photoId) )
			{
				return ;
			}
			db=dbHelper.getWritableDatabase();
			String where=" myuid"
					+"=? and "+"photoid"
					+"= ? ";
			// Removes every row with this myuid and photoid, including duplicates left by repeated
			// saves.
			db.delete("wzzn_ilfy_my_photocommnet_draft_table", where, new String[]{myUid
                    ,photoId});
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			try
			{
				if(db!=null)
				{
					db.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
	}
	/**
	 * 删除照片评论草稿
	 * @param myUid
	 * @param otherUid
	 * @param photoId
	 */
    public void deletePhotoCommentDraft(String myUid,String otherUid,String photoId)
    {

		SQLiteDatabase db=null;
		try
		{

			if(TextUtils.isEmpty(myUid)||TextUtils.isEmpty(otherUid)||TextUtils.isEmpty(photoId) )
			{
				return ;
			}
			db=dbHelper.getWritableDatabase();
			String where=" myuid"
					+"=? and "+"otheruid"
					+"=? and "+"photoid"
					+"= ? ";
			// All three keys must match, so a row with the same photoid but a different otheruid
			// stays.
			db.delete("wzzn_ilfy_photocommnet_draft_table", where, new String[]{myUid
                   , otherUid,photoId});
		}catch (Exception e) {
			e.printStackTrace();
		}finally{

			try
			{
				if(db!=null)
				{
					db.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}


		}
	}
	/**
	 * 删除聊天草稿
	 * @param chatDraft 含自己和对方uid的草稿
	 */
	public void deleteChatDraft(ChatDraft chatDraft)
	{
		
		SQLiteDatabase db=null;
		try
		{
			
			// A null chatDraft throws here; the catch prints the exception and nothing is deleted.
			if(TextUtils.isEmpty(chatDraft.getMyUid())||TextUtils.isEmpty(chatDraft.getOtherUid()) )
			{
				return ;
			}
			db=dbHelper.getWritableDatabase();
			String where=" myuid"
					+"=? and "+"otheruid"
					+"=?";
			db.delete("wzzn_ilfy_chat_draft_table", where, new String[]{
					chatDraft.getMyUid(),chatDraft.getOtherUid()});
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			try
			{
				if(db!=null)
				{
					db.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
	}

}
