/*
 * Location source backed by FusedProvider. The base class calls createProvider once during
 * construction and hands the provider the source's own callback.
 */
package cn.belvanor.android.tikiwhere.remote;

import cn.belvanor.android.tikiwhere.location.BaseProvider;
import cn.belvanor.android.tikiwhere.location.FusedProvider;
import cn.belvanor.android.tikiwhere.location.LocationCallback;
import cn.belvanor.android.tikiwhere.location.LocationSource;

/**
 * Gives every listener session of the location source a FusedProvider.
 */
final class FusedLocationSource extends LocationSource {
	@Override
	protected BaseProvider createProvider(LocationCallback callback) {
		return new FusedProvider(callback);
	}
}
