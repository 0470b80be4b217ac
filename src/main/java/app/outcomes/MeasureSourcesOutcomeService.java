package app.outcomes;

import core.ApiClient;
import core.HttpClient;
import core.ResponseCallback;
import core.ResponseHandler;
import core.RestApiClient;

import org.json.JSONObject;

public final class MeasureSourcesOutcomeService extends OutcomeServiceBase {

    public MeasureSourcesOutcomeService(ApiClient client) {
        super(client);
    }

    /**
     * POST to URL (outcomes/measure_sources).
     *
     * @param jsonObject the outcome params to send
     * @param responseHandler the response handler to receive updates on the success of the operation
     */
    @Override
    public void send(JSONObject jsonObject, ResponseHandler responseHandler) {
        // Same rule as the measure service: a client that is not a RestApiClient fails the cast
        // with ClassCastException each time this runs.
        HttpClient.post("outcomes/measure_sources", jsonObject, new ResponseCallback((RestApiClient) apiClient, responseHandler));
    }

}
