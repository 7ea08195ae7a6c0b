/*
 * Declares an empty final class; it defines no fields or methods.
 */
package cn.belvanor.android.core;

public final class ResourceIds {
}
