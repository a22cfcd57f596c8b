/*
 * Holder for one chat draft; DraftDao treats myUid plus otherUid as its key and stores chatContent
 * in chat_draft_content.
 */
package com.dallano.ilfy.storage.model;

public class ChatDraft {
	
	public String myUid;

	public String otherUid;
	
	public String chatContent;

	
	public String getMyUid() {
		return myUid;
	}

	public void setMyUid(String myUid) {
		this.myUid = myUid;
	}
	
	public String getOtherUid() {
		return otherUid;
	}

	public void setOtherUid(String otherUid) {
		this.otherUid = otherUid;
	}
	public String getChatContent() {
		return chatContent;
	}

	public void setChatContent(String chatContent) {
		this.chatContent = chatContent;
	}
	

}
