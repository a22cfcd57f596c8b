/*
 * Exercises DraftDao on the Robolectric SQLite database for three kinds of draft: chat drafts
 * keyed by both uids, own-photo comment drafts keyed by uid and photo id, and photo comment drafts
 * keyed by both uids and photo id. Each kind is saved, read and deleted; blank keys never match;
 * repeated saves add rows, with reads returning the last one; and deletes remove only the rows
 * whose key matches.
 */
package com.dallano.ilfy.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallano.ilfy.storage.model.ChatDraft;
import com.dallano.ilfy.storage.model.MyPhotoCommentDraft;
import com.dallano.ilfy.storage.model.PhotoCommentDraft;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class DraftDaoTest {

	private final DraftDao dao = new DraftDao(RuntimeEnvironment.getApplication());

	// The helper is a singleton that keeps the first test's database, so each test starts empty.
	@Before
	public void emptyTables() {
		for (String table : new String[] { "wzzn_ilfy_chat_draft_table", "wzzn_ilfy_my_photocommnet_draft_table",
				"wzzn_ilfy_photocommnet_draft_table" }) {
			// delete with a null where clause removes every row of the table.
			DraftDatabaseHelper.getInstance(null).getWritableDatabase().delete(table, null, null);
		}
	}

	/**
	 * Builds a chat draft from "me" to otherUid; reads and deletes pass null content, so only the
	 * uid fields can select the row.
	 */
	private static ChatDraft chat(String otherUid, String content) {
		ChatDraft draft = new ChatDraft();
		draft.setMyUid("me");
		draft.setOtherUid(otherUid);
		draft.setChatContent(content);
		return draft;
	}

	private static MyPhotoCommentDraft myPhoto(String photoId, String content) {
		MyPhotoCommentDraft draft = new MyPhotoCommentDraft();
		draft.setMyUid("me");
		draft.setPhotoId(photoId);
		draft.setCommentContent(content);
		return draft;
	}

	@Test
	public void savesReadsAndDeletesEachKindOfDraft() {
		dao.saveChatDraft(chat("you", "hi"));
		dao.saveMyPhotoCommentDraft(myPhoto("p1", "nice"));
		PhotoCommentDraft photo = new PhotoCommentDraft();
		photo.setMyUid("me");
		photo.setOtherUid("you");
		photo.setPhotoId("p2");
		photo.setCommentContent("wow");
		dao.savePhotoCommentDraft(photo);

		assertEquals("hi", dao.getChatDraft(chat("you", null)).getChatContent());
		assertEquals("nice", dao.getMyPhotoCommentDraft("me", "p1").getCommentContent());
		assertEquals("wow", dao.getPhotoCommentDraft("me", "you", "p2").getCommentContent());

		dao.deleteChatDraft(chat("you", null));
		dao.deleteMyPhotoCommentDraft("me", "p1");
		dao.deletePhotoCommentDraft("me", "you", "p2");
		assertNull(dao.getChatDraft(chat("you", null)));
		assertNull(dao.getMyPhotoCommentDraft("me", "p1"));
		assertNull(dao.getPhotoCommentDraft("me", "you", "p2"));
	}

	@Test
	public void blankKeyReadsNullAndDeletesNothing() {
		// Blank keys still save a row, but reads return null and deletes leave the row, as the row
		// counts of 1 confirm.
		dao.saveChatDraft(chat("", "kept"));
		dao.saveMyPhotoCommentDraft(myPhoto("", "kept"));

		assertNull(dao.getChatDraft(chat("", null)));
		assertNull(dao.getMyPhotoCommentDraft("me", ""));
		dao.deleteChatDraft(chat("", null));
		dao.deleteMyPhotoCommentDraft("me", "");

		assertEquals(1, rows("wzzn_ilfy_chat_draft_table"));
		assertEquals(1, rows("wzzn_ilfy_my_photocommnet_draft_table"));
	}

	@Test
	public void lastMatchingRowWins() {
		dao.saveChatDraft(chat("you", "first"));
		// A second save for the same key adds a row rather than replacing the first, and the read
		// returns the row saved last.
		dao.saveChatDraft(chat("you", "second"));
		assertEquals("second", dao.getChatDraft(chat("you", null)).getChatContent());
	}

	@Test
	public void deleteRemovesEveryMatchingRowOnly() {
		// Two rows for p1 and one for p2; the delete must remove both p1 rows and leave p2
		// untouched.
		dao.saveMyPhotoCommentDraft(myPhoto("p1", "one"));
		dao.saveMyPhotoCommentDraft(myPhoto("p1", "two"));
		dao.saveMyPhotoCommentDraft(myPhoto("p2", "other"));
		dao.deleteMyPhotoCommentDraft("me", "p1");
		assertNull(dao.getMyPhotoCommentDraft("me", "p1"));
		assertEquals("other", dao.getMyPhotoCommentDraft("me", "p2").getCommentContent());
	}

	/**
	 * Counts rows directly in the helper's readable database, without the DAO, whose getters
	 * return null for blank-key rows.
	 */
	private static long rows(String table) {
		return android.database.DatabaseUtils.queryNumEntries(
				DraftDatabaseHelper.getInstance(null).getReadableDatabase(), table);
	}
}
