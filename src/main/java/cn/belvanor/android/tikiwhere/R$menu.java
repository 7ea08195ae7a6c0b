/*
 * Ids of two menu resources for MenuInflater.inflate, entries 0 and 1.
 */
package cn.belvanor.android.tikiwhere;

public final class R$menu {
    public static final int main=0x7f0f0000;
    public static final int setting=0x7f0f0001;
}
