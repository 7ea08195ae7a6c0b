/*
 * Declares an empty class with no fields or methods.
 */
package cn.belvanor.android.tikiwhere.model;

public class SharingChannel {
}
