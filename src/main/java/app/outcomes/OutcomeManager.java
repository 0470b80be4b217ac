/*
 * Builds the outcome sender. The constructor creates one OutcomeEventsCache from the logger,
 * config and preference store, and createService picks a sender based on that cache's isEnabled
 * result.
 */
package app.outcomes;

import core.ApiClient;
import core.Logger;
import core.OutcomeConfig;
import core.PreferenceStore;

import java.util.Objects;

public final class OutcomeManager {

    public final Logger logger;
    public final ApiClient apiClient;
    public final OutcomeEventsCache cache;

    public OutcomeManager(Logger logger, ApiClient apiClient, OutcomeConfig outcomeConfig, PreferenceStore preferenceStore) {
        this.logger = logger;
        this.apiClient = apiClient;

        // Fails fast with a NullPointerException before the cache is built from a null argument.
        Objects.requireNonNull(outcomeConfig);
        Objects.requireNonNull(preferenceStore);
        this.cache = new OutcomeEventsCache(logger, outcomeConfig, preferenceStore);
    }

    /**
     * When enabled, the unified sender gets a service posting to outcomes/measure_sources;
     * otherwise the direct sender gets one posting to outcomes/measure. A new sender and service
     * are made on each call.
     */
    public final OutcomeSenderBase createService() {
        return cache.isEnabled() ? new UnifiedOutcomeSender(logger, cache, new MeasureSourcesOutcomeService(apiClient)) : new DirectOutcomeSender(logger, cache, new MeasureOutcomeService(apiClient));
    }

}
