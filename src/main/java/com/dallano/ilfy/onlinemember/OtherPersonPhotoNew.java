package com.dallano.ilfy.onlinemember;

/**
 * The newer entry to the same photo page.
 */
public class OtherPersonPhotoNew extends OtherPersonPhoto {
}
