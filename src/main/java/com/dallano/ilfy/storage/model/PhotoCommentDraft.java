/*
 * Holder for a photo comment draft that DraftDao keys by myUid, otherUid and photoId together.
 * Each field maps to the lowercase column of the same name, for example commentContent to
 * commentcontent, and a draft is matched only when all three keys are equal.
 */
package com.dallano.ilfy.storage.model;

public class PhotoCommentDraft {
	
	public String myUid;
	public String otherUid;
	public String photoId;
	public String commentContent;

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
