/*
 * Holder for a photo comment draft that DraftDao keys by myUid and photoId together; the fields
 * are public, so the setters are optional.
 */
package com.dallano.ilfy.storage.model;

public class MyPhotoCommentDraft {
	
	public String myUid;
	
	public String photoId;
	
	public String commentContent;


	public String getMyUid() {
		return myUid;
	}

	public void setMyUid(String myUid) {
		this.myUid = myUid;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
}
