/*
 * Base for outcome services, keeping the ApiClient that subclasses cast to RestApiClient when
 * posting.
 */
package app.outcomes;

import core.ApiClient;

public abstract class OutcomeServiceBase implements OutcomeEventsService {

    public final ApiClient apiClient;

    public OutcomeServiceBase(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

}
