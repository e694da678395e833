/*
 * Builds Mapbox search request contexts by pairing the requested ApiType with the input locale
 * from an IdentityProvider and the client info from a ClientInfoProvider. The Application
 * constructor supplies the default providers.
 */
package unnamed;

import android.app.Application;

import com.mapbox.search.base.result.SearchRequestContext;
import com.mapbox.search.internal.bindgen.ApiType;

import org.jetbrains.annotations.NotNull;

public final class SearchRequestContextFactory {

    @NotNull
    public final IdentityProvider identityProvider;
    @NotNull
    public final ClientInfoProvider clientInfoProvider;

    public SearchRequestContextFactory(@NotNull IdentityProvider identityProvider,
                                       @NotNull ClientInfoProvider clientInfoProvider) {
        this.identityProvider = identityProvider;
        this.clientInfoProvider = clientInfoProvider;
    }

    public SearchRequestContextFactory(@NotNull Application application) {
        this(
                new InputLocaleProvider(application),
                new AndroidClientInfoProvider(application)
        );
    }

    @NotNull
    public final SearchRequestContext createRequestContext(@NotNull ApiType apiType) {
        // The providers are queried on every call rather than at construction, so each context
        // gets whatever they return at that moment.
        return new SearchRequestContext(
                apiType,
                identityProvider.getInputLocale(),
                clientInfoProvider.getClientInfo(),
                null
        );
    }
}
